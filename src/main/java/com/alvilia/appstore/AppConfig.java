package com.alvilia.appstore;

import com.alvilia.androidtools.helper.AppLogger;

/**
 * App-wide switches. The backend address is not here: it is the server_url resource, which
 * MainApplication hands to ApiClient.serverUrl.
 */
public final class AppConfig {
    /**
     * Lifecycle logging of BaseActivity and BaseFragment; it follows the log switch.
     */
    public static final boolean enabled = AppLogger.DEBUG;

    private AppConfig() {
    }
}
