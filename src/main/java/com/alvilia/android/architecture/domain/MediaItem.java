/*
 * Mutable record of one media track. It holds a path, title, artist, album, genre, comment, year,
 * track number, duration, lyrics and cover, a URL and a separate source URL, a sequence number, a
 * float rating and a summary. It has no logic and is not Serializable, unlike ListItem or
 * BaseRecord. Every field is package-private and has a getter, and every field except year also
 * has a setter.
 */
package com.alvilia.android.architecture.domain;

public class MediaItem {
    String path;

    String title;
    String artist;

    String album;

    String genre;

    String comment;

    /**
     * No setter exists, so year stays 0 unless code in this package assigns the field directly.
     */
    int year;

    int trackNumber;
    /**
     * A plain int with no unit conversion or range check; setDuration's value comes back
     * unchanged.
     */
    int duration;

    String lyrics;

    String cover;
    /**
     * url and sourceUrl are independent slots, so setting one leaves the other null.
     */
    String url;


    String sourceUrl;

    /**
     * Independent of trackNumber; neither is derived from the other.
     */
    int sequence;

    float rating;
    String summary;

    public String getSummary() {
        return summary;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getYear() {
        return year;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSequence() {
        return sequence;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public float getRating() {
        return rating;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlbum() {
        return album;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getGenre() {
        return genre;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public String getLyrics() {
        return lyrics;
    }
}
