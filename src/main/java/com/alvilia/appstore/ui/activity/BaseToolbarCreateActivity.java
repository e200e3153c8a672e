package com.alvilia.appstore.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 创建战队页: a logo taken with the camera or picked from the gallery and cropped (requests 130,
 * 120 and 140), the clan's name, location and description, and the two guide documents. The
 * toolbar's create item uploads the logo, if one was chosen, then creates the clan; an empty name
 * is refused. A created clan ends the screen with RESULT_OK.
 */
public abstract class BaseToolbarCreateActivity extends BaseActivity {
    static final int REQUEST_CAMERA = 130;
    static final int REQUEST_GALLERY = 120;
    static final int REQUEST_CROP = 140;
    static final int LOGO_SIZE = 200;

    RoundedImageView logoView;
    TextInputLayout clanNameLayout;
    TextInputLayout clanLocationLayout;
    TextInputLayout clanDescriptionLayout;

    String clanName = "";
    String clanLocation = "";
    String clanDescription = "";
    /**
     * Where the camera writes its picture.
     */
    Uri cameraUri;
    /**
     * The cropped logo, uploaded when the clan is created; logoUrl is its address once uploaded.
     */
    File logoFile;
    String logoUrl;

    @Override
    protected void initContent() {
        if (menuResId == -1) {
            menuResId = R.menu.menu_create_clan;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_menu_create_clan) {
            createClan();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void pickLogo() {
        new AlertDialog.Builder(this).setTitle("战队标志")
                .setItems(new String[]{"拍照", "从相册选择"}, this::onLogoSourceChosen)
                .show();
    }

    final void onLogoSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
        } else {
            startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开图片来源", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The guide button opens the creation guide (type 1), the instructions button the management
     * rules (type 2).
     */
    void othersBtnClick(View view) {
        boolean guide = view.getId() == R.id.id_btn_clan_guide;
        Intent intent = new Intent(this, ClanGuideActivity_.class);
        intent.putExtra("guideType", guide ? 1 : 2);
        intent.putExtra("title", guide ? "战队创建指南" : "战队管理规范");
        startActivity(intent);
    }

    /**
     * Keeps the text of the field that changed and clears that field's error.
     */
    void onFieldChanged(TextView view, Editable text) {
        if (view.getId() == R.id.id_edit_clan_name) {
            clanName = text.toString();
            clanNameLayout.setError(null);
        } else if (view.getId() == R.id.id_edit_clan_location) {
            clanLocation = text.toString();
        } else if (view.getId() == R.id.id_edit_clan_description) {
            clanDescription = text.toString();
        }
    }

    /**
     * A cancelled shot leaves no empty picture behind.
     */
    void onCameraResult(int resultCode) {
        if (cameraUri == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            cropLogo(cameraUri);
        } else {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
    }

    void onImageResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            cropLogo(data.getData());
        }
    }

    /**
     * The crop screen hands the square logo back as a small bitmap.
     */
    void onCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("data") != null) {
            setLogo((Bitmap) data.getParcelableExtra("data"));
        }
    }

    /**
     * Asks the system crop screen for a square logo; without one, the picture is used as it is.
     */
    private void cropLogo(Uri image) {
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(image, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", LOGO_SIZE)
                .putExtra("outputY", LOGO_SIZE)
                .putExtra("return-data", true);
        if (crop.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(crop, REQUEST_CROP);
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                setLogo(Bitmap.createScaledBitmap(bitmap, LOGO_SIZE, LOGO_SIZE, true));
            }
        } catch (IOException | SecurityException e) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the logo and keeps it as a PNG file for the upload.
     */
    void setLogo(Bitmap bitmap) {
        File file = new File(getCacheDir(), "clan_logo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "无法保存图片", Toast.LENGTH_SHORT).show();
            return;
        }
        logoView.setImageBitmap(bitmap);
        logoFile = file;
        logoUrl = null;
    }

    void createClan() {
        if (FormatUtils.isEmpty(clanName.trim())) {
            clanNameLayout.setError("请输入战队名称");
            Toast.makeText(this, "请输入战队名称", Toast.LENGTH_SHORT).show();
            return;
        }
        goBack();
        if (logoFile != null && logoUrl == null) {
            getComponentHolder().getAccountService().loadFile(logoFile, this::onLogoUploaded, this::onCreateError);
        } else {
            sendCreate();
        }
    }

    final void onLogoUploaded(TokenResponse response) {
        logoUrl = response.getToken();
        sendCreate();
    }

    /**
     * The five fields go in the order of the create request: name, location, logo address, the
     * user's token and the description.
     */
    private void sendCreate() {
        String token = PreferenceStore.getInstance(this).getString("auth_token");
        getComponentHolder().getUpdateService().loadByKeys(clanName.trim(), clanLocation.trim(),
                logoUrl == null ? "" : logoUrl, token, clanDescription.trim(),
                this::onClanCreated, this::onCreateError);
    }

    final void onClanCreated(BookInfo clan) {
        goForward();
        Toast.makeText(this, "战队创建成功", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    final void onCreateError(ErrorResult error) {
        goForward();
        Toast.makeText(this, FormatUtils.isEmpty(error.getMessage()) ? "创建战队失败" : error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
