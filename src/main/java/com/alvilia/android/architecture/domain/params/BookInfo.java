/*
 * Holds the descriptive metadata of one book as a Serializable record. Identity and catalogue data
 * are strings, and sizes and counts are ints. Getters and setters are plain field accessors with
 * no validation, so any value, including null or a negative count, is stored as given. BookDetail
 * builds on this record, and BookInfoResponse and BookListResponse carry it as their payload.
 */
package com.alvilia.android.architecture.domain.params;

import java.io.Serializable;

/**
 * Java serialization writes every field declared here, so adding, removing or retyping a field
 * changes the serialized form.
 */
public class BookInfo implements Serializable {
    private String bookId;
    private String title;
    private String cover;
    private String author;
    private String edition;
    private String summary;
    private String language;
    private String series;
    private String category;
    /**
     * Tags are one string rather than a list, and nothing here splits or normalises them.
     */
    private String tags;
    private String publisher;
    /**
     * The int counts start at 0, so a count the source never sent cannot be told apart from a real
     * zero.
     */
    private int wordCount;
    private int chapterCount;
    private int ratingCount;
    /**
     * Status is free text, and no set of allowed values is enforced.
     */
    private String status;
    private String isbn;
    /**
     * The last-update value is kept as an unparsed string, and no date handling happens in this
     * class.
     */
    private String lastUpdate;
    private int pageCount;
    /**
     * The publication year is a plain int and reads as 0 until setPublishYear runs.
     */
    private int publishYear;

    public String getTitle() {
        return title;
    }

    public void setPageCount(int i) {
        pageCount = i;
    }

    public void setBookId(String s) {
        bookId = s;
    }

    public String getCover() {
        return cover;
    }

    public void setPublishYear(int i) {
        publishYear = i;
    }

    public void setTitle(String s) {
        title = s;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setRatingCount(int i) {
        ratingCount = i;
    }

    public void setAuthor(String s) {
        author = s;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setWordCount(int i) {
        wordCount = i;
    }

    public void setPublisher(String s) {
        publisher = s;
    }

    public String getEdition() {
        return edition;
    }

    public void setChapterCount(int i) {
        chapterCount = i;
    }

    public void setCover(String s) {
        cover = s;
    }

    public String getCategory() {
        return category;
    }

    public void setIsbn(String s) {
        isbn = s;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setLanguage(String s) {
        language = s;
    }

    public String getStatus() {
        return status;
    }

    public void setEdition(String s) {
        edition = s;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setSummary(String s) {
        summary = s;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setCategory(String s) {
        category = s;
    }

    public void setTags(String s) {
        tags = s;
    }

    public void setSeries(String s) {
        series = s;
    }

    public void setStatus(String s) {
        status = s;
    }

    public void setLastUpdate(String s) {
        lastUpdate = s;
    }
}
