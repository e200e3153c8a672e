package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class DownLoadManageActivity_
    extends DecoratedListActivity
    implements d.a.a.b.a_2, d.a.a.b.b_2
{

    private final d.a.a.b.c_2 viewInjector = new d.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned is passed back after super.onCreate, so the swap covers only setUp
        // and the parent's onCreate.
        d.a.a.b.c_2 parentInjector = d.a.a.b.c_2.a(viewInjector);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(parentInjector);
        setContentView(R.layout.activity_download_manage);
    }

    private void setUp(Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        readExtras();
    }

    /**
     * The two keys are independent, so reading "title" before "menu_id" has no effect on the
     * result; a null bundle or a missing key changes nothing.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
        }
    }

    /**
     * Binds the title, toolbar and list views before initToolbar, which therefore sees all three
     * assigned.
     */
    @Override
    public void a(d.a.a.b.a_2 container) {
        titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        recyclerView = ((RecyclerView) container.findViewById(R.id.id_recycler_view));
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-applies its extras; absent keys keep prior values.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any overload re-binds the views through viewInjector.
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
        // Only below 5 from d.a.a.a_2.a() does a first back key call onBackPressed;
        // super.onKeyDown runs for every key.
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
