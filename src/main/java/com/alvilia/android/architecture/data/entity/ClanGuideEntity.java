package com.alvilia.android.architecture.data.entity;

/**
 * A system agreement text (e.g. the clan guide) from /sysAgreement/getSysAgreement.
 */
public class ClanGuideEntity {
    private String content;
    private int id;
    private int type;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
