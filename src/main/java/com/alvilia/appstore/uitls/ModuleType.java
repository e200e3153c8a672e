package com.alvilia.appstore.uitls;

import com.alvilia.appstore.R;

/**
 * The pages of the store's pagers (main tabs, game sub-tabs, detail tabs). getTitle gives the
 * tab title and getLayoutId the view inflated for a main tab.
 */
public enum ModuleType {
    RECOMMEND("推荐"),
    GAME("游戏"),
    RANK("排行"),
    MANAGE("管理"),
    RECOMMEND_SIMPLE("推荐"),
    EMPTY_TEST("测试"),
    ASSOCIATION("公会"),
    HYPHENATE("消息"),
    CLAN("战队"),
    GAME_GIFTS("礼包"),
    GAME_CLASSIFY("分类"),
    GAME_LIST("游戏"),
    FRAME_TEST("测试"),
    SOFT_DETAIL("详情"),
    SOFT_COMMENT("评论");

    private final String title;

    ModuleType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getLayoutId() {
        return R.layout.design_layout_tab_text;
    }
}
