package com.alvilia.android.architecture.data.entity;

/**
 * Paging fields shared by the paged lists ("pageNo", "pageSize", "totalCount").
 */
public class PageBaseResultEntity extends BaseResultEntity {
    private int pageNo;
    private int pageSize;
    private int totalCount;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
