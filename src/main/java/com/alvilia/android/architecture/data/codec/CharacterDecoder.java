package com.alvilia.android.architecture.data.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * 字符解码器
 */
public abstract class CharacterDecoder {
    /**
     * 解码缓冲区
     *
     * @param data   待解码数据输入流
     * @param output 解码后数据输出流
     */
    public void decodeBuffer(InputStream data, OutputStream output) throws IOException {
        PushbackInputStream psbkstream = new PushbackInputStream(data);
        decodeStart(psbkstream, output);
        int bytesInLine;
        int i;
        try {
            int totalBytes = 0;
            while (true) {
                bytesInLine = decodeLinePrefix(psbkstream, output);
                for (i = 0; i + bytesPerAtom() < bytesInLine; i += bytesPerAtom()) {
                    decodeAtom(psbkstream, output, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                }
                if (i + bytesPerAtom() == bytesInLine) {
                    decodeAtom(psbkstream, output, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                } else {
                    decodeAtom(psbkstream, output, bytesInLine - i);
                    totalBytes += bytesInLine - i;
                }
                decodeLineSuffix(psbkstream, output);
            }
        } catch (EndOfBlockException e) {
            decodeEnd(psbkstream, output);
        }
    }

    public byte[] decodeString(String data) throws IOException {
        byte[] buffer = new byte[data.length()];
        data.getBytes(0, data.length(), buffer, 0);
        ByteArrayInputStream input = new ByteArrayInputStream(buffer);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        decodeBuffer(input, output);
        return output.toByteArray();
    }

    /**
     * 设置前缀
     *
     * @param stream 待解码数据流
     * @param output 解码后数据流
     */
    protected void decodeStart(PushbackInputStream stream, OutputStream output) {
    }

    /**
     * 解析前缀，返回本行的字节数
     */
    protected int decodeLinePrefix(PushbackInputStream stream, OutputStream output) {
        return bytesPerLine();
    }

    /**
     * 设置后缀
     *
     * @param stream 待解码数据流
     * @param output 解码后数据流
     */
    protected void decodeLineSuffix(PushbackInputStream stream, OutputStream output) {
    }

    /**
     * 解码结束
     */
    protected void decodeEnd(PushbackInputStream stream, OutputStream output) {
    }

    /**
     * Decodes one atom's worth of character data from the input stream and
     * writes it to the output stream. The decodeSize argument tells how many
     * character of data to decode, this should be bytesPerAtom
     * (most of the time) except for the end of stream where a smaller
     * number of bytes may be decoded. By default this ends the block.
     *
     * @param stream       待解码的数据流
     * @param outputStream 解码后数据流
     * @param decodeSize   解码大小
     */
    protected void decodeAtom(PushbackInputStream stream, OutputStream outputStream, int decodeSize) throws IOException {
        throw new EndOfBlockException();
    }

    /**
     * 每个字符多少字节
     */
    protected abstract int bytesPerAtom();

    /**
     * 每行多少字节
     */
    protected abstract int bytesPerLine();

    protected int readFully(InputStream input, byte[] buffer, int offset, int size) throws IOException {
        for (int i = 0; i < size; i++) {
            int read = input.read();
            if (read == -1) {
                return i == 0 ? -1 : i;
            } else {
                buffer[i + offset] = (byte) read;
            }
        }
        return size;
    }
}
