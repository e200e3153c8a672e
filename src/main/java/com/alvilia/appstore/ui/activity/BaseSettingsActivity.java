/*
 * Group chat settings screen. It shows the group's name, leader, member count and avatar, a row of
 * member avatars, the user's nickname in the group and a message-block switch. It also opens group
 * details, the member list, nickname editing and a dialog to clear chat history. AppListViewModel
 * delivers data asynchronously through the ItemsView callbacks: showBanner fills groupInfo and
 * refreshes the header, showItem sets the nickname, and showItems rebuilds the avatar row.
 * onCreate registers the activity as the presenter's view, and initContent issues the requests.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AssociationMemberItem;
import com.alvilia.appstore.presenter.AppListViewModel;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.ItemsView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.Collection;

public class BaseSettingsActivity extends BaseActivity implements ItemsView, ErrorView {

    LinearLayout memberContainer;

    RecyclerView memberList;

    TextView nameView;

    TextView leaderView;

    TextView memberCountView;

    CompoundButton blockSwitch;

    RoundedImageView avatarView;

    TextView nickView;

    String conversationId;

    String groupId;

    /**
     * Group data. It may be null on entry, in which case initContent searches by conversation id
     * and showBanner stores the result.
     */
    BookInfo groupInfo;

    String userId;

    /**
     * Built on the first showItems call as 50dp by 50dp and shared by every member view added
     * afterwards.
     */
    private LinearLayout.LayoutParams memberLayoutParams;

    private final com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions = GeneralUtils.buildImageOptions(R.drawable.default_icon, R.drawable.default_icon, R.drawable.default_icon, true, false);

    private AppListViewModel getPresenter() {
        // Fetched from the component holder on each call, not cached in a field.
        return getComponentHolder().getDownloadService();
    }

    final void clearChatRecords(DialogInterface dialogInterface, int which) {
        // Messages are marked read before they are cleared, and result 320 reports the clearing to
        // the caller.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        conversation.markAllMessagesAsRead();
        conversation.clearAllMessages();
        setResult(320);
        dialogInterface.dismiss();
    }

    static void dismissCancelDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void refreshGroupInfo() {
        // Needs a non-null groupInfo. The header reads the group name from getIsbn, the leader
        // from getLastUpdate, the count from getChapterCount and the avatar URL from getEdition.
        // An empty URL skips the image load.
        getPresenter().requestByTag(userId, groupId, groupInfo.getPageCount());
        nameView.setText(groupInfo.getIsbn());
        leaderView.setText(getString(R.string.string_instant_settings_leader, groupInfo.getLastUpdate()));
        memberCountView.setText(getString(R.string.string_instant_settings_member, groupInfo.getChapterCount()));
        if (!FormatUtils.isEmpty(groupInfo.getEdition())) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(groupInfo.getEdition(), avatarView, avatarOptions);
        }
    }

    void showAssociation() {
        // wordCount 1 opens the details screen with groupInfo passed under both keys. Any other
        // value shows a pending-review dialog, and a null groupInfo does nothing.
        if (groupInfo != null && groupInfo.getWordCount() == 1) {
            getAppComponent()
                    .startActivityWithBundle(getContext(), AssociationDetailActivity_.class,
                            getDataComponent()
                                    .putSerializable("AssociationDTO", groupInfo)
                                    .putSerializable("UserAssociationDTO", groupInfo)
                                    .getBundle());
        } else {
            if (groupInfo != null) {
                new android.support.v7.app.AlertDialog.Builder(getContext())
                        .setMessage("这位客官，您所创建的战队正在审核中，请耐心等候")
                        .setPositiveButton("确认", BaseSettingsActivity::dismissCancelDialog)
                        .show();
            }
        }
    }

    public Context getContext() {
        return contextRef.get();
    }

    void showMembers() {
        getAppComponent()
                .startActivityWithBundle(getContext(), InstantMembersActivity_.class,
                        getDataComponent()
                                .putString("title", "群成员")
                                .putSerializable("groupId", (Serializable) groupId)
                                .getBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the presenter's view so that showBanner, showItem and
        // showItems receive its results.
        getPresenter().setView(this);
    }

    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.id_include_group_detail: {
                showAssociation();
                break;
            }
            case R.id.id_include_group_members: {
                showMembers();
                break;
            }
            case R.id.id_include_group_nick: {
                changeMemberNick();
                break;
            }
            case R.id.id_include_group_record: {
                showClearRecordsDialog();
                break;
            }
        }
    }

    public void setMessageBlocked(boolean state) {
        try {
            // true blocks the group's messages and false unblocks them. A HyphenateException is
            // only printed, and the switch keeps its state.
            if (state) {
                EMClient.getInstance().groupManager().blockGroupMessage(groupId);
            } else {
                EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    public void onNicknameResult(int resultCode, Intent intent) {
        // Only RESULT_OK (-1) is handled. A null or empty "nickName" extra leaves the current
        // text.
        if (resultCode == -1) {
            String nickName = intent.getStringExtra("nickName");
            if (!FormatUtils.isEmpty(nickName)) {
                nickView.setText(nickName);
            }
        }
    }

    @Override
    protected void initContent() {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
        // The switch starts from the group that the chat SDK's group manager returns for
        // conversationId.
        boolean messageBlocked = group.isMsgBlocked();
        blockSwitch.setChecked(messageBlocked);
        // The user id comes from the value BaseLoginActivity saves after login.
        userId = PreferenceStore.getInstance(getContext()).getString("user_id_key");
        // Without group data it is first searched by conversation id; showBanner then stores the
        // result and refreshes.
        if (groupInfo == null) {
            getPresenter().requestSearch(conversationId);
        } else {
            refreshGroupInfo();
        }
        int size = DensityUtils.dpToPx(getContext(), 60);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int width = rect.width();
        // how many 60dp member avatars fit into the visible width without the 10dp side margins
        float displaySize = (width - (DensityUtils.dpToPx(getContext(), 10) * 2)) / size;
        // The division is integer division, so any fraction is dropped before the float
        // conversion. For example, with a 1080px frame, 60dp at 180px and 10dp at 30px, (1080 -
        // 60) / 180 = 5 avatars are requested on page 1.
        getPresenter().requestPage(groupId, (int) displaySize, 1);
    }

    @Override
    public void showBanner(ErrorResult result) {
    }

    @Override
    public void showBanner(BookInfo bookInfo) {
        // A null result is ignored and the previous groupInfo stays.
        if (bookInfo != null) {
            groupInfo = bookInfo;
            refreshGroupInfo();
        }
    }

    @Override
    public void showItem(ChapterInfo chapterInfo) {
        if (chapterInfo != null) {
            nickView.setText(chapterInfo.getLastReadTime());
        }
    }

    @Override
    public void showItems(Collection<ChapterInfo> items) {
        // The row is cleared on every call, so each result replaces the last one, and a null or
        // empty collection leaves it empty.
        memberContainer.removeAllViews();
        if (memberLayoutParams == null) {
            memberLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 50), DensityUtils.dpToPx(getContext(), 50));
        }
        if (items != null && items.size() != 0) {
            // Gravity is set on the shared params that every avatar view uses.
            memberLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            for (ChapterInfo item : items) {
                AssociationMemberItem memberItem = new AssociationMemberItem();
                memberItem.setMemberInfo(item);
                memberContainer.addView(memberItem.getView(getContext(), null, null), memberLayoutParams);
            }
        }
    }

    final void changeMemberNick() {
        // Opens the nickname editor with request code 2313, the group id, the user id and a
        // one-element menu array. onNicknameResult reads the "nickName" extra it returns.
        getAppComponent()
                .startActivityForResultWithBundle(getContext(), 2313, InstantNickChangeActivity_.class,
                        getDataComponent()
                                .putString("title", "修改昵称")
                                .putInt("menu_id", new int[]{R.menu.menu_instant_nick_change})
                                .putString("groupId", groupId)
                                .putString("userId", userId)
                                .getBundle());
    }

    void showClearRecordsDialog() {
        // The positive button clears the records through clearChatRecords, and the negative one
        // only dismisses the dialog.
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setMessage("确定清除本群聊天记录吗？")
                .setPositiveButton("确定", this::clearChatRecords)
                .setNegativeButton("取消", BaseSettingsActivity::dismissCancelDialog)
                .show();
    }
}
