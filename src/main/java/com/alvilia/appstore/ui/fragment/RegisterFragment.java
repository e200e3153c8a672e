/*
 * Binds the registration layout to RegisterBaseFragment. onCreate registers the fragment for
 * view-change callbacks and reads the "isMale" argument. onCreateView keeps the root view.
 * onViewCreated fires onViewChanged, which looks up the inputs, wires the protocol and register
 * buttons and finishes with setupProtocol. The nested builder is the way to create an instance
 * with its argument bundle set.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.SecurityCodeView;

public final class RegisterFragment extends RegisterBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Arguments are read inside onCreate, before super.onCreate, so isMale is set before any
        // view or submission can use it.
        this.readArguments();
    }

    public static RegisterFragmentBuilder builder() {
        return new RegisterFragmentBuilder();
    }

    private void readArguments() {
        Bundle args = this.getArguments();
        // With no arguments, or without the "isMale" key, isMale keeps its default of false and
        // submissions send "F".
        if (args != null) {
            if (args.containsKey("isMale")) {
                this.isMale = args.getBoolean("isMale");
            }

        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        // All four fields must be bound before setupProtocol and submitRegister run, since both
        // use them without null checks.
        this.accountInput = (EditText) view.internalFindViewById(R.id.register_account_view);
        this.protocolView = (TextView) view.internalFindViewById(R.id.register_protocol_view);
        this.passwordInput = (EditText) view.internalFindViewById(R.id.register_password_view);
        this.securityCodeView = (SecurityCodeView) view.internalFindViewById(R.id.security_code_view);
        if (this.protocolView != null) {
            this.protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegisterFragment.this.openProtocol();
                }
            });
        }

        View registerButton = view.internalFindViewById(R.id.register_button);
        if (registerButton != null) {
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegisterFragment.this.submitRegister();
                }
            });
        }

        // Called last, after protocolView and securityCodeView are assigned, so it can set the
        // protocol text and register the code listener.
        this.setupProtocol();
    }

    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only while it registers itself and reads its
        // arguments; the previous notifier is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_register, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // With the root cleared, lookups return null until onCreateView supplies a new view.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Collects arguments into the inherited args bundle and attaches that bundle to a new
     * RegisterFragment.
     */
    public static class RegisterFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<RegisterFragmentBuilder, RegisterBaseFragment> {

        // creates the fragment with the collected arguments
        public RegisterBaseFragment build() {
            RegisterFragment fragment = new RegisterFragment();
            fragment.setArguments(this.args);
            return fragment;
        }

        /**
         * Despite its name, this stores the gender flag read by readArguments; for example
         * refreshing(true).build() yields a fragment that sends "M".
         */
        public RegisterFragmentBuilder refreshing(boolean male) {
            this.args.putBoolean("isMale", male);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
