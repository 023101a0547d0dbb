package com.wallet.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * The number with exactly scale decimals, extra digits cut off: ("12.5", 2) gives "12.50".
     * Throws on null or non-numeric input.
     */
    public static String formatDecimal(String num, int scale) {
        // ROUND_DOWN cuts toward zero: ("-1.239", 2) gives "-1.23"; toPlainString avoids exponent
        // notation.
        return new BigDecimal(num).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
