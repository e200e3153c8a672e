package com.alvilia.appstore.uitls;

/**
 * What a banner, module or list record leads to. The server's reference type numbers are these
 * ordinals: 0 app, 1 topic, 2 event, 3 clan, 4 web page.
 */
public enum ItemType {
    GAME_LIST,
    TOPIC,
    EVENT,
    CLAN,
    HTML
}
