/*
 * Contract that delivers an ErrorResult as a search result to a view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.error.ErrorResult;

public interface SearchResultView {
    void showSearchResult(ErrorResult data);
}
