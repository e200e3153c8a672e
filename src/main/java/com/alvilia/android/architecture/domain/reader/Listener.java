/*
 * A listener contract: the owner queries its state and pushes events and loaded chapters to it.
 */
package com.alvilia.android.architecture.domain.reader;

import com.alvilia.android.architecture.domain.DownloadTaskDto;

public interface Listener {

    boolean isActive();
    /**
     * Varargs, so an event can carry any number of arguments, including none.
     */
    void onEvent(Object... S);
    void onChapterLoaded(DownloadTaskDto dto);
    int getProgress();
}
