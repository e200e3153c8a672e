/*
 * Decodes a chat image thumbnail off the UI thread and shows it in the row's ImageView, caching it
 * under the requested thumbnail path. doInBackground tries the requested path, then the SDK's
 * thumbnail path, then the full local image of a sent message, decoding each with 160 by 160 as
 * the target size. onPostExecute runs on the UI thread and, when nothing decoded and the message
 * has failed, starts a background retry only if the network is connected.
 */
package com.alvilia.appstore.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alvilia.androidtools.helper.SystemInfo;
import com.alvilia.appstore.uitls.ImageCache;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;

import java.io.File;

/**
 * Raw AsyncTask, so the result comes back as Object and is cast to Bitmap in onPostExecute.
 */
class ImageLoadTask extends AsyncTask {
    final ChatMessageAdapter adapter;
    final String imagePath;
    final EMImageMessageBody body;
    final EMMessage message;
    final String localUrl;
    final ImageView imageView;

    ImageLoadTask(ChatMessageAdapter adapter,String thumbernailPath,EMImageMessageBody imageBody,EMMessage message,String filePath,ImageView iView){
        this.adapter = adapter;
        this.imagePath = thumbernailPath;
        this.body = imageBody;
        this.message = message;
        this.localUrl = filePath;
        this.imageView = iView;
    }

    static void downloadThumbnail(EMMessage message) {
        EMClient.getInstance().chatManager().downloadThumbnail(message);
    }

    /**
     * Returns null when none of the candidate files exist, for example a received image whose
     * thumbnail hasn't downloaded yet.
     */
    protected Bitmap loadBitmap(Object... params) {
        Bitmap bitmap = null;
        if (new File(imagePath).exists()) {
            // thumbnail image already exists at the given path
            bitmap = ImageUtils.decodeScaleImage(imagePath, 160, 160);
        } else if (new File(body.thumbnailLocalPath()).exists()) {
            // thumbnail image is already downloaded
            bitmap = ImageUtils.decodeScaleImage(body.thumbnailLocalPath(), 160, 160);
        } else if (message.direct() == EMMessage.Direct.SEND) {
            if (localUrl != null && new File(localUrl).exists()) {
                // fall back to the original image of a sent message
                bitmap = ImageUtils.decodeScaleImage(localUrl, 160, 160);
            }
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Cached under imagePath even when decoded from a fallback file, so the next loadImage
            // with the same path hits the cache.
            ImageCache.getInstance().putBitmap(imagePath, bitmap);
        } else {
            // A missing bitmap on a FAIL message starts a MessageTask on a new thread, but only
            // when the adapter's context reports a connected network.
            if (message.status() == EMMessage.Status.FAIL) {
                if (SystemInfo.isNetworkConnected(adapter.context)) {
                    new Thread(MessageTask.create(message)).start();
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }
}
