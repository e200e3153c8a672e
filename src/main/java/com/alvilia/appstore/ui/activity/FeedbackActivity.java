/*
 * Feedback form. submitButtonClicked checks the trimmed content (not empty, at most 200
 * characters) and the contact (it must pass the isPhoneNumber, isEmail or isValidQq check). If
 * both pass, it shows the loading dialog and sends the content and contact through the
 * repository's searchRecord with success and error callbacks. Both callbacks hide the dialog. A
 * response code of 1000 shows a toast and closes the screen; any other code shows the server's
 * message.
 */
package com.alvilia.appstore.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.R;
import com.tendcloud.tenddata.TCAgent;

public class FeedbackActivity extends BaseActivity {
    TextView titleView;
    EditText contentInput;
    EditText contactInput;

    /**
     * The ErrorResult is not read; every failure shows the same net_error toast.
     */
    private void onSubmitError(ErrorResult errorResult) {
        goForward();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    private void onSubmitResult(TokenResponse response) {
        goForward();
        if (response.getCode() == 1000) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
            finish();
        }
        else
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();

    }

    /**
     * Returns true for both the key-down and key-up of Enter on the contact field, hiding the
     * keyboard and consuming the key. Other keys return false and are handled normally.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            AppHelper.getInstance().hideKeyboard(this);
            ret = true;
        }
        return ret;
    }

    @Override
    protected void initContent() {
        titleView.setText(R.string.feedback);
        contactInput.setOnKeyListener(this::onKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    public void submitButtonClicked(View view) {
        String content = contentInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast appears. Length
        // counts UTF-16 chars after trimming, so 201 characters are rejected and 200 are accepted.
        if (content.length() <= 0) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_LONG).show();
        }
        else if (content.length() > 200) {
            Toast.makeText(this, "反馈内容不能超过200个字", Toast.LENGTH_LONG).show();
        }
        else if (!AppHelper.getInstance().isPhoneNumber(contact)
                 && !AppHelper.getInstance().isEmail(contact)
                 && !AppHelper.getInstance().isValidQq(contact)) {
            Toast.makeText(this, "请输入正确的联系方式", Toast.LENGTH_LONG).show();
        }
        else {
            goBack();
            // Each callback casts its Object argument, so a result of another type would throw
            // ClassCastException.
            getComponentHolder().getRepositoryM().searchRecord(content, contact,
                    o -> onSubmitResult((TokenResponse) o),
                    o -> onSubmitError((ErrorResult) o)
            );
        }
    }
}
