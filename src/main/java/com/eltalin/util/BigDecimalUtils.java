/*
 * Each double passes through Double.toString, so BigDecimal gets its short decimal form instead of
 * the binary expansion.
 */
package com.eltalin.util;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products of doubles (0.1 + 0.2 gives 0.3).
 */
public class BigDecimalUtils {

	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
