package com.alvilia.android.architecture.data.codec;

import java.io.IOException;

/**
 * 数据块解析结束
 */
public class EndOfBlockException extends IOException {
}
