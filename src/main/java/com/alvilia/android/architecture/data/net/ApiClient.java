/*
 * Builds Retrofit service proxies that share one OkHttp client. The client's interceptor stamps
 * every outgoing request with app, device and login headers and logs how long it took. setContext
 * must run before the first request is sent, because the interceptor reaches the package manager,
 * the preference store and the device id through the held Context on every call. createService and
 * createCustomService follow the same steps and differ only in the Retrofit builder they use. Both
 * builders attach the RxJava call adapter, but each has its own Gson-based converter.
 */
package com.alvilia.android.architecture.data.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alvilia.android.architecture.data.net.converter.GsonConverterFactory2;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static boolean enabled = true;
    /**
     * The backend every service talks to. When set (MainApplication sets it from the server_url
     * resource, tests from their local server), it replaces the base URL given at each call site.
     */
    public static String serverUrl;
    private static WeakReference<Context> contextRef;
    /**
     * Dates are read and written with this pattern, which expects a numeric zone offset such as
     * +0000 right after the seconds; text without that offset does not match.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
    private static Retrofit.Builder gsonRetrofitBuilder = new Retrofit.Builder().addCallAdapterFactory(
            RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson));
    private static Retrofit.Builder customRetrofitBuilder = new Retrofit.Builder().addConverterFactory(
            GsonConverterFactory2.createDefault()).addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    /**
     * Created lazily by whichever of createService or createCustomService runs first, then reused
     * by every service, so all of them pass through the same HeaderInterceptor.
     */
    private static OkHttpClient client;

    /** Adds the common API headers to every request and logs request and response timing. */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Timing starts before the headers are built, so the logged duration covers header
            // assembly as well as the network exchange.
            long t1 = System.nanoTime();
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // The token is read on every request, so a token saved to or cleared from the store
            // takes effect on the next call without rebuilding any service.
            String token = PreferenceStore.getInstance(contextRef.get()).getString("auth_token");
            // addHeader appends rather than replaces, so a header the caller already set on the
            // request is sent twice.
            builder.addHeader("apiVersion", "2");
            try {
                builder.addHeader("appVersion",
                        contextRef.get().getPackageManager().getPackageInfo(contextRef.get().getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) {}

            try {
                ApplicationInfo appInfo = contextRef.get().getPackageManager().getApplicationInfo(contextRef.get().getPackageName(),
                        PackageManager.GET_META_DATA);
                // CHANNEL_ID comes from the manifest meta-data, and the header is left out when
                // the value is empty or absent.
                String value = appInfo.metaData.getString("CHANNEL_ID");
                if (!StringUtils.isEmpty(value)) {
                    builder.addHeader("channelId", value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            builder.addHeader("deviceType", "Android");
            String deviceId = AppHelper.getInstance().getDeviceId2(contextRef.get());
            if (!StringUtils.isEmpty(deviceId)) {
                builder.addHeader("deviceId", deviceId);
            }
            // No token header is sent while the stored value is null or empty.
            if (token != null && !token.isEmpty()) {
                builder.addHeader("token", token);
            }
            request = builder.build();
            // The auth token is masked so that it does not end up in the log.
            Headers logHeaders = request.header("token") == null ? request.headers()
                    : request.headers().newBuilder().set("token", "***").build();
            AppLogger.log("OkHttp", String.format("Sending request %s \n %s", request.url(), logHeaders));
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            // Nanoseconds are divided by 1e6 to give milliseconds, so 12,345,678 ns is logged as
            // 12.3ms; the decimal separator follows the device locale.
            AppLogger.log("OkHttp", String.format(Locale.getDefault(), "Received response for %s in %.1fms ",
                    response.request().url(), (t2 - t1) / 1e6d));
            return response;
        }
    }

    public static void setContext(Context context) {
        // Only a weak reference is kept, so this static field does not by itself keep the Context
        // alive.
        contextRef = new WeakReference<>(context);
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', throwing
     * IllegalArgumentException from baseUrl.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceCls) {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        }
        // The builder is shared. baseUrl and client are set on it just before each build, so each
        // service uses the URL passed in this call, or serverUrl when that is set.
        return gsonRetrofitBuilder.baseUrl(serverUrl != null ? serverUrl : baseUrl).client(client).build().create(serviceCls);
    }

    public static <S> S createCustomService(String baseUrl, Class<S> serviceCls) {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        }
        // Same steps as createService, but the builder converts bodies with GsonConverterFactory2
        // instead of the Gson instance with the date pattern.
        return customRetrofitBuilder.baseUrl(serverUrl != null ? serverUrl : baseUrl).client(client).build().create(serviceCls);
    }
}
