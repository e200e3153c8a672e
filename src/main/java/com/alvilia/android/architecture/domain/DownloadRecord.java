/*
 * Flat, mutable row describing one download: names, URL, title, author, source, link, progress as
 * text, a creation time, note, state, priority, an optional byte payload and a version. The
 * three-argument constructor copies the descriptive fields from a DownloadTask and stamps the
 * time. The no-argument constructor leaves every field at its default for filling through setters.
 */
package com.alvilia.android.architecture.domain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DownloadRecord {
    private String fileName;
    private String url;
    private String title;
    private String author;
    /**
     * Stored and returned as the same array reference, so later changes to the array show through
     * this record.
     */
    private byte[] data;
    private int state;
    private String source;

    private String link;

    private String category;
    private String progress;
    private String createdAt;

    private String note;
    /**
     * Package-private, with a getter but no setter, so it stays 0 unless code in this package
     * assigns it.
     */
    int version;
    private int priority;

    public DownloadRecord() {
    }

    /**
     * State and priority come from the arguments, not from the task. If task is null, nothing is
     * assigned, so even the given state and priority are dropped and the record keeps its
     * defaults.
     */
    public DownloadRecord(DownloadTask task, int state, int priority) {
        if (task != null) {
            this.fileName = task.getFileName();
            this.url = task.getUrl();
            this.title = task.getTitle();
            this.source = task.getSource();
            // Turns the float into text, so a progress of 50f is stored as "50.0" and 0.5f as
            // "0.5".
            this.progress = String.valueOf(task.getProgress());
            this.link = task.getLink();
            this.state = state;
            this.priority = priority;
            this.author = task.getAuthor();
            this.category = task.getLink();
            // Formats the current time with the default locale and a 24-hour pattern, so the stamp
            // records when this record was built.
            this.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        }
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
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

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getAuthor() {
        return author;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getProgress() {
        return progress;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSource() {
        return source;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getLink() {
        return link;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public byte[] getData() {
        return data;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNote() {
        return note;
    }

    public int getVersion() {
        return version;
    }
}
