package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class ClanGuideActivity_
    extends DocumentStatusView
    implements d.a.a.b.a_2, d.a.a.b.b_2
{

    private final d.a.a.b.c_2 viewInjector = new d.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned is restored after super.onCreate, limiting viewInjector to setUp and
        // the parent's onCreate.
        d.a.a.b.c_2 parentInjector = d.a.a.b.c_2.a(viewInjector);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(parentInjector);
        setContentView(R.layout.activity_clan_guide);
    }

    private void setUp(Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        getService();
    }

    /**
     * Despite its name, this only reads extras. "guideType" fills requestId; a null bundle or a
     * missing key leaves the current value.
     */
    private void getService() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("guideType")) {
                requestId = bundle.getInt("guideType");
            }
        }
    }

    /**
     * statusText shows R.id.id_text_guide_content; initToolbar runs after the three views are
     * bound.
     */
    @Override
    public void a(d.a.a.b.a_2 container) {
        titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        statusText = ((TextView) container.findViewById(R.id.id_text_guide_content));
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-applies its extras, so requestId can change after creation.
        getService();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify viewInjector, so a(...) runs after any layout change.
        super.setContentView(layoutResID);
        viewInjector.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.a((d.a.a.b.a_2) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press calls onBackPressed only when d.a.a.a_2.a() is below 5;
        // super.onKeyDown always runs.
        if (d.a.a.a_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
