package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvilia.appstore.R;

/**
 * 验证码控件
 */
public class VerificationCodeView extends FrameLayout {
    private EditText codeEditText;
    private ImageView codeImageView;

    /**
     * Instantiates a new Verification code view.
     *
     * @param context the context
     */
    public VerificationCodeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Instantiates a new Verification code view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Instantiates a new Verification code view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public VerificationCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this, so both child views exist before any public method runs.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_verification_code_view, this);
        codeEditText = (EditText) findViewById(R.id.code_edit_text);
        codeImageView = (ImageView) findViewById(R.id.code_image_view);
    }

    /**
     * 获取信息
     *
     * @return text text
     */
    public String getText() {
        // The input is trimmed and never null. Whitespace-only input gives an empty string.
        return codeEditText.getText().toString().trim();
    }

    /**
     * 设置图片
     *
     * @param bitmap the bitmap
     */
    public void setImage(Bitmap bitmap) {
        codeImageView.setImageBitmap(bitmap);
    }

    /**
     * 该监听器是设置验证码图片的点击事件
     *
     * @param clickListener the click listener
     */
    public void setVerificationClickListener(View.OnClickListener clickListener) {
        // The listener goes on the code image only, not on the whole control.
        codeImageView.setOnClickListener(clickListener);
    }

    /**
     * Any visibility change, including showing the view again, clears the typed code.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        codeEditText.setText(null);
    }
}
