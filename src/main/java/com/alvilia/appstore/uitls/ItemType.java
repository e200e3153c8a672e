package com.alvilia.appstore.uitls;

/**
 * What a banner, module or list record leads to. The server's reference type numbers are these
 * ordinals: 1 app, 2 topic, 3 event, 4 web page, 5 clan (AppListPresenter.loadList/loadMore
 * switch on 1, 2, 3 and 5 for a module's apps, topics, events and clans; TabItem opens type 4 as
 * a web page). 0 is not used.
 */
public enum ItemType {
    UNKNOWN,
    GAME_LIST,
    TOPIC,
    EVENT,
    HTML,
    CLAN
}
