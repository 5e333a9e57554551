/*
 * Request body for verifyGooglePayResult, holding only the purchase token behind a getter and
 * setter.
 */
package cn.galtalor.aigirl_oversea.bean;

public class GooglePayReq {
    private String purchase_token;

    public String getPurchase_token() {
        return purchase_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }
}
