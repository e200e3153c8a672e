/*
 * Edits a nickname for a chat and group. The finish menu item validates the input and sends it
 * through requestDetail on the AppListViewModel, which this activity registers with in
 * initContent. Success comes back through showWarning, which returns the value to the caller and
 * closes the screen; errors show their message as a toast.
 */
package com.alvilia.appstore.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.R;
import com.alvilia.appstore.presenter.AppListViewModel;
import com.alvilia.appstore.ui.view.contract.WarningView;

public class NicknameEditActivity extends BaseActivity implements WarningView {
    /**
     * 群id
     */
    String chatId;
    /**
     * 群组id
     */
    String groupId;

    EditText nicknameInput;

    private AppListViewModel getPresenter() {
        return getComponentHolder().getDownloadService();
    }

    @Override
    public void showBanner(ErrorResult b) {
        Toast.makeText(getAppContext(), b.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarning(String warning) {
        // The success toast is fixed text; the warning argument is what goes back to the caller
        // under the nickName extra, with RESULT_OK.
        Toast.makeText(getAppContext(), "昵称更新成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("nickName", warning);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initContent() {
        getPresenter().setView(this);
    }

    public Context getAppContext() {
        return ContextHolder.get();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.id_menu_finish) {
            Editable editable = nicknameInput.getText();
            // An empty field is rejected before the rule check, so isValidNickname only sees
            // non-empty text.
            if (editable.length() == 0) {
                Toast.makeText(getAppContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            } else {
                String nickname = editable.toString();
                if (AppHelper.getInstance().isValidNickname(nickname)) {
                    getPresenter().requestDetail(chatId, groupId, nickname);
                } else {
                    Toast.makeText(getAppContext(), "亲，输入的昵称不符合规则", Toast.LENGTH_SHORT).show();
                }
            }
            // Returns true even when validation fails, so the event never reaches the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
