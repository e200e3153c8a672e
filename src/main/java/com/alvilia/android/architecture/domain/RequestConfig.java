/*
 * Mutable bundle of request settings: host, endpoint and path, locale, an enabled flag, a token
 * and account name, a long timeout and a BookInfo options object. It only stores values: nothing
 * here joins host, endpoint and path, checks the timeout or reads the flag.
 */
package com.alvilia.android.architecture.domain;

import com.alvilia.android.architecture.domain.params.BookInfo;

public class RequestConfig {
    private String path;
    private String locale;
    /**
     * Defaults to false, so a new config reports isEnabled() as false until setEnabled(true) runs.
     */
    private boolean enabled;
    private String endpoint;

    private String host;
    private String token;
    private String accountName;
    /**
     * A long that defaults to 0; this class fixes no unit for it.
     */
    private long timeout;
    /**
     * Held by reference: getOptions returns the same BookInfo that setOptions received.
     */
    private BookInfo options;

    public BookInfo getOptions() {
        return options;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setOptions(BookInfo options) {
        this.options = options;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getToken() {
        return token;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPath() {
        return path;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLocale() {
        return locale;
    }

    public String getHost() {
        return host;
    }
}
