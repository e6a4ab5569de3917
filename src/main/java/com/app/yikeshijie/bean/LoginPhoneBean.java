/*
 * Phone login reply: the session token and the signed-in user's id.
 */
package com.app.yikeshijie.bean;

/** /base/login */
public class LoginPhoneBean {
    private String token;
    private int customer_id;

    public String getToken() { return token; }
    public int getCustomer_id() { return customer_id; }
}
