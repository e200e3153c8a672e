/*
 * Shows the user's collected items in a RecyclerView and lets them select and delete entries in an
 * edit mode. initContent wires the edit button and the select-all checkbox, then asks the activity
 * component to load collections. The loaded list arrives through showApps, is stored in items3 and
 * is read and changed by every edit handler afterwards. editMode and each CollectionItem's checked
 * flag together decide whether the bottom bar, the select-all box and the delete button are shown
 * or enabled. Deletion is confirmed in a dialog, then sends one DownloadRecord per checked item
 * and passes the removed URLs to markEntries.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.CollectionItem;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.tendcloud.tenddata.TCAgent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的收藏页
 */

@EActivity(R.layout.layout_my_collection)
public class FavoritesActivity extends BaseRecyclerActivity implements AppListView {

    @ViewById(R.id.id_text_title)
    TextView titleView;

    @ViewById(R.id.tool_bar_right_button)
    Button editButton;

    @ViewById(R.id.app_list_view)
    RecyclerView recyclerView;

    @ViewById(R.id.bottom_tool_view)
    View bottomBar;

    @ViewById(R.id.check_view)
    CheckBox selectAllCheckBox;

    @ViewById(R.id.select_title_view)
    TextView selectAllText;

    @ViewById(R.id.delete_button)
    Button deleteButton;

    /**
     * True while rows show their checkboxes and the bottom bar is visible; the edit button flips
     * it, and deleting the last item resets it to false.
     */
    boolean editMode;

    /**
     * Collection last delivered by showApps; it stays null until then. Every element is cast to
     * CollectionItem, and removeSelectedItems changes this same collection in place.
     */
    Collection<MultiTypeDelegate> items3;

    @Override
    protected void requestData() {
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBanner(ErrorResult error) {
        // 这里不需要错误处理了
    }

    @Override
    protected void initContent() {
        titleView.setText(R.string.my_collection);
        editButton.setText(R.string.edit);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this::onEditButtonClicked);

        selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);

        // editMode is still false here, so the bottom bar starts hidden.
        bottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);

        getActivityComponent().loadCollections();
    }

    private void onEditButtonClicked(View v) {
        // Before showApps has delivered a list there is nothing to edit, so the click is ignored.
        if (items3 == null) {
            return;
        }
        // 点击状态取反
        editMode = !editMode;
        // 点击编辑按钮肯定不是 select-all 状态 所以按钮状态直接设为未选择全部
        setAllItemsSelected(editMode, false);

        // 按钮文本修改
        Button button = ((Button) v);
        // The button shows "completion" while editing and "edit" otherwise, so its label always
        // names the next action.
        button.setText(editMode ? R.string.completion : R.string.edit);

        // 设置是否显示底部菜单
        bottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // 设置选择全部按钮未选择
        if (editMode) {
            selectAllCheckBox.setChecked(false);
            selectAllText.setText(getResources().getString(R.string.all_select));
        }
    }

    private void onSelectAllChanged(CompoundButton button, boolean checked) {
        selectAllText.setText(getResources().getString(checked ? R.string.all_unselect : R.string.all_select));

        // Select-all only makes sense in edit mode, so true keeps the checkboxes visible while
        // every item takes the box's new checked state.
        setAllItemsSelected(true, checked);
    }

    /**
     * An item ends up checked only when both flags are true; for example (false, true) leaves
     * every item unchecked and hides the checkboxes. The delete button follows the same rule. This
     * method expects items3 to have been set by showApps.
     */
    private void setAllItemsSelected(boolean editMode, boolean selected) {
        for (MultiTypeDelegate deleg : items3) {
            CollectionItem item = (CollectionItem) deleg;
            item.setEditMode(editMode);
            item.setChecked(editMode && selected);
        }

        // Resubmits the same items so the rows are redrawn with their new edit and checked flags.
        getAdapter().setItems(items3);

        // With an empty list, select-all is disabled because there is nothing to select.
        selectAllCheckBox.setEnabled(items3.size() > 0);
        deleteButton.setEnabled(editMode && selected);
    }

    private void removeSelectedItems() {
        final ArrayList<String> fileNames = new ArrayList<>();
        // Checked items are gathered here and removed after the loop, so items3 is not changed
        // while it is being iterated.
        List<MultiTypeDelegate> items = new ArrayList<>();
        for (MultiTypeDelegate delegate : items3) {
            // 判断是否选中 选中的加入列表
            CollectionItem item = (CollectionItem) delegate;
            if (item.isChecked()) {
                items.add(delegate);
                fileNames.add(item.getAppUrl());
                DownloadRecord record = new DownloadRecord();
                record.setFileName(item.getAppUrl());
                record.setPriority(-1);
                // For each checked item, a record carrying the item's URL as file name and
                // priority -1 is passed to requestAction before the item leaves the list.
                getActivityComponent().requestAction(record);
            }
        }

        // 删除
        items3.removeAll(items);

        // 更新显示
        getAdapter().setItems(items3);

        // When the last item is deleted, edit mode is left and the button and bottom bar go back
        // to their normal state.
        if (items3.isEmpty()) {
            editMode = false;
            editButton.setText(R.string.edit);

            bottomBar.setVisibility(View.GONE);
        }

        // 从收藏中移除
        getActivityComponent().markEntries(fileNames);

        // Every checked item has just been removed, so nothing is left to delete.
        deleteButton.setEnabled(false);
    }


    public void onItemChecked(CollectionItem item) {

        // The delete button stays enabled if this item or any other item is still checked. For
        // example, unchecking one of two checked items leaves it enabled.
        boolean checked = item.isChecked();
        // 当前项未选中时 查找是否还有其他选中的项
        if (!checked) {
            for (MultiTypeDelegate deleg : items3) {
                if (((CollectionItem) deleg).isChecked()) {
                    checked = true;
                    break;
                }
            }
        }

        // 有选中项时删除按钮才可点击
        deleteButton.setEnabled(checked);
    }


    // AppListView 实现

    @Override
    public void showApps(Collection<MultiTypeDelegate> items) {
        // The reference is kept, not copied, so later deletions change this collection.
        items3 = items;
        // 设置编辑状态为未选择
        setAllItemsSelected(false, false);
    }


    // 点击删除按钮
    public void deleteButtonClicked(View v) {
        // Only the positive button leads to removal; the negative button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.warm_tips)) // 设置对话框标题
                .setMessage(getResources().getString(R.string.confirm_remove_select_collections)) // 设置显示的内容
                .setPositiveButton(R.string.confirm, (dialog, which) -> cancelDialog(dialog, which)) // 设置确定按钮，及其点击事件
                .setNegativeButton(R.string.cancel, null) // 设置取消按钮
                .create().show();// 使用show()方法显示对话框
    }

    private void cancelDialog(DialogInterface dialog, int which) {
        // Runs when the positive button is pressed and performs the removal.
        removeSelectedItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity as the component's view so that loadCollections can deliver its
        // results through showApps.
        getActivityComponent().setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the page start to TCAgent under the class's simple name; onStop reports the
        // matching end.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
}
