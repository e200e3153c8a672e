/*
 * Group management screen whose settings menu item opens InstantSettingsActivity_, passing the
 * chat and group ids, the message-block flag and the association in a bundle.
 */
package com.alvilia.appstore.ui.activity;

import android.view.MenuItem;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;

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
            // Keys such as chartID, groupID and isMsgBlock must match the ones the settings screen
            // reads; msgBlock is a boxed Boolean and can be passed as null.
            this.getAppComponent().startActivityWithBundle(contextRef.get(), InstantSettingsActivity_.class, this.getDataComponent().putString("title", "群管理")
                    .putString("chartID", chatId)
                    .putSerializable("association", association)
                    .putSerializable("isMsgBlock", msgBlock)
                    .putString("groupID", groupId).getBundle());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
