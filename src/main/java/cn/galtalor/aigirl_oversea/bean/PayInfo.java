/*
 * Serves two reply shapes, a pay channel and a payment order. On any one instance only the fields
 * of its own shape are meant to be set; the others stay null, or 0 for code. Only name has a
 * setter.
 */
package cn.galtalor.aigirl_oversea.bean;

/**
 * A pay channel (name, logo, category) or an order (id, code, pay_url, status).
 */
public class PayInfo {
    private String name;
    private String logo;
    private String category;
    private String id;
    private int code;
    private String pay_url;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getStatus() {
        return status;
    }
}
