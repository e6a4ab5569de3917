/*
 * Reply to an SMS code request. Only the captchaId is kept, as the id of the code that was sent.
 */
package com.app.yikeshijie.bean;

/** /base/captcha/sms */
public class GetSmsCodeBean {
    private String captchaId;

    public String getCaptchaId() { return captchaId; }
}
