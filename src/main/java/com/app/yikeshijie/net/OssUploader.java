/*
 * Uploads a local file to the bucket through an OSS client that is built once, on first use, from
 * AppConfig.BASE_URL. The client asks for temporary credentials when it needs them by calling the
 * STS endpoint synchronously. It turns request failures or missing data into ClientException, so
 * the SDK reports them through onFailure. upload() makes a timestamped key under feedback/ and
 * passes progress, success (with the served URL) and failure straight to the caller's
 * OssUploadCallback.
 */
package com.app.yikeshijie.net;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.LocalVideoStsBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.util.ContextUtils;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads a local file (feedback pictures) with the Aliyun OSS SDK to the backend host, which then serves it at
 * BASE_URL + key; the temporary credentials come from /base/sts (so a user must be signed in). Callbacks arrive on
 * the SDK's thread.
 */
public class OssUploader {
    private static final String BUCKET = "app-media";
    private static OssUploader instance;
    private OSS oss;

    /**
     * Creates the single instance lazily; synchronized so that two first calls cannot build two.
     */
    public static synchronized OssUploader getInstance() {
        if (instance == null) instance = new OssUploader();
        return instance;
    }

    public synchronized void init(Context context) {
        // upload calls init every time, so after the first build this early return makes the call
        // do nothing; synchronized keeps two threads from building two clients.
        if (oss != null) return;
        ClientConfiguration conf = new ClientConfiguration();
        // The SDK retries a failed request at most once.
        conf.setMaxErrorRetry(1);
        // Drops the final character of BASE_URL, so a base ending in "/" gives an endpoint without
        // the slash.
        String endpoint = AppConfig.BASE_URL.substring(0, AppConfig.BASE_URL.length() - 1);
        // with an IP endpoint the SDK puts to <endpoint>/<key> and takes its Host header from here
        conf.setIpWithHeader(Uri.parse(endpoint).getEncodedAuthority());
        // The application Context is kept instead of the caller's, so the long-lived client does
        // not hold an activity.
        oss = new OSSClient(context.getApplicationContext(), endpoint, new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                BaseBean<LocalVideoStsBean> sts;
                try {
                    // blockingFirst waits for the response on whatever thread the SDK asks from,
                    // and it rethrows request failures as RuntimeException.
                    sts = ApiClient.getInstance().getApiService().getSts(RequestBodyUtils.create(new HashMap<>())).blockingFirst();
                } catch (RuntimeException e) {
                    throw new ClientException("获取上传凭证失败", e);
                }
                LocalVideoStsBean b = sts.getData();
                if (b == null) throw new ClientException(sts.getMsg());
                return new OSSFederationToken(b.getAccessKeyId(), b.getAccessKeySecret(), b.getSecurityToken(), b.getExpiration());
            }
        }, conf);
    }

    public void upload(String localFilePath, OssUploadCallback callback) {
        init(ContextUtils.getContext());
        // Prefixing the milliseconds keeps same-named files apart: "/x/a.jpg" uploaded at time
        // 1234 ms gets the key feedback/1234_a.jpg.
        String key = "feedback/" + System.currentTimeMillis() + "_" + new File(localFilePath).getName();
        PutObjectRequest request = new PutObjectRequest(BUCKET, key, localFilePath);
        request.setProgressCallback((r, currentSize, totalSize) -> callback.onProgress(currentSize, totalSize));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest r, PutObjectResult result) {
                // The URL is BASE_URL plus the same key, for example BASE_URL +
                // "feedback/1234_a.jpg".
                callback.onSuccess(r, result, AppConfig.BASE_URL + key);
            }

            @Override
            public void onFailure(PutObjectRequest r, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(r, clientException, serviceException);
            }
        });
    }

    public interface OssUploadCallback {
        void onSuccess(PutObjectRequest request, PutObjectResult result, String ossUrl);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        /**
         * Sizes are in bytes, as the SDK's progress callback reports them.
         */
        void onProgress(long currentSize, long totalSize);
    }
}
