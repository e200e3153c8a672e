package com.alvilia.appstore.uitls;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns a chat message's text into the spannable the message list shows. The tree holds no emoji
 * table, so no code is replaced by an image: the text is shown as it was sent.
 */
public class EmojiParser {

    private EmojiParser() {
    }

    public static Spannable parseText(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
