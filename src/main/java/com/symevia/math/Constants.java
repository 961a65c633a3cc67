package com.symevia.math;

/**
 * A holder class of various important constants used throughout the program.
 */
public class Constants {
	/** Standard gravitational acceleration. */
	public static final double GRAV_ACC = 9.80665;
	
	/**
	 * Private constructor so the class is never instantiated; only its static constants are used.
	 */
	private Constants() {} //seal the util class
}
