/*
 * BaseRecord subtype that adds music detail: cover, album, artist, genre, language, publisher and
 * a track count, each with a getter and setter. getDisplayTitle is its only derived value.
 */
package com.alvilia.android.architecture.domain;

public class RecordDetail extends BaseRecord {
    private String cover;
    private String album;
    private String artist;
    private String genre;
    private String language;
    private String publisher;
    private int trackCount;

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLanguage() {
        return language;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getGenre() {
        return genre;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlbum() {
        return album;
    }

    /**
     * Joins artist and album with " - ". String concatenation turns null into the text "null", so
     * artist "Band" and album "Live" give "Band - Live", while a null album gives "Band - null".
     */
    public String getDisplayTitle() {
        return artist + " - " + album;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public String getCover() {
        return cover;
    }
}
