package cn.galtalor.net.base;

import android.app.Application;

/**
 * What the network module needs from the app: where the API lives and what goes with each request.
 */
public interface INetworkRequiredInfo {

    String getChannel();

    String getInviteCode();

    /**
     * The stored user's token, or null when there is none.
     */
    String getAuthorization();

    Application getApplicationContext();

    String getAppBaseApiUrl();

    String getAppVersionName();
}
