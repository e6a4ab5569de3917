package com.app.yikeshijie.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OssUploaderTest {
    @Test
    public void uploadsThroughTheSdkAndTheUrlServesTheBytes() throws Exception {
        TestServer.start(); com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
        Application app = RuntimeEnvironment.getApplication();
        TestServer.login(app, "13900000102");
        File f = new File(app.getCacheDir(), "p.png");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(f.toPath(), bytes);
        String[] out = new String[1];
        OssUploader.getInstance().upload(f.getPath(), new OssUploader.OssUploadCallback() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String ossUrl) { out[0] = ossUrl; }
            public void onFailure(PutObjectRequest request, ClientException c, ServiceException s) { out[0] = "failed " + c + " " + s; }
            public void onProgress(long currentSize, long totalSize) { }
        });
        TestServer.await(() -> out[0] != null);
        assertEquals(AppConfig.BASE_URL + "app-media/feedback/", out[0].substring(0, out[0].lastIndexOf('/') + 1));
        try (InputStream in = new URL(out[0]).openStream()) {
            assertArrayEquals(bytes, new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read(), (byte) in.read()});
        }
    }
}
