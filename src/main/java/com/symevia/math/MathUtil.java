package com.symevia.math;

public class MathUtil {
	
	private MathUtil() {}
	
	/**
	 * Rounds x up to the lowest power of base.
	 * Ex: given x = 30 and base = 4, result is 64.
	 * @param x The incoming value.
	 * @param base The base of the power to round to.
	 * @return An integer that is the lowest power of base "base" that is >= x.
	 */
	public static int roundUpToPowerOf(double x, int base) {
		// Log of x in the given base; x must be positive and base above 1, or the log is NaN,
		// infinite or divided by zero.
		double theLog = Math.log(x) / Math.log(base);
		// An exact power keeps its own exponent, even where floating error in the log makes it
		// look fractional, e.g. 125 in base 5 gives log 3.0000000000000004.
		if (Math.pow(base, Math.round(theLog)) == x) {
			theLog = Math.round(theLog);
		}
		// A fractional exponent is bumped to the next integer, e.g. x = 30, base 4 gives log 2.45,
		// raised to 3, result 64.
		if (theLog != (int)theLog) {
			theLog = (int)theLog + 1;
		}
		return (int)Math.pow(base, theLog);
	}
	
	/**
	 * Converts a String to a double where the String may contain letters.
	 * Returns 0 for any confusion.
	 * @param s The String to convert to a double.
	 * @return The String as a double.
	 */
	public static double strToDoubleSmartConvert(String s) {
		double d = 0;
		// Null and empty input skip parsing and return 0.
		if (s != null && s.length() != 0) {
			try {
				// Any parse failure, including text with letters, leaves d at 0, so 0 can't be
				// told apart from a parsed "0".
				d = Double.valueOf(s).doubleValue();
			} catch (Exception e) {
				//Could not convert, return the default of zero.
			}
		} //else, return the default of zero		
		return d;
	}
	
}
