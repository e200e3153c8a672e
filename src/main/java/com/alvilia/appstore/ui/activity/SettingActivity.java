/*
 * Shows the settings list and acts on the clicked view's Integer tag: it clears the image disk
 * cache, opens the feedback, protocol or about screens, or checks for an app update. The update
 * check sends the current version name through the data manager, which this activity registers
 * with in onCreate, and the answer arrives in showSearch. If an update is offered, confirming
 * takes one of two paths. One downloads the APK in an AsyncTask, checks that it carries this app's
 * package name and signatures, and opens the system installer. The other hands a DownloadTask to
 * the activity component.
 */
package com.alvilia.appstore.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.CodedException;
import com.alvilia.androidtools.helper.PackageHelper;
import com.alvilia.androidtools.helper.SystemInfo;
import com.alvilia.androidtools.network.HttpClient;
import com.alvilia.androidtools.network.ResponseStream;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.SettingAdapter;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.ui.view.contract.SearchView;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SearchView {

    TextView TextView;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any search, so the data manager knows where to deliver showSearch.
        getDataManager().setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    public void showSearch(ProductDetailResponse response) {
        // Ends the wait begun by goBack in onClick, whether or not an update is offered.
        this.goForward();
        // The update dialog appears only when the response has a product marked in stock. A null
        // response, a null product or a false flag falls through to the already-latest alert.
        if(response != null && response.getProductDetail() != null && response.getProductDetail().isInStock()) {
            ProductDetail product = response.getProductDetail();
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
            Dialog dialog = new Dialog(this, R.style.dialog);
            // Outside touches cannot close the dialog, so the user must pick one of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            dialog.show();
            TextView mTextVersion = (TextView)layout.findViewById(R.id.id_update_text_version);
            TextView mTextDesc = (TextView)layout.findViewById(R.id.id_update_text_desc);
            Button mBtnCancel = (Button)layout.findViewById(R.id.id_update_btn_cancel);
            Button mBtnSure = (Button)layout.findViewById(R.id.id_update_btn_sure);
            // The version line is formatted with the product's category, and the description shows
            // its brand.
            mTextVersion.setText(String.format(this.getString(R.string.app_update_new_version), new Object[]{product.getCategory()}));
            mTextDesc.setText(product.getBrand());
            mBtnCancel.setOnClickListener((v) -> {
                this.onUpdateCancelClick(dialog, product, v);
            });
            mBtnSure.setOnClickListener((v) -> {
                this.onUpdateConfirmClick(dialog, product, response, v);
            });
        } else {
            (new AlertDialog.Builder(this)).setNegativeButton("确定", (DialogInterface.OnClickListener)null).setMessage("当前已经是最新版本!").create().show();
        }

    }

    /**
     * When the product is flagged on sale, declining also closes the activity; otherwise the
     * settings screen stays open.
     */
    private void onUpdateCancelClick(Dialog dialog, ProductDetail product, View view) {
        dialog.dismiss();
        if(product.isOnSale()) {
            this.closeActivity();
        }

    }

    /**
     * For a product flagged on sale, the download runs here behind a progress dialog, but only
     * with an SD card mounted; without one, the activity closes after a toast. Other products show
     * the update notification and pass a DownloadTask, filled from the product and response, to
     * requestInstall instead.
     */
    final void onUpdateConfirmClick(Dialog dialog, ProductDetail product, ProductDetailResponse response, View view) {
        dialog.dismiss();
        if(product.isOnSale()) {
            if(!SystemInfo.isSdCardMounted()) {
                Toast.makeText(this, R.string.app_update_no_sdcard, Toast.LENGTH_LONG).show();
                this.closeActivity();
            } else {
                View mLayout = LayoutInflater.from(this).inflate(R.layout.dialog_update_progress, null);
                Dialog mDialog = new Dialog(this, R.style.dialog);
                mDialog.setContentView(mLayout);
                // Back presses cannot close this dialog, so it closes only through onPostExecute
                // or a dismiss from code, which the task watches.
                mDialog.setCancelable(false);
                mDialog.show();
                this.downloadUpdate(product, mDialog, mLayout);
            }
        } else {
            ((MainApplication)this.getApplication()).showUpdateNotification();
            DownloadTask task = new DownloadTask();
            task.setState(-2);
            task.setTitle("drawable://2130837804");
            task.setUrl(this.getResources().getString(R.string.app_name));
            task.setMimeType(product.getModel());
            task.setSource(response.getProductDetail().getCategory());
            task.setAuthor(response.getProductDetail().getRemark());
            this.getActivityComponent().requestInstall(task);
        }

    }

    /**
     * Runs the download as an AsyncTask. onPreExecute links the dialog's dismissal to
     * cancellation. doInBackground writes the APK and returns the File or null. onProgressUpdate
     * drives the bar and percentage text, and onPostExecute launches the installer.
     */
    private void downloadUpdate(ProductDetail product, Dialog dialog, View view) {
        (new AsyncTask < Object, Integer, Object > () {
            // Set by the dismiss listener and read by the download loop between buffers, so a
            // dismissal stops the download after the current buffer.
            boolean cancelled = false;
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.id_update_progress_bar);
            TextView speedText = (TextView)view.findViewById(R.id.id_update_text_speed);

            // Also closes the activity when the product is flagged on sale, matching the cancel
            // button.
            private void onDialogDismissed(ProductDetail product, DialogInterface dialog) {
                this.cancelled = true;
                if(product.isOnSale()) {
                    SettingActivity.this.closeActivity();
                }

            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                this.progressBar.setProgress(values[0]);
                // Each value is a whole percent, so 40 shows as "40%".
                this.speedText.setText(String.format(Locale.getDefault(), "%d%%", values[0]));
            }

            @Override
            protected Object doInBackground(Object ... params) {
                InputStream is = null;
                OutputStream os = null;
                // The target folder is ExampleAppStore/VersionUpdate under external storage. The
                // mkdirs result is only logged; if the folder is missing, opening the file throws
                // and the task returns null.
                File file = new File(String.format(Locale.getDefault(), "%s/%s/%s/", new Object[]{Environment.getExternalStorageDirectory().getPath(), "ExampleAppStore", "VersionUpdate"}));
                if(!file.exists()) {
                    AppLogger.e("Reno", "" + file.mkdirs());
                }

                // The file is named after the app, and FileOutputStream truncates it, so each
                // download replaces the previous APK.
                file = new File(file, SettingActivity.this.getString(R.string.app_name) + ".apk");
                ResponseStream mResponse = null;

                Object backObject;
                try {
                    // The product's model value is the URL requested.
                    mResponse = HttpClient.open(product.getModel(), true);
                    is = mResponse.getStream();
                    os = new FileOutputStream(file);
                    byte[] buffer = new byte[2048];
                    long readLength = 0L;
                    // Progress is a fraction of the content-length header. Without one (a chunked
                    // response) the length is -1 and only the final 100 is shown.
                    List lengthHeader = (List)mResponse.getHeaders().get("content-length");
                    long contentLength = lengthHeader == null || lengthHeader.isEmpty() ? -1L : Long.parseLong((String)lengthHeader.get(0));
                    // Publishing 0 first resets the bar before any data arrives.
                    this.publishProgress(new Integer[]{Integer.valueOf(0)});

                    // With a 5000-byte body, the first two passes fill 2048 bytes each and publish
                    // 40 and 81. The third pass gets 904 bytes, reaches 5000, publishes 100 and
                    // ends the loop.
                    while(!this.cancelled) {
                        // fill the whole buffer unless the stream ends first
                        int count = 0;

                        int n;
                        do {
                            // read may return fewer bytes than asked, so this keeps filling the
                            // rest of the buffer until it is full or read returns -1.
                            n = is.read(buffer, count, buffer.length - count);
                            if(n == -1) {
                                break;
                            }

                            count += n;
                        } while(count != buffer.length);

                        // When the body is an exact multiple of 2048, the last pass reads 0 bytes,
                        // writes nothing, and the short-buffer branch below ends the loop.
                        if(count > 0) {
                            os.write(buffer, 0, count);
                            readLength += (long)count;
                            if(contentLength > 0L) {
                                this.publishProgress(new Integer[]{Integer.valueOf((int)(readLength * 100L / contentLength))});
                            }
                        }

                        // a short buffer means the stream has ended
                        if(count < buffer.length) {
                            // A short read before contentLength bytes, such as 4500 of 5000,
                            // throws, and the task returns null. With a length of -1, this branch
                            // never throws.
                            if(readLength < contentLength) {
                                throw new IOException("the input read stream has been interrupted");
                            }

                            os.flush();
                            this.publishProgress(new Integer[]{Integer.valueOf(100)});
                            break;
                        }
                    }

                    // Closed and nulled here so the finally block does not close it again, and so
                    // the signature check reads a finished file.
                    os.close();
                    os = null;
                    // A cancelled download skips the check and returns its partial file, which
                    // onPostExecute ignores because cancelled is set.
                    if(!this.cancelled && !SettingActivity.this.isSignedAsInstalledPackage(file)) {
                        AppLogger.e("Reno", "update package does not match the installed package");
                        file.delete();
                        backObject = null;
                        return backObject;
                    }

                    backObject = file;
                    return backObject;
                } catch (IOException e) {
                    e.printStackTrace();
                    backObject = null;
                    return backObject;
                } catch (CodedException e) {
                    e.printStackTrace();
                    backObject = null;
                    return backObject;
                } finally {
                    // The nested finally makes the output stream close even if closing the
                    // response throws an unchecked exception.
                    try {
                        if(mResponse != null) {
                            try {
                                mResponse.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } finally {
                        if(os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if(!this.cancelled) {
                    // The listener is removed first so this dismiss from code is not taken as a
                    // user cancellation.
                    dialog.setOnDismissListener((DialogInterface.OnDismissListener)null);
                    dialog.dismiss();
                    // A null result (failed download, or a package refused by the check) opens no
                    // installer.
                    if(result == null) {
                        return;
                    }
                    Uri uri = Uri.fromFile((File)result);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // The VIEW intent with the APK MIME type hands the file to the package
                    // installer, and then the settings screen closes.
                    SettingActivity.this.startActivity(intent);
                    SettingActivity.this.closeActivity();
                }

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Registered on the UI thread before the background work starts, so a dismissal at
                // any time during the download sets cancelled.
                dialog.setOnDismissListener((dialogInterface) -> {
                    this.onDialogDismissed(product, dialogInterface);
                });
            }
        }).execute();
    }

    /**
     * Accepts the APK only when the archive parses, has this app's package name and at least one
     * signature, and its signature array equals the installed one element by element in the same
     * order. Any mismatch, or a missing installed package, gives false, and the download then
     * deletes the file.
     */
    private boolean isSignedAsInstalledPackage(File apk) {
        PackageManager pm = this.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if(archive == null || !this.getPackageName().equals(archive.packageName) || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The remaining SearchView callbacks are empty, so this screen acts only on showSearch.
     */
    @Override
    public void showUser(AppItem user) {
    }

    @Override
    public void showKeywords(List < String > words) {
    }

    @Override
    public void showBanner(ErrorResult error) {
    }

    @Override
    public void showApps(Collection < MultiTypeDelegate > apps) {
    }

    @Override
    protected void initContent() {
        // Sets the title to the setting string and shows the rows in a vertical list built by
        // SettingAdapter for this activity.
        this.TextView.setText(this.getResources().getString(R.string.setting));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(new SettingAdapter(this));
    }

    @Override
    public void onItemSelected(MultiTypeDelegate item) {
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry an Integer tag. Values 5 to 9 each select an action, and any
        // other value does nothing.
        switch(((Integer)view.getTag()).intValue()) {
            case 5:
                (new AlertDialog.Builder(this)).setMessage("确定要清除缓存?").setPositiveButton("确定", (dialog, which) -> {
                    this.cancelDialog(dialog, which);
                }).setNegativeButton("取消", (DialogInterface.OnClickListener)null).create().show();
                return;
            case 6:
                this.startActivity(new Intent(this, FeedbackActivity_.class));
                return;
            case 7:
                // goBack starts the wait that showSearch ends with goForward once the data manager
                // answers for this version name.
                this.goBack();
                this.getDataManager().search(PackageHelper.getVersionName(this));
                return;
            case 8:
                this.startActivity(new Intent(this, UserProtocolActivity_.class));
                return;
            case 9:
                this.startActivity(new Intent(this, AboutUsActivity_.class));
        }

    }

    final void cancelDialog(DialogInterface dialog, int whichButton) {
        // Cache is cleared only when calculateSize returns more than 100. At 100 or below, only
        // the nothing-to-clear alert shows.
        if(AppHelper.getInstance().calculateSize(ImageLoader.getInstance().getDiskCache().getDirectory()) - 100L > 0L) {
            ImageLoader.getInstance().clearDiskCache();
            // Redraws the settings rows after the disk cache has been cleared.
            this.recyclerView.getAdapter().notifyDataSetChanged();
            Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
        } else {
            (new AlertDialog.Builder(this)).setMessage("没有可清理的缓存!").setNegativeButton("确定", (DialogInterface.OnClickListener)null).create().show();
        }
    }
}
