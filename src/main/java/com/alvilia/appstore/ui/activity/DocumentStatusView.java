/*
 * Loads one page by documentId through the update service and shows the outcome in statusText. On
 * success the version name is rendered as HTML; on failure a fixed refresh-error message appears.
 * Two Action1 wrappers route the Rx results back to showResult and showRefreshError.
 */
package com.alvilia.appstore.ui.activity;

import android.widget.TextView;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.VersionInfo;
import com.alvilia.appstore.presenter.TeamListPresenter;
import com.alvilia.appstore.uitls.HtmlUtils;

public class DocumentStatusView extends BaseActivity {
    TextView statusText;
    int documentId;

    void showRefreshError(ErrorResult result) {
        statusText.setText("抱歉，文档刷新中，请稍后重试");
    }

    void showResult(VersionInfo versionInfo) {
        statusText.setText(HtmlUtils.fromHtml(versionInfo.getVersionName()));
    }

    private TeamListPresenter getService() {
        return getComponentHolder().getUpdateService();
    }

    @Override
    protected void initContent() {
        getService().loadPage(documentId, ParamsResultAction.create(this), ErrorResultAction.create(this));
    }
}
