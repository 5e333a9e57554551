/*
 * LitePal record caching one IM user's ids, nickname, avatar and alias for local lookup.
 */
package cn.galtalor.aigirl_oversea.helper.litepal;

import org.litepal.crud.DataSupport;

/**
 * IM用户信息
 */
public class IMUserInfo extends DataSupport {
    public String user_id; // IM用户：user_id
    public String im_id;
    public String simple_id;
    public String nickname;
    public String avatar;
    public String user_alias; // 备注
}
