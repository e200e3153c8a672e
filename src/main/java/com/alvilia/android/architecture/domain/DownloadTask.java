/*
 * Mutable description of one download job. Through BaseState it also carries an index and a state
 * code that starts at -1. It holds source and target data (URL, title, author, file name, folder,
 * save path, extension, MIME type, link and source) and progress bookkeeping (float progress,
 * error code and retry count). DownloadRecord's constructor reads from it.
 */
package com.alvilia.android.architecture.domain;

public class DownloadTask extends BaseState {
    String url;
    String title;
    String author;
    String fileName;
    String folder;

    String link;
    String source;

    String extension;
    String mimeType;

    String savePath;
    /**
     * Kept apart from the state inherited from BaseState: setting one never changes the other, and
     * status starts at 0 while state starts at -1.
     */
    int status;
    float progress;
    int errorCode;
    int retryCount;

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLink() {
        return link;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAuthor() {
        return author;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public float getProgress() {
        return progress;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getExtension() {
        return extension;
    }

    public String getSource() {
        return source;
    }

    public String getFolder() {
        return folder;
    }

    public int getStatus() {
        return status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Parses text such as "37.5" into 37.5f, which reverses how DownloadRecord stores progress.
     * Null or empty text leaves the current progress untouched. Non-numeric text makes
     * Float.parseFloat throw NumberFormatException.
     */
    public void setProgressText(String progressText) {
        if (progressText != null && !progressText.isEmpty())
            progress = Float.parseFloat(progressText);
    }
}
