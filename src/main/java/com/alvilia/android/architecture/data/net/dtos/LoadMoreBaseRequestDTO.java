/*
 * The page size and page number are private and have no accessors, so only the constructor sets
 * them.
 */
package com.alvilia.android.architecture.data.net.dtos;

/**
 * 支持分页的请求的实体基类
 */
public class LoadMoreBaseRequestDTO {

    private int pageSize;
    private int pageNo;

    public LoadMoreBaseRequestDTO(int pageSize, int pageNo) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
