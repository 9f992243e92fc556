package com.company.lepay.util;

import java.math.BigDecimal;

/**
 * Exact arithmetic on money amounts: the doubles are taken through their decimal strings, so
 * 0.1 + 0.2 gives 0.3 and 100 * 1.006 gives 100.6.
 */
public final class DecimalMath {

    private DecimalMath() {
    }

    public static double add(double v1, double v2) {
        // NaN or infinite input makes new BigDecimal throw NumberFormatException; the exact sum is
        // rounded back to a double.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to scale decimals, e.g. divide(100, 0.994, 2) gives 100.6.
     *
     * @throws IllegalAccessException when scale is negative
     */
    public static double divide(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // A zero v2 makes BigDecimal.divide throw ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
