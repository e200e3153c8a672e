/*
 * Runnable that ApkScanner.loadApps starts on a new thread when no refresh is asked and the cache
 * is empty. It calls the scanner's refreshApps with the stored context.
 */
package com.alvilia.appstore.uitls;

import android.content.Context;

final class ApkReloadTask implements Runnable {
  private final ApkScanner scanner;
  private final Context context;

  private ApkReloadTask(final ApkScanner scanner, final Context context) {
    this.scanner = scanner;
    this.context = context;
  }

  public static Runnable create(final ApkScanner scanner, final Context context) {
    return new ApkReloadTask(scanner, context);
  }

  @Override public void run() {
    scanner.refreshApps(context);
  }
}
