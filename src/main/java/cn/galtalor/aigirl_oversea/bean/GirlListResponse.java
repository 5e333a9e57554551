/*
 * Character card from getGirlList; GirlListCellView shows locks only for the status "locked", and
 * shows coins only above zero.
 */
package cn.galtalor.aigirl_oversea.bean;

import cn.galtalor.base.model.BaseBean;

public class GirlListResponse extends BaseBean {
    public String avatar;//图片地址
    public String lock_status;
    public String vip_lock_status;
    public String id;
    public String nickname;
    public String description;
    public String background_image;
    public int coins;
    public String title;
}
