/*
 * Collects a star rating and a comment, checks the length of the trimmed text and hands both to a
 * CommentSubmitListener before closing. Views are looked up in onCreate, so the view fields stay
 * null until the dialog is first shown, and onClick relies on them. While the user types, submit
 * is enabled only when the trimmed text is non-empty. Text selection and its action menu are
 * blocked.
 */
package com.alvilia.appstore.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.alvilia.appstore.R;

/**
 * 评论填写对话框
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private Button submitButton;
    private Button cancelButton;
    private EditText contentEdit;
    private RatingBar ratingBar;
    /**
     * May be null; a valid submit then still closes the dialog without reporting anything.
     */
    private CommentSubmitListener callback;
    /**
     * Kept only for showing the length-check toasts.
     */
    private Context context;

    /**
     * Instantiates a new Comment dialog.
     *
     * @param context  the context
     * @param listener the listener
     */
    public CommentDialog(Context context, CommentSubmitListener listener) {
        super(context, R.style.CommentDialogTheme);
        this.callback = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_button) {
            // Lengths count the trimmed text, so "  ab  " has length 2 and is refused. Anything
            // from 3 to 200 characters inclusive passes.
            String content = contentEdit.getEditableText().toString().trim();

            // Each refusal shows a toast and returns, leaving the dialog open with the text
            // intact.
            if (content.length() < 3) {
                Toast.makeText(context, "评论字数不能少于3", Toast.LENGTH_SHORT).show();
                return;
            } else if (content.length() > 200) {
                Toast.makeText(context, "评论字数不能大于200", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (null != callback) {
                    callback.onSubmit(ratingBar.getRating(), content);
                }
                // Reached only on a valid submit; the callback has already run by this point.
                this.dismiss();
            }
        } else if (id == R.id.cancel_button) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_dialog);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        ratingBar = (RatingBar) findViewById(R.id.rating_view);
        contentEdit = (EditText) findViewById(R.id.content_view);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = contentEdit.getEditableText().toString().trim();
                // Whitespace-only input counts as empty and disables submit. The 3 to 200 limits
                // are still checked separately in onClick.
                submitButton.setEnabled(str.length() > 0);
            }
        });

        // Together with the action mode callback below, this stops long-press selection from
        // offering copy, cut or paste.
        contentEdit.setLongClickable(false);
        contentEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false aborts the selection action mode, so its menu never appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * 提交监听器,当提交成功时触发
     */
    public interface CommentSubmitListener {
        /**
         * On submit.
         *
         * @param rate    the rate 反馈评论等级
         * @param Content the content
         */
        void onSubmit(float rate, String Content);
    }
}
