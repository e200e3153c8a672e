/*
 * Checked IOException subtype carrying a message, so codec failures pass through methods that
 * declare IOException.
 */
package com.alvilia.android.architecture.data.codec;

import java.io.IOException;

/**
 * 编解码异常
 */
public class CodecException extends IOException {

    public CodecException(String s) {
        super(s);
    }
}
