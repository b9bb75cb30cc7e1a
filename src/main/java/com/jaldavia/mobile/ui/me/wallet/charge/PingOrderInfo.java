/*
 * Serializable holder for seven payment order strings, so it can be put in an Intent extra or a
 * Bundle. Getters and setters read and write the fields directly, with no checks or conversion,
 * and every field starts null because no constructor sets them.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

import java.io.Serializable;

/**
 * <p> ping++ 支付信息.</p>
 *
 */

public class PingOrderInfo implements Serializable {

    /**
     * The amount is kept as text; nothing here parses or validates it.
     */
    private String order_amout;
    private String payee_name;
    private String original_id;
    private String product_name;
    private String trx_no;
    private String app_id;
    private String order_no;

    public String getApp_id() {
        return app_id;
    }

    public String getOrder_amout() {
        return order_amout;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public String getPayee_name() {
        return payee_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTrx_no() {
        return trx_no;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setOrder_amout(String order_amout) {
        this.order_amout = order_amout;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setTrx_no(String trx_no) {
        this.trx_no = trx_no;
    }

    /**
     * Lists every field in declaration order; unset fields print as null.
     */
    @Override
    public String toString() {
        return "PingOrderInfo{" +
                "order_amout='" + order_amout + '\'' +
                ", payee_name='" + payee_name + '\'' +
                ", original_id='" + original_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", trx_no='" + trx_no + '\'' +
                ", app_id='" + app_id + '\'' +
                ", order_no='" + order_no + '\'' +
                '}';
    }
}
