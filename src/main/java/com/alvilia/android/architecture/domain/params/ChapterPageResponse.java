/*
 * A reply envelope whose payload is one ChapterPage, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class ChapterPageResponse extends BaseResponse {
    private ChapterPage chapterPage;

    public ChapterPage getChapterPage() {
        return chapterPage;
    }

    public void setChapterPage(ChapterPage chapterPage) {
        this.chapterPage = chapterPage;
    }
}
