package com.fenvemex.hsbb.common.utils;

import java.math.BigDecimal;

/**
 * Money is counted in fen (cents); this gives it in yuan with two decimals.
 */
public class AmountUtil {
    public static String changeF2Y(int amountInFen) {
        return BigDecimal.valueOf(amountInFen).divide(new BigDecimal(100)).setScale(2).toPlainString();
    }
}
