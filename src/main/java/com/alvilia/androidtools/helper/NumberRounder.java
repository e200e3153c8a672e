/*
 * Rounds a double by formatting it with the default-locale NumberFormat, limited to
 * maxFractionDigits, then parsing the text back. For example, 3.14159 with 2 digits gives "3.14",
 * then 3.14.
 */
package com.alvilia.androidtools.helper;

import java.text.NumberFormat;
import java.text.ParseException;

public class NumberRounder {

    public static double round(double value, int maxFractionDigits) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(maxFractionDigits);
        try {
            // Formatting and parsing share one instance, so the decimal separator written is the
            // one parsed back.
            String s = nf.format(value);
            Number number = nf.parse(s);
            return number.doubleValue();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

}
