/*
 * Concrete SexSelectFragmentBase that inflates the sex-selection layout and binds two rounded
 * images and two text views. It wires the clicks so that either image goes to onSexClick and the
 * login button goes to notifySexChanged. onCreate installs this fragment's OnViewChangedNotifier
 * while it registers itself, and restores the previous one afterwards. onViewCreated fires the
 * notifier, which runs onViewChanged, and onViewChanged ends by calling selectDefaultSex. The
 * builder takes no arguments.
 */
package com.alvilia.appstore.ui.fragment;

public final class SexSelectFragment extends SexSelectFragmentBase implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Receives the registration made in onCreate and is notified from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private android.view.View contentView;

    private void injectDependencies(android.os.Bundle savedInstanceState) {
        // Only registers; unlike the list fragments, there are no arguments to read.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static SexSelectFragmentBuilder newBuilder() {
        return new SexSelectFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        maleImage = (com.makeramen.roundedimageview.RoundedImageView) container.internalFindViewById(com.alvilia.appstore.R.id.id_image_view_male);
        femaleText = (com.alvilia.appstore.ui.view.TransparentTextView) container.internalFindViewById(com.alvilia.appstore.R.id.id_trans_text_female);
        maleText = (com.alvilia.appstore.ui.view.TransparentTextView) container.internalFindViewById(com.alvilia.appstore.R.id.id_trans_text_male);
        femaleImage = (com.makeramen.roundedimageview.RoundedImageView) container.internalFindViewById(com.alvilia.appstore.R.id.id_image_view_female);
        // A listener is attached only when its view is found in the layout; a missing id leaves
        // the field null and skips the listener.
        if (femaleImage != null) {
            femaleImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onSexClick(v);
                }
            });
        }
        // Kept in a local because the login button is needed only for its click listener.
        android.view.View loginButton = container.internalFindViewById(com.alvilia.appstore.R.id.login_button);
        if (loginButton != null) {
            loginButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    notifySexChanged();
                }
            });
        }
        if (maleImage != null) {
            maleImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onSexClick(v);
                }
            });
        }
        // Must follow the binding above, since selectDefaultSex marks maleImage and maleText
        // selected directly.
        selectDefaultSex();
    }

    public android.view.View findViewById(int id) {
        // Searches only this fragment's content view and returns null once that view is cleared.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier origInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was active before onCreate, so this fragment's notifier
        // serves only its own registration.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(origInjector);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Default layout, used when the superclass returns no view.
            contentView = inflater.inflate(com.alvilia.appstore.R.layout.fragment_sex_select, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null after teardown.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the view exists, so onViewChanged can find the views through
        // internalFindViewById.
        lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static class SexSelectFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<SexSelectFragmentBuilder, SexSelectFragmentBase> {

        public SexSelectFragmentBase build() {
            SexSelectFragment fragment = new SexSelectFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
