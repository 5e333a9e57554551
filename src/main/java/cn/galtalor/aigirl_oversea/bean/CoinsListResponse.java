/*
 * Product from getCoinProducts; VipListCellView reads quantity as months, CoinsListCellView shows
 * price after "$ ".
 */
package cn.galtalor.aigirl_oversea.bean;

import cn.galtalor.base.model.BaseBean;

public class CoinsListResponse extends BaseBean {
    public String id;
    public String description;
    public String platform_product_ident;
    public String price; //价格
    public int quantity;
}
