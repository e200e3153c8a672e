/*
 * A reply envelope whose payload is a single BookInfo, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class BookInfoResponse extends BaseResponse {
    private BookInfo bookInfo;

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
}
