/*
 * Requests ranked items from a named use case and routes the outcome back to an attached view. A
 * success collection goes through RankCollectionAction to showItems, and an error goes through
 * RankResultAction to notifyError. The view is set separately with setView and may be null, in
 * which case both callbacks do nothing.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.RecordView;

import rx.functions.Action1;

public class RankPresenter{

    final ContentBaseUseCase rankRepository;
    final PageMapper appRepository;
    ErrorView view;

    @Inject
    public RankPresenter(PageMapper appRepository, @Named("RankAppItem") ContentBaseUseCase rankRepository) {
        this.rankRepository = rankRepository;
        this.appRepository = appRepository;
    }

    void notifyError(ErrorResult error){
        if(view != null){
            view.showBanner(error);
        }
    }

    void showItems(Collection apps){
        if(apps != null && view != null) {
            // Only RecordView implementations can show records, so a plain ErrorView silently
            // drops the collection.
            if(view instanceof RecordView){
                ((RecordView) view).showRecords(apps);
            }
        }
    }

    public void onStart(){
    }

    public void loadRank(int rank) {
        // The raw cast drops generic checking so the Collection action is accepted as the success
        // callback.
        rankRepository.fetchCounters(rank,
                (Action1) RankCollectionAction.create(this),
                RankResultAction.create(this));
    }

    public void setView(ErrorView view) {
        this.view = view;
    }

    public void onStop() {

    }

    public void onDestroy() {
    }
}
