/*
 * Fragment that shows the frame layout, using a view from its base class when one is returned and
 * inflating its own otherwise, then notifying view-change listeners once the view exists; lookups
 * go through that held view.
 */
package com.alvilia.appstore.fragment;

import android.view.View;

import com.alvilia.appstore.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FrameFragment extends AppFragment implements HasViews {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private View frameView;

    private void restoreState(android.os.Bundle savedInstanceState) {
    }

    public View findViewById(int id) {
        return frameView == null ? null : frameView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of creation so listeners registered
        // meanwhile attach to it, then restores the previous one.
        OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(helper);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjector);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        frameView = super.onCreateView(inflater, container, savedInstanceState);
        if (frameView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            frameView = inflater.inflate(R.layout.fragment_frame, container, false);
        }
        return frameView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes findViewById return null after the view is torn down.
        frameView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged(this);
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
