/*
 * Singleton over the "common_data" SharedPreferences file that adds named boolean flags on top of
 * the inherited typed getters and setters. init must store the Application before the first
 * getInstance, because the inherited constructor opens the file from it. Writes go through apply.
 */
package cn.galtalor.base.preferences;

import android.app.Application;

public class PreferencesUtil extends BasePreferences {

    public static final String FLIP_CARD_CLICK = "flip_card_click";
    public static final String FLIP_CARD_CLICK_RED_POINT = "flip_card_click_red_point";
    public static final String POINT_DATE = "point_date";
    public static final String POINT_PRAISE_COUNT = "point_praise_count";
    public static final String PUSH_STATE = "push_state";
    public static final String FIRST_LOGIN = "first_login";

    private static PreferencesUtil sInstance;

    /**
     * Builds the single instance on the first call under a class lock, and the file is opened at
     * that point.
     */
    public static PreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (PreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new PreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    public static void init(Application context) {
        sApplication = context;
    }

    public void saveFirstLogin(boolean value) {
        setBoolean(FIRST_LOGIN, value);
    }

    /**
     * The argument is only the fallback, returned when the key was never written.
     */
    public boolean isFirstLogin(boolean value) {
        return getBoolean(FIRST_LOGIN, value);
    }

    public void savePush(boolean value) {
        setBoolean(PUSH_STATE, value);
    }

    public boolean isPush(boolean value) {
        return getBoolean(PUSH_STATE, value);
    }

    public boolean isAgreePrivacy() {
        return getBoolean("agree_privacy", false);
    }

    /**
     * Writes only true; the flag is cleared through the inherited remove or clearAll.
     */
    public void agreePrivacy() {
        setBoolean("agree_privacy", true);
    }

    /**
     * 标识是否已显示过登录提示
     */
    public boolean readIsShownLoginTip() {
        return getBoolean("is_shown_login_tip", false);
    }

    public void writeIsShownLoginTip() {
        setBoolean("is_shown_login_tip", true);
    }

    public boolean isShowSystemFlowlike(){
        return getBoolean("show_system_flowlike", false);
    }

    public void setShowSystemFlowlike(){
        setBoolean("show_system_flowlike", true);
    }

    @Override
    public String getSPFileName() {
        // The name is not empty, so the base constructor opens this private file instead of the
        // default preferences.
        return "common_data";
    }
}
