package com.symevia.math;

/**
 * Fast Fourier transform on arrays of complex values held as {re, im} rows.
 */
public class FFT {
	
	private FFT() {}
	
	/**
	 * Non-shifted inverse transform: result[n] = sum over j of F[j]*exp(+2*pi*i*j*n/N), with no
	 * 1/N factor. F holds N rows of {re, im}, N a power of two; F is left unchanged and an empty F
	 * gives an empty result.
	 * @param F The spectrum to transform.
	 * @return A new N by 2 array holding the transform.
	 */
	public static double[][] ifft_1d(double[][] F) {
		int n = F.length;
		double[][] result = new double[n][2];
		// Copy in bit-reversed order, so the butterflies below work in place.
		int bits = Integer.numberOfTrailingZeros(n);
		for (int j = 0; j < n; j++) {
			// Java takes shift counts mod 32, so for n = 1 a shift of 32 would not clear the
			// value; the guard gives r = 0. Example: n = 8, j = 1 gives r = 4.
			int r = (bits == 0) ? 0 : Integer.reverse(j) >>> (32 - bits);
			result[r][0] = F[j][0];
			result[r][1] = F[j][1];
		}
		for (int len = 2; len <= n; len *= 2) {
			// The positive angle gives the +i sign of the inverse transform.
			double angle = 2.0 * Math.PI / len;
			// The twiddle factor depends only on m, so it is computed once for all blocks.
			for (int m = 0; m < len / 2; m++) {
				double wRe = Math.cos(angle * m);
				double wIm = Math.sin(angle * m);
				for (int start = 0; start < n; start += len) {
					double[] a = result[start + m];
					double[] b = result[start + m + len / 2];
					double tRe = wRe * b[0] - wIm * b[1];
					double tIm = wRe * b[1] + wIm * b[0];
					// b is set from a's old value before a is changed, so these four lines must
					// stay in this order.
					b[0] = a[0] - tRe;
					b[1] = a[1] - tIm;
					a[0] += tRe;
					a[1] += tIm;
				}
			}
		}
		return result;
	}
}
