/*
 * Runnable that ApkScanner.loadApps starts on a new thread when a refresh is asked for. It calls
 * the scanner's reloadApps with the stored context.
 */
package com.alvilia.appstore.uitls;

import android.content.Context;

final class ApkRefreshTask implements Runnable {
  private final ApkScanner scanner;
  private final Context context;

  private ApkRefreshTask(final ApkScanner scanner, final Context context) {
    this.scanner = scanner;
    this.context = context;
  }

  public static Runnable create(final ApkScanner scanner, final Context context) {
    return new ApkRefreshTask(scanner, context);
  }

  @Override public void run() {
    scanner.reloadApps(context);
  }
}
