package com.calribex.model;

/**
 * Holds the data for one purchase as text: subject and description are public fields, while
 * serial, amount, order id, user id, coin and an extra field are private and reached through their
 * getters and setters. Nothing is validated or converted, so an amount such as "6" stays a string.
 */
public class PayInfo {
    /**
     * Public, so it can be set directly or through setApp_subject with the same effect.
     */
    public String app_subject;
    public String app_description;
    private String purchase_serial;
    private String amount;
    private String app_order_id;
    private String app_user_id;
    private String coin;
    private String app_ext1;

    public String getPurchase_serial() {
        return purchase_serial;
    }

    public void setPurchase_serial(String purchase_serial) {
        this.purchase_serial = purchase_serial;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApp_subject(String app_subject) {
        this.app_subject = app_subject;
    }

    public void setApp_order_id(String app_order_id) {
        this.app_order_id = app_order_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getCoin() {
        return coin;
    }

    public String getApp_ext1() {
        return app_ext1;
    }
}
