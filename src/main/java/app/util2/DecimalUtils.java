/*
 * Does string-in, string-out arithmetic on BigDecimal values built from each argument's decimal
 * text; text that is not a number makes the constructor throw NumberFormatException. The division
 * and multiplication variants differ in how they set scale and round.
 */
package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {

	public static String add(String d1, String d2) {
		return new BigDecimal(d1).add(new BigDecimal(d2)).toString();
	}

	public static String subtract(String d1, String d2) {
		return new BigDecimal(d1).subtract(new BigDecimal(d2)).toString();
	}

	public static String multiply(String d1, String d2) {
		return new BigDecimal(d1).multiply(new BigDecimal(d2)).toString();
	}

	public static String divide(String d1, String d2) {
		// Exact division: a quotient with no terminating decimal, such as "1" / "3", throws
		// ArithmeticException.
		return new BigDecimal(d1).divide(new BigDecimal(d2)).toString();
	}

	public static String divideRoundDown(String d1, String d2) {
		return divideWithRoundingMode(d1, d2, RoundingMode.DOWN);
	}

	public static String divideWithRoundingMode(String d1, String d2, RoundingMode roundingMode) {
		// Scale 0 gives an integer result, e.g. "7" / "2" rounded DOWN is "3".
		return divideWithScale(d1, d2, roundingMode, 0);
	}

	public static String divideWithScale(String d1, String d2, RoundingMode roundingMode, int scale) {
		return new BigDecimal(d1).divide(new BigDecimal(d2), scale, roundingMode).toString();
	}

	public static String multiplyStripped(String d1, String d2) {
		return new BigDecimal(d1).multiply(new BigDecimal(d2)).stripTrailingZeros().toPlainString();
	}

	public static String multiplyWithScale(String d1, String d2, int scale) {
		BigDecimal b1 = new BigDecimal(d1);
		BigDecimal b2 = new BigDecimal(d2);
		// setScale without a rounding mode throws ArithmeticException when digits would have to be
		// dropped.
		return b1.multiply(b2).setScale(scale).toString();
	}

	public static String multiplyAdaptiveScale(String d1, String d2, int maxScale) {
		BigDecimal b1 = new BigDecimal(d1);
		BigDecimal b2 = new BigDecimal(d2);
		// Products below 10 keep maxScale decimals, and 10 or more are rounded to an integer, both
		// HALF_UP. Trailing zeros are then stripped, so "1.2345" × "2" with maxScale 2 gives
		// "2.47", and "6" × "2.5" gives "15".
		int compareResult = b1.multiply(b2).compareTo(new BigDecimal(10));
		BigDecimal p;
		if (compareResult == -1) {
			p = b1.multiply(b2).setScale(maxScale, RoundingMode.HALF_UP);
		} else {
			p = b1.multiply(b2).setScale(0, RoundingMode.HALF_UP);
		}
		return p.stripTrailingZeros().toPlainString();
	}

	public static String multiplyWithRounding(String d1, String d2, RoundingMode roundingMode, int scale) {
		BigDecimal b1 = new BigDecimal(d1);
		BigDecimal b2 = new BigDecimal(d2);
		return b1.multiply(b2).setScale(scale, roundingMode).toString();
	}
}
