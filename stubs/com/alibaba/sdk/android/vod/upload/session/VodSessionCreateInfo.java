// Stand-in for the Alibaba VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), not on Maven Central:
// what to upload and where.
package com.alibaba.sdk.android.vod.upload.session;

public class VodSessionCreateInfo {
    private String videoPath;
    private String imagePath;
    private String uploadUrl;

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The upload endpoint (the backend's /base/sts "uploadUrl"); null means app.server + "vod/upload". */
    public String getUploadUrl() {
        return uploadUrl;
    }

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setVideoPath(String videoPath) {
            info.videoPath = videoPath;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            info.imagePath = imagePath;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            info.uploadUrl = uploadUrl;
            return this;
        }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
