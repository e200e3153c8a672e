/*
 * Notifies MainApplication of a network change only when Wi-Fi is not connected. Broadcasts that
 * arrive while Wi-Fi is up are ignored.
 */
package com.alvilia.appstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvilia.android.architecture.data.download.NetworkUtils;
import com.alvilia.appstore.MainApplication;

public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast requires the application context to be MainApplication.
        if (!NetworkUtils.isWifiConnected(context)) {
            ((MainApplication) context.getApplicationContext()).onNetworkChanged();
        }
    }
}
