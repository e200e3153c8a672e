package com.alvilia.android.architecture.data.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 字符编码器
 */
public abstract class CharacterEncoder {
    protected PrintStream printStream;

    /**
     * Encodes the sequence of bytes to the PrintStream provided by encodeStart.
     */
    protected abstract void encodeAtom(OutputStream out, byte buffer[], int offset, int encodeSize) throws IOException;

    /**
     * Returns the number of bytes included in the average unit of
     * encoding. This tells encode how many bytes are passed to each
     * encodeAtom call (except at the end of the data).
     */
    protected abstract int bytesPerAtom();

    /**
     * Returns the number of bytes that should appear in a line of
     * this type of encoding. This method is used to determine the
     * size of the buffer passed into readFully.
     */
    protected abstract int bytesPerLine();

    /**
     * Encodes the buffer provided and returns the encoded byte array as
     * a string.
     */
    public String encode(byte b[]) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(b);
        try {
            encode(inStream, outStream);
            return outStream.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    /**
     * Encodes all the data from aStream and writes it to the Stream bStream.
     * Does not give method for encoding partial buffers.
     *
     * @param aStream the input stream
     * @param bStream the output stream
     */
    public void encode(InputStream aStream, OutputStream bStream)
            throws IOException {
        int numBytes;
        byte data[] = new byte[bytesPerLine()];
        encodeStart(bStream);
        do {
            numBytes = readFully(aStream, data);
            if (numBytes == 0) {
                break;
            }
            encodeLinePrefix(bStream, numBytes);
            for (int j = 0; j < numBytes; j += bytesPerAtom()) {
                if ((j + bytesPerAtom()) <= numBytes) {
                    encodeAtom(bStream, data, j, bytesPerAtom());
                } else {
                    encodeAtom(bStream, data, j, (numBytes) - j);
                }
            }
            if (numBytes < bytesPerLine())
                break;
            else
                encodeLineSuffix(bStream);
        } while (true);
        encodeEnd(bStream);
    }

    /**
     * Encode the prefix for the entire buffer. By default is simply opens
     * the PrintStream for use by encodeAtom.
     */
    protected void encodeStart(OutputStream out) {
        this.printStream = new PrintStream(out);
    }

    /**
     * Encode the suffix for the entire buffer.
     */
    protected void encodeEnd(OutputStream out) {
    }


    /**
     * Encode the prefix that starts every output line.
     *
     * @param out      the output stream
     * @param numBytes the number of bytes that follow
     */
    protected void encodeLinePrefix(OutputStream out, int numBytes) {
    }

    /**
     * Encode the suffix that ends every  output line. By default
     * this method just prints a newline into the PrintStream.
     *
     * @param out the output stream
     */
    protected void encodeLineSuffix(OutputStream out) {
        printStream.println();
    }

    protected int readFully(InputStream in, byte buffer[]) throws IOException {
        int i;
        for (i = 0; i < buffer.length; i++) {
            int read = in.read();
            if (read == -1)
                return i;
            buffer[i] = (byte) read;
        }
        return i;
    }
}
