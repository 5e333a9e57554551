/*
 * LitePal record caching one group member's ids, display name, avatar and alias for a given group.
 */
package cn.galtalor.aigirl_oversea.helper.litepal;

import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

/**
 * 群组用户信息
 */
public class IMGroupMemberInfo extends DataSupport {
    public String user_id; // 群组用户：user_id
    public String im_id;
    public String group_im_id;
    public String simple_id;
    public String nickname;
    public String avatar;
    public String user_alias; // 备注

    /**
     * Serializes every public field to JSON with Gson, so log output shows the whole record.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
