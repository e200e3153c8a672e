/*
 * Coordinates app downloads: it keeps one running DownloadTask runner per task id in tasks and one
 * Listener per key in observers, and records state in AppDao. Runners are created in
 * insertDownloadTask2 on a shared pool and report back through onStateUpdate, onTaskInfoChanged
 * and onTaskRemoved. Database writes go through threadExecutor, and listener calls are scheduled
 * on the LocalCache scheduler. getChapters merges live runner snapshots with stored rows after
 * checking each row against installed packages and files on disk. release() moves stored states 1
 * and 2 to 3 and may restart them on Wi-Fi.
 */
package com.alvilia.android.architecture.data.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.alvilia.android.architecture.data.entity.db.ADBBaseEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_PkgEntity;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.ItemCallback;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.PackageHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;

public class DownloadManager implements DownloadProgressListener, DownloadTaskListener, ReaderController {


  /**
   * Gives every pool thread the same name, so pool threads cannot be told apart by name.
   */
  class DownloadThreadFactory implements ThreadFactory {

    @Override public Thread newThread(Runnable r) {
      return new Thread(r, "Android_");
    }
  }

  private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

  /**
   * Mutable box around one runner; setValue returns the holder itself so creation and filling fit
   * in one expression.
   */
  private static class TaskHolder<T> {
    private T value = null;

    public TaskHolder<T> setValue(T value) {
      this.value = value;
      return this;
    }

    public T getValue() {
      return value;
    }
  }

  private final AppDao dataSource;
  /**
   * Held weakly so the manager does not keep the Context alive; get() yields null once the Context
   * has been collected.
   */
  private final WeakReference<Context> contextRef;
  private final ThreadExecutor threadExecutor;
  private final ParamsCache packageStore;
  private final LocalCache scheduler;
  private final DownLoadEntityDataMapper mapper;


  /**
   * Keyed by listener.getProgress(), one listener per key.
   */
  private SparseArray<Listener> observers;
  /**
   * Keyed by task id, the same id used for the database rows.
   */
  private SparseArray<TaskHolder<com.alvilia.android.architecture.data.rx.DownloadTask>> tasks = null;
  private Executor downloadExecutor;

  @Inject public DownloadManager(Context context, AppDao dataSource, ParamsCache packageStore,
                                 ThreadExecutor threadExecutor, LocalCache scheduler,
                                 DownLoadEntityDataMapper mapper) {
    this.contextRef = new WeakReference<>(context);
    this.threadExecutor = threadExecutor;
    this.packageStore = packageStore;
    this.scheduler = scheduler;
    this.mapper = mapper;
    this.dataSource = dataSource;
    observers = new SparseArray<>();
    tasks = new SparseArray<>();
    createExecutor();
  }

  /**
   * Runs on threadExecutor via loadPage; a row found by package name whose state is not already 9
   * tells its live runner, if any, onInstalled(9).
   */
  private void refreshStatus(String pkgName) {
    DB_Item_DownEntity entity = dataSource.findDownByPkgName(pkgName);
    if (entity != null && entity.getDownloadState() != 9) {
      AppLogger.i("Sola",
          "download util StatusRefresh: [" + entity.getId() + "][" + entity.getPkgName() + "][" + entity.getName() + "]");
      if (tasks.indexOfKey(entity.getId()) >= 0) {
        AppLogger.i("Sola", "download util task has id: [" + entity + "]");
        tasks.get(entity.getId()).getValue().onInstalled(9);
      }
    }
  }

  /**
   * The float is stored as text by concatenation, so 42.5f is saved as "42.5".
   */
  void saveProgress(final int taskId, final int state, final int reason, final float percentage) {
    dataSource.updateProgress(taskId, state, reason, percentage + "");
  }

  static void notifyListener(Listener listener, int progress, DownloadTaskDto task) {
    listener.onEvent(progress, task.getState(), task);
  }

  /**
   * Reconciles one DTO with the device: stateText holds the package name looked up in
   * PackageManager, and the chosen state is written to the database.
   */
  private void checkLocalAppStatus(DownloadTaskDto task) {
    PackageInfo info = null;
    try {
      info = contextRef.get()
          .getPackageManager()
          .getPackageInfo(task.getStateText(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      AppLogger.e("Sola_Error", "checkStatusWithLocalApp: [" + e.getMessage() + "]");
    }
    if (info != null) {
      ProductDetail detail = packageStore.getParams(task.getTaskId());
      // With no stored ProductDetail the newer-version check is skipped and the task falls through
      // to state 9.
      if (detail != null && PackageHelper.isNewerVersion(info.versionName, detail.getCategory())) {
        task.setState(10);
      } else {
        // Id -2 returns here, before its state or the database is changed.
        if (task.getTaskId() == -2) {
          return;
        }
        task.setState(9);

        // The downloaded file is deleted only when the preference is on and a path is set.
        if (PreferenceStore.getInstance(contextRef.get()).getBoolean("remove_apk_after_install_key") && !FormatUtils.isEmpty(task.getFileName())) {
          File file = new File(task.getFileName());
          if (file.exists() && file.isFile()) {
            boolean result = file.delete();
            AppLogger.d("Sola", "File delete [" + file.getName() + "][" + result + "]");
          }
        }
      }
      task.setStateText(task.getStateText());
      dataSource.updateDownState(task.getTaskId(), task.getState(), task.getStateText());
    } else {
      // Not installed: 0 or 6 with an existing file become 4; 4 or 5 without a usable file become
      // 0 and drop their runner entry; 9 or 10 go back to 0; other states are left untouched.
      switch (task.getState()) {
        case 0:
        case 6:
          if (!FormatUtils.isEmpty(task.getFileName())) {
            File file = new File(task.getFileName());
            if (file.exists()) {
              task.setState(4);
              dataSource.updateStatus(task.getTaskId(), task.getState());
            }
          }
          break;
        case 4:
        case 5:
          if (FormatUtils.isEmpty(task.getFileName())) {
            task.setState(0);
            dataSource.updateDownState(task.getTaskId(), task.getState(), task.getStateText());
          } else {
            File file = new File(task.getFileName());
            if (!file.isFile() || !file.exists()) {
              task.setState(0);
              dataSource.updateDownState(task.getTaskId(), task.getState(), task.getStateText());
              onTaskRemoved(task.getTaskId());
            }
          }
          break;
        case 9:
        case 10:
          task.setState(0);
          dataSource.updateDownState(task.getTaskId(), task.getState(), task.getStateText());
          break;
      }
    }
  }

  /**
   * Copies the DTO's fields onto the stored row with the same id and saves it; without such a row
   * nothing is written.
   */
  void updateDatabaseEntity(DownloadTaskDto task) {
    DB_Item_DownEntity entity = dataSource.findDownById(task.getTaskId());
    if (entity != null) {
      entity.setDownloadState(task.getState());
      entity.setVersionCode(task.getLocalPath());
      entity.setProgress(task.getMarkOrder());
      entity.setFileSize(task.getMark());
      entity.setDownloadedSize(task.getCurrentSize() + "");
      entity.setDownloadPath(task.getFileName());
      entity.setDownloadURL(task.getUrl());
      entity.setPkgName(task.getStateText());
      entity.setPkgFileSize(task.getTrueFileSize());
      entity.setErrorMessage(task.getErrorMessage());
      dataSource.save(entity);

      AppLogger.d("Sola",
          "onDatabaseQuery: [" + entity.getId() + "][" + entity.getName() + "]\n["
              + entity.getPkgName()
              + "]["
              + entity.getDownloadPath()
              + "]\n["
              + entity.getDownloadedSize()
              + "]total["
              + entity.getDownloadState()
              + "]\n["
              + entity.getDownloadURL()
              + "]trueSize["
              + entity.getPkgFileSize()
              + "]");
      // For states 4 and 6 a package record with the same id is saved as well, filled from both
      // the DTO and the stored row.
      if (task.getState() == 4
          || task.getState() == 6) {
        DB_Item_PkgEntity pkg = new DB_Item_PkgEntity();
        pkg.setDownloadPath(task.getFileName());
        pkg.setActionFlag(task.getState());
        pkg.setPkgName(task.getStateText());
        pkg.setId(entity.getId());
        pkg.setName(entity.getName());
        pkg.setScore(entity.getScoreCount());
        pkg.setServiceId(entity.getServiceId());
        pkg.setFileSize(entity.getFileSize());
        pkg.setVersion(entity.getVersionCode());
        pkg.setImageUrl(entity.getLogoUrl());
        pkg.setDescription(entity.getIntroduction());
        dataSource.save(pkg);
      }
    }
  }

  /**
   * Core of 3 threads, at most 6, with idle threads above the core dropped after 10 seconds; since
   * the deque has no capacity bound, extra work waits in the queue instead of growing the pool
   * past 3 threads.
   */
  private void createExecutor() {
    LinkedBlockingDeque<Runnable> poolWorkQueue = new LinkedBlockingDeque<>();
    ThreadFactory factory = new DownloadThreadFactory();
    downloadExecutor = new ThreadPoolExecutor(3, 3 * 2, 10, KEEP_ALIVE_UNIT, poolWorkQueue, factory);
  }

  /**
   * Runners are stopped before both maps are emptied, so none keeps running untracked.
   */
  @Override public void reset() {
    AppLogger.w("Down Manage Destroy");
    stop();
    tasks.clear();
    observers.clear();
  }

  /**
   * Only forgets the entry; the runner itself is not stopped here.
   */
  @Override public void onTaskRemoved(final int taskId) {
    tasks.delete(taskId);
    AppLogger.i("Sola", "onTaskRemoveSelf() [" + taskId + "] ");
  }

  @Override
  public void onStateUpdate(final int taskId, int state, int reason, float percentage) {
    AppLogger.d("Sola", "onDatabaseStateUpdate: ["
        + taskId
        + "]["
        + state
        + "]["
        + reason
        + "]["
        + percentage
        + "]");
    // The database write is moved off the reporting runner's thread.
    threadExecutor.execute(() -> saveProgress(taskId, state, reason, percentage));
  }

  /**
   * Notifies only a registered, active listener for this id, on a fresh worker from the scheduler;
   * id -2 is also handed straight to the Context when it implements ItemCallback.
   */
  @Override public void onTaskInfoChanged(final int taskId, final DownloadTaskDto task) {
    int index = observers.indexOfKey(taskId);
    if (index >= 0) {
      final Listener listener = observers.valueAt(index);
      if (listener.isActive()) {
        final Scheduler.Worker worker = scheduler.getScheduler().createWorker();
        // The task id is what notifyListener passes to the listener as its progress argument.
        Action0 action0 = () -> notifyListener(listener, taskId, task);
        worker.schedule(action0);
      }
    }
    if (taskId == -2) {
      Context context = contextRef.get();
      if (context instanceof ItemCallback) {
        ((ItemCallback) context).onItem(task);
      }
    }
  }

  @Override public void addListener(Listener listener) {
    // A second listener with the same key replaces the first.
    observers.put(listener.getProgress(), listener);
  }

  /**
   * For a live runner, retryCount is passed on as its command and stored as the status. Otherwise
   * a DTO is built, filled from the stored row if one exists, or a new row is saved first; then a
   * runner is started.
   */
  @Override public void download(DownloadTask task) {
    if (tasks.indexOfKey(task.getState()) >= 0) {
      final TaskHolder<com.alvilia.android.architecture.data.rx.DownloadTask> holder = tasks.get(task.getState());
      holder.getValue().handleCommand(task.getRetryCount());
      dataSource.updateStatus(task.getState(), task.getRetryCount());
    } else {
      // When a row exists, its path, URL, package name, progress and true size are copied into the
      // DTO so the new runner carries the stored values; otherwise the mapped row is saved before
      // the runner starts.
      DB_Item_DownEntity entity = dataSource.findDownById(task.getState());
      DownloadTaskDto manager = mapper.itemDtoToTaskDTO(task);
      if (entity != null) {
        manager.setFileName(entity.getDownloadPath());
        manager.setUrl(entity.getDownloadURL());
        manager.setStateText(entity.getPkgName());
        manager.setMarkOrder(entity.getProgress());
        manager.setTrueFileSize(entity.getPkgFileSize());
      } else {
        entity = mapper.transform(task);
        dataSource.save((ADBBaseEntity) entity);
      }
      insertDownloadTask2(manager);
    }
  }

  @Override public void deleteTask(DownloadTask task, boolean isDelete) {
    if (task != null) {
      // Reads as (1 to 3 or 11) and live runner: retryCount 2 stops the runner, 5 does not.
      if ((task.getRetryCount() > 0
          && task.getRetryCount() < 4
          || task.getRetryCount() == 11)
          && tasks.indexOfKey(task.getState()) >= 0) tasks.get(task.getState()).getValue().stopTask();
      if (isDelete && task.getSavePath() != null) {
        File file = new File(task.getSavePath());
        if (file.exists() && file.isFile()) {
          boolean result = file.delete();
          AppLogger.d("Sola", "File delete [" + file.getName() + "][" + result + "]");
        }
      }
      // The row is deleted in every case, while any runner entry stays in tasks.
      dataSource.deleteDownEntity(task.getState());
    }
  }

  @Override
  public void downloadAsync(DownloadTask task, boolean isBackUp, final Action1<Boolean> action1) {
    if (!isBackUp) {
      boolean needConfirm =
          PreferenceStore.getInstance(contextRef.get()).getBoolean("cellular_net_prompt_download_key");
      if (!NetworkUtils.isWifiConnected(contextRef.get()) && needConfirm) {
        if (task.getRetryCount() == 2 ||
            task.getRetryCount() == 4 ||
            task.getRetryCount() == 9) {
          download(task);
        } else {
          action1.call(true);
        }
      } else {
        download(task);
      }
    } else {
      download(task);
    }
  }

  @Override public void saveTaskAsync(final DownloadTaskDto dto) {
    threadExecutor.execute(() -> updateDatabaseEntity(dto));
  }

  /**
   * The page argument is not used; only the package status refresh is queued.
   */
  @Override public void loadPage(final String pkgName, int page) {
    threadExecutor.execute(() -> refreshStatus(pkgName));
  }

  /**
   * Prefers a live runner's snapshot, then the stored row, and otherwise returns a new DTO in
   * state 0 for that id.
   */
  @Override public DownloadTaskDto getChapter(int index) {
    DownloadTaskDto dto;
    if (tasks.indexOfKey(index) >= 0) {
      dto = tasks.get(index).getValue().buildTaskInfo();
    } else {
      DB_Item_DownEntity entity = dataSource.findDownById(index);
      if (entity != null) {
        dto = mapper.downTransform(entity);
      } else {
        dto = new DownloadTaskDto();
        dto.setTaskId(index);
        dto.setState(0);
      }
    }

    return dto;
  }

  @Override public void stop() {
    // Runner entries stay in tasks after being stopped; reset() is what clears them.
    if (tasks != null) for (int i = 0; i < tasks.size(); i++) {
      tasks.valueAt(i).getValue().stopTask();
    }
  }

  @Override public void removeListener(Listener listener) {
    // Removal is by key, so it removes whichever listener currently holds that key.
    if (observers.indexOfKey(listener.getProgress()) >= 0) observers.delete(listener.getProgress());
  }

  /**
   * The manager registers itself as both listeners before the first command, taken from the DTO's
   * state, is sent; put replaces any entry already under this id.
   */
  public void insertDownloadTask2(DownloadTaskDto task) {
    com.alvilia.android.architecture.data.rx.DownloadTask task2 = new com.alvilia.android.architecture.data.rx.DownloadTask(contextRef.get(), task, downloadExecutor);
    task2.setStateListener(this);
    task2.setStatusListener(this);
    task2.handleCommand(task.getState());

    tasks.put(task.getTaskId(), new TaskHolder<com.alvilia.android.architecture.data.rx.DownloadTask>().setValue(task2));
    AppLogger.i("Sola", "insertDownloadTask() [" + task.toString() + "]");
  }

  @Override public Map<Integer, DownloadTaskDto> getChapters() {
    Map<Integer, DownloadTaskDto> result = new HashMap<>();
    Collection<DB_Item_DownEntity> dbOnes = dataSource.listDownEntities();
    if (tasks != null && tasks.size() != 0) {
      // Walks a copy, so entries deleted from tasks during the loop do not shift the indices being
      // read.
      final SparseArray<TaskHolder<com.alvilia.android.architecture.data.rx.DownloadTask>> clone = tasks.clone();
      for (int i = 0; i < clone.size(); i++) {
        DownloadTaskDto manager = clone.valueAt(i).getValue().buildTaskInfo();
        result.put(clone.keyAt(i), manager);
      }
    }
    if (dbOnes != null && dbOnes.size() != 0) {
      for (DB_Item_DownEntity entity : dbOnes) {
        // checkLocalAppStatus may write to the database as it corrects each row.
        DownloadTaskDto manager = mapper.taskTransform(entity);
        checkLocalAppStatus(manager);
        // Rows fill ids with no runner; for ids that have a runner only the reconciled state
        // overrides the live snapshot.
        if (!result.containsKey(entity.getId())) {
          result.put(entity.getId(), manager);
        } else {
          final DownloadTaskDto downloadTaskDto = result.get(entity.getId());
          downloadTaskDto.setState(manager.getState());
        }
      }
    }

    return result;
  }

  @Override public void release() {
    Collection<DB_Item_DownEntity> tasks = dataSource.listDownEntities();
    for (DB_Item_DownEntity task : tasks) {
      // A row in state 2 is stored as 3 here and, with the Wi-Fi preference on and Wi-Fi
      // connected, is restarted by the check below in the same pass.
      if (task.getDownloadState() == 2 || task.getDownloadState()
          == 1) {
        task.setDownloadState(3);
        dataSource.updateStatus(task.getId(), 3);
      }
      if (PreferenceStore.getInstance(contextRef.get()).getBoolean("wifi_auto_download_key")
          && NetworkUtils.isWifiConnected(contextRef.get())
          && task.getDownloadState() == 3) {
        AppLogger.i("entity_resume" + task.getName() + " {} " + task.getDownloadState());
        DownloadTask manager = mapper.coreTransform(task);
        download(manager);
      }
    }
  }
}
