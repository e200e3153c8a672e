/*
 * Holds one page of chapters plus paging data: the offset, the current page number and the total
 * number of pages. The values are stored as given.
 */
package com.alvilia.android.architecture.domain.params;

import java.io.Serializable;
import java.util.List;

public class ChapterPage implements Serializable {
    private List<ChapterInfo> chapters;
    /**
     * The offset, page number and total are all unchecked, so a page number can exceed the total.
     */
    private int offset;
    private int pageNumber;
    private int totalPages;

    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    public void setPageNumber(int i) {
        pageNumber = i;
    }

    public void setChapters(List<ChapterInfo> list) {
        chapters = list;
    }

    public void setTotalPages(int i) {
        totalPages = i;
    }

    public void setOffset(int i) {
        offset = i;
    }
}
