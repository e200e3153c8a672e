/*
 * Holds one piece of caption text.
 */
package com.alvilia.android.architecture.domain.params;

public class Caption {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String s) {
        text = s;
    }
}
