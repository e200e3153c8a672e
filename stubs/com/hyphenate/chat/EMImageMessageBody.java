package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's image body, which the registry does not serve. Its thumbnail
 * is unknown ("" and PENDING) until EMChatManager.downloadThumbnail sets it.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    private String thumbnailLocalPath = "";
    private EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    void setThumbnail(String path, EMDownloadStatus status) {
        thumbnailLocalPath = path;
        thumbnailDownloadStatus = status;
    }

    @Override
    public String toString() {
        return "image:" + getLocalUrl();
    }
}
