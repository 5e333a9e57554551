/*
 * LitePal record pairing a sender and receiver user id with an optional background setting for
 * that chat.
 */
package cn.galtalor.aigirl_oversea.helper.litepal;

import org.litepal.crud.DataSupport;

public class ChatInfo extends DataSupport {
    public String toUserId;

    public String fromUserId;

    //背景图
    public String background;

    /**
     * The arguments come sender first, while the fields are declared receiver first, so keep
     * callers in this order.
     */
    public ChatInfo(String fromUserId, String toUserId) {
        this.toUserId = toUserId;
        this.fromUserId = fromUserId;
    }
}
