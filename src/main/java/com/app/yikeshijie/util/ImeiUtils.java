/*
 * Returns the identifier saved under "imei" in SpUtils, or, when that is the empty string,
 * whatever DeviceUtils.getDeviceId reports, without saving that value back.
 */
package com.app.yikeshijie.util;

import android.content.Context;

/**
 * 获取设备标识
 */

public class ImeiUtils {
    /**
     * 优先读取本地保存的imei，没有则从设备获取
     */
    public static String getImei(Context context) {
        String imei = (String) SpUtils.get(context, "imei", "");
        if (imei.equals("")) {
            return DeviceUtils.getDeviceId(context);
        } else {
            return imei;
        }
    }


}
