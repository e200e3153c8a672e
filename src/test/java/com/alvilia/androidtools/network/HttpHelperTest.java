/*
 * Tests the network helpers against a local HttpServer created fresh before each test and stopped
 * after it. The server binds loopback port 0, so the OS picks a free port, and base is built from
 * the port actually bound. It serves a fixed 10-byte body at /app.apk and answers an open-ended
 * Range request with 206, a Content-Range header and only the remaining bytes. One test checks
 * that HttpHelper.openStream exposes the response headers under lower-case keys and streams the
 * partial body. The other checks that HttpClient.open turns a 404 into a CodedException whose code
 * is "404".
 */
package com.alvilia.androidtools.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alvilia.androidtools.helper.CodedException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpHelperTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A 10-byte file that honours "Range: bytes=N-" the way the download resume asks for it.
        server.createContext("/app.apk", exchange -> {
            byte[] body = "0123456789".getBytes("UTF-8");
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the "bytes=N-" form is parsed: substring(6, length - 1) drops the six
            // characters of "bytes=" and the trailing dash, so "bytes=6-" gives from = 6.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-9/10");
            }
            // The declared length is what is left after the offset; for from = 6 that is 10 - 6 =
            // 4 bytes with status 206.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body, from, body.length - from);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Delay 0 stops the server at once, so the next test's @Before can bind a new port without
        // waiting.
        server.stop(0);
    }

    @Test
    public void resumedRequestGivesTheRestWithLowerCaseHeaders() throws Exception {
        Map<String, List<String>> headers = Collections.singletonMap("Range", Collections.singletonList("bytes=6-"));
        // Asks for the last four bytes of the file through the Range header passed in the header
        // map.
        ResponseStream response = HttpHelper.openStream(base + "/app.apk", true, 5000, headers);
        try {
            // DownloadTask reads these exact lower-case names.
            assertEquals("4", response.getHeaders().get("content-length").get(0));
            assertEquals("bytes 6-9/10", response.getHeaders().get("content-range").get(0));
            assertEquals("application/vnd.android.package-archive", response.getHeaders().get("content-type").get(0));
            assertEquals("6789", read(response.getStream()));
        } finally {
            // Closed in finally so the connection is released even when an assertion fails.
            response.close();
        }
    }

    @Test
    public void errorStatusIsACodedException() throws Exception {
        try {
            // No context is registered for /missing.apk, so the JDK server replies 404 on its own.
            HttpClient.open(base + "/missing.apk", true);
            fail("404 must not give a stream");
        } catch (CodedException e) {
            assertEquals("404", e.getCode());
        }
    }

    /**
     * Reads until read() returns -1, in 64-byte chunks, and decodes the whole body as UTF-8.
     */
    private static String read(InputStream is) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[64];
        int n;
        while ((n = is.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toString("UTF-8");
    }
}
