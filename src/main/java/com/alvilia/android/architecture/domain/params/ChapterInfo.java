/*
 * Holds one chapter as a Serializable record. It combines reading data (book, title, volume,
 * order, last read time) with download data (URLs, status, progress, size, file name, checksum).
 * Accessors only store and return values, with no checks and no links between fields, so a caller
 * must keep related fields such as progress and downloadStatus in step. ChapterPage groups these
 * records into pages.
 */
package com.alvilia.android.architecture.domain.params;

import java.io.Serializable;

public class ChapterInfo implements Serializable {
    /**
     * The numeric id is separate from order, so two chapters can share an order value or be
     * numbered out of sequence.
     */
    private int chapterId;
    private String bookName;
    private String chapterTitle;
    private String volumeName;
    /**
     * The position used for sorting within the book; nothing here checks it against chapterId.
     */
    private int order;
    /**
     * The last read time is a raw string that this class does not parse.
     */
    private String lastReadTime;
    private String chapterUrl;
    private String coverUrl;
    private String contentUrl;
    /**
     * Download status is free text with no fixed set of values enforced here.
     */
    private String downloadStatus;
    /**
     * Progress is an unchecked int with no range enforced.
     */
    private int progress;
    /**
     * Size is a long, so values above the int limit of about 2.1 billion fit.
     */
    private long size;
    private String fileName;
    /**
     * The checksum is stored as text for callers to compare, and this class computes nothing.
     */
    private String checksum;

    public int getChapterId() {
        return chapterId;
    }

    public void setProgress(int i) {
        progress = i;
    }

    public void setSize(long j) {
        size = j;
    }

    public void setChapterTitle(String s) {
        chapterTitle = s;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setChapterId(int i) {
        chapterId = i;
    }

    public void setChapterUrl(String s) {
        chapterUrl = s;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int i) {
        order = i;
    }

    public void setLastReadTime(String s) {
        lastReadTime = s;
    }

    public String getBookName() {
        return bookName;
    }

    public void setVolumeName(String s) {
        volumeName = s;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setBookName(String s) {
        bookName = s;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setCoverUrl(String s) {
        coverUrl = s;
    }

    public String getFileName() {
        return fileName;
    }

    public void setContentUrl(String s) {
        contentUrl = s;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setDownloadStatus(String s) {
        downloadStatus = s;
    }

    public void setFileName(String s) {
        fileName = s;
    }

    public void setChecksum(String s) {
        checksum = s;
    }
}
