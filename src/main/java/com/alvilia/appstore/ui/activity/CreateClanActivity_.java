/*
 * Supplies the clan creation screen of BaseToolbarCreateActivity with its layout, extras, view
 * bindings and input routing. onCreate makes this instance's notifier current, registers the
 * activity and reads "menu_id" and "title", then runs super.onCreate and restores the previous
 * notifier. Inflating R.layout.activity_create_clan fires onViewChanged, which binds the logo view
 * and three TextInputLayouts. It also wires the logo click to pickLogo, two buttons to
 * othersBtnClick and three edit fields to onFieldChanged, then calls initToolbar. onActivityResult
 * sends request codes 130, 140 and 120 to their own handlers.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CreateClanActivity_
    extends BaseToolbarCreateActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; notifyViewChanged on it from each setContentView overload runs
     * onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the prior current notifier so it can be put back after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration has to happen while viewInjector is current; otherwise none of the
        // listeners below would ever be attached.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // Every view field and input listener comes into being only when this inflation fires
        // onViewChanged.
        setContentView(R.layout.activity_create_clan);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
    }

    /**
     * Copies "menu_id" and "title" only when the key is present; a null bundle leaves both fields
     * unchanged.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        logoView = ((RoundedImageView) container.internalFindViewById(R.id.id_btn_add_logo));
        // The three layouts are kept as fields, while the edit texts inside them are used only to
        // attach watchers.
        this.clanNameLayout = ((TextInputLayout) container.internalFindViewById(R.id.id_input_clan_name));
        clanLocationLayout = ((TextInputLayout) container.internalFindViewById(R.id.id_input_clan_location));
        clanDescriptionLayout = ((TextInputLayout) container.internalFindViewById(R.id.id_input_clan_description));
        // The logo view doubles as the button that starts pickLogo; skipped when the id is absent.
        if (logoView!= null) {
            logoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    pickLogo();
                }

            });
        }
        // Both buttons share othersBtnClick and pass their own view, so that method must tell them
        // apart by the view it receives.
        View view = container.internalFindViewById(R.id.id_btn_clan_guide);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    othersBtnClick(view);
                }

            });
        }
        // Second caller of othersBtnClick, attached only when R.id.id_btn_clan_instructions
        // exists.
        View view1 = container.internalFindViewById(R.id.id_btn_clan_instructions);
        if (view1!= null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    othersBtnClick(view);
                }

            });
        }
        // Each edit text is held in a final local so its watcher can pass that same view to
        // onFieldChanged.
        final TextView viewById_id_edit_clan_name = ((TextView) container.internalFindViewById(R.id.id_edit_clan_name));
        if (viewById_id_edit_clan_name!= null) {
            viewById_id_edit_clan_name.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Passing the source view lets one handler serve name, location and
                    // description; it runs on each edit, including one that empties the field.
                    onFieldChanged(viewById_id_edit_clan_name, s);
                }

            });
        }
        final TextView viewById_id_edit_clan_location = ((TextView) container.internalFindViewById(R.id.id_edit_clan_location));
        if (viewById_id_edit_clan_location!= null) {
            viewById_id_edit_clan_location.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same handler as the name field, identified by the location view.
                    onFieldChanged(viewById_id_edit_clan_location, s);
                }

            });
        }
        final TextView viewById_id_edit_clan_description = ((TextView) container.internalFindViewById(R.id.id_edit_clan_description));
        if (viewById_id_edit_clan_description!= null) {
            viewById_id_edit_clan_description.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same handler again, identified by the description view.
                    onFieldChanged(viewById_id_edit_clan_description, s);
                }

            });
        }
        // Called only after all views are bound and every listener is attached.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // New extras update the fields; the views and watchers set up earlier stay as they are.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super.onActivityResult runs first for every code; codes other than the three below get
        // no further handling.
        switch (requestCode) {
            // 130 passes only the result code, without the returned intent.
            case  130 :
                onCameraResult(resultCode);
                break;
            // 140 and 120 pass the returned intent as well, so their handlers receive data, which
            // may be null.
            case  140 :
                onCropResult(resultCode, data);
                break;
            case  120 :
                onImageResult(resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When android.os.Build.VERSION.SDK_INT is below 5, a first back press calls onBackPressed and held-key
        // repeats are ignored; super.onKeyDown always follows.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The unchecked cast means a mismatched view type throws at the caller's explicit cast,
        // and an unknown id yields null.
        return (T) findViewById(id);
    }

}
