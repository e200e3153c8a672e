/*
 * A callback that receives DownloadTaskDto items one at a time through onItem.
 */
package com.alvilia.android.architecture.domain.reader;

import com.alvilia.android.architecture.domain.DownloadTaskDto;

public interface ItemCallback {
    void onItem(DownloadTaskDto item);
}
