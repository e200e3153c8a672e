package com.alvilia.appstore.ui.activity;

import android.view.MenuItem;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;

/**
 * Passes the group's fields on to the settings screen.
 */
public class GroupManageActivity extends BaseActivity {
    /**
     * 群id
     */
    String chatId;
    /**
     * 群组id
     */
    String groupId;
    /**
     * 消息屏蔽
     */
    Boolean msgBlock;
    BookInfo association;


    @Override
    protected void initContent() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.id_menu_settings) {
            // The keys "chartID", "groupID", "isMsgBlock" and "association" must match what the
            // settings screen reads. msgBlock can be null.
            this.getNavigator().navigate(ContextHolder.get(), InstantSettingsActivity_.class, this.getBundleBuilder().put("title", "群管理")
                    .put("chartID", chatId)
                    .put("association", association)
                    .put("isMsgBlock", msgBlock)
                    .put("groupID", groupId).build());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
