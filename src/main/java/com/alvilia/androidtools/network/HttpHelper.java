package com.alvilia.androidtools.network;

import android.content.Context;
import android.os.Build;

import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.CodedException;
import com.alvilia.androidtools.helper.PackageHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Opens GET requests over HttpURLConnection and hands the body back as a {@link ResponseStream}.
 */
public class HttpHelper {

    private static String userAgent = null;
    private static boolean enabled = false;

    /**
     * Builds the User-Agent header ("<package>/<version> (Android <release>)") from the app.
     */
    public static void init(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        userAgent = appContext.getPackageName() + "/" + PackageHelper.getVersionName(appContext)
                + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Turns the log of each request and response on or off.
     */
    public static void setEnabled(boolean enabled) {
        HttpHelper.enabled = enabled;
    }

    /**
     * Sends a GET with the given request headers; timeout (ms) is used for both connecting and
     * reading. The response header names are lower-cased ("content-length", "content-range"...)
     * and the status line is left out. A status outside 2xx throws a CodedException whose code is
     * the status; the caller closes the returned stream.
     */
    public static ResponseStream openStream(String url, boolean followRedirects, int timeout,
                                            Map<String, List<String>> headers) throws IOException, CodedException {
        URL requestUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            if (enabled) {
                AppLogger.d("HttpHelper", "GET " + url + " " + headers);
            }
            int statusCode = connection.getResponseCode();
            if (enabled) {
                AppLogger.d("HttpHelper", statusCode + " " + connection.getURL());
            }
            if (statusCode < 200 || statusCode >= 300) {
                throw new CodedException(String.valueOf(statusCode),
                        "HTTP " + statusCode + " " + connection.getResponseMessage(), null);
            }
            ResponseStream response = new ResponseStream();
            response.setUrl(connection.getURL());
            response.setStatusCode(statusCode);
            response.setHeaders(lowerCaseHeaders(connection.getHeaderFields()));
            response.setConnection(connection);
            response.setStream(connection.getInputStream());
            return response;
        } catch (IOException | CodedException | RuntimeException e) {
            connection.disconnect();
            throw e;
        }
    }

    private static Map<String, List<String>> lowerCaseHeaders(Map<String, List<String>> fields) {
        Map<String, List<String>> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (field.getKey() == null) {
                continue;
            }
            String name = field.getKey().toLowerCase(Locale.US);
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.addAll(field.getValue());
        }
        return headers;
    }
}
