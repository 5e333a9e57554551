package cn.galtalor.aigirl_oversea.common;

import android.app.Application;

import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.base.preferences.PreferencesUtil;
import cn.galtalor.net.AppNetworkApi;

public class LuckyApplication extends Application {

    private static LuckyApplication sInstance;

    /**
     * The in-memory user: setUser writes it, getCurrentUser reads it.
     */
    private UserBean user;

    public static LuckyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        PreferencesUtil.init(this);
        AppNetworkApi.init(new NetworkRequestInfo(this));
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Until a user has been set, the stored one is read.
     */
    public UserBean getCurrentUser() {
        if (user == null) {
            user = LuckyKeeper.readUser();
        }
        return user;
    }
}
