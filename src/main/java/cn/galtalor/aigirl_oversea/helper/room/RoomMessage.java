/*
 * Data bean for one room event, built with the no-argument constructor or with constructors that
 * fill in the target type, room and user IDs. All other fields are set through setters. The
 * snake_case getter and setter names match the field names exactly. Every String field starts as
 * null and enable_messages starts as false until it is set.
 */
package cn.galtalor.aigirl_oversea.helper.room;

import cn.galtalor.base.model.BaseBean;

public class RoomMessage extends BaseBean {
    private String target_type;
    private String room_id;
    private String user_id;
    private String invite_id;
    private String user_avatar;
    private String user_name;
    private String gift_name;
    private String to_user_name;
    private String msg;
    private boolean enable_messages;
    private String bg_url;
    private String bg_id;
    private String gift_icon_url;

    /**
     * Leaves every field at its default, so all Strings are null and enable_messages is false.
     */
    public RoomMessage() {
    }

    /**
     * invite_id and all display fields stay null with this constructor.
     */
    public RoomMessage(String target_type, String room_id, String user_id) {
        this.target_type = target_type;
        this.room_id = room_id;
        this.user_id = user_id;
    }

    /**
     * Same as the three-argument constructor, but it also records invite_id.
     */
    public RoomMessage(String target_type, String room_id, String user_id, String invite_id) {
        this.target_type = target_type;
        this.room_id = room_id;
        this.user_id = user_id;
        this.invite_id = invite_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    /**
     * The getter uses the is prefix because the field is a primitive boolean.
     */
    public boolean isEnable_messages() {
        return enable_messages;
    }

    /**
     * The value stays false unless this setter is called, since no constructor sets it.
     */
    public void setEnable_messages(boolean enable_messages) {
        this.enable_messages = enable_messages;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getBg_id() {
        return bg_id;
    }

    public void setBg_id(String bg_id) {
        this.bg_id = bg_id;
    }

    public String getGift_icon_url() {
        return gift_icon_url;
    }

    public void setGift_icon_url(String gift_icon_url) {
        this.gift_icon_url = gift_icon_url;
    }
}
