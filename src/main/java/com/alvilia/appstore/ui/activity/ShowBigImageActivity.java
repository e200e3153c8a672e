/*
 * Full-screen image viewer that picks its source in onCreate from the "uri", "remotepath" and
 * "default_image" extras. An existing local file wins, then a remote path, then a fallback
 * drawable. Local files come from ImageCache or a background LocalImageLoadTask. Remote images go
 * through Universal Image Loader in loadRemoteImage, with a progress dialog updated by
 * onDownloadProgress and one retry after a failure. Each load path stores its bitmap in
 * currentBitmap, which the long-press action sheet saves to the media store. A tap on the photo,
 * the back key or back on the dialog finishes the activity.
 */
package com.alvilia.appstore.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.EasePhotoView;
import com.alvilia.appstore.uitls.ImageCache;
import com.alvilia.appstore.uitls.LocalImageLoadTask;
import com.baoyz.actionsheet.ActionSheet;
import com.hyphenate.util.EMLog;

import java.io.File;

public class ShowBigImageActivity extends BaseActivity implements View.OnLongClickListener, ActionSheet.ActionSheetListener {

	/**
	 * Created only by startDownload, so it is null for local or fallback images; the loader
	 * callbacks can use it because they only follow a download start.
	 */
	private ProgressDialog progressDialog;
	private EasePhotoView photoView;
	/**
	 * Bitmap currently shown, set by the cache, LocalImageLoadTask or the remote loader; when
	 * null, saving shows the failure toast instead.
	 */
	private Bitmap currentBitmap;
	/**
	 * Decides whether onBackPressed sets RESULT_OK; it starts false.
	 */
	private boolean imageChanged;
	private ProgressBar loadingBar;
	/**
	 * Failed remote attempts for the current download; startDownload resets it and onLoadingFailed
	 * compares it with 2.
	 */
	private int retryCount = 0;

	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = GeneralUtils.getImageOptions(R.drawable.chat_default_image);
	/**
	 * Fallback drawable for failed loads and missing sources; onCreate replaces it with the
	 * "default_image" extra when one is given.
	 */
	private int defaultImageRes = R.drawable.chat_default_image;

	/**
	 * Resolves a content URI to a file path through its MediaStore DATA column. A path comes back
	 * only when the query yields exactly one row; a null URI, a null cursor or any other row count
	 * gives null. The finally block closes the cursor even when getColumnIndexOrThrow throws for a
	 * missing column.
	 */
	private String getPathFromUri(Context context,Uri uri){
		String path = null;
		if(uri!=null){
			Cursor cursor = context.getContentResolver().query(uri,null,null,null,null);
			if(cursor!=null){
				try{
					if(cursor.getCount() == 1 && cursor.moveToFirst()){
						path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
				}finally {
					cursor.close();
				}
			}
		}
		return path;
	}

	void onPhotoTap(View view, float x, float y){
		finish();
	}

	/**
	 * Shows a spinner that an outside touch cannot dismiss, starting at 0%. It zeroes retryCount
	 * so this download gets its own two attempts, then starts the first one.
	 */
	@SuppressLint("NewApi") private void startDownload(String remotePath) {
		progressDialog = new ProgressDialog(ShowBigImageActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("下载图片: 0%");
		progressDialog.show();
		// Back on the dialog goes to onDialogKey, which closes both the dialog and the activity.
		progressDialog.setOnKeyListener(this::onDialogKey);
		retryCount = 0;
		loadRemoteImage(remotePath);
	}

	/**
	 * Progress callback from the image loader. Multiplying before dividing keeps integer division
	 * from truncating to 0, e.g. 512 of 2048 gives 51200 / 2048 = 25, and 1 of 3 gives 33. Updates
	 * stop once the activity is finishing or destroyed.
	 */
	final void onDownloadProgress(final String cur, final View view, int progress, final int total) {
		if(!isFinishing() && !isDestroyed()) {
			progressDialog.setMessage("下载图片:" + progress * 100 / total + "%");

		}
	}

	/**
	 * Consumes only the back key: it dismisses the download dialog if there is one, finishes and
	 * returns true. Every other key returns false and is left to the dialog.
	 */
	boolean onDialogKey(DialogInterface dialog,int keyCode,KeyEvent event){
		boolean result = false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
			finish();
			result = true;
		}
		return result;
	}

	@Override protected void initContent(){

	}

	/**
	 * RESULT_OK is set only when imageChanged is true; any showing download dialog is dismissed
	 * before finish.
	 */
	@Override public void onBackPressed(){
		if(imageChanged){
			setResult(Activity.RESULT_OK);
		}
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		finish();
	}

	/**
	 * Loads remotePath into photoView with imageOptions and sends progress to onDownloadProgress.
	 * A failure calls this method again with the same path until the second failure, so each
	 * startDownload makes at most two attempts.
	 */
	private void loadRemoteImage(final String remotePath){
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(remotePath,photoView, imageOptions,new com.nostra13.universalimageloader.core.listener.ImageLoadingListener(){

			@Override public void onLoadingStarted(String imageUri, View view){

			}

			@Override public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason){
				// Failures arriving after the activity is finishing are ignored and not counted.
				// Trace: the first failure makes retryCount 1 and reloads; the second makes it 2,
				// shows defaultImageRes and closes the dialog.
				if(!isFinishing() && !isDestroyed()) {
					retryCount++;
					if(retryCount==2){
						photoView.setImageResource(defaultImageRes);
						progressDialog.dismiss();
					}else {
						// one more attempt
						loadRemoteImage(remotePath);
					}
				}
			}

			@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
				// Stored for the save action; a null result shows the fallback drawable and leaves
				// nothing to save.
				currentBitmap = loadedImage;
				if(currentBitmap==null){
					photoView.setImageResource(defaultImageRes);
				}else{
					photoView.setImageBitmap(currentBitmap);
				}
				// The image is set in every case, but the dialog is only dismissed while the
				// activity is still alive.
				if(!isFinishing()&&!isDestroyed()) {
					if (progressDialog != null){
						progressDialog.dismiss();
					}
				}
			}

			@Override public void onLoadingCancelled(String imageUri, View view){

			}
		}, this::onDownloadProgress);
	}

	@SuppressLint("NewApi") @Override protected void onCreate(Bundle savedInstanceState){

		// The layout is set before super.onCreate, so its views already exist while the base
		// class's onCreate runs.
		setContentView(R.layout.chat_activity_show_big_image);
		super.onCreate(savedInstanceState);
		photoView = (EasePhotoView)findViewById(R.id.image);

		photoView.setEnabled(true);
		photoView.setOnLongClickListener(this);
		photoView.setOnPhotoTapListener(this::onPhotoTap);
		loadingBar = (ProgressBar)findViewById(R.id.pb_load_local);
		defaultImageRes = getIntent().getIntExtra("default_image",R.drawable.chat_default_image);
		Uri uri = getIntent().getParcelableExtra("uri");
		Bundle bundle = getIntent().getExtras();
		String remotePath = bundle.getString("remotepath");
		EMLog.d("ShowBigImage","show big image uri:"+uri+" remotepath:"+remotePath);
		// Source choice, e.g. a uri whose file no longer exists, with remotepath also set, falls
		// through to the download branch; neither one shows defaultImageRes.
		if(uri!=null&&new File(uri.getPath()).exists()){
			EMLog.d("ShowBigImage","showbigimage file exists. directly show it");
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The cache is keyed by the file path; a hit is shown at once with no background load.
			currentBitmap = ImageCache.getInstance().getBitmap(uri.getPath());
			if(currentBitmap==null){
				// LocalImageLoadTask gets the path, photoView, the loading bar and the numbers 640
				// and 960. onBitmapLoaded is overridden only to keep the decoded bitmap in
				// currentBitmap for saving.
				LocalImageLoadTask task = new LocalImageLoadTask(ShowBigImageActivity.this,uri.getPath(),photoView,
						loadingBar, 640, 960){
					@Override protected void onBitmapLoaded(Bitmap bitmap){
						super.onBitmapLoaded(bitmap);
						currentBitmap = bitmap;
					}
				};
				// From API 11, plain execute() runs tasks one at a time on a serial executor, so
				// the thread pool is named explicitly; older platforms fall back to execute().
				if(android.os.Build.VERSION.SDK_INT > 10){
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}else{
					task.execute();
				}
			}else{
				photoView.setImageBitmap(currentBitmap);
			}
		}else if(remotePath!=null){
			EMLog.d("ShowBigImage","download remote image");
			startDownload(remotePath);
		}else{
			photoView.setImageResource(defaultImageRes);
		}
	}

	/**
	 * Only a long press on photoView opens the save sheet and returns true to consume the event;
	 * any other view returns false so normal handling continues.
	 */
	@Override public boolean onLongClick(View v){
		boolean result = true;
		if(v == photoView){
			ActionSheet.createBuilder(this,getSupportFragmentManager()).setCancelButtonTitle("取消")
					.setOtherButtonTitles(new String[]{"保存到相册"}).setCancelableOnTouchOutside(true).setListener(this).show();
		}else{
			result = false;
		}
		return result;
	}

	/**
	 * The sheet has a single extra button, so item is not examined. insertImage returns the new
	 * entry's URI string, or null on failure. The resolved file path is broadcast for media
	 * scanning only when it resolves, but the success toast shows either way.
	 */
	@Override public void onOtherButtonClick(ActionSheet actionSheet, int item){
		if(currentBitmap==null){
			Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
		}else{
			String filePath = null;
			String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), currentBitmap, null, null);
			if (insertImage == null) {
				Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
			}else {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				filePath = getPathFromUri(this,Uri.parse(insertImage));
				if(filePath!=null){
					File file2 = new File(filePath);
					Uri localUri = Uri.fromFile(file2);
					intent.setData(localUri);
					sendBroadcast(intent);
				}
				Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override public void onDismiss(ActionSheet actionSheet, boolean isCancel){

	}
}
