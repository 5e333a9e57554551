/*
 * Gives the network layer the application, channel, invite code, auth token, base API URL and
 * version name, and offers a helper that splits a query string into a map. The channel is read
 * from manifest metadata on first use and then cached. The token is read from the stored user on
 * every call.
 */
package cn.galtalor.aigirl_oversea.common;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.galtalor.net.base.INetworkRequiredInfo;

import java.util.HashMap;

public class NetworkRequestInfo implements INetworkRequiredInfo {

    private Application mApplication;

    public NetworkRequestInfo(Application application) {
        mApplication = application;
    }

    /**
     * Splits on & and then on =. For example, a=1&b&c=2=3 gives a to 1, b to empty and c to 2,
     * since text after a second = is dropped. A repeated key keeps its last value, and empty
     * pieces are skipped. No decoding is done, and any text before a ? stays part of the first
     * key.
     */
    public static HashMap<String, String> URLRequest(String URL) {
        HashMap<String, String> mapRequest = new HashMap<String, String>();

        if (URL == null) {
            return mapRequest;
        }

        String[] arrSplit = null;

        //每个键值为一组
        arrSplit = URL.split("[&]");

        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (arrSplitEqual.length > 0 && !arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    private String channel;

    /**
     * 渠道号
     *
     * @return
     */
    @Override
    public String getChannel() {
        // A non-empty cached value is returned without reading the manifest again.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            channel = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("LUCKY_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or empty channel, and the value none, all become official.
        if (TextUtils.isEmpty(channel)) {
            channel = "official";
        }
        if (channel.equals("none")) {
            channel = "official";
        }
        return channel;
    }

    private String invite_code;

    /**
     * 邀请码
     *
     * @return
     */
    @Override
    public String getInviteCode() {
        return invite_code;
    }


    @Override
    public String getAuthorization() {
        try {
            // Any failure, including having no stored user, gives null instead of an exception.
            return LuckyKeeper.readUser().token;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }

    @Override
    public String getAppBaseApiUrl() {
        // The lucky.api.url system property, when set, replaces the default base URL.
        return System.getProperty("lucky.api.url", "https://api.service.example");
    }

    @Override
    public String getAppVersionName() {
        return "1.0.2";
    }
}
