/*
 * Describes one video by its title, cover and summary, with flags for whether it can be played and
 * whether it is hidden.
 */
package com.alvilia.android.architecture.domain.params;

public class VideoInfo {
    /**
     * These fields are package-private, so same-package code can set them without the setters.
     */
    String title, cover, summary;
    /**
     * Both flags default to false until they are set.
     */
    boolean playable, hidden;

    public String getTitle() {
        return title;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setPlayable(boolean b) {
        playable = b;
    }

    public String getSummary() {
        return summary;
    }

    public void setCover(String s) {
        cover = s;
    }

    public void setHidden(boolean b) {
        hidden = b;
    }

    public void setSummary(String s) {
        summary = s;
    }
}
