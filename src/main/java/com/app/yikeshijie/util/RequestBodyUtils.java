package com.app.yikeshijie.util;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request bodies of the API: the parameters as one JSON object. */
public class RequestBodyUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody create(Map<String, Object> params) {
        return RequestBody.create(JSON, GsonUtils.toJson(params));
    }
}
