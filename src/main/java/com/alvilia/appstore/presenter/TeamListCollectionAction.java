/*
 * Captures the selected team and the click listener when a team list request starts. The
 * repository's success callback delivers only the collection, and this action calls showItems with
 * all three values.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import rx.functions.Action1;

final class TeamListCollectionAction implements Action1<Collection>{
    private final TeamListPresenter presenter;
	/**
	 * May be null, in which case TeamListPresenter marks every built item as joined and none as
	 * entered.
	 */
	private final BookInfo selected;
	private final ItemClickListener listener;

	private TeamListCollectionAction(TeamListPresenter presenter,BookInfo selected,ItemClickListener listener){
        this.presenter = presenter;
		this.selected = selected;
		this.listener = listener;
    }
    public static Action1<Collection> create(TeamListPresenter presenter,BookInfo selected,ItemClickListener listener){
        return new TeamListCollectionAction(presenter,selected,listener);
    }

    @Override
    public void call(Collection apps) {
		presenter.showItems(selected,listener,apps);
    }
}
