/*
 * Serves each request from an in-process HttpServer that records the path and body and answers
 * with the text held in reply, then calls fetchLedger blocking. Replies follow the envelope of
 * responseCode, errorMsg and DesCipher-encrypted data, so one test checks the request encryption
 * and user mapping and the other how failure codes turn into exceptions. A fresh server is started
 * before each test and stopped after it.
 */
package com.alvilia.android.architecture.data.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper_Factory;
import com.alvilia.android.architecture.data.error.ApiException;
import com.alvilia.android.architecture.data.error.BusinessException;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.support.DesCipher;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.internal.MembersInjectors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * One UserCenterRemoteRepository call through ApiClient against a local server, which
 * ApiClient.serverUrl puts in place of the repository's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterRemoteRepositoryTest {

    /**
     * Written by the server's thread per request and read by the test once the blocking call has
     * returned.
     */
    private HttpServer server;
    private String requestPath;
    private String requestBody;
    /**
     * Has to be set before each call; the handler encodes it for every request.
     */
    private String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the server URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so the exact path the repository used can be
        // asserted.
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            requestBody = read(exchange.getRequestBody());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // Passing the byte length makes a fixed-length body, written and closed just below.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiClient.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ApiClient.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Cleared so the override does not reach other tests.
        ApiClient.serverUrl = null;
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static UserCenterRemoteRepository repository() {
        // Built through the Dagger-generated factory with a no-op members injector, without a
        // component.
        return new UserCenterRemoteRepository(UserCenterDataMapper_Factory
                .create(MembersInjectors.<UserCenterDataMapper>noOp()).get());
    }

    private static String envelope(int code, String msg, String plainData) {
        // Failure replies pass null and get an empty data string; msg goes in unescaped, so it
        // must hold no quotes.
        String data = plainData == null ? "" : DesCipher.encrypt(plainData);
        return "{\"responseCode\":" + code + ",\"errorMsg\":\"" + msg + "\",\"data\":\"" + data + "\"}";
    }

    private Throwable errorOf(String token) {
        try {
            repository().fetchLedger(token)
                    .toBlocking().single();
        } catch (RuntimeException e) {
            // The blocking call rethrows the error, wrapping a checked one in a RuntimeException,
            // so the cause is preferred when there is one.
            return e.getCause() != null ? e.getCause() : e;
        }
        // Reached only if the call succeeded, which fails the test.
        throw new AssertionError("no error");
    }

    @Test
    public void fetchLedgerSendsEncryptedTokenAndMapsTheUser() {
        reply = envelope(1000, "", "{\"userId\":\"u7\",\"userName\":\"13800000000\","
                + "\"nickName\":\"Nemo\",\"gender\":\"1\",\"headPortrait\":\"http://img/7.png\"}");

        UserInfo user = repository()
                .fetchLedger("tok-1").toBlocking().single();

        assertEquals("/usercenter/queryUserInfo", requestPath);
        // The body is the token JSON encrypted with the default key; decrypting it checks the body
        // as a whole.
        assertEquals("{\"token\":\"tok-1\"}", DesCipher.decrypt(requestBody, DesCipher.DEFAULT_KEY));
        assertEquals("u7", user.getUserId());
        // userName goes to username and nickName to nickname; the other fields keep their names.
        assertEquals("13800000000", user.getUsername());
        assertEquals("Nemo", user.getNickname());
        assertEquals("1", user.getGender());
        assertEquals("http://img/7.png", user.getHeadPortrait());
    }

    @Test
    public void failureCodesBecomeApiOrBusinessErrors() {
        reply = envelope(1004, "token expired", null);
        Throwable expired = errorOf("old");
        // Code 1004 becomes an ApiException and 2001 below a BusinessException, each carrying
        // errorMsg as its message.
        assertTrue(expired instanceof ApiException);
        assertEquals("token expired", expired.getMessage());

        reply = envelope(2001, "user unknown", null);
        Throwable unknown = errorOf("tok-2");
        assertTrue(unknown instanceof BusinessException);
        assertEquals("user unknown", unknown.getMessage());
    }
}
