package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Wraps UserPortraitSelectActivity: reads the title and menu id extras and binds the toolbar,
 * title, back button and two avatar views.
 */
public final class UserPortraitSelectActivity_ extends UserPortraitSelectActivity
    implements d.a.a.b.a_2 , d.a.a.b.b_2
{

    private final d.a.a.b.c_2 injector = new d.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this instance's notifier is the active one while the base class is created
        d.a.a.b.c_2 local = d.a.a.b.c_2.a(injector);
        // Extras are read before super.onCreate, so the base class already sees them.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(local);
        // The layout is set after the base onCreate returns and after the earlier value has been
        // passed back.
        setContentView(R.layout.layout_user_portrait_select);
    }

    private void initialize(Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        readIntentExtras();
    }

    /**
     * Present keys overwrite fields. Absent keys or null extras change nothing.
     */
    private void readIntentExtras() {
        Bundle intentBundle_ = this.getIntent().getExtras();
        if (intentBundle_ != null) {
            if (intentBundle_.containsKey("title")) {
                this.titleText = ((String) intentBundle_.getString("title"));
            }
            if (intentBundle_.containsKey("menu_id")) {
                this.menuResId = ((int) intentBundle_.getInt("menu_id"));
            }
        }
    }

    @Override
    public void a(d.a.a.b.a_2 container) {
        this.titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        // Each avatar view is null when its id is missing from the layout.
        this.avatarView2 = ((RoundedImageView) container.findViewById(R.id.head_portrait_view_2));
        // titleView and titleTextView refer to the same view.
        this.titleView = titleTextView;
        this.backButton = ((ImageView) container.findViewById(R.id.left_button));
        this.avatarView1 = ((RoundedImageView) container.findViewById(R.id.head_portrait_view_1));
        initToolbar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // injector gets this activity only after the superclass has installed the content.
        injector.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((d.a.a.b.a_2) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats are ignored, so only the first back press calls onBackPressed. The
        // event still reaches super.
        if ((d.a.a.a_2.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent. Missing keys keep their earlier values.
        readIntentExtras();
    }

}
