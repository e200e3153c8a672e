/*
 * Labels the device's active network connection with a short uppercase string.
 * getActiveNetworkInfo3 gets the active network info from the connectivity service of a Context,
 * and getNetworkType turns such info into a label from its type, extra info or type name.
 */
package com.alvilia.androidtools.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static NetworkInfo getActiveNetworkInfo3(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection ConstantConditions
        return connectivityManager.getActiveNetworkInfo();
    }


    @SuppressWarnings("ConstantConditions")
    public static String getNetworkType(NetworkInfo networkInfo) {

        String netTypeDesc;

        // Wi-Fi is handled first, so its extra info is never read.
        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            netTypeDesc = "WIFI";
        } else {
            String netType = networkInfo.getExtraInfo();
            // Without extra info the type name is used, e.g. "mobile" gives "MOBILE".
            if (netType == null) {
                netTypeDesc = networkInfo.getTypeName().toUpperCase();
            } else {
                netTypeDesc = netType.toUpperCase();
                // Tokens are matched as substrings in this order, and the first match replaces the
                // whole label, e.g. "CMNET.GD" becomes "CMNET"; other labels are returned
                // uppercased as they are.
                if (netTypeDesc.contains("CMNET")) {
                    netTypeDesc = "CMNET";  //移动
                } else if (netTypeDesc.contains("CMWAP")) {
                    netTypeDesc = "CMWAP";  //移动
                } else if (netTypeDesc.contains("UNINET")) {
                    netTypeDesc = "UNINET"; //联通
                } else if (netTypeDesc.contains("UNIWAP")) {
                    netTypeDesc = "UNIWAP"; //联通
                } else if (netTypeDesc.contains("CTNET")) {
                    netTypeDesc = "CTNET"; //电信
                }else if (netTypeDesc.contains("CTWAP")) {
                    netTypeDesc = "CTWAP"; //电信
                }
            }
        }

        return netTypeDesc;


    }

}
