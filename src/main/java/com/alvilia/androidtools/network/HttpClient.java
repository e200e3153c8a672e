package com.alvilia.androidtools.network;

import com.alvilia.androidtools.helper.CodedException;

import java.io.IOException;

/**
 * A plain GET without extra request headers, through {@link HttpHelper}.
 */
public class HttpClient {

    public static final int DEFAULT_TIMEOUT = 20 * 1000;

    public static ResponseStream open(String url, boolean followRedirects) throws IOException, CodedException {
        return HttpHelper.openStream(url, followRedirects, DEFAULT_TIMEOUT, null);
    }
}
