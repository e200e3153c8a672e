/*
 * Runs one resumable APK download for a single app and then drives its install, launch and
 * installed checks. handleCommand is the entry point: it starts, pauses, resumes, retries,
 * installs or launches according to a numeric command. A start asks the server for the download
 * URL and at the same moment runs doInBackground2 on the shared executor; the worker polls the
 * volatile downloadUrl until handleUrlResponse fills it. The worker then streams ranged HTTP data
 * into an .apk file and reports progress. onPostExecute2 reads the finished archive and hands it
 * to install. Every change goes through updateState, which passes snapshots from buildTaskInfo to
 * the two listeners.
 */
package com.alvilia.android.architecture.data.rx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alvilia.android.architecture.data.download.DownloadConstants;
import com.alvilia.android.architecture.data.download.DownloadProgressListener;
import com.alvilia.android.architecture.data.download.DownloadTaskListener;
import com.alvilia.android.architecture.data.download.NetworkUtils;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.db.IDownloadStatus;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.UpdateService;
import com.alvilia.android.architecture.data.support.AsyncTask2;
import com.alvilia.android.architecture.data.support.DesCipher;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.CodedException;
import com.alvilia.androidtools.helper.NumberRounder;
import com.alvilia.androidtools.helper.PackageHelper;
import com.alvilia.androidtools.helper.ResponseResult;
import com.alvilia.androidtools.helper.SystemInfo;
import com.alvilia.androidtools.helper.SystemUtils;
import com.alvilia.androidtools.helper.ToastUtil;
import com.alvilia.androidtools.network.ResponseStream;
import com.galnobex.app.common.base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import rx.schedulers.Schedulers;

/**
 * The numeric state values used below (0, 1, 2, 3, 4, 6, 9, 11) are shared with the listeners
 * through the DownloadTaskDto snapshots, so changing one value means changing its readers as well.
 */
public class DownloadTask extends AsyncTask2<Object, Integer, Object> implements IDownloadStatus {

    /**
     * Fallback directory, used when the "DOWNLOAD_PATH" preference is not set.
     */
    private static final String defaultDownloadDir = DownloadConstants.DEFAULT_DOWNLOAD_DIR;
    /**
     * A weak reference, so a queued or running task does not keep the Context alive. Every use
     * calls get() again at that moment.
     */
    private final WeakReference<Context> contextRef;
    private DownloadProgressListener statusListener;
    /**
     * Volatile because handleUrlResponse writes it on an Rx executor thread while doInBackground2
     * polls it on the worker thread.
     */
    private volatile String downloadUrl;
    private String packageName;
    private String appName;
    private String filePath;
    private String serviceId;
    /**
     * Taken from the first "net-report-url" response header. It is set at most once per task
     * object and is never read back from the DTO.
     */
    private String reportUrl = null;
    private String versionName;
    private String sizeText;
    /**
     * Bytes already in the target file. It is also the range offset for the next connection.
     */
    private long downloadedSize;
    /**
     * -1 means the full size is unknown. It is then taken from Content-Range or Content-Length on
     * the first connection.
     */
    private long totalSize;
    /**
     * Transfer rate in KB/s. It is stored in the DTO's progress field and set to 0 whenever a
     * transfer stops or fails.
     */
    private float speed;
    private int state = 0;
    private DownloadTaskListener stateListener;
    private String errorMessage;
    /**
     * Loop flag of the worker. pauseTask, stopTask, onCancelled and the error paths clear it to
     * end the download loop.
     */
    private boolean running;
    private int taskId;
    /**
     * Set only by stopTask. It stops the retry loop from sleeping and reconnecting again after a
     * network error.
     */
    private boolean interrupted;
    /**
     * True when a partial file at filePath was found when the task was loaded. The worker then
     * appends to it instead of choosing a new file name.
     */
    private boolean fileExists;
    private int appType;
    private final Executor executor;

    /**
     * Restores every field from the stored DTO. A new task therefore picks up state, sizes and
     * file path from where a previous one left off.
     */
    public DownloadTask(Context context, DownloadTaskDto taskInfo, Executor executor) {
        contextRef = new WeakReference<>(context);
        this.executor = executor;
        loadFromTask(taskInfo);
    }

    /**
     * Builds a flat JSON object by hand. String values are quoted and other values are written
     * with their toString. Example: type=3 and serviceId "42" give {"type":3,"serviceId":"42"},
     * with keys in HashMap order. A null or empty map gives an empty body, not {}.
     */
    private String toJson(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        if (map != null && map.size() != 0) {
            int index = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                builder.append("\"").append(entry.getKey()).append("\":");
                if (entry.getValue() instanceof String) {
                    builder.append("\"").append(entry.getValue()).append("\"");
                } else {
                    builder.append(entry.getValue());
                }
                // Adds a comma after every entry except the last, by comparing the running index
                // with the map size.
                if (index != map.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            builder.insert(0, "{");
            builder.append("}");
        }
        // The request body is DES-encrypted only when ApiClient.enabled is set. Otherwise the
        // plain JSON is sent.
        return ApiClient.enabled ? DesCipher.encrypt(builder.toString()) : builder.toString();
    }

    /**
     * Opens the app's launch activity if it has one. Otherwise it shows a toast.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = PackageHelper.getLaunchIntent(context, packageName);
        if (intent == null) {
            ToastUtil.showToast(context, "启动应用失败，请稍后再试");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Tries a silent install on a one-off AsyncTask. Without root, or when the command output does
     * not report success, it falls back to the system installer screen.
     */
    private void installInBackground(final Context context, final String filePath, final String command) {
        new AsyncTask<Object, Integer, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                // Returns null when there is no root, so onPostExecute can tell this case apart
                // from a failed command.
                return !SystemUtils.hasRoot() ? null : SystemUtils.execCommand((String) params[0]);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result == null) {
                    // Without root, turns the preference back to prompted installs, so later
                    // completed downloads open the installer themselves.
                    PreferenceStore.getInstance(context).putValue("download_complete_prompt_install_key", false);
                    startInstall(context, filePath);
                } else {
                    ResponseResult installResult = (ResponseResult) result;
                    // Counts as installed only when the exit code is 0 and the output contains
                    // "success", compared without regard to case.
                    if (installResult.code == 0 && installResult.message.toLowerCase().contains("success")) {
                        Toast.makeText(context, "安装成功", Toast.LENGTH_LONG).show();
                    } else {
                        startInstall(context, filePath);
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Toast.makeText(context, "正在安装...", Toast.LENGTH_LONG).show();
            }
        }.execute(command);
    }

    /**
     * Installs only when SystemUtils.isSignatureMatch accepts the package name and file. A
     * mismatch returns quietly, while a missing file shows an I/O error toast.
     */
    private void install(final Context context, final String fileName, final String filePath, final boolean isBackgroundInstall) {
        if (SystemUtils.isSignatureMatch(context, fileName, filePath)) {
            File apkFile = new File(filePath);
            if (!apkFile.isFile()) {
                ToastUtil.showToast(context, R.string.download_task_install_ioerror);
                return;
            }
            if (isBackgroundInstall) {
                // The path is quoted so that spaces or quotes in the app-derived file name reach
                // the shell as a single argument.
                installInBackground(context, filePath, "pm install -r " + quoteShellArgument(filePath));
            } else {
                startInstall(context, filePath);
            }
        }
    }

    /**
     * Wraps the text in single quotes and turns each inner quote into '\''. Example: a'b.apk
     * becomes 'a'\''b.apk'.
     */
    private static String quoteShellArgument(String argument) {
        return "'" + argument.replace("'", "'\\''") + "'";
    }

    /**
     * Success callback of requestDownloadUrl, run on an executor thread. A missing entity, null
     * data or a non-success flag fails the task with state 11.
     */
    void handleUrlResponse(BaseSimpleEntity baseSimpleEntity) {
        AppLogger.info("Apps_Task", "Task  Download Url Call :["
                + serviceId + "][" + appName + "][" + baseSimpleEntity + "] ");

        // 检查解析成功并获取下载地址
        if (baseSimpleEntity == null || baseSimpleEntity.getData() == null || !baseSimpleEntity.isSuccess()) {
            updateState(11);
            return;
        }
        // Publishing the URL here releases the worker, which sleeps in 500 ms steps until this
        // field is non-empty.
        downloadUrl = baseSimpleEntity.getData();
        notifyStatus();
    }

    /**
     * Reads fields from the DTO under different names: serviceId comes from the file-path field,
     * versionName from the local-path field, packageName from the state text, appType from the
     * error code and speed from the progress field. buildTaskInfo writes each one back to the same
     * field.
     */
    private void loadFromTask(DownloadTaskDto task) {
        taskId = task.getTaskId();
        serviceId = task.getFilePath();

        versionName = task.getLocalPath();
        appType = task.getErrorCode();
        downloadedSize = task.getCurrentSize();
        packageName = task.getStateText();
        appName = task.getName();
        state = task.getState();
        speed = task.getProgress();

        sizeText = task.getMark();
        filePath = task.getFileName();

        // For tasks other than -2, the real length of an existing file replaces the stored byte
        // count. The next range request then starts exactly at the end of the file.
        if (filePath != null && taskId != -2) {
            File f = new File(filePath);
            if (f.isFile()) {
                downloadedSize = f.length();
                fileExists = true;
            }
        }
        downloadUrl = task.getUrl();
        // The stored total is kept only for state 3. In every other state it is measured again
        // from the next response.
        totalSize = state == 3 ? task.getTrueFileSize() : -1;

    }

    /**
     * Removes the file only in states 4 or 11. onPostExecute2 calls it after setting 11 for an
     * archive that cannot be read.
     */
    private void deleteFileIfNeeded(File file) {
        if ((state == 4 || state == 11) && file.exists()) {
            boolean deleteResult = file.delete();
            AppLogger.info("Apps_Task", "File Delete [" + file.getName() + "][" + deleteResult + "]");
        }
    }

    /**
     * Error callback of the URL request. Any failure ends the task with state 11.
     */
    void handleError(Throwable throwable) {
        throwable.printStackTrace();
        updateState(11);
    }

    /**
     * Unlike install, it always opens the system installer and reports a type 3 log entry before
     * doing so.
     */
    private void installWithPrompt(final Context context, final String fileName, final String filePath) {
        if (SystemUtils.isSignatureMatch(context, fileName, filePath)) {
            File apkFile = new File(filePath);
            if (apkFile.isFile()) {
                reportDownloadLog(3);
                startInstall(context, filePath);
            } else {
                ToastUtil.showToast(context, R.string.download_task_install_ioerror);
            }
        }
    }

    /**
     * Empty consumer for the download-log response, whose result is not used.
     */
    static void handleResult(BaseResultEntity baseEntity) {

    }

    /**
     * Central state change. The state listener always gets a snapshot. The status listener gets a
     * progress update for states below 4 (and a save for 3), or a save for states of 4 and above.
     */
    private void updateState(int state) {
        this.state = state;
        AppLogger.debug("Apps_Task", "triggerDBStateUpdate() called with: state = [" + state + "]");
        notifyStateChanged();
        if (statusListener != null) {
            if (state < 4) {
                statusListener.onStateUpdate(taskId, this.state, this.getProgressPercent(), downloadedSize);
                if (state == 3) {
                    notifyStatus();
                }
            } else {
                notifyStatus();
                // State 11 also stops the task. stopTask's own check for 11 keeps this from
                // calling updateState again in a loop.
                if (state == 11) {
                    stopTask();
                }
            }
        }
    }

    /**
     * Opens the platform package installer for a file Uri. FLAG_ACTIVITY_NEW_TASK is needed
     * because the Context may not be an Activity.
     */
    private static void startInstall(Context context, String path) {
        Uri uri = Uri.fromFile(new File(path));
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    /**
     * Sends a fire-and-forget log with a type (2 after a download finishes, 3 before a prompted
     * install) and the serviceId. Task -2 is skipped.
     */
    private void reportDownloadLog(int type) {
        if (getTaskId() != -2) {
            AppLogger.verbose("Apps_Task", "Task Start Install Count Url :["
                    + serviceId + "][" + appName + "] ");

            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("serviceId", serviceId);
            ApiClient.createCustomService("http://appserver.example/", UpdateService.class)
                    .requestDownloadLog(toJson(params))
                    .subscribeOn(Schedulers.from(executor))
                    .subscribe(DownloadTask::handleResult, Throwable::printStackTrace);
        }
    }

    /**
     * The URL request and the worker run at the same time. The worker only waits for downloadUrl,
     * so the order of the two calls does not matter.
     */
    private void startTask() {
        AppLogger.verbose("Apps_Task", "task start [" +
                running + "]");
        requestDownloadUrl();
        executeAsync();
    }

    /**
     * Clears the byte count and fileExists, so the worker creates a new numbered file and requests
     * the range again from byte 0.
     */
    private void retryTask() {
        AppLogger.verbose("Apps_Task", "task retry [" +
                state + "]");
        downloadedSize = 0;
        fileExists = false;
        requestDownloadUrl();
        executeAsync();
    }

    /**
     * When cancel(true) does not take effect, onCancelled is called directly, so running is still
     * cleared and the listener still gets onTaskRemoved.
     */
    private void cancelAsync() {
        if (!cancel(true)) {
            onCancelled();
        }
    }

    /**
     * If executeOnExecutor throws IllegalStateException, the task is cancelled and only an error
     * message is kept. The state is left as it was.
     */
    private void executeAsync() {
        try {
            executeOnExecutor(executor);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            cancelAsync();
            errorMessage = "线程队列为准备好，请稍后重试";
        }
    }

    /**
     * Task -2 never asks the server, so it depends on the URL already stored in its DTO.
     */
    private void requestDownloadUrl() {
        if (getTaskId() != -2) {
            AppLogger.info("Apps_Task", "Task Start Download Url :["
                    + serviceId + "][" + appName + "] ");

            Map<String, Object> params = new HashMap<>();
            params.put("serviceId", serviceId);
            ApiClient.createCustomService("http://appserver.example/", UpdateService.class)
                    .download(toJson(params)).subscribeOn(Schedulers.from(executor))
                    .subscribe(this::handleUrlResponse, this::handleError);
        }
    }

    /**
     * Sends the live snapshot to the state listener on each progress step, and logs when no
     * listener is attached.
     */
    private void notifyProgress() {
        if (stateListener != null) {
            stateListener.onTaskInfoChanged(taskId, buildTaskInfo());
        } else {
            AppLogger.error("Apps_Task", "DownLoadTask: listener is Null ");
        }
    }

    /**
     * Returns false only when the package is installed, filePath names an .apk whose archive info
     * can be read, and PackageHelper.isNewerVersion(installed, archive) returns true. Every other
     * path, including an exception from that call, returns true, which makes command 10 retry the
     * download.
     */
    private boolean isVersionChanged() {
        PackageManager packageManager = contextRef.get()
                .getPackageManager();
        PackageInfo localAppInfo = null;
        try {
            localAppInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (localAppInfo != null) {
            if (!FormatUtils.isEmpty(filePath)) {
                if (filePath.contains(".apk")) {
                    PackageInfo remoteAppInfo = packageManager.getPackageArchiveInfo(filePath,
                            PackageManager.GET_ACTIVITIES);
                    if (remoteAppInfo != null) {
                        try {
                            return !PackageHelper.isNewerVersion(localAppInfo.versionName,
                                    remoteAppInfo.versionName);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * True only when filePath contains ".apk" and the archive reads with a non-null versionName.
     * Command 4 uses it to choose between install and resetting to state 0.
     */
    private boolean hasArchiveVersion() {
        if (!FormatUtils.isEmpty(filePath)) {
            if (filePath.contains(".apk")) {
                PackageManager packageManager = contextRef.get().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath,
                        PackageManager.GET_ACTIVITIES);
                String versionName = null;
                if (packageInfo != null) {
                    try {
                        versionName = packageInfo.versionName;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return versionName != null;
            }
        }
        return false;
    }

    /**
     * Asks the status listener to save a fresh snapshot. It is called whenever filePath,
     * totalSize, downloadUrl, reportUrl or a final state changes.
     */
    private void notifyStatus() {
        if (statusListener != null) {
            statusListener.saveTaskAsync(buildTaskInfo());
        } else {
            AppLogger.error("Apps_Task", "DownLoadTask: listener is Null ");
        }
    }

    private void notifyStateChanged() {
        if (stateListener != null) {
            stateListener.onTaskInfoChanged(taskId, buildTaskInfo());
        }
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Worker body. It returns the finished File, an Exception on failure, or null when the task
     * was already in state 3 before it started.
     */
    @Override
    protected Object doInBackground2(Object... args) {
        AppLogger.info("Apps_Task", "doInBackground: start [" + Arrays.toString(args) + "]");
        // Checking state and setting running under the same lock keeps a task that is already in
        // state 3 from starting to stream.
        synchronized (this) {
            if (state == 3) {
                return null;
            } else {
                running = true;
            }
        }
        File tempFile;
        Object result;
        try {
            // New downloads get a new name: appName with ':' replaced by a full-width colon,
            // trimmed, plus ".apk". If Foo.apk exists, Foo_1.apk is tried, then Foo_2.apk, and so
            // on.
            if (!fileExists) {
                String directoryPath = PreferenceStore.getInstance(contextRef.get())
                        .getString("DOWNLOAD_PATH", defaultDownloadDir);
                File directory = new File(directoryPath);
                if (!directory.exists()) {
                    boolean result3 = directory.mkdirs();
                    AppLogger.info("Apps_Task", "File Delete [" + directory.getName() + "][" + result3 + "]");
                }
                String fileName = FormatUtils.replaceAll(appName, ":", "：").trim();
                tempFile = new File(directory, fileName + ".apk");
                int i = 0;
                while (tempFile.isFile()) {
                    tempFile = new File(directory, fileName + "_" + (++i) + ".apk");
                }
                filePath = tempFile.getAbsolutePath();
                // Saves the chosen path at once, so a task reloaded later finds the partial file
                // and resumes it.
                notifyStatus();
            } else {
                tempFile = new File(filePath);
            }
            int counter = 0;

            byte[] buf = new byte[4096];
            long lastTime = new Date().getTime();
            // lastProgress limits how often progress is published and lastNormal limits how often
            // it is logged. Both start from the restored percentage.
            int lastProgress = getProgressPercent();
            int lastNormal = lastProgress;
            long offset = 0;
            // A one-element array lets openRangeConnection report a value back. reset[0] is read
            // when the stream ends early.
            boolean[] reset = new boolean[1];
            ResponseStream in = null;
            OutputStream out = null;

            try {
                while (running) {
                    int len = 0;
                    // Waits in 500 ms steps until handleUrlResponse has set the URL.
                    if (downloadUrl == null || downloadUrl.isEmpty()) {
                        AppLogger.info("Apps_Task", "check Url: [" + downloadUrl + "]");
                        Thread.sleep(500);
                        continue;
                    }
                    try {
                        // A connection and file stream are opened only when none are open: on the
                        // first pass, after a retry, or after a short stream was closed to
                        // reconnect.
                        if (in == null || out == null) {
                            in = NetworkUtils.openRangeConnection(contextRef.get(), downloadUrl,
                                    downloadedSize, totalSize, reset);
                            // For every task except -1, a response whose content type is not the
                            // APK MIME type fails the whole download.
                            if (taskId != -1) {
                                String contentType = in.getHeaders().get("content-type").get(0);
                                if (contentType == null) {
                                    throw new RuntimeException("contentType is not found");
                                } else if (!contentType.contains("application/vnd.android.package-archive")) {
                                    throw new RuntimeException("contentType is not mime_apk");
                                }
                            }
                            if (reportUrl == null) {
                                List<String> reportUrlList = in.getHeaders().get("net-report-url");
                                if (reportUrlList != null && reportUrlList.size() > 0) {
                                    reportUrl = reportUrlList.get(0);
                                    notifyStatus();
                                }
                            }
                            List<String> contentLengthList = in.getHeaders().get("content-length");
                            String contentLengthText = contentLengthList != null && contentLengthList.size() > 0
                                    ? contentLengthList.get(0) : "-1";

                            // A missing Content-Length is read as -1.
                            long contentLength = Long.parseLong(contentLengthText);
                            // An unknown total comes from the part of Content-Range after '/'.
                            // Example: "bytes 100-999/1000" gives 1000. Without that header the
                            // Content-Length is used.
                            if (totalSize == -1) {
                                List<String> contentRangeList = in.getHeaders().get("content-range");
                                if (contentRangeList != null && contentRangeList.size() > 0) {
                                    String contentRangeText = contentRangeList.get(0);
                                    totalSize = Long.parseLong(contentRangeText.substring(contentRangeText.indexOf("/") + 1));
                                } else {
                                    totalSize = contentLength;
                                }
                                notifyStatus();
                            }

                            AppLogger.info("Apps_Task", "doInBackground requsetAllSize: [" +
                                    contentLength + "]total[" + totalSize + "]");

                            // Fails before writing when the bytes left in this response are more
                            // than the free space in the target directory.
                            if (contentLength > SystemInfo.getAvailableSize(tempFile.getParentFile())) {
                                throw new RuntimeException("space is not enough");
                            }
                            // Opens in append mode, so the bytes of the range continue the
                            // existing partial file.
                            out = new FileOutputStream(tempFile, true);
                        }
                        InputStream stream = in.getStream();
                        int read;
                        // Fills buf up to its 4096 bytes across several reads. A full buffer
                        // breaks out early. End of stream leaves len below buf.length, which later
                        // marks the stream as finished.
                        while ((read = stream.read(buf, len, buf.length - len)) != -1) {
                            len += read;
                            if (len == buf.length) {
                                break;
                            }
                            Thread.sleep(0);
                        }
                    } catch (CodedException ce) {
                        ce.printStackTrace();
                        AppLogger.error("Apps_Task", "doInBackground: CodeException ["
                                + ce.getMessage() + "][" + counter + "]");
                        // Only code "-100" is retried. Any other coded error is rethrown and ends
                        // the task in the outer catch.
                        if (ce.getCode().equals("-100")) {
                            AppLogger.info(null, DownloadTask.class, "'" + appName + "' downloading has failed,would try again...", true);
                            if (speed != 0) {
                                speed = 0;
                            }
                            // Waits 5 s, drops both streams so the next pass reconnects from
                            // downloadedSize, and counts the failure. The counter is checked after
                            // the increment, so up to 5 retries follow and the sixth failure ends
                            // the task with state 11.
                            Thread.sleep(5 * 1000);
                            if (in != null) {
                                in.close();
                                in = null;
                            }
                            if (out != null) {
                                out.close();
                                out = null;
                            }
                            counter++;
                            if (counter <= 5 && !interrupted) {
                                continue;
                            }
                            errorMessage = "网络请求失败";
                            updateState(11);
                            break;
                        }
                        throw ce;
                    } catch (SocketTimeoutException ste) {
                        errorMessage = "请求超时";
                        ste.printStackTrace();
                    } catch (InterruptedIOException iioe) {
                        errorMessage = "线程异常";
                        running = false;
                        iioe.printStackTrace();
                        AppLogger.error("Apps_Task", "doInBackground: InterruptedIOException [" +
                                iioe.getMessage() + "]\n[" + buildTaskInfo() + "]");
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLogger.error("Apps_Task", "doInBackground: IoException ["
                                + appName + "] [" + e.getMessage() + "][" + counter + "]");
                        if (speed != 0) {
                            speed = 0;
                        }
                        Thread.sleep(5 * 1000);
                        if (in != null) {
                            in.close();
                            in = null;
                        }
                        if (out != null) {
                            out.close();
                            out = null;
                        }
                        counter++;
                        if (counter <= 5 && !interrupted) {
                            continue;
                        }
                        errorMessage = "数据解析失败";
                        updateState(11);
                        break;
                    }

                    if (running) {
                        out.write(buf, 0, len);
                        downloadedSize += len;
                        int progress = getProgressPercent();
                        // Publishes when the percentage has risen by at least 2 points since the
                        // last publish, and logs when it has risen by 5. Example: from 10%, 12%
                        // publishes and 15% also logs.
                        if (progress - lastProgress >= 2) {
                            if (progress - lastNormal >= 5) {
                                AppLogger.verbose("Apps_Task", "doInBackground NormalToSend : ["
                                        + downloadedSize + "][" + progress + "][" + progress + "]");
                                lastNormal = progress;
                            }
                            publishProgress(2);
                            lastProgress = progress;
                        }
                        offset += len;
                        long time = new Date().getTime();
                        long time1 = time - lastTime;
                        // Speed is worked out over windows longer than 3 s, in KB per second.
                        // Example: 3,145,728 bytes in 3072 ms gives 3072 KB / 3.072 s = 1000 KB/s,
                        // then passed through NumberRounder.round with 1.
                        if (time1 > 3000) {
                            float lastSpeed = offset / 1024f / (time1 / 1000f);

                            lastSpeed = (float) NumberRounder.round(lastSpeed, 1);
                            if (speed != lastSpeed) {
                                AppLogger.verbose("Apps_Task", "doInBackground Speed Change : ["
                                        + lastSpeed + "] [" + speed + "]");
                                speed = lastSpeed;
                                publishProgress(2);
                            }
                            offset = 0;
                            lastTime = time;
                        }

                        // A full buffer means the stream may hold more data, so reading goes on
                        // with the same connection.
                        if (len >= buf.length) { // 没有流尽
                            continue;
                        }

                        // The stream ended before totalSize. Both streams are closed so that the
                        // next pass requests the rest from downloadedSize, unless reset[0] is set.
                        // In that case an IOException ends the task through the outer catch.
                        if (downloadedSize < totalSize) { // 需要续传
                            if (reset[0]) {
                                throw new IOException("the input stream has been interrupted");
                            } else {
                                in.close();
                                in = null;
                                out.close();
                                out = null;
                            }
                            continue;
                        }
                    }
                    // Reached when the bytes are complete, or when running was cleared during this
                    // pass.
                    break;
                }
                if (out != null) {
                    out.flush();
                }
                speed = 0;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
            running = false;
            result = e;
            // The raw exception message is shown only when logging is enabled. Otherwise a generic
            // message is used.
            errorMessage = AppLogger.enabled ? e.getMessage() : "未知错误";
            publishProgress(11);

            if (speed != 0) {
                speed = 0;
                AppLogger.error("Apps_Task", "doInBackground: exception [" + e.getMessage() + "]");
            }
            return result;
        }
    }

    /**
     * Dispatches commands: 0 start, 2 pause, 3 resume, 4 install the archive or reset to state 0,
     * 6 check whether installed, 9 launch, 11 retry, and 10 retry or install depending on
     * isVersionChanged. Any other value is ignored.
     */
    public void handleCommand(int command) {
        if (command == 0) {
            startTask();
        } else if (command == 2) {
            pauseTask();
        } else if (command == 3) {
            resumeTask();
        } else if (command == 4) {
            if (hasArchiveVersion()) {
                installWithPrompt(contextRef.get(), packageName, filePath);
            } else {
                updateState(0);
            }
        } else if (command == 6) {
            checkLocalInstalled();
        } else if (command == 9) {
            launchApp(contextRef.get(), packageName);
        } else if (command == 11) {
            retryTask();
        } else if (command == 10) {
            if (isVersionChanged()) {
                retryTask();
            } else {
                installWithPrompt(contextRef.get(), packageName, filePath);
            }
        }
    }

    public void setStatusListener(DownloadProgressListener l) {
        statusListener = l;
    }

    public void setStateListener(DownloadTaskListener l) {
        stateListener = l;
    }

    /**
     * Handles the worker's result. A null result, from a task that was already in state 3, matches
     * neither branch and changes nothing.
     */
    @Override
    protected void onPostExecute2(Object o) {
        AppLogger.info("Apps_Task", "onPostExecute() called with: o = [" + o + "] ["
                + buildTaskInfo().toString() + "]");
        if (o instanceof File) {
            running = false;
            File file = (File) o;
            String apkPath = file.getAbsolutePath();
            String newVersionName = null;
            PackageInfo packageInfo = null;
            try {
                // A partial or damaged file gives null archive info, which is handled below as a
                // failed download.
                packageInfo = contextRef.get().getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (packageInfo == null) {
                AppLogger.info(DownloadTask.class, "'" + appName + "' downloading has been aborted.");
                updateState(11);
                deleteFileIfNeeded(file);
            } else {
                newVersionName = packageInfo.versionName;
                AppLogger.info("Apps_Task", "onPostExecute: [" + apkPath + "][" + filePath + "]\n[" +
                        packageInfo.packageName + "][" + packageName + "]\n[" +
                        packageInfo.versionName + "][" + versionName + "]\n[" +
                        file.getTotalSpace() + "][" + totalSize + "]");
                // The package and version read from the archive replace the stored ones, so later
                // install and launch commands use the real package name.
                versionName = newVersionName;
                packageName = packageInfo.packageName;
                // The preference defaults to prompting. Prompting gives state 6 and the installer
                // screen; otherwise the task gets state 4 and a root install is tried first.
                boolean promptInstall = PreferenceStore.getInstance(contextRef.get()).getBoolean("download_complete_prompt_install_key", true);
                if (promptInstall) {
                    updateState(6);
                } else {
                    updateState(4);
                }
                reportDownloadLog(2);
                install(contextRef.get(), packageName, apkPath, !promptInstall);
                // Cancels after success, so onCancelled removes the task from the state listener.
                cancelAsync();
            }
        } else if (o instanceof Exception) {
            updateState(11);
        }
    }

    /**
     * Only single-value updates are handled, and none after cancellation. 11 sets the error state.
     * 2 moves to state 2 on the first update and then sends a progress snapshot each time.
     */
    @Override
    protected void onProgressUpdate2(Integer... values) {
        super.onProgressUpdate2(values);
        AppLogger.info("Apps_Task", "onProgressUpdate() called with: values = [" +
                (values.length > 0 ? values[0] : values) + "]\n[" + buildTaskInfo().toString() + "]");
        if (!isCancelled() && values.length == 1) {
            if (values[0] == 11) {
                updateState(values[0]);
            } else if (values[0] == 2) {
                if (state != 2) {
                    updateState(values[0]);
                }
                notifyProgress();
            }
        }
    }

    /**
     * Whole percent, 0 while the total is unknown or zero. Example: 512 of 2048 bytes gives 25.
     */
    public int getProgressPercent() {
        return totalSize <= 0 ? 0 : (int) (downloadedSize * 100 / totalSize);
    }

    /**
     * Only state 9 is accepted. When the "remove_apk_after_install_key" preference is set, the
     * downloaded file is also deleted.
     */
    public void onInstalled(int state) {
        if (state == 9) {
            updateState(state);
            if (PreferenceStore.getInstance(contextRef.get()).getBoolean("remove_apk_after_install_key")
                    && !FormatUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    boolean deleteResult = file.delete();
                    AppLogger.verbose("Apps_Task", "File delete [" + file.getName() + "][" + deleteResult + "]");
                }
            }
        }
    }

    @Override
    protected void onPreExecute2() {
        AppLogger.info("Apps_Task", "onPreExecute() called with: ");
        updateState(1);
    }

    /**
     * running is cleared so that a worker still inside its loop stops at its next check.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        running = false;
        AppLogger.info("Apps_Task", "onCancelled: [" + stateListener + "]");
        if (stateListener != null) {
            stateListener.onTaskRemoved(taskId);
        }
    }

    /**
     * Works only from state 3, and needs a URL already on hand. Without one the task goes to state
     * 11.
     */
    public void resumeTask() {
        AppLogger.verbose("Apps_Task", "task resume [" + running + "]");
        if (state == 3) {

            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                executeAsync();
            } else {
                errorMessage = "下载地址为空，尝试重新请求";
                updateState(11);
            }
        }
    }

    /**
     * Cancels first, then records state 3, so doInBackground2's state check refuses a late start.
     */
    public void pauseTask() {
        cancelAsync();
        updateState(3);
    }

    /**
     * Sets interrupted so that the retry loop gives up. A task already in state 11 keeps that
     * state instead of being set to 3.
     */
    public void stopTask() {
        AppLogger.log("Down Task [" + buildTaskInfo().toString() + "]");
        interrupted = true;
        cancelAsync();
        if (state != 11) {
            updateState(3);
        }
    }

    /**
     * Mirror of loadFromTask, so saving this DTO and loading it again restores the same fields.
     * markOrder carries the computed percentage.
     */
    public DownloadTaskDto buildTaskInfo() {
        DownloadTaskDto downloadTaskInfo = new DownloadTaskDto();
        downloadTaskInfo.setLocalPath(versionName);
        downloadTaskInfo.setMarkOrder(getProgressPercent());
        downloadTaskInfo.setErrorCode(appType);
        downloadTaskInfo.setName(appName);
        downloadTaskInfo.setCurrentSize(downloadedSize);
        downloadTaskInfo.setUrl(downloadUrl);
        downloadTaskInfo.setTaskId(taskId);
        downloadTaskInfo.setStateText(packageName);
        downloadTaskInfo.setProgress(speed);
        downloadTaskInfo.setFilePath(serviceId);
        downloadTaskInfo.setState(state);
        downloadTaskInfo.setTrueFileSize(totalSize);
        // A size text from the DTO takes priority. Otherwise totalSize is formatted, which
        // includes -1 while the size is unknown.
        if (FormatUtils.isEmpty(sizeText)) {
            downloadTaskInfo.setMark(AppHelper.getInstance().formatByteSize(totalSize));
        } else {
            downloadTaskInfo.setMark(sizeText);
        }
        downloadTaskInfo.setFileName(filePath);
        downloadTaskInfo.setErrorMessage(errorMessage);
        return downloadTaskInfo;
    }


    /**
     * Sets state 9 when the package is installed. Otherwise it only logs the lookup failure and
     * leaves the state unchanged.
     */
    private void checkLocalInstalled() {
        PackageManager packageManager = contextRef.get().getPackageManager();
        ApplicationInfo localAppInfo = null;
        try {
            localAppInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error("Apps_Error", "checkStatusWithLocalApp: [" + e.getMessage() + "]");
        }
        if (localAppInfo != null) {
            updateState(9);
        }
    }
}
