/*
 * A reply envelope carrying a list of BookInfo records; the list reference is stored as given.
 */
package com.alvilia.android.architecture.domain.params;

import java.util.List;

public class BookListResponse extends BaseResponse {
    private List<BookInfo> bookList;

    public List<BookInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookInfo> bookList) {
        this.bookList = bookList;
    }
}
