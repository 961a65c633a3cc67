/*
 * Unit tests for the math helpers: the inverse FFT is checked against a direct sum, the solved kh
 * must satisfy kh·tanh(kh) = C, and power rounding and lenient string parsing are pinned on edge
 * cases.
 */
package com.symevia.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Random;

import org.junit.jupiter.api.Test;

public class MathTest {

	@Test
	public void ifftMatchesTheDirectSumWithoutScaling() {
		int n = 16;
		double[][] f = new double[n][2];
		// A fixed seed keeps the random spectrum, and so any failure, reproducible.
		Random random = new Random(7);
		for (double[] row : f) {
			row[0] = random.nextDouble() - 0.5;
			row[1] = random.nextDouble() - 0.5;
		}
		double[][] result = FFT.ifft_1d(f);
		assertEquals(n, result.length);
		for (int m = 0; m < n; m++) {
			double re = 0.0;
			double im = 0.0;
			for (int j = 0; j < n; j++) {
				// Term j of F[j]·exp(+2πi·jm/N), split into real and imaginary parts, with no 1/N
				// factor.
				double angle = 2.0 * Math.PI * j * m / n;
				re += f[j][0] * Math.cos(angle) - f[j][1] * Math.sin(angle);
				im += f[j][0] * Math.sin(angle) + f[j][1] * Math.cos(angle);
			}
			assertEquals(re, result[m][0], 1e-12);
			assertEquals(im, result[m][1], 1e-12);
		}
		assertEquals(0, FFT.ifft_1d(new double[0][2]).length);
	}

	@Test
	public void solveForKHSolvesTheDispersionRelation() {
		// 0.5 takes the small-C estimate, 5 the large-C one, 40 the tanh(C) = 1 shortcut.
		for (double c : new double[] { 0.5, 5.0, 40.0 }) {
			double kh = Eigenval.solveForKH(c);
			assertEquals(c, kh * Math.tanh(kh), 1e-9);
		}
	}

	@Test
	public void roundUpToPowerOfKeepsExactPowersAndRaisesTheRest() {
		// Powers of 4 run 16, 64, so 30 rounds up to 64; 128 is already a power of 2 and stays,
		// while 129 goes to 256.
		assertEquals(64, MathUtil.roundUpToPowerOf(30, 4));
		assertEquals(128, MathUtil.roundUpToPowerOf(128, 2));
		assertEquals(256, MathUtil.roundUpToPowerOf(129, 2));
		// The floating log of 125 in base 5 lands just above 3.
		assertEquals(125, MathUtil.roundUpToPowerOf(125, 5));
	}

	@Test
	public void strToDoubleSmartConvertGivesZeroForTextItCannotRead() {
		// Text with a unit, empty text and null all read as 0.0 rather than throwing.
		assertArrayEquals(new double[] { 2.5, 0.0, 0.0, 0.0 }, new double[] {
				MathUtil.strToDoubleSmartConvert("2.5"),
				MathUtil.strToDoubleSmartConvert("3 m"),
				MathUtil.strToDoubleSmartConvert(""),
				MathUtil.strToDoubleSmartConvert(null) });
	}
}
