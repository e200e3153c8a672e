/*
 * A reply envelope whose payload is one VideoInfo, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class VideoResponse extends BaseResponse {
    VideoInfo videoInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
