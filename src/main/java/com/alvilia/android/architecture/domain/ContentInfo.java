/*
 * Mutable holder for one content entry: name, language, cover, count, description, date, author, a
 * float rating and an index. Unlike several holders in this package, it is not Serializable. The
 * fields are package-private. Index, name, count, cover and date have setters but no getters, so
 * outside this package they can be written but not read back.
 */
package com.alvilia.android.architecture.domain;

public class ContentInfo {
    int index;
    String name;
    String language;
    String cover;
    int count;
    String description;
    String date;
    String author;
    /**
     * There is no range check, and the value defaults to 0.0 until setRating runs.
     */
    float rating;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLanguage() {
        return language;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
