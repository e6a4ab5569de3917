/*
 * Reply for WeChat login and phone binding: the token, the user id and whether a phone is already
 * bound.
 */
package com.app.yikeshijie.bean;

/** /base/we_login, /customer/bind_phone */
public class LoginWxBean {
    private boolean isBindPhone;
    private String token;
    private int customer_id;

    /**
     * The doubled "Is" follows from the field name isBindPhone.
     */
    public boolean isIsBindPhone() { return isBindPhone; }
    public String getToken() { return token; }
    public int getCustomer_id() { return customer_id; }
}
