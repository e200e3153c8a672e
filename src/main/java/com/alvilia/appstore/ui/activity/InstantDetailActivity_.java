/*
 * Sets up a GroupManageActivity screen from the launching Intent: a title, a menu resource id, a
 * group id, a chat id, a BookInfo association and a message-block flag. These are read in onCreate
 * before super.onCreate, and again whenever setIntent supplies a new Intent. Only the title
 * TextView and Toolbar are bound, in onViewChanged, which ends in initToolbar. onCreate routes
 * registration to this instance's notifier, restores the previous one, then sets
 * activity_instant_detail, and that setContentView call triggers notifyViewChanged.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstantDetailActivity_ extends GroupManageActivity
    implements HasViews, OnViewChangedListener
{

    public InstantDetailActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("title"))
                titleText = bundle.getString("title");
            if(bundle.containsKey("menu_id"))
                menuResId = bundle.getInt("menu_id");
            // Each extra is copied from a key that differs from its field name, such as "groupID"
            // into groupId, so a sender must use these exact keys.
            if(bundle.containsKey("groupID"))
                groupId = bundle.getString("groupID");
            // A value under "association" that is not a BookInfo throws ClassCastException.
            if(bundle.containsKey("association"))
                association = (BookInfo)bundle.getSerializable("association");
            if(bundle.containsKey("chartID"))
                chatId = bundle.getString("chartID");
            // The flag is read as a Serializable and cast to Boolean, so a value that is not a
            // Boolean throws ClassCastException.
            if(bundle.containsKey("isMsgBlock"))
                msgBlock = (Boolean)bundle.getSerializable("isMsgBlock");
        }
    }

    @Override
    public void onViewChanged(HasViews viewcontainer)
    {
        titleTextView = (TextView)viewcontainer.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar)viewcontainer.internalFindViewById(R.id.id_tool_bar);
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The extras are loaded before super.onCreate so the superclass already has groupId,
        // chatId and the other fields.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_instant_detail);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(android.os.Build.VERSION.SDK_INT < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Keys missing from the new Intent keep their earlier values.
        readIntentExtras();
    }

    private final OnViewChangedNotifier viewInjector;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
