/*
 * Null-safe emptiness test for strings.
 */
package com.alvilia.android.architecture.domain.reader;

public class StringUtils {
    /**
     * This is true for null or a zero length, so a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(String s){
        return s==null || s.isEmpty();
    }
}
