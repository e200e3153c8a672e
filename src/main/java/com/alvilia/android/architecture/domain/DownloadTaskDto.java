/*
 * Mutable status snapshot of one download task. It holds an id and name, a numeric state with its
 * own text, a file name, local and file paths, float progress, a current size against a true file
 * size, an error code and message, a mark with its order, and the URL. Every field has a plain
 * getter and setter, and nothing keeps related pairs in step. So state and stateText agree only if
 * the caller sets both. toString is the only method with logic.
 */
package com.alvilia.android.architecture.domain;

public class DownloadTaskDto {

    int taskId;
    String name;
    int state;
    String stateText;
    String fileName;
    String localPath;
    float progress;
    /**
     * Both sizes are longs, set independently of progress; progress is not computed from them
     * here.
     */
    long currentSize;
    long trueFileSize;
    int errorCode;
    String errorMessage;
    String mark;
    int markOrder;
    String filePath;
    String url;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTrueFileSize(long trueFileSize) {
        this.trueFileSize = trueFileSize;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setMarkOrder(int markOrder) {
        this.markOrder = markOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public float getProgress() {
        return progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTrueFileSize() {
        return trueFileSize;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public String getMark() {
        return mark;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public int getMarkOrder() {
        return markOrder;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getStateText() {
        return stateText;
    }

    @Override
    public String toString() {
        // Builds a five-line debug text: the id and name, then state, state text and file name,
        // then progress, sizes, mark and mark order, then the URL, then the error message. Null
        // strings print as "null", so taskId 7 with no name starts "DownLoadTaskDTO: [7][null]".
        // localPath, filePath and errorCode are not printed.
        return new StringBuilder().append("DownLoadTaskDTO: [")
                .append(taskId).append("][")
                .append(name).append("]\nstate[")
                .append(state).append("][")
                .append(stateText).append("][")
                .append(fileName).append("]\n[")
                .append(progress).append("]cur[")
                .append(currentSize).append("]trueFileSize[")
                .append(trueFileSize).append("]mark[")
                .append(mark).append("][")
                .append(markOrder).append("]\n[")
                .append(url).append("]\nerrorMessage[")
                .append(errorMessage).append("]").toString();
    }
}
