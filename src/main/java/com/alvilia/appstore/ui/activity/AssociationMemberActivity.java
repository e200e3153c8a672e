/*
 * Shows a list of association members that the launching Intent passes in. initContent sets the
 * title, reads the serializable extra AssociationMemberList as a raw ArrayList and binds it
 * through a MemberAdapter to a vertical linear RecyclerView. onStart and onStop report page start
 * and end to TCAgent.
 */
package com.alvilia.appstore.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvilia.appstore.adapter.MemberAdapter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class AssociationMemberActivity extends BaseActivity{
    TextView titleView;
    RecyclerView recyclerView;
    @Override
    protected void initContent() {
        titleView.setText("\u6218\u961F\u6210\u5458\u5217\u8868");
        // Unchecked cast of the extra; the adapter receives whatever list, or null, the Intent
        // carries.
        ArrayList userItems = (ArrayList) getIntent().getSerializableExtra("AssociationMemberList");
        MemberAdapter memberAdapter = new MemberAdapter(userItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(memberAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop under the same simple class name, so each visible span
        // is reported as one page.
        TCAgent.onPageStart(this,getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this,getClass().getSimpleName());
    }
}
