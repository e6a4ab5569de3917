/*
 * Temporary credentials the server hands out for uploading a local video, plus the upload address.
 * Expiration is kept as the text the server sends.
 */
package com.app.yikeshijie.bean;

/** /base/sts: temporary upload credentials (and the VOD upload address) */
public class LocalVideoStsBean {
    /**
     * Capitalised names mirror the reply's keys; renaming them breaks parsing by field name.
     */
    private String AccessKeyId, AccessKeySecret, SecurityToken, Expiration, uploadUrl;

    public String getAccessKeyId() { return AccessKeyId; }
    public String getAccessKeySecret() { return AccessKeySecret; }
    public String getSecurityToken() { return SecurityToken; }
    public String getExpiration() { return Expiration; }
    public String getUploadUrl() { return uploadUrl; }
}
