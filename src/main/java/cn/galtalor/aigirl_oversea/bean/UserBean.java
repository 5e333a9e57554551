/*
 * User record; isVip is true for any vip_level except "nonvip", so a null level counts as VIP.
 */
package cn.galtalor.aigirl_oversea.bean;

import android.text.TextUtils;

public class UserBean {
    public String id;
    public int current_coins;
    public String vip_level;
    public String token;

    public boolean isVip() {
        return !TextUtils.equals(vip_level, "nonvip");
    }
}
