package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class ChangePwdActivity_
    extends ModifyPasswordActivity
    implements d.a.a.b.a_2, d.a.a.b.b_2
{

    private final d.a.a.b.c_2 viewInjector = new d.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d.a.a.b.c_2 parentInjector = d.a.a.b.c_2.a(viewInjector);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(parentInjector);
        setContentView(R.layout.layout_change_pwd);
    }

    /**
     * Must come before super.onCreate so the title and menu fields are set when the parent runs.
     */
    private void setUp(Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        clearLoginState();
    }

    /**
     * Despite its name, this only copies the "menu_id" and "title" extras; a null bundle or an
     * absent key changes nothing.
     */
    private void clearLoginState() {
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

    /**
     * titleView and titleTextView end up as the same view; initToolbar is called only after both
     * password inputs are bound.
     */
    @Override
    public void a(d.a.a.b.a_2 container) {
        toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        titleView = titleTextView;
        oldPasswordInput = ((EditText) container.findViewById(R.id.ori_pwd_edit_text));
        newPasswordInput = ((EditText) container.findViewById(R.id.new_pwd_edit_text));
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-applies its extras; keys it lacks leave earlier values in place.
        clearLoginState();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content set through any overload triggers a(...) via viewInjector, so fields are always
        // bound right after the layout is set.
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
        // Only when d.a.a.a_2.a() is under 5 does a non-repeated back key call onBackPressed;
        // super.onKeyDown runs either way.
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
