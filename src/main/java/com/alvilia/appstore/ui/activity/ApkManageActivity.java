/*
 * Lists APK packages from ApkScanner in two headed sections and lets the user flag them and delete
 * them, or open the system installer. initContent shows an empty list and calls reloadApps, which
 * clears the lists and starts a scan with appsConsumer. onAppsLoaded splits a loaded list by
 * isChecked, puts the unchecked group first in allApps and rebuilds the adapters in refreshList.
 * Selection is the flag on each AppInfo, and the static allSelected mirrors the select-all row.
 * Deleting removes the files, the list entries, the scanner's entries and the download records,
 * then rebuilds the list.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.androidtools.base.HeaderRecyclerAdapter;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.ApkManagerAdapter;
import com.alvilia.appstore.adapter2.AppInfo;
import com.alvilia.appstore.uitls.ApkScanner;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class ApkManageActivity extends BaseLoadingActivity implements View.OnClickListener,
    ApkManagerAdapter.OnItemCheckedListener {

  TextView titleText2;
  RecyclerView recyclerView;
  CheckBox selectAllCheckBox;
  LinearLayout selectAllLayout;
  Button deleteButton;
  TextView selectAllText;

  ArrayList<AppInfo> installedApps = new ArrayList<>();
  ArrayList<AppInfo> uninstalledApps = new ArrayList<>();
  /**
   * Holds the same objects as the two lists above, unchecked ones first, so every removal must be
   * applied to all three lists.
   */
  ArrayList<AppInfo> allApps = new ArrayList<>();
  /**
   * This screen's one scan callback, removed from the scanner when the screen is destroyed.
   */
  private final Action1 appsConsumer = ListConsumer.create(this);

  /**
   * Static, so the value is shared by every instance and outlives a recreated activity; it is
   * reset whenever the list is rebuilt.
   */
  static boolean allSelected = false;

  /**
   * Only apps whose file existed add getName() as a download id, and that name must parse as an
   * int or Integer.valueOf throws. Every given app still leaves the lists and the scanner when
   * file.delete() returns false, because that result is only logged.
   */
  private void deleteApps(List<AppInfo> apps) {
    ArrayList<Integer> ids = new ArrayList<>();

    for (AppInfo app : apps) {
      File file = new File(app.getCover());
      if (file.exists() && file.isFile()) {
        AppLogger.debug("File Delete [" + file.delete() + "]");
        ids.add(Integer.valueOf(app.getName()));
      }
    }

    allApps.removeAll(apps);
    installedApps.removeAll(apps);
    uninstalledApps.removeAll(apps);

    ApkScanner.getInstance().removeApps(apps);

    refreshList();

    getDownloadRepository().removeAll(ids);
  }

  /**
   * The dialog and which arguments are not used. With the list built by confirmDelete, every
   * flagged app is gone afterwards, so delete is disabled.
   */
  void onDeleteConfirmed(List apps, DialogInterface dialog, int which) {
    deleteApps(apps);
    deleteButton.setEnabled(false);
  }

  /**
   * Acts on ACTION_UP only: it flips allSelected and applies the new value to every app's flag,
   * the row and the delete button. Returns false, so the touch is not consumed.
   */
  final boolean selectAllLayout(View v, MotionEvent event) {
    if (MotionEvent.ACTION_UP == event.getAction()) {
      allSelected = !allSelected;
      selectAllText.setText(getResources().getString(allSelected ?
          R.string.all_unselect : R.string.all_select));
      selectAllCheckBox.setChecked(allSelected);
      for (AppInfo app : allApps) {
        app.setFlagged(allSelected);
      }
      recyclerView.getAdapter().notifyDataSetChanged();
      deleteButton.setEnabled(allSelected);
    }
    return false;
  }

  /**
   * Appends without clearing, so the lists must be emptied first, as reloadApps does. Flags are
   * reset so that each load starts with nothing selected.
   */
  private void classifyApps(List<AppInfo> apps) {
    for (AppInfo app : apps) {
      app.setFlagged(false);
      if (app.isChecked()) {
        installedApps.add(app);
      } else {
        uninstalledApps.add(app);
      }
    }
  }

  /**
   * A null list skips the rebuild but still hides the loading view. Unchecked apps go first: with
   * 3 unchecked and 2 checked, indices 0–2 form the first section and 3–4 the second.
   */
  final void onAppsLoaded(List<AppInfo> apps) {

    if (null != apps) {
      classifyApps(apps);
      allApps.addAll(uninstalledApps);
      allApps.addAll(installedApps);

      refreshList();
    }

    hideLoading();

  }

  /**
   * Does nothing when no app is flagged. Flagging all of them, e.g. 5 of 5, picks the remove-all
   * message, otherwise the remove-selected one. The null negative listener just closes the dialog.
   */
  private void confirmDelete() {
    List<AppInfo> appsToDelete = new ArrayList<>();
    for (AppInfo app : allApps) {
      if (app.isFlagged()) {
        appsToDelete.add(app);
      }
    }
    if (appsToDelete.size() > 0) {
      new AlertDialog.Builder(this)
          .setTitle(getResources().getString(R.string.warm_tips))
          .setMessage(getResources().getString(appsToDelete.size() == allApps.size() ?
              R.string.confirm_remove_all_apps : R.string.confirm_remove_select_apps))
          .setPositiveButton(R.string.confirm, DialogClickListener.create(this, appsToDelete))
          .setNegativeButton(R.string.cancel, null)
          .create()
          .show();
    }
  }

  /**
   * Replaces both adapters on every call and resets allSelected, but not the item flags. Header
   * positions are indexes into allApps: 0 and uninstalledApps.size(), e.g. 0 and 3.
   */
  private void refreshList() {

    HeaderRecyclerAdapter.HeaderItem[] items;

    // Uninstalled packages are listed first, so the second section starts after them
    List<HeaderRecyclerAdapter.HeaderItem> headers = new ArrayList<>();
    headers.add(new HeaderRecyclerAdapter.HeaderItem(0, String.format(Locale.getDefault(),
        "未安装的安装包  (%d)", uninstalledApps.size())));
    headers.add(new HeaderRecyclerAdapter.HeaderItem(uninstalledApps.size(), String.format
        (Locale.getDefault(), "已安装的安装包  (%d)",
            installedApps.size())));

    ApkManagerAdapter adapter = new ApkManagerAdapter(this, allApps);
    adapter.setListener(this);
    adapter.setLimit(uninstalledApps.size());

    items = new HeaderRecyclerAdapter.HeaderItem[headers.size()];
    HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(this,
          R.layout.layout_apk_manage_list_section, R.id.section_title, adapter);
    headerAdapter.setHeaders(headers.toArray(items));
    recyclerView.setAdapter(headerAdapter);

    allSelected = false;
    selectAllText.setText(getResources().getString(R.string.all_select));
    if (allApps.size() > 0) {
      selectAllLayout.setClickable(true);
      selectAllLayout.setFocusable(true);
      selectAllLayout.setEnabled(true);
      selectAllCheckBox.setEnabled(true);
      selectAllCheckBox.setChecked(false);
    } else {
      selectAllLayout.setClickable(false);
      selectAllLayout.setFocusable(false);
      selectAllLayout.setEnabled(false);
      selectAllCheckBox.setEnabled(false);
      selectAllCheckBox.setChecked(false);

      runOnUiThread(ActionRunnable.create(this));
    }
  }

  /**
   * Clearing is required because classifyApps and onAppsLoaded only append; hideLoading runs in
   * onAppsLoaded.
   */
  private void reloadApps() {
    showLoading();

    uninstalledApps.clear();
    installedApps.clear();
    allApps.clear();

    ApkScanner.getInstance().loadApps(this, false, appsConsumer);
  }

  final void resetSelectAllText() {
    selectAllText.setText("全选");
  }

  /**
   * A flagged entity enables delete without any scan; only an unflagged one triggers the scan of
   * allApps.
   */
  @Override
  public void onItemChecked(AppInfo entity) {
    boolean enable = entity.isFlagged();
    // The delete button stays enabled while any item is still checked
    if (!enable) {
      for (AppInfo app : allApps) {
        if (app.isFlagged()) {
          enable = true;
          break;
        }
      }
    }
    deleteButton.setEnabled(enable);
  }

  /**
   * Calling refreshList first gives the RecyclerView an adapter and disables select-all while the
   * scan loads.
   */
  @Override protected void initContent() {
    titleText2.setText(getResources().getString(R.string.apk_manager));
    selectAllLayout.setOnTouchListener(ViewTouchListener.create(this));
    deleteButton.setOnClickListener(this);

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    refreshList();
    reloadApps();

  }

  @Override public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.install_button) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      Uri uri = Uri.parse("file://" + v.getTag());
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else if (id == R.id.delete_button) {
      confirmDelete();
    }

  }

  @Override protected void onStart() {
    super.onStart();
    TCAgent.onPageStart(this, getClass().getSimpleName());
  }

  @Override protected void onStop() {
    super.onStop();
    TCAgent.onPageEnd(this, getClass().getSimpleName());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ApkScanner.getInstance().removeCallback(appsConsumer);
  }
}
