package com.symevia.math;

/**
 * Collection of external programs for use in this application.
 */
public class Eigenval {
	/**
	 * Approximates the root for the given C from an initial estimate followed
	 * by two correction steps.  Returns C itself when C*tanh(C) is already
	 * within tolerance of C.
	 */
	public static double solveForKH(double C) {
		double A1, A2, A3, CC, E2, TOL;
		double X, X0;
		X = 0.0;
		TOL = 1.0E-08;
		CC = 0.0;
		// If C*tanh(C) already equals C within TOL, C is returned unchanged, since tanh(C) is then
		// close enough to 1.
		double aux = C*Hyperbolic.tanh(C);
		if (Math.abs(aux - C) < TOL) {
			X = C;
		} else {
			CC = C*C;
			// initial estimate
			if (C > 2.0) {
				E2 = Math.exp(-C-C);
				X0 = C	* (1.0+ E2	* (2.0- 6.0* C* E2));
			} else {
				X0 = Math.sqrt(C)
				 * (9.99400000E-1 + C * (1.70100000E-1 + 3.05000000E-2 * C));
			}

			// two correction steps
			A1 = CC - X0 * X0;
			// Each correction step reuses A1 = C^2 - X0^2; the log term needs X0 > C, or (X0 +
			// C)/(X0 - C) goes non-positive and the log gives NaN.
			A2 = 1.0 / (C - A1);
			A3 = A2 * (0.5 * Math.log((X0 + C) / (X0 - C)) - X0);
			X0 -= A1 * A3 * (1.0 + A2 * A3 * C * X0);
			A1 = CC - X0 * X0;
			A2 = 1.0 / (C - A1);
			A3 = A2 * (0.5 * Math.log((X0 + C) / (X0 - C)) - X0);
			// The second step repeats the first on the updated X0; the result is not tested
			// against TOL afterwards.
			X = X0 - A1 * A3 * (1.0 + A2 * A3 * C * X0);
		}

		return X;
	}
	
	/**
	 * Same formulas as solveForKH, but the initial estimate and corrections run even when the
	 * tolerance test passed, and then CC stays 0.0.
	 */
	public static double solveForKH_BAD(double C) {
		double A1, A2, A3, CC, E2, TOL;
		double X, X0;
		X = 0.0;
		TOL = 1.0E-08;
		CC = 0.0;
		double aux = C*Hyperbolic.tanh(C);
		if (Math.abs(aux - C) < TOL) {
			X = C;
		} else {
			CC = C*C;
		}
		if (C > 2.0) {
			E2 = Math.exp(-C-C);
			X0 = C	* (1.0+ E2	* (2.0- 6.0* C* E2));
		} else {
			X0 = Math.sqrt(C)
			 * (9.99400000E-1 + C * (1.70100000E-1 + 3.05000000E-2 * C));
		}
		
		A1 = CC - X0 * X0;
		A2 = 1.0 / (C - A1);
		A3 = A2 * (0.5 * Math.log((X0 + C) / (X0 - C)) - X0);
		X0 -= A1 * A3 * (1.0 + A2 * A3 * C * X0);
		A1 = CC - X0 * X0;
		A2 = 1.0 / (C - A1);
		A3 = A2 * (0.5 * Math.log((X0 + C) / (X0 - C)) - X0);
		X = X0 - A1 * A3 * (1.0 + A2 * A3 * C * X0);

		return X;
	}
	
	
}
