package com.alvilia.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the QR scanner screen of the com.alvilia.zxing module, which is not in the tree.
 * The camera is a device, so this screen lets the user type (or paste) the scanned text and
 * confirm it. Opened for a result, the text goes back as the activity result, under "result" (the
 * key zxing-based capture screens use), with RESULT_OK; cancelling or an empty text gives
 * RESULT_CANCELED. Opened without a request, it acts on the text itself: a link opens (ACTION_VIEW),
 * any other text is shown to the user as not a link.
 */
public class CaptureActivity_ extends Activity {

    public static final String RESULT = "result";

    EditText scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(this);
        hint.setText("扫一扫（无相机）：请输入二维码内容");
        layout.addView(hint);

        scannedText = new EditText(this);
        scannedText.setSingleLine(true);
        layout.addView(scannedText);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> onScanned(scannedText.getText().toString()));
        layout.addView(confirm);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        layout.addView(cancel);

        setContentView(layout);
    }

    /**
     * Hands the scanned text back to the caller and closes the screen, or, with no caller, opens it
     * when it is a link.
     */
    void onScanned(String text) {
        if (getCallingActivity() == null) {
            if (URLUtil.isNetworkUrl(text.trim())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text.trim())));
                finish();
            } else {
                Toast.makeText(this, "扫描结果不是链接：" + text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (text == null || text.trim().isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT, text.trim()));
        }
        finish();
    }
}
