/*
 * Read-only holder of one comment's text, score, author and times; the class only has getters, and
 * no field is written inside it.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * One app comment.
 */
public class CommentItemEntity {
    private int id;
    private String serviceId;
    private String content;
    /**
     * The times stay as the strings received; nothing here parses or formats them.
     */
    private String createTime;
    private String updateTime;
    /**
     * A raw int; the class gives its values no meaning.
     */
    private int status;
    /**
     * A float, so fractional scores are kept.
     */
    private float score;
    private String userId;
    private String userName;

    public int getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public float getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
