package com.symevia.math;

/**
 * Hyperbolic functions used by the dispersion relation and the group velocity.
 */
public class Hyperbolic {
	
	/**
	 * Static helpers only; no instances.
	 */
	private Hyperbolic() {}
	
	/**
	 * Hyperbolic tangent of x.
	 */
	public static double tanh(double x) {
		return Math.tanh(x);
	}
	
	/**
	 * Hyperbolic cosine of x.
	 */
	public static double cosh(double x) {
		return Math.cosh(x);
	}
}
