/*
 * Turns groups of 4 characters back into up to 3 bytes. The static table VALUES maps each alphabet
 * character to its 6-bit value, decodeAtom skips line breaks, reads the rest of the atom and trims
 * '=' padding, and value rejects any character not in the table. The atom buffer is shared by
 * every decodeAtom call on the instance.
 */
package com.alvilia.android.architecture.data.encoding;

import com.alvilia.android.architecture.data.codec.CharacterDecoder;
import com.alvilia.android.architecture.data.codec.CodecException;
import com.alvilia.android.architecture.data.codec.EndOfBlockException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

/**
 * Reads the Base64 text that ByteArrayTextEncoder writes back into bytes, one atom of 4
 * characters at a time (72 characters a line); line breaks between atoms are skipped.
 */
public class ByteArrayTextDecoder extends CharacterDecoder {

    /**
     * Indexed by character code; -1 marks every character outside the alphabet, because the fill
     * runs before the alphabet positions are written.
     */
    private static final byte[] VALUES = new byte[256];

    static {
        Arrays.fill(VALUES, (byte) -1);
        for (int i = 0; i < ByteArrayTextEncoder.ALPHABET.length; i++) {
            VALUES[ByteArrayTextEncoder.ALPHABET[i]] = (byte) i;
        }
    }

    private final byte[] atom = new byte[4];

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    /**
     * The end of the input ends the block; an atom of fewer than 2 characters or with a
     * character outside the alphabet is a CodecException.
     */
    @Override
    protected void decodeAtom(PushbackInputStream stream, OutputStream outputStream, int decodeSize) throws IOException {
        if (decodeSize < 2) {
            throw new CodecException("ByteArrayTextDecoder: not enough characters for an atom");
        }
        int first;
        // Only CR and LF before the first character of an atom are dropped, so a line break inside
        // an atom reaches value and fails there.
        do {
            first = stream.read();
            if (first == -1) {
                throw new EndOfBlockException();
            }
        } while (first == '\n' || first == '\r');
        atom[0] = (byte) first;
        int read = readFully(stream, atom, 1, decodeSize - 1);
        if (read == -1) {
            throw new EndOfBlockException();
        }
        int size = read + 1;
        if (size < 2) {
            throw new CodecException("ByteArrayTextDecoder: not enough characters for an atom");
        }
        // Example: for "QQ==", atom[3] is '=' so size becomes 3, then atom[2] is '=' so size
        // becomes 2; only one byte is written, (16<<2)|(16>>>4) = 65.
        if (size > 3 && atom[3] == '=') {
            size = 3;
        }
        if (size > 2 && atom[2] == '=') {
            size = 2;
        }
        int c0 = value(atom[0]);
        int c1 = value(atom[1]);
        outputStream.write((c0 << 2) | (c1 >>> 4));
        if (size > 2) {
            int c2 = value(atom[2]);
            // The low 4 bits of c1 become the high nibble of the second byte.
            outputStream.write(((c1 << 4) & 0xf0) | (c2 >>> 2));
            if (size > 3) {
                outputStream.write(((c2 << 6) & 0xc0) | value(atom[3]));
            }
        }
    }

    private static int value(byte c) throws CodecException {
        // The mask keeps bytes above 127, which are negative in Java, inside the 256-entry table.
        int v = VALUES[c & 0xff];
        if (v < 0) {
            throw new CodecException("ByteArrayTextDecoder: bad character " + (char) (c & 0xff));
        }
        return v;
    }
}
