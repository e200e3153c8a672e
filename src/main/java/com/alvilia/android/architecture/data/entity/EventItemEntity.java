/*
 * Read-only holder of one activity's name, picture, time span, texts and link; the class only
 * exposes getters, and nothing in it writes the fields.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * One activity (event); rule, prizeSetting and podium are HTML.
 */
public class EventItemEntity {
    private int id;
    private String name;
    private String pic;
    /**
     * A raw int; no meaning is given to its values here.
     */
    private int type;
    /**
     * Both times are plain strings; the class neither parses them nor checks that the end follows
     * the begin.
     */
    private String beginTime;
    private String endTime;
    private String rule;
    private String prizeSetting;
    private String podium;
    private String activityDesc;
    /**
     * A string that the class never checks or opens.
     */
    private String link;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRule() {
        return rule;
    }

    public String getPrizeSetting() {
        return prizeSetting;
    }

    public String getPodium() {
        return podium;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getLink() {
        return link;
    }
}
