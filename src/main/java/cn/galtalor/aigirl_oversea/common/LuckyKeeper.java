/*
 * Stores the user, the visitor user, pay info and coin lists as Gson JSON strings, and settings
 * flags as booleans or ints, all through the shared PreferencesUtil instance. Each read parses the
 * stored string again, so it returns a new object on every call, or null when nothing was stored.
 * writeUser also sets the user held by LuckyApplication, keeping that copy in step with the stored
 * JSON.
 */
package cn.galtalor.aigirl_oversea.common;

import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.base.preferences.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LuckyKeeper {

    /**
     * Key for the signed-in user's JSON, used by writeUser and readUser.
     */
    private static final String key_user = "k_user_sp";

    public static final String IS_SHOWED_GUIDE = "is_showed_guide";
    public static final String IS_IN_REVIEW = "is_in_review";
    public static final String EXPLORE_FILTER = "explore_filter";
    private static final String key_set_vibrate = "set_vibrate";
    private static final String key_set_notify = "set_notify";
    private static final String key_notification = "notification";
    private static final String key_set_detail = "set_detail";
    private static final String key_set_silent = "set_silent";
    private static final String key_shortcut_badger_num = "shortcut_badger_num";

    private static final String key_followings = "followings_new";
    private static final String key_followers = "followers_new";
    private static final String key_friends = "friends_new";
    private static final String key_lovers = "lovers_new";
    private static final String key_blocks = "blocks_new";

    private static final String key_last_shown_visitors_num = "last_shown_visitors_num";

    private static final String key_city = "city";

    private static PreferencesUtil getSpDefault() {
        return PreferencesUtil.getInstance();
    }

    public static void writeUser(UserBean user) {
        // A null user also overwrites the visitor record with null. Execution then continues, so
        // the user is saved as null too; Gson writes null as the text null, which reads back as
        // null.
        if (user == null) {
            writeVisitUser(null);
        }
        LuckyApplication.getInstance().setUser(user);
        getSpDefault().setString(key_user, new Gson().toJson(user));
    }

    public static UserBean readUser() {
        // Returns null if no user was ever written, or if a null user was stored.
        String raw = getSpDefault().getString(key_user, null);
        return new Gson().fromJson(raw, UserBean.class);
    }


    public static void writeVisitUser(UserBean user) {
        // Shares its key only with readVisitUser, so the two must stay paired.
        getSpDefault().setString(key_last_shown_visitors_num, new Gson().toJson(user));
    }

    public static UserBean readVisitUser() {
        String raw = getSpDefault().getString(key_last_shown_visitors_num, null);
        return new Gson().fromJson(raw, UserBean.class);
    }

    public static void writePayInfo(List<PayInfo> payInfo) {
        // The key is a literal string here and in readPayInfo; both must stay equal.
        getSpDefault().setString("writePayInfo", new Gson().toJson(payInfo));
    }

    public static List<PayInfo> readPayInfo() {
        String raw = getSpDefault().getString("writePayInfo", null);
        // The TypeToken keeps the element type, so Gson builds PayInfo objects rather than generic
        // maps.
        return new Gson().fromJson(raw, new TypeToken<List<PayInfo>>() {
        }.getType());
    }

    public static void writeCoinsList(List<CoinsListResponse> coinsList) {
        // Literal key shared with readCoinsList.
        getSpDefault().setString("writeCoinsList", new Gson().toJson(coinsList));
    }

    public static List<CoinsListResponse> readCoinsList() {
        String raw = getSpDefault().getString("writeCoinsList", null);
        return new Gson().fromJson(raw, new TypeToken<List<CoinsListResponse>>() {
        }.getType());
    }

    public static Boolean isMySelf(String uid) {
        // Throws NullPointerException when no user is stored, because readUser then returns null.
        // TextUtils.equals treats two nulls as equal, so a stored user with a null id matches a
        // null uid.
        if (TextUtils.equals(LuckyKeeper.readUser().id, uid)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean readSetVibrate() {
        // Vibration defaults to off when never set.
        return getSpDefault().getBoolean(key_set_vibrate, false);
    }

    public static void writeSetVibrate(boolean isVibrate) {
        getSpDefault().setBoolean(key_set_vibrate, isVibrate);
    }

    public static boolean readSetNotify() {
        // Notifications default to on when never set.
        return getSpDefault().getBoolean(key_set_notify, true);
    }

    public static void writeSetNotify(boolean isNotify) {
        getSpDefault().setBoolean(key_set_notify, isNotify);
    }

    public static void writeBadgeNum(int badgeNum) {
        getSpDefault().setInt(key_shortcut_badger_num, badgeNum);
    }

    public static int readBadgeNum() {
        // Zero when no badge count has been saved.
        return getSpDefault().getInt(key_shortcut_badger_num, 0);
    }

    public static String readHome() {
        // Empty string when no home index has been saved.
        return getSpDefault().getString("home_index", "");
    }

    public static void writeHome(String index) {
        getSpDefault().setString("home_index", index);
    }

    public static boolean readIsShowedGuide() {
        // False until writeIsShowedGuide stores true.
        return getSpDefault().getBoolean(IS_SHOWED_GUIDE, false);
    }

    public static void writeIsShowedGuide(boolean showed) {
        getSpDefault().setBoolean(IS_SHOWED_GUIDE, showed);
    }

    public static boolean readIsInReview() {
        // False when never set.
        return getSpDefault().getBoolean(IS_IN_REVIEW, false);
    }

    public static void writeIsInReview(boolean showed) {
        getSpDefault().setBoolean(IS_IN_REVIEW, showed);
    }

}
