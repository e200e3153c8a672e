/*
 * Serializable list row with a title, subtitle, summary and position. Only summary has a getter,
 * so the others are readable only through the package-private fields.
 */
package com.alvilia.android.architecture.domain;

import java.io.Serializable;

public class ListItem implements Serializable {
    String title;
    String subtitle;
    String summary;
    int position;

    public String getSummary() {
        return summary;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
