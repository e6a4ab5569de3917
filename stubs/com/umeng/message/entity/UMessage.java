// Stand-in for Umeng push 6.0.1 (com.umeng.message.entity.UMessage): the served aar cannot load on a JVM (VerifyError).
package com.umeng.message.entity;

/** A push message: custom = the custom action's payload, url / activity = the targets of open-url / open-activity. */
public class UMessage {
    public String custom;
    public String url;
    public String activity;
}
