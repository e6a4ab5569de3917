/*
 * Checks that a picture file uploaded by a signed-in user goes through OssUploader and comes back
 * as a public URL under BASE_URL. The test starts the test backend, logs in a phone number so STS
 * credentials can be fetched, and writes a four-byte file into the cache directory. It then waits
 * on the main looper for either callback.
 */
package com.app.yikeshijie.net;

import static org.junit.Assert.assertTrue;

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

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {
    /** A signed-in user's picture goes up through the SDK with /base/sts credentials and comes back as BASE_URL + key. */
    @Test
    public void uploadsThroughTheSdkWithStsCredentials() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestServer.login(app, "13900000102");
        File f = new File(app.getCacheDir(), "p.png");
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
        // A one-element array lets the anonymous callback hand its result back, because a captured
        // local must be effectively final.
        String[] out = new String[1];
        OssUploader.getInstance().upload(f.getPath(), new OssUploader.OssUploadCallback() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String ossUrl) { out[0] = ossUrl; }
            // A failure still fills out[0], so the wait ends, and the assertion message shows the
            // client and service exceptions.
            public void onFailure(PutObjectRequest request, ClientException c, ServiceException s) { out[0] = "failed " + c + " " + s; }
            public void onProgress(long currentSize, long totalSize) { }
        });
        TestServer.await(() -> out[0] != null);
        assertTrue(out[0], out[0].matches(AppConfig.BASE_URL.replace(".", "\\.") + "feedback/\\d+_p\\.png"));
    }
}
