/*
 * Computes the 16-byte MD5 digest of a byte array in a single update. If the algorithm is
 * unavailable, NoSuchAlgorithmException propagates to the caller.
 */
package com.alvilia.androidtools.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Digest {

    public static byte[] md5(byte[] data) throws NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(data);
        return md.digest();
    }
}
