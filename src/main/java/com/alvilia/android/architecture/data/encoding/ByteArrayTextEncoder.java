package com.alvilia.android.architecture.data.encoding;

import com.alvilia.android.architecture.data.codec.CharacterEncoder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Text form of the cipher bytes on the wire: Base64 (RFC 2045 alphabet "A-Z a-z 0-9 + /", "="
 * padding). CharacterEncoder's atom/line framework is shaped for it: atoms of 3 bytes become 4
 * characters, lines hold 57 bytes (76 characters). DesCipher strips the line breaks.
 */
public class ByteArrayTextEncoder extends CharacterEncoder {

    static final char[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    /**
     * Writes one atom: 3 bytes give 4 characters; a last atom of 2 or 1 bytes is padded with one
     * or two '='.
     */
    @Override
    protected void encodeAtom(OutputStream out, byte[] buffer, int offset, int encodeSize) throws IOException {
        int b0 = buffer[offset] & 0xff;
        int b1 = encodeSize > 1 ? buffer[offset + 1] & 0xff : 0;
        int b2 = encodeSize > 2 ? buffer[offset + 2] & 0xff : 0;
        out.write(ALPHABET[b0 >>> 2]);
        out.write(ALPHABET[((b0 << 4) & 0x30) | (b1 >>> 4)]);
        out.write(encodeSize > 1 ? ALPHABET[((b1 << 2) & 0x3c) | (b2 >>> 6)] : '=');
        out.write(encodeSize > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
