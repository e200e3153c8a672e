/*
 * Names the active network, as WIFI, a matched access-point name or the raw type, and opens an
 * HTTP stream from a byte offset. openRangeConnection asks for bounded chunks when the name is
 * CMWAP, CTWAP or UNIWAP, always asks for identity encoding, and tries HttpHelper.openStream at
 * most twice. initVersionInfo enables HttpHelper and caches the app's version name and code in
 * static fields.
 */
package com.alvilia.android.architecture.data.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;

import com.alvilia.androidtools.helper.CodedException;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.androidtools.network.HttpHelper;
import com.alvilia.androidtools.network.ResponseStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network type detection and ranged download helpers.
 */
public class NetworkUtils {

  private static String appVersionName = null;
  private static String appVersionCode = null;

  public static ResponseStream openRangeConnection(Context context, String url, long rangeFrom,
      long rangeTo, boolean[] debug) throws CodedException {
    /**
     * 如果0=<rangeFrom<rangeTo则进行范围传输，rangeTo=-1表示到文件结尾
     */
    if (rangeFrom < 0 || (rangeTo < 0 && rangeTo != -1)) throw new IllegalArgumentException();
    Map<String, List<String>> requestHeaders = new HashMap<>();
    boolean fileReachesTheEnd = true;
    String networkType = getNetworkTypeName(context);
    // On these networks the range is capped: rangeFrom 0 with rangeTo -1 asks "bytes=0-102400";
    // rangeFrom 500 with rangeTo 2000000 asks "bytes=500-1049076"; a closer rangeTo asks an
    // open-ended range and marks the file end as reached.
    if ("CMWAP".equals(networkType) || "CTWAP".equals(networkType)
        || "UNIWAP".equals(networkType)) {
      String rangeTo2;
      if (rangeTo == -1) {
        fileReachesTheEnd = false;
        rangeTo2 = String.valueOf(100 * 1024 + rangeFrom);
      } else if (rangeFrom + 1024 * 1024 <= rangeTo) {
        fileReachesTheEnd = false;
        rangeTo2 = String.valueOf(1024 * 1024 + rangeFrom);
      } else {
        fileReachesTheEnd = true;
        rangeTo2 = "";
      }
      List<String> values = new ArrayList<>();
      values.add("bytes=" + rangeFrom + "-" + rangeTo2);
      requestHeaders.put("Range", values);
    } else if (rangeFrom > 0) {
      List<String> values = new ArrayList<>();
      values.add("bytes=" + rangeFrom + "-");
      requestHeaders.put("Range", values);
    }
    // Identity encoding keeps the body uncompressed, so received byte counts line up with file
    // offsets.
    List<String> identity = new ArrayList<>();
    identity.add("identity");
    requestHeaders.put("Accept-Encoding", identity);

    // The first IOException is retried once; the second is wrapped in a CodedException with code
    // "-100".
    int retry = 0;
    for (; ; ) {
      try {
        final ResponseStream responseStream = HttpHelper.openStream(url, true, 20 * 1000, requestHeaders);
        // debug must have at least one slot; it reports whether this request was sent to run
        // through the end of the file.
        debug[0] = fileReachesTheEnd;
        return responseStream;
      } catch (IOException e) {
        e.printStackTrace();
        if (++retry < 2) {
          GeneralUtils.logVerbose(NetworkUtils.class, "IOException occurred,would try again...",
              true);
          continue;
        }
        throw new CodedException("-100", "IO异常", e);
      }
    }
  }

  public static String getNetworkTypeName(Context context) {
    NetworkInfo netInfo = getActiveNetworkInfo2(context);
    // Returns null when no network is active.
    if (netInfo == null) return null;
    return getNetworkTypeName(netInfo);
  }

  public static String getNetworkTypeName(NetworkInfo netInfo) {
    String netTypeName = null;
    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
      netTypeName = "WIFI";
    } else {
      String extra = netInfo.getExtraInfo();
      // Without extra info the upper-cased type name is returned; otherwise the first matching
      // name in this order wins, and an unmatched value is returned upper-cased as it is.
      if (extra == null) netTypeName = netInfo.getTypeName().toUpperCase();
      else {
        extra = extra.toUpperCase();
        if (extra.contains("CMNET")) netTypeName = "CMNET";
        else if (extra.contains("CMWAP")) netTypeName = "CMWAP";
        else if (extra.contains("UNINET")) netTypeName = "UNINET";
        else if (extra.contains("UNIWAP")) netTypeName = "UNIWAP";
        else if (extra.contains("CTNET")) netTypeName = "CTNET";
        else if (extra.contains("CTWAP")) netTypeName = "CTWAP";
        else {
          netTypeName = extra;
        }
      }
    }
    return netTypeName;
  }

  public static void initVersionInfo(Context appContext, Display currentDisplay) {
    HttpHelper.init(appContext);
    HttpHelper.setEnabled(true);
    String pkgName = appContext.getPackageName();
    PackageInfo packageInfo;
    try {
      packageInfo = appContext.getPackageManager().getPackageInfo(pkgName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException(e);
    }
    // String.valueOf turns a null versionName into the text "null" rather than failing.
    appVersionName = String.valueOf(packageInfo.versionName);
    appVersionCode = String.valueOf(packageInfo.versionCode);
  }

  public static boolean isWifiConnected(Context context) {
    NetworkInfo info = getActiveNetworkInfo2(context);
    // False when no network is active.
    return info != null && getNetworkTypeName(info).equalsIgnoreCase("WIFI");
  }

  public static NetworkInfo getActiveNetworkInfo2(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null when no network is active.
    return connectivityManager.getActiveNetworkInfo();
  }
}
