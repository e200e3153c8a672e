/*
 * Callbacks a download runner uses to report changed task details and its own removal.
 */
package com.alvilia.android.architecture.data.download;

import com.alvilia.android.architecture.domain.DownloadTaskDto;

public interface DownloadTaskListener {

  void onTaskInfoChanged(final int vid, DownloadTaskDto task);

  void onTaskRemoved(int taskId);
}
