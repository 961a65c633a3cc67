package com.symevia.math;

/**
 * An immutable complex number, re + i*im.
 */
public class Complex {
	private final double _re;
	private final double _im;
	
	public Complex(double re, double im) {
		_re = re;
		_im = im;
	}
	
	/**
	 * e^z = e^re * (cos(im) + i*sin(im)).
	 */
	public static Complex exp(Complex z) {
		double mag = Math.exp(z._re);
		// Example: re = 0, im = pi gives e^0 * (cos pi + i sin pi) = -1 + 0i.
		return new Complex(mag * Math.cos(z._im), mag * Math.sin(z._im));
	}
	
	/**
	 * Scales z by the real factor a.
	 */
	public static Complex multiply(double a, Complex z) {
		// Both parts scale, so the angle is kept and the modulus becomes |a| times as large.
		return new Complex(a * z._re, a * z._im);
	}
	
	public double real() {
		return _re;
	}
	
	public double imag() {
		return _im;
	}
}
