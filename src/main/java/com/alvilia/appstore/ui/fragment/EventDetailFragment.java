/*
 * Concrete event detail screen. It inflates fragment_event_detail, reads its RecordDetail from the
 * "itemDto" argument, and binds the widgets that EventDetailBaseFragment fills. onCreate swaps in
 * this fragment's own OnViewChangedNotifier, registers the fragment and reads the arguments before
 * the superclass onCreate runs, then restores the previous notifier. onViewCreated later fires
 * that notifier, which calls onViewChanged to bind views and hook up the submit button. Instances
 * come from newBuilder().setItem(...).build(), which stores the record under the same key that
 * readArguments checks.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.DynamicExpandLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventDetailFragment extends EventDetailBaseFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();

    private void inject(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs during onCreate, so eventItem is set before any view work or onInitialLoad reads
        // it.
        readArguments();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments or the key, eventItem keeps its previous value, which is null on a new
        // instance.
        if (arguments != null && arguments.containsKey("itemDto")) {
            eventItem = (RecordDetail) arguments.getSerializable("itemDto");
        }
    }

    /**
     * Binds views.
     *
     * @param container the source used to get views
     */
    @Override
    public void onViewChanged(HasViews container) {
        // Every field the base class touches in fillViews, onInitialLoad and showBannerItem is
        // assigned here. A layout lacking one of these ids leaves that field null.
        prizesText = (TextView) container.internalFindViewById(R.id.id_text_view_event_prizes);
        rulesText = (TextView) container.internalFindViewById(R.id.id_text_view_event_rules);
        expandLayout = (DynamicExpandLayout) container.internalFindViewById(R.id.id_expand_layout);
        timeText = (TextView) container.internalFindViewById(R.id.id_text_view_event_time);
        podiumText = (TextView) container.internalFindViewById(R.id.id_text_view_event_podium);
        iconView = (ImageView) container.internalFindViewById(R.id.id_image_view_event_icon);
        View submit_button = container.internalFindViewById(R.id.submit_button);
        // The button is optional in the layout; without it, checkLoginAndOpen has no trigger here.
        if (submit_button != null) {
            submit_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkLoginAndOpen();
                }
            });
        }
        // Runs only after recyclerView-independent widgets are bound, because this runs as the
        // last binding step.
        initRecyclerView();
    }

    /**
     * Finds a view
     *
     * @param id the id

     * @return the found view
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The previous notifier comes back after super.onCreate, so registrations made by other
        // fragments go to their own notifiers.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(presenter);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, container, bundle);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view.
            rootView = layoutInflater.inflate(R.layout.fragment_event_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Afterwards findViewById returns null until a new view is created.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged on this fragment, binding views only once the view hierarchy exists.
        presenter.notifyViewChanged((HasViews) this);
    }

    /**
     * build returns the base type, while the instance is always an EventDetailFragment with the
     * collected arguments.
     */
    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<Builder, EventDetailBaseFragment> {

        public EventDetailBaseFragment build() {
            EventDetailFragment frag = new EventDetailFragment();
            // setArguments must happen before the fragment is added, so readArguments in onCreate
            // finds "itemDto".
            frag.setArguments(args);
            return frag;
        }

        public Builder setItem(RecordDetail value) {
            args.putSerializable("itemDto", value);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
