/*
 * Base support-library fragment meeting the download status contract through an updateStatus hook
 * that subclasses call.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v4.app.Fragment;

import com.alvilia.android.architecture.data.entity.db.IDownloadStatus;

public class DownloadStatusFragment extends Fragment implements IDownloadStatus {

    public void updateStatus() {

    }
}
