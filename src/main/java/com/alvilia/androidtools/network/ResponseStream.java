/*
 * Adds an open body stream and the HttpURLConnection it came from, so a caller can read the body
 * and then release both with close.
 */
package com.alvilia.androidtools.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ResponseStream extends ResponseBase {

    protected InputStream stream = null;
    protected HttpURLConnection connection = null;

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public InputStream getStream() {
        return this.stream;
    }

    /**
     * The finally block disconnects even if closing the stream throws; a null field is skipped.
     */
    public void close() throws IOException {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }
        }
    }
}
