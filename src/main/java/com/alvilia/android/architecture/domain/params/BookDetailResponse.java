/*
 * A reply envelope whose payload is a single BookDetail, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class BookDetailResponse extends BaseResponse {
    private BookDetail bookDetail;

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }
}
