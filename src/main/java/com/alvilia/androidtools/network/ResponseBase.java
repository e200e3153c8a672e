/*
 * Holds the parts of an HTTP response: URL, status code, header map and body bytes. Each starts
 * unset, the status as -1 and the rest as null, until a setter fills it.
 */
package com.alvilia.androidtools.network;

import java.net.URL;
import java.util.List;
import java.util.Map;

public class ResponseBase {

    protected URL url = null;
    protected int statusCode = -1;
    protected Map<String, List<String>> headers = null;
    protected byte[] body = null;

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setHeaders(Map<String, List<String>> headerFields) {
        this.headers = headerFields;
    }

}
