/*
 * A plain mutable holder for a result code, message and detail; the fields start at -1 and null
 * until set.
 */
package com.alvilia.androidtools.helper;

public class ResponseResult {
    public int code = -1;
    public String message = null;
    public String detail = null;
}
