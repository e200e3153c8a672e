/*
 * Callbacks a download runner uses to report progress and hand over task snapshots for saving.
 */
package com.alvilia.android.architecture.data.download;

import com.alvilia.android.architecture.domain.DownloadTaskDto;

public interface DownloadProgressListener {


  void onStateUpdate(final int taskId, int state, int reason, float percentage);

  void saveTaskAsync(final DownloadTaskDto dto);
}
