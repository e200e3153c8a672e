/*
 * Contract that hands a view a DownloadRecord, a PageResult, a DownloadTaskDto and a loading flag,
 * each through its own method.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.PageResult;

public interface PageView {

    void showCoupon(DownloadRecord data);

    void showCategoryInfo(PageResult data);

    void setLoading(boolean checked);

    void showTitle(DownloadTaskDto appInfo);

}
