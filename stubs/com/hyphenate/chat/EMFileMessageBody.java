package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's file body, which the registry does not serve: a file in this
 * process. Nothing is uploaded, so a file has no remote copy and no secret to fetch one with.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return "";
    }

    public String getSecret() {
        return "";
    }
}
