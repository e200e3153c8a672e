/*
 * A contract for a reader component. It loads a page by a string key and an int, controls its
 * lifecycle with release, reset and stop, runs and deletes download tasks, and notifies registered
 * Listeners. It exposes the loaded chapters as DownloadTaskDto values keyed by int.
 */
package com.alvilia.android.architecture.domain.reader;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import rx.functions.Action1;

import java.util.Map;

public interface ReaderController {

    void loadPage(String S,int I);

    void release();

    void reset();

    void stop();

    void download(DownloadTask task);


    /**
     * The flag lets a caller choose whether removing the task also deletes its data.
     */
    void deleteTask(DownloadTask task, boolean isDelete);

    /**
     * The result arrives through the RxJava Action1 callback as a Boolean; checkChecksum asks for
     * the checksum to be verified.
     */
    void downloadAsync(DownloadTask task, boolean checkChecksum, Action1<Boolean> callback);

    void addListener(Listener listener);

    void removeListener(Listener listener);
    /**
     * The map is keyed by an Integer index, and getChapter takes the same kind of int index.
     */
    Map<Integer, DownloadTaskDto> getChapters();


    DownloadTaskDto getChapter(int index);

}
