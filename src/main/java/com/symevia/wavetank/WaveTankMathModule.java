package com.symevia.wavetank;

import com.symevia.math.Complex;
import com.symevia.math.Constants;
import com.symevia.math.Eigenval;
import com.symevia.math.FFT;
import com.symevia.math.Hyperbolic;
import com.symevia.math.MathUtil;
import com.symevia.plugin.MathModule;
import com.symevia.plugin.Visual2DOutput;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WaveTankMathModule computes the surface displacement of long surface water
 * waves in a wave tank and plots it.
 */
public class WaveTankMathModule implements MathModule {
	private static final double EPSILON = 1e-4;
	private static final double GRAVITY = Constants.GRAV_ACC;
	private Visual2DOutput _mainGraphOut = null;
	private Visual2DOutput _exciGraphOut;
	private WaveTankParams _params;

	public static final double INIT_TIME = 0.0;
	public static final int EXCI_GRAPH_NUM_POINTS = 300;
	public static final int EXCI_GRAPH_TYPE = 1;
	public static final int MAIN_GRAPH_TYPE = 0;

	private boolean _1stEvalDone = false;
	private double _LBar;
	private double _time = INIT_TIME;
	private double _timeStep;

	private double _Cg;
	private double _Cgmax;
	private double _deltaX;
	private double _deltaK;
	private double _KMax;
	private double _KBarMax;

	/**
	 * Used to hold and transfer data from one function to another
	 */
	private double _XArray[];
	/**
	 * Used to hold and transfer data from one function to another
	 */
	private double _KArray[];
	/**
	 * Used to hold and transfer data from one function to another
	 */
	private double _FArray[][];

	/**
	 * The surface displacement we will use to plot the wave information. This is
	 * calculated using the IFFT (inverse Fast Fourier Transform), and therefore,
	 * must be a two-dimensional array to represent a complex number.
	 */
	private double _surfaceDisp[][];
	private double _N;

	public WaveTankMathModule() {
	}

	public boolean addOutput(Object out, int type) {
		boolean isRecognizable = false;

		if (isGraphicsOutput(out)) {
			// Any type other than EXCI_GRAPH_TYPE replaces the main graph. A later call overwrites
			// the earlier output of the same kind.
			if (EXCI_GRAPH_TYPE == type) {
				_exciGraphOut = (Visual2DOutput) out;
				isRecognizable = true;
			} else {
				// Assume add to main output
				_mainGraphOut = (Visual2DOutput) out;
				isRecognizable = true;
			}
		}
		return isRecognizable;
	}

	public void advanceStepNum(int stepNumAdjustment) {
		// A negative adjustment moves time backwards. Recomputation depends only on _time, so
		// steps can be replayed in either direction.
		_time += _timeStep * stepNumAdjustment;
	}

	private void calcDeltaK() {
		_deltaK = 2.0 * _KMax / _N;
	}

	private void calcDeltaX() {
		_deltaX = 2.0 * _LBar / _N;
	}

	/**
	 * Fills K in the unshifted FFT order the inverse transform expects: non-negative wavenumbers
	 * first, then the negative ones. For N = 8 the order is 0, dk, 2dk, 3dk, 4dk, -3dk, -2dk, -dk.
	 * _N, _deltaK, _deltaX and _LBar must already be final, because the array sizes and the values
	 * are taken from them.
	 */
	private void calcDiscretizationVectors() {
		_XArray = new double[(int) _N];
		_KArray = new double[(int) _N];
		_FArray = new double[(int) _N][2];
		for (double j = 0; j < _N; j++) {
			// The Nyquist index j = N/2 falls into the positive branch, so it holds +N/2 * dk and
			// never -N/2 * dk.
			if (j <= _N / 2.0) {
				_KArray[(int) j] = _deltaK * j;
			} else {
				_KArray[(int) j] = -_deltaK * (-j + _N);
			}
			// X runs from -LBar upward in steps of deltaX and stops one step short of +LBar. With
			// 2*LBar = N*deltaX, for N = 4 and LBar = 2 this gives -2, -1, 0, 1.
			_XArray[(int) j] = -_LBar + j * _deltaX;
		}

		// F(k) = dk * eta(|k|) * exp(i k LBar). The phase factor moves the transform's origin to
		// the grid's first point, X = -LBar, so index 0 of the inverse FFT lines up with
		// _XArray[0].
		for (double l = 0; l < _N; l++) {
			double etaMinus = calcEtaMinus(_KArray[(int) l]);
			double op1 = _deltaK * etaMinus;
			Complex op2 = Complex.exp( new Complex(0.0, _KArray[(int) l] * _LBar) );
			Complex F = Complex.multiply(op1, op2);
			_FArray[(int) l][0] = F.real();
			_FArray[(int) l][1] = F.imag();
		}
	}

	/**
	 * Function to calculate eta for G(k,t) after eta_IC is calculated
	 * @return Calculated value of eta for G(k,t)
	 */
	private double calcEtaExci(double k) {
		double eta = 0.0;
		double h = _params.getTankHeight();
		double bigOm = doBigOmegaEquation(k, h);

		switch (_params.getExciType()) {
		case WaveTankParams.HARM_EXCI_TYPE:
			eta = calcEtaHExci(k, h, bigOm);
			break;

		case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
			eta = calcEtaSHExci(k, h, bigOm);
			break;

		case WaveTankParams.STEP_FUNC_EXCI_TYPE:
			eta = calcEtaStepExci(k, h, bigOm);
			break;

		case WaveTankParams.FINITE_HARM_EXCI_TYPE:
			eta = calcEtaFHExci(k, h, bigOm);
			break;

		case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
			eta = calcEtaSFHExci(k, h, bigOm);
			break;
		}
		return eta;
	}

	private double calcEtaFHExci(double k, double h, double bigOm) {
		double eta = 0.0;
		// Harmonic excitation equations with finite reference time
		double f = _params.getFiniteHarmExciFreq();
		double A = _params.getFiniteHarmExciAmp();
		double b = _params.getExciWidthB();

		// For k near zero, the general formula divides by k^2. A small-k expansion in powers of
		// (kh)^2 is used instead.
		if (Math.abs(k) < EPSILON) {
			eta = doEtaFHExci_KCaseEquation(k, f, A, h, bigOm, b);
		}
		// Check for special case of where bigOm is approx equal to f
		// that is, the fraction, (bigOm^2 - f^2) equals 0
		else if (Math.abs(bigOm - f) < EPSILON) {
			if (_time < b) {
				eta = doEtaFHExci_BigOmCase_1_Equation(k, f, A, bigOm);
			} else {
				eta = doEtaFHExci_BigOmCase_2_Equation(k, f, A, bigOm, b);
			}
		}

		else {
			eta = doEtaFHExci_BaseCaseEquation(k, f, A, bigOm, b);
		}
		return eta;
	}

	/**
	 * Function to use in eta function to calculate eta for G(k,t). This method
	 * calls additional equations according to the actual values used in the
	 * discrete calculation.
	 * @return Calculated value of eta for G(k,t)
	 */
	private double calcEtaHExci(double k, double h, double bigOm) {
		double eta = 0.0;

		// Harmonic excitation equations with infinite reference time
		double f = _params.getHarmExciFreq();
		double A = _params.getHarmExciAmp();

		if (Math.abs(k) < EPSILON) {
			eta = doEtaHExci_KCaseSubEquation(k, f, A, bigOm, h);
		}
		// Check for special case of where bigOm is approx equal to f
		// that is, the fraction, (bigOm^2 - f^2) equals 0
		else if (Math.abs(bigOm - f) < EPSILON) {
			eta = doEtaHExci_BigOmCaseEquation(k, f, A, bigOm);
		} else {
			eta = doEtaHExci_BaseCaseEquation(k, f, A, bigOm);
		}
		return eta;
	}

	/**
	 * Sums the initial condition and excitation parts of eta for |k|.
	 * @return Sum of eta_IC and eta_exci
	 */
	private double calcEtaMinus(double k) {
		// Uses |k| so that eta, and with it the spectrum magnitude, is the same for +k and -k.
		k = Math.abs(k);
		double etaIC = doEtaICEquation(k);
		double etaExci = calcEtaExci(k);

		return (etaIC + etaExci);
	}

	private double calcEtaSFHExci(double k, double h, double bigOm) {
		double eta = 0.0;
		// Harmonic excitation equations with finite reference time
		Vector ampVec = _params.getExciAmpVector(WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE);
		Vector fVec = _params.getExciFreqVector(WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE);
		int len = fVec.size();
		double b = _params.getExciWidthB();

		if (Math.abs(k) < EPSILON) {
			for (int i = 0; i < len; i++) {
				double f = (Double) fVec.elementAt(i);
				double amp = (Double) ampVec.elementAt(i);
				eta += doEtaFHExci_KCaseEquation(k, f, amp, h, bigOm, b);
			}
		} else {
			// Only the first frequency within EPSILON of bigOm is treated as resonant. Any later
			// near-equal frequency goes through the non-resonant formula.
			int p = findP_EtaHExciBigOmEpsiCase(fVec, bigOm);

			if (p != -1) {
				eta = calcEtaSFHExci_BigOmCase(k, p, fVec, ampVec, bigOm, b);

			} else {
				for (int i = 0; i < len; i++) {
					double f = (Double) fVec.elementAt(i);
					double amp = (Double) ampVec.elementAt(i);
					eta += doEtaFHExci_BaseCaseEquation(k, f, amp, bigOm, b);
				}
			}
		} // end of big omega exception if - else
		return eta;
	}

	/**
	 * Only called if 'p' is known to be NOT -1.  'p' indicates that 1 of the
	 * f values is equal to the bigOmega value, so extra care needed to calc.
	 */
	private double calcEtaSFHExci_BigOmCase(double k, int p, Vector fVec, Vector ampVec, double bigOm, double b) {
		int len = fVec.size();
		double eta = 0.0;

		// Non-resonant terms use the finite harmonic form, which matches the general harmonic form
		// until b and the general case-2 form after it. Term p is replaced by its resonant form.
		for (int i = 0; i < len; i++) {
			if (i != p) {
				double f = (Double) fVec.elementAt(i);
				double amp = (Double) ampVec.elementAt(i);
				eta += doEtaFHExci_BaseCaseEquation(k, f, amp, bigOm, b);
			}
		}
		double f_p = (Double) fVec.elementAt(p);
		double amp_p = (Double) ampVec.elementAt(p);
		if (_time < b) {
			eta += doEtaFHExci_BigOmCase_1_Equation(k, f_p, amp_p, bigOm);
		} else {
			// This handles the case when _time >= b
			eta += doEtaFHExci_BigOmCase_2_Equation(k, f_p, amp_p, bigOm, b);
		}
		return eta;
	}

	private double calcEtaSHExci(double k, double h, double bigOm) {
		double eta = 0.0;

		Vector ampVec = _params.getExciAmpVector(WaveTankParams.SUPERPOS_HARM_EXCI_TYPE);
		Vector fVec = _params.getExciFreqVector(WaveTankParams.SUPERPOS_HARM_EXCI_TYPE);
		int len = fVec.size();

		if (Math.abs(k) < EPSILON) {
			for (int i = 0; i < len; i++) {
				double f = (Double) fVec.elementAt(i);
				double amp = (Double) ampVec.elementAt(i);
				eta += doEtaHExci_KCaseSubEquation(k, f, amp, bigOm, h);
			}
		} else {
			// p is the index of the first frequency near bigOm, or -1 when there is none. The
			// frequency and amplitude vectors are indexed together, so they must have the same
			// length.
			int p = findP_EtaHExciBigOmEpsiCase(fVec, bigOm);

			if (p != -1) {
				eta = calcEtaSHExci_BigOmCase(k, p, fVec, ampVec, bigOm);
			} else {
				for (int i = 0; i < len; i++) {
					double f = (Double) fVec.elementAt(i);
					double amp = (Double) ampVec.elementAt(i);
					eta += doEtaHExci_BaseCaseEquation(k, f, amp, bigOm);
				}
			}
		} // end of big omega exception if - else

		return eta;
	}

	/**
	 * Only called when 'p' is known to NOT be -1.  This indicates one of the
	 * freq. was the big omega value, which is a special case.
	 */
	private double calcEtaSHExci_BigOmCase(double k, int p, Vector fVec, Vector ampVec, double bigOm) {
		int len = fVec.size();
		double sum = 0.0;

		for (int i = 0; i < len; i++) {
			if (i != p) { // do the normal stuff
				double f = (Double) fVec.elementAt(i);
				double amp = (Double) ampVec.elementAt(i);
				sum += doEtaHExci_BaseCaseEquation(k, f, amp, bigOm);
			}
		}
		double f_p = (Double) fVec.elementAt(p);
		double amp_p = (Double) ampVec.elementAt(p);
		sum += doEtaHExci_BigOmCaseEquation(k, f_p, amp_p, bigOm);
		return sum;
	}

	private double calcEtaStepExci(double k, double h, double bigOm) {
		double eta = 0.0;

		double A = _params.getStepFuncExciAmp();
		double widthB = _params.getExciWidthB();

		if (Math.abs(k) < EPSILON) {
			eta = doEtaStepExci_KCaseEquation(k, A, h, widthB);
		} else {
			eta = doEtaStepExci_BaseCaseEquation(k, A, bigOm, widthB);
		}
		return eta;
	}

	/**
	 * This function calculates _KMax.
	 */
	private void calcKMax() {
		_KMax = Math.PI / _deltaX;
	}

	/**
	 * This function calculates _N.
	 */
	private void calcNumGridPoints() {
		// N is chosen so the grid covers [-LBar, LBar) at the chosen spacing. calcDeltaX then
		// recomputes deltaX, so 2*LBar = N*deltaX holds exactly after the rounding.
		_N = 2.0 * _LBar / _deltaX;
		_N = MathUtil.roundUpToPowerOf(_N, 2); // always use power of 2
	}

	/**
	 * Calculates the maximum _KBarMax from all of the excitation frequencies
	 * @param freqVector Vector of frequencies to evaluate
	 * @param h Tank height
	 * @return Maximum value determined by calculating the k-wavenumber using the
	 *         dispersion relationship for each frequency.
	 */
	private double calcSHExciKBarMax(Vector freqVector, double h) {
		Enumeration enumeration = freqVector.elements();
		double KBarMax = Double.MIN_VALUE;

		while (enumeration.hasMoreElements()) {
			double freq = (Double) enumeration.nextElement();
			double k = solveDispersionRelForK(freq, h);
			if (k > KBarMax) {
				KBarMax = k;
			}
		} // end of while loop

		return KBarMax;
	}

	/**
	 * This function composes the summation part of sine excitation equations.
	 * ampVec and freqVec must be the same size.
	 */
	private double doSinSummation(double x, Vector ampVec, Vector freqVec) {
		double sumY = 0.0;
		Enumeration ampEnum = ampVec.elements();
		Enumeration freqEnum = freqVec.elements();

		// The loop is driven by the amplitudes. Extra frequencies are ignored, and having fewer
		// frequencies than amplitudes throws NoSuchElementException.
		while (ampEnum.hasMoreElements()) {
			double amp = (Double) ampEnum.nextElement();
			double freq = (Double) freqEnum.nextElement();
			sumY += amp * Math.sin(freq * x);
		}
		return sumY;
	}

	private double doEtaFHExci_BaseCaseEquation(double k, double f, double A, double bigOm, double b) {
		double eta = 0.0;

		// Before the excitation width b has passed, the finite excitation matches the infinite
		// one. After that, the switched-off response is used.
		if (_time < b) {
			eta = doEtaHExci_BaseCaseEquation(k, f, A, bigOm);
		} else {
			eta = doEtaFHExci_BaseCase_2_Equation(k, f, A, bigOm, b);
		}
		return eta;
	}

	/**
	 * Finite harmonic excitation, general case, once _time >= b.
	 */
	private double doEtaFHExci_BaseCase_2_Equation(double k, double f, double A, double bigOm, double b) {
		double bigOmSq = Math.pow(bigOm, 2.0);
		double op1 = A / GRAVITY;
		double op2 = bigOmSq / (Math.pow(k, 2.0) * (bigOmSq - Math.pow(f, 2.0)));
		double op3 = f * Math.cos(bigOm * _time);
		double op4 = f * Math.cos(bigOm * (_time - b)) * Math.cos(f * b);
		double op5 = bigOm * Math.sin(bigOm * (_time - b)) * Math.sin(f * b);
		return op1 * op2 * (-op3 + op4 - op5);
	}

	/**
	 * Finite harmonic excitation for small k, while _time < b.
	 */
	private double doEtaFHExci_KCase_1_Equation(double k, double f, double A, double h, double bigOm) {
		double bigOmSq = Math.pow(bigOm, 2.0);
		double op1 = A * h * f / (bigOmSq - Math.pow(f, 2.0));
		double op2 = Math.pow(k, 2.0) * Math.pow(h, 2.0) / 3.0;
		double op3 = Math.cos(f * _time) - Math.cos(bigOm * _time);
		return op1 * (1.0 - op2) * (op3);
	}

	/**
	 * Finite harmonic excitation for small k, once _time >= b.
	 */
	private double doEtaFHExci_KCase_2_Equation(double k, double f, double A, double h, double bigOm, double b) {
		double bigOmSq = Math.pow(bigOm, 2.0);
		double op1 = A * h / (bigOmSq - Math.pow(f, 2.0));
		double op2 = Math.pow(k, 2.0) * Math.pow(h, 2.0) / 3.0;
		double op3 = f * Math.cos(bigOm * _time);
		double op4 = f * Math.cos(bigOm * (_time - b)) * Math.cos(f * b);
		double op5 = bigOm * Math.sin(bigOm * (_time - b)) * Math.sin(f * b);
		return op1 * (1.0 - op2) * (-op3 + op4 - op5);
	}

	private double doEtaFHExci_KCaseEquation(double k, double f, double A, double h, double bigOm, double b) {
		double eta = 0.0;

		if (_time < b) {
			eta = doEtaFHExci_KCase_1_Equation(k, f, A, h, bigOm);
		} else {
			eta = doEtaFHExci_KCase_2_Equation(k, f, A, h, bigOm, b);
		}
		return eta;
	}
	
	/**
	 * This function evaluates the dispersion relationship:
	 * <i>&omega; =sqrt( g k*tanh( kh ) )</i>.
	 * @see #solveDispersionRelForK
	 */
	private double doBigOmegaEquation(double k, double h) {
		return Math.sqrt(GRAVITY * k * Hyperbolic.tanh(k * h));
	}

	/**
	 * Finite harmonic excitation when bigOm is approx equal to f, while _time < b.
	 */
	private double doEtaFHExci_BigOmCase_1_Equation(double k, double f, double A, double bigOm) {
		double bigOmSq = Math.pow(bigOm, 2.0);

		double op1 = A / GRAVITY;
		double op2 = f * bigOmSq / (Math.pow(k, 2.0) * (bigOm + f));
		double op3 = _time * Math.sin(f * _time);
		double op4 = Math.pow(_time, 2.0) / 2.0 * Math.cos(f * _time) * (bigOm - f);
 
		return op1 * op2 * (op3 + op4);
	}

	/**
	 * Finite harmonic excitation when bigOm is approx equal to f, once _time >= b.
	 */
	private double doEtaFHExci_BigOmCase_2_Equation(double k, double f, double A, double bigOm, double b) {
		double val = 0.0;
		double bigOmSq = Math.pow(bigOm, 2.0);
		// the order of operations is important because f can = bigOm
		double op1 = A / GRAVITY;
		double op2 = bigOmSq / (Math.pow(k, 2.0) * (bigOm + f));
		double op3 = _time * f * Math.sin(f * _time);
		double op4 = (_time - b) * f * Math.sin(f * (_time - b)) * Math.cos(f * b);
		double op5a = Math.sin(f * (_time - b));
		double op5b = f * (_time - b) * Math.cos(f * (_time - b));
		double op5c = Math.sin(f * b);
		double op6a = Math.pow(_time, 2.0) / 2.0;
		double op6b = Math.cos(f * _time);
		double op6c = f * Math.cos(f * (_time - b)) * Math.cos(f * b);
		double op6d = 2.0 * Math.cos(f * (_time - b));
		double op6e = f * Math.sin(f * (_time - b));
		double op7 = bigOm - f;
		// Only the t^2/2 correction is scaled by (bigOm - f); the leading terms remain when bigOm
		// equals f.
		val = op1 * op2 * (op3 - op4 - (op5a + op5b) * op5c + op6a * (-op6b - op6c - (op6d - op6e)) * op7);
		return val;
	}

	private double doEtaHExci_BaseCaseEquation(double k, double f, double amp, double bigOm) {
		double eta = 0.0;
		double bigOmSq = Math.pow(bigOm, 2.0);
		// RHS in more easily readable pieces
		double op1 = amp / GRAVITY;
		double op2 = f * bigOmSq / (Math.pow(k, 2.0) * (bigOmSq - Math.pow(f, 2.0)));
		double op3 = Math.cos(f * _time) - Math.cos(bigOm * _time);
		eta = op1 * op2 * op3;
		return eta;
	}

	/**
	 * Harmonic excitation for the special case where bigOm is approx equal to f.
	 * Taken out of "doEtaHExci_BaseCaseEquation" to help improve readability.
	 */
	private double doEtaHExci_BigOmCaseEquation(double k, double f, double A, double bigOm) {
		double eta = 0.0;
		double bigOmSq = Math.pow(bigOm, 2.0);
		// RHS in more easily readable pieces
		double op1 = A / GRAVITY;
		double op2 = f * bigOmSq / (Math.pow(k, 2.0) * (bigOm + f));
		double op3a = _time * Math.sin(f * _time);
		double op3b = Math.pow(_time, 2.0) / 2.0 * Math.cos(f * _time) * (bigOm - f);
		double op3c = (Math.pow(_time, 3.0) / 6.0) * Math.sin(f * _time) * Math.pow(bigOm - f, 2.0);

		eta = op1 * op2 * (op3a + op3b - op3c);
		return eta;
	}

	/**
	 * Harmonic excitation for small k.
	 */
	private double doEtaHExci_KCaseSubEquation(double k, double f, double A, double bigOm, double h) {
		double eta = 0.0;
		double bigOmSq = Math.pow(bigOm, 2.0);
		// RHS in more easily readable pieces
		double op1 = A;
		double op2 = f / (bigOmSq - Math.pow(f, 2.0));
		double op3 = h - Math.pow(k, 2.0) * Math.pow(h, 3.0) / 3.0;
		double op4 = Math.cos(f * _time) - Math.cos(bigOm * _time);
		eta = op1 * op2 * op3 * op4;
		return eta;
	}

	private double doEtaICEquation(double k) {
		//eta_IC = 'Initial Condition' eta function 
		double eta = 0.0;
		if (_params.isInitialCondEnabled()) {
			double amp = _params.getInitialCondAmp(); // A_ic
			double kTilde = _params.getInitialCondWavenum(); // k_tilde
			double sigma = _params.getInitialCondSigma();
			double h = _params.getTankHeight();
			double bigOmega = doBigOmegaEquation(k, h); // Omega

			// Gaussian spectrum of the initial condition, with peaks at +kTilde and -kTilde. Each
			// half carries weight 1/2, and the spectrum oscillates in time at the dispersion
			// frequency.
			double z = 2.0 * sigma;
			double op1 = amp / (2.0 * Math.sqrt((2.0 * Math.PI * sigma)));
			double w = Math.pow((kTilde + k), 2.0) / z;
			double op20 = Math.exp(-1.0 * w) / 2.0;
			w = (Math.pow(kTilde - k, 2.0) / z);
			double op21 = Math.exp(-1.0 * w) / 2.0;
			double op22 = Math.cos(bigOmega * _time);
			eta = op1 * (op20 + op21) * op22;
		}
		return eta;
	}

	/**
	 * Step function excitation, general case.
	 */
	private double doEtaStepExci_BaseCaseEquation(double k, double A, double bigOm, double widthB) {
		double val = 0.0;
		double op1 = A * bigOm / (GRAVITY * Math.pow(k, 2.0));

		// While the step is on, the response grows as sin(bigOm t). After width b, a second,
		// delayed step of opposite sign is subtracted.
		if (_time < widthB) {
			val = op1 * Math.sin(bigOm * _time);
		} else {
			// This block handles the case when the step width is past
			double op2 = Math.sin(bigOm * _time) - Math.sin(bigOm * (_time - widthB));
			val = op1 * op2;
		}
		return val;
	}

	private double doEtaStepExci_KCaseEquation(double k, double A, double h, double widthB) {
		double val = 0.0;
		double hSq = Math.pow(h, 2.0);
		double hCubed = Math.pow(h, 3.0);

		// Small-k expansion of the step response, with correction terms in k^2. It avoids the
		// 1/k^2 in the general form.
		if (_time < widthB) {
			// This block handles the case while the step is active
			double op1 = Math.sqrt(GRAVITY / h);
			double op2 = Math.sqrt(GRAVITY * h) * hSq * _time / 6.0;
			double op3 = Math.pow((GRAVITY * h), 1.5) * Math.pow(_time, 3.0) / 6.0;
			double op4 = hCubed * _time / 6.0;
			val = A * h * _time + (A * (op1 * (-op2 - op3)) - op4) * Math.pow(k, 2.0);
		} else {
			// This block handles the case when the step width is past
			double op1 = hCubed * widthB / 3.0;
			double op2 = GRAVITY * hSq * widthB * Math.pow(_time, 2.0) / 2.0;
			double op3 = GRAVITY * hSq * Math.pow(widthB, 2.0) * _time / 2.0;
			double op4 = GRAVITY * hSq * Math.pow(widthB, 3.0);
			val = A * h * widthB + A * (-op1 - op2 + op3 - op4) * Math.pow(k, 2.0);
		}
		return val;
	}

	/**
	 * This function determines the group velocity, or <i>C<sub>g</sub></i> for
	 * a given wavenumber <i>k</i> and water depth <i>h</i>.
	 * @param k Wavenumber discrete intervals
	 * @param h Tank height
	 * @return Group velocity of wave
	 */
	private double doGroupVelEquation(double k, double h) {
		// group velocity = 1/( 2*sqrt[ k*gravity*tanh(k*h) ] ) * gravity*[ tanh(kh) + ( k*h / (cosh(k*h))^2 ) ]

		double kh = k * h;

		// op1 = top left chunk, op2 = bottom right chunk
		double op1 = 1.0 / (2.0 * Math.sqrt(GRAVITY * k * Hyperbolic.tanh(kh)));
		// This is d(omega)/dk of the dispersion relation. At k = 0 the first factor divides by
		// zero.
		double op2 = GRAVITY * Hyperbolic.tanh(kh) + GRAVITY * kh / Math.pow(Hyperbolic.cosh(kh), 2.0);
		return op1 * op2;
	}

	/**
	 * @return Max group velocity
	 * @param h Tank height
	 */
	private double doGroupVelMaxEquation(double h) {
		// The shallow-water limit of group velocity, which is the upper bound for all k. For h = 1
		// it is about 3.13 m/s.
		return Math.sqrt(GRAVITY * h);
	}

	/**
	 * This function performs a nonshifted inverse FFT.
	 */
	private void doInvFFT() {
		WaveTankDebug debug = _params.getDebug();

		// When there is no debug object, the inverse FFT is performed. Only an explicit debug
		// setting skips it.
		if ((debug == null) || (debug.getInvFFTEnabled())) {
			_surfaceDisp = FFT.ifft_1d(_FArray);
			// The next for loop is intended to divide by the constant 2*PI.
			// If the definition of FFT.ifft_1d( _FArray ) changes, the next
			// for loop should be deleted.
			int len = _surfaceDisp.length;
			// Only the real part is divided by 2*pi. The imaginary part keeps the unscaled value,
			// and only the real part is plotted.
			for (int i = 0; i < len; i++) {
				_surfaceDisp[i][0] = _surfaceDisp[i][0] / (2.0 * Math.PI);
			}
		}
		else {
			// In this branch the plot shows the spectrum F copied as it is, not the surface
			// displacement.
			System.out.println( "NOT PERFORMING invFFT.  Instead result is just F(t) (Equation 85)" );
			int len = _FArray.length;
			_surfaceDisp = new double[len][2];

			// DEBUG MODE ONLY!!!  This returns F(t) instead of eta(t)
			for (int i = 0; i < len; i++) {
				_surfaceDisp[i][0] = _FArray[i][0];
				_surfaceDisp[i][1] = _FArray[i][1];
			}
		}
	}

	/**
	 * Re-defines <i>_delta_k</i> such that <i>_delta_k</i> is not too large to
	 * make the computation of <i>F(k,t)</i> inaccurate.
	 */
	private void doStep9() {
		// This only runs once time has advanced. At t = 0 the bound 2*pi/(Cgmax*t) would divide by
		// zero, so the grid from calcDeltaK is kept.
		if (_time > 0) {
			double op1 = _deltaK;
			double op2 = 2.0 * Math.PI / (_Cgmax * _time);
			// dk must stay at or below 2*pi/(Cgmax*t), so the phase in F(k,t) is still resolved as
			// waves travel. For Cgmax = 3.13 and t = 10 the bound is about 0.2.
			_deltaK = Math.min(op1, op2);

			// N is re-derived from the reduced dk and rounded to a power of 2. The next three
			// lines then restore the invariants 2*LBar = N*deltaX, KMax = pi/deltaX and dk =
			// 2*KMax/N. Because of the rounding, the final dk can come out smaller than the bound.
			_N = 2.0 * _KMax / _deltaK;
			_N = MathUtil.roundUpToPowerOf(_N, 2); // always use power of 2

			_deltaX = 2.0 * _LBar / _N;
			_KMax = Math.PI / _deltaX;
			_deltaK = 2.0 * _KMax / _N;
		}
	}

	/**
	 * This function calculates the time step <i>&delta;<sub>t</sub></i> based
	 * on the excitation frequency.
	 * @return Recommended time step
	 */
	private double doTimeStepEquation(double freq) {
		// The time step is one fifth of the wave period. For freq = 2*pi rad/s the period is 1 s
		// and the step is 0.2 s.
		return 0.2 * (2.0 * Math.PI / freq);
	}

	/**
	 * Returns the Y-axis boundaries/bounds for the Main Graph, for the non-auto-
	 * scaling case.  It simply take the maximum positive value and makes that
	 * the top bound and it's negative the bottom bound to achieve a symmetric
	 * graph.
	 * @return An array of 2 double values.  Element 0 = bottom, Element 1 = top.
	 */
	private double[] estimateYBounds() {
		// Calc the max initial condition amplitude
		double icMaxAmp = 0.0;

		if (_params.isInitialCondEnabled()) {
			icMaxAmp = _params.getInitialCondAmp();
			// Normalize this value as a percentage of the domain length since that's
			// what the initial condition and excitations are measured against.

			// This const "1.8" is approximate.
			icMaxAmp = icMaxAmp / 1.8 * (100.0 / _params.getDisplayableDomainLength());
		}
		// Calc the max excitation amplitude -- still will work if not enabled
		// Need this info to set the graph bounds if auto scaling is not used.
		int exciType = _params.getExciType();
		double exciMaxAmp = 0.0;
		switch (exciType) {
		case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
		case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
			exciMaxAmp = findMaxDouble(_params.getExciAmpVector(exciType));
			break;
		case WaveTankParams.HARM_EXCI_TYPE:
			exciMaxAmp = _params.getHarmExciAmp();
			break;
		case WaveTankParams.STEP_FUNC_EXCI_TYPE:
			exciMaxAmp = _params.getStepFuncExciAmp();
			break;
		case WaveTankParams.FINITE_HARM_EXCI_TYPE:
			exciMaxAmp = _params.getFiniteHarmExciAmp();
			break;
		} // end of switch
		// Multiply this max exci amp by 0.8 to leave space between the top of
		// the graph and the Max. Exci Amp
		exciMaxAmp *= 0.8;

		// Extract the largest value between icMaxAmp and exciMaxAmp.
		double maxAmp = Math.max(icMaxAmp, exciMaxAmp);
		return new double[] { -1 * maxAmp, maxAmp };
	} // end of estimateYBounds() method

	/**
	 * Evaluates the next iteration of the wave.  Includes initializing all
	 * hyper-parameters, doing various checks, and final plotting.
	 */
	public void evaluate() {
		if (!_1stEvalDone) {
			init();
		}

		WaveTankDebug debug = _params.getDebug();
		if (debug != null) {
			debug.reset();
		}

		// The order of the steps below matters. LBar depends on _time, KBarMax must be known
		// before precalcDeltaX, and each later calc reads the field set just before it. Reordering
		// them uses stale grid values.
		updatePhysDomainSize();

		// N = 128, a power of 2.  Note that this is a starting value
		// and one that will be adjusted later.
		precalcNumGridPoints();

		calcKBarMax();

		precalcDeltaX();

		calcNumGridPoints();

		calcDeltaX();

		calcKMax();

		calcDeltaK();

		// Note that _KMax and _KBarMax will NOT be changed within doStep9.
		doStep9();

		// Fill F and K
		calcDiscretizationVectors();

		doInvFFT();

		if (debug != null && debug.getPrintOut()) {
			System.out.println("  _time=" + _time);
			System.out.println("  _N =" + _N);
			System.out.println("  _deltaK =" + _deltaK);
			System.out.println("  _KMax =" + _KMax);
			System.out.println("  _KBarMax =" + _KBarMax);
			System.out.println("  _Cg =" + _Cg);
			System.out.println("  _Cgmax =" + _Cgmax);
			System.out.println("  _L_bar =" + _LBar);
			System.out.println("  _delta-x =" + _deltaX);
		}

		plot();

		_1stEvalDone = true;

	} // end of evaluate() method

	/**
	 * Searches 'vec' for the maximum double value.
	 */
	private double findMaxDouble(Vector vec) {
		Enumeration enumeration = vec.elements();
		// If the vector is empty or every value is at or below zero, this returns
		// Double.MIN_VALUE, a tiny positive number.
		double max = Double.MIN_VALUE;
		while (enumeration.hasMoreElements()) {
			double val = (Double) enumeration.nextElement();
			if (val > max) {
				max = val;
			}
		}
		return max;
	}

	/**
	 * Calculates the max value of the group velocity (CG) over the given
	 * excitation frequencies.
	 * 
	 * @param freqVector Vector of excitation frequencies to find a max of, which is
	 * used in the dispersion relation to find k.
	 * @param h Tank Height
	 * @return Max group velocity, max (CG)
	 */
	private double findMaxGroupVel(Vector freqVector, double h) {
		Enumeration enumeration = freqVector.elements();
		double maxVel = Double.MIN_VALUE;

		while (enumeration.hasMoreElements()) {
			double freq = (Double) enumeration.nextElement();
			double k = solveDispersionRelForK(freq, h);
			double vel = doGroupVelEquation(k, h);
			if (vel > maxVel) {
				maxVel = vel;
			}
		}
		return maxVel;
	}

	/**
	 * Searches 'vec' for the minimum double value.
	 */
	private double findMinDouble(Vector vec) {
		Enumeration enumeration = vec.elements();
		// If the vector is empty, this returns Double.MAX_VALUE.
		double min = Double.MAX_VALUE;
		while (enumeration.hasMoreElements()) {
			double val = (Double) enumeration.nextElement();
			if (val < min) {
				min = val;
			}
		}
		return min;
	}

	/**
	 * Calculates the minimum time step delta_t from the f-vector.
	 * 
	 * @param freqVector The vector of excitation frequencies.
	 * @return The minimum change in time _timeStep, dt.
	 */
	private double findMinTimeStep(Vector freqVector) {
		Enumeration enumeration = freqVector.elements();
		// If there are no frequencies, the result is Double.MAX_VALUE.
		double minDeltaT = Double.MAX_VALUE;

		while (enumeration.hasMoreElements()) {
			double freq = (Double) enumeration.nextElement();
			double deltaT = doTimeStepEquation(freq);
			if (deltaT < minDeltaT) {
				minDeltaT = deltaT;
			}
		}
		return minDeltaT;
	}

	/**
	 * Searches the frequencies 'fVec' for one that is approximately equal to
	 * the big omega value.  That case needs a special equation.
	 * 
	 * Used for the SFH and SH excitation.
	 * 
	 * @param fVec The frequencies for the given eta$ method.
	 * @param bigOm The big omega value.
	 * @return Index 'p' where the big omega, bigOm, value occurs in the f-vector,
	 * 	fVec.  If it does not occur, the function will send back a -1.
	 */
	private int findP_EtaHExciBigOmEpsiCase(Vector fVec, double bigOm) {
		int p = -1;

		for (int i = 0; i < fVec.size() && p == -1; i++) {
			double f = (Double) fVec.elementAt(i);
			/* if f is approximately equal to bigOm */
			if (Math.abs(bigOm - f) < EPSILON) {
				p = i; /* then set p to now approximate index value */
			}
		} // end of for loop
		return p;
	}

	/**
	 * Calculates '_Cg' for the selected excitation type from the input
	 * parameters.  For multiple frequencies the max group velocity is used.
	 * @return Group velocity of excitation
	 */
	private double getExciGroupVel() {
		double groupVel = 0.0;
		double freq = 0.0;
		double k = 0.0;
		double h = _params.getTankHeight();

		switch (_params.getExciType()) {
		case WaveTankParams.HARM_EXCI_TYPE:
			freq = _params.getHarmExciFreq();
			k = solveDispersionRelForK(freq, h);
			groupVel = doGroupVelEquation(k, h);
			break;

		case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
		case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
			Vector freqVector = _params.getExciFreqVector(_params.getExciType());
			groupVel = findMaxGroupVel(freqVector, h);
			break;

		case WaveTankParams.STEP_FUNC_EXCI_TYPE:
			// A step has energy at all wavenumbers, so the maximum group velocity is used.
			groupVel = doGroupVelMaxEquation(h);
			break;

		case WaveTankParams.FINITE_HARM_EXCI_TYPE:
			freq = _params.getFiniteHarmExciFreq();
			k = solveDispersionRelForK(freq, h);
			groupVel = doGroupVelEquation(k, h);
			break;
		}
		return groupVel;
	}

	/**
	 * Calculate the *excitation* KBarMax.
	 */
	private double getExciKBarMax() {
		double kBarMax = 0;
		double h = _params.getTankHeight();

		switch (_params.getExciType()) {
		case WaveTankParams.HARM_EXCI_TYPE:
			kBarMax = solveDispersionRelForK(_params.getHarmExciFreq(), h);
			break;

		case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
		case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
			Vector freqVector = _params.getExciFreqVector(_params.getExciType());
			kBarMax = calcSHExciKBarMax(freqVector, h);
			break;

		case WaveTankParams.STEP_FUNC_EXCI_TYPE:
			// ********  Arbitrary *********
			kBarMax = 5000 * 0.01;
			break;

		case WaveTankParams.FINITE_HARM_EXCI_TYPE:
			kBarMax = solveDispersionRelForK(_params.getFiniteHarmExciFreq(), h);
			break;
		}
		// Lower limit of 30 for a reasonably accurate simulation
		kBarMax = Math.max(kBarMax, 30.0);
		return kBarMax;
	}

	/**
	 * This function calculates the recommended maximum change in time, or
	 * <i>_delta_t</i> for the selected excitation.
	 */
	private double getExciTimeStep() {
		int exciType = _params.getExciType();
		double timeStep = 0.0;

		switch (exciType) {
		case WaveTankParams.HARM_EXCI_TYPE:
			timeStep = doTimeStepEquation(_params.getHarmExciFreq());
			break;

		case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
		case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
			Vector freqVector = _params.getExciFreqVector(_params.getExciType());
			timeStep = findMinTimeStep(freqVector);
			break;

		case WaveTankParams.STEP_FUNC_EXCI_TYPE:
			timeStep = _params.getExciWidthB() / 10.0;
			break;

		case WaveTankParams.FINITE_HARM_EXCI_TYPE:
			timeStep = doTimeStepEquation(_params.getFiniteHarmExciFreq());
			break;
		}
		return timeStep;
	}

	/**
	 * Returns the maximum k-wavenumber to cover for the initial condition (IC).
	 * @return Result of initial condition k-wavenumber.
	 */
	private double getICKBarMax() {
		double icKBarMax;

		// 5.0 is used as the # of standard deviations per side to cover.
		icKBarMax = _params.getInitialCondWavenum() + 5.0 / _params.getInitialCondSigma();
		return icKBarMax;
	}

	/**
	 * Calculates the time step from the frequency of the initial condition
	 * wavenumber, using the dispersion relationship.
	 * @return Time step measured in seconds
	 */
	private double getICTimeStep() {
		double k = _params.getInitialCondWavenum();
		double initialCondFreq = Math.sqrt(GRAVITY * k * Hyperbolic.tanh(k * _params.getTankHeight()));
		return doTimeStepEquation(initialCondFreq);
	}

	/**
	 * This function assigns <i>_KBarMax</i> to the larger value of either
	 * <i>_KBarMax</i> from excitation, or the initial condition(IC).
	 * 
	 * @see #getExciKBarMax()
	 * @see #getICKBarMax()
	 */
	private void calcKBarMax() {
		double icKBarMax = Double.MIN_VALUE;
		double exciKBarMax = Double.MIN_VALUE;

		if (_params.isInitialCondEnabled()) {
			icKBarMax = getICKBarMax();
		}
		if (_params.isExciEnabled()) {
			exciKBarMax = getExciKBarMax();
		}
		// When neither part is enabled, both values stay at Double.MIN_VALUE, the smallest
		// positive double. pi/_KBarMax then becomes huge, and precalcDeltaX falls back to
		// 2*LBar/N.
		_KBarMax = Math.max(icKBarMax, exciKBarMax);
	}

	public double getTime() {
		return _time;
	}

	/**
	 * Finds the X data bounds for the main graph (left and right side).
	 * It takes into account whether the user wants to 'follow the wave' or not.
	 * @return An array of 2 double values.  Element 0 = left, Element 1 = right.
	 */
	private double[] getXDataBounds() {
		double[] xBounds = new double[2];

		if (_params.getFollow()) {
			// When following the wave, the window moves right at the excitation group velocity
			// _Cg, while its width stays the same.
			xBounds[0] = _Cg * _time;
			xBounds[1] = _params.getDisplayableDomainLength() + xBounds[0];
		} else {
			xBounds[0] = 0.0;
			xBounds[1] = _params.getDisplayableDomainLength();
		}
		return xBounds;
	}

	private void graphFHExci() {
		double[] xArr = new double[EXCI_GRAPH_NUM_POINTS];
		double[] yArr = new double[EXCI_GRAPH_NUM_POINTS];

		double amp = _params.getFiniteHarmExciAmp();
		double freq = _params.getFiniteHarmExciFreq();
		double widthB = _params.getExciWidthB();

		// The excitation width takes up this fraction of the x-axis
		final double stepPercent = 0.6;
		// The excitation width fills 60% of the x-axis, with zero shown afterwards. For b = 3, the
		// axis runs to 5.
		final double xEnd = (widthB / stepPercent);
		double xStep = xEnd / EXCI_GRAPH_NUM_POINTS;

		for (int i = 0; i < EXCI_GRAPH_NUM_POINTS; i++) {
			xArr[i] = xStep * i;
			if (xArr[i] > widthB) {
				yArr[i] = 0.0;
			} else {
				yArr[i] = amp * Math.sin(freq * xArr[i]);
			}
		}
		drawExciPoints(xArr, yArr, EXCI_GRAPH_NUM_POINTS);
	}

	private void drawExciPoints(double[] xArr, double[] yArr, int numPts) {
		// Every excitation plot uses exact-fit auto-scaling, so the curve fills the small graph
		// whatever its amplitude.
		_exciGraphOut.setAutoScaleType(Visual2DOutput.EXACT_FIT_AUTOSCALE_TYPE);
		_exciGraphOut.showAxesLabels(false);
		_exciGraphOut.draw(xArr, yArr, numPts, true);
	}

	private void graphHExci() {
		double[] xArr = new double[EXCI_GRAPH_NUM_POINTS];
		double[] yArr = new double[EXCI_GRAPH_NUM_POINTS];

		// use sin function for the phase for default (easy to determine)
		double amp = _params.getHarmExciAmp();
		double freq = _params.getHarmExciFreq();
		// this constant 2.0 changes the "zoom-factor of the x-axis"
		final double xEnd = (2.0 * 2.0 * Math.PI / freq);
		double xStep = xEnd / EXCI_GRAPH_NUM_POINTS;

		for (int i = 0; i < EXCI_GRAPH_NUM_POINTS; i++) {
			xArr[i] = xStep * i;
			yArr[i] = amp * Math.sin(freq * xArr[i]);
		}
		drawExciPoints(xArr, yArr, EXCI_GRAPH_NUM_POINTS);
	}

	private void graphNoExci() {
		// No excitation selected, so the exci graph is cleared
		_exciGraphOut.clear(true);
	}

	private void graphSFHExci() {
		double[] xArr = new double[EXCI_GRAPH_NUM_POINTS];
		double[] yArr = new double[EXCI_GRAPH_NUM_POINTS];

		final Vector ampVec = _params.getExciAmpVector(WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE);
		final Vector freqVec = _params.getExciFreqVector(WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE);
		final double widthB = _params.getExciWidthB();
		// The excitation width takes up this fraction of the x-axis
		final double stepPercent = 0.6;
		final double xEnd = (widthB / stepPercent);
		double xStep = xEnd / EXCI_GRAPH_NUM_POINTS;

		for (int i = 0; i < EXCI_GRAPH_NUM_POINTS; i++) {
			xArr[i] = xStep * i;
			if (xArr[i] > widthB) {
				yArr[i] = 0.0;
			} else {
				yArr[i] = doSinSummation(xArr[i], ampVec, freqVec);
			}
		}
		drawExciPoints(xArr, yArr, EXCI_GRAPH_NUM_POINTS);
	}

	private void graphSHExci() {
		double[] xArr = new double[EXCI_GRAPH_NUM_POINTS];
		double[] yArr = new double[EXCI_GRAPH_NUM_POINTS];
		Vector ampVec = _params.getExciAmpVector(WaveTankParams.SUPERPOS_HARM_EXCI_TYPE);
		Vector freqVec = _params.getExciFreqVector(WaveTankParams.SUPERPOS_HARM_EXCI_TYPE);

		double minFreq = findMinDouble(freqVec);
		// this constant 2.0 changes the "zoom-factor of the x-axis"
		final double xEnd = (2.0 * 2.0 * Math.PI / minFreq);
		double xStep = xEnd / EXCI_GRAPH_NUM_POINTS;

		for (int i = 0; i < EXCI_GRAPH_NUM_POINTS; i++) {
			xArr[i] = xStep * i;
			yArr[i] = doSinSummation(xArr[i], ampVec, freqVec);
		}
		drawExciPoints(xArr, yArr, EXCI_GRAPH_NUM_POINTS);
	}

	private void graphStepExci() {
		double amp = _params.getStepFuncExciAmp();
		double widthB = _params.getExciWidthB();
		final double stepFuncPercent = 0.2;
		final int numPoints = EXCI_GRAPH_NUM_POINTS;
		final double endOfStep = (numPoints * stepFuncPercent);
		double[] xArr = new double[numPoints];
		double[] yArr = new double[numPoints];

		for (int x = 0; x < numPoints; x++) {
			// The x values here are sample indices, not times. The first 20% (60 of 300 points)
			// show the amplitude, and the rest show 0.
			xArr[x] = x;
			if (x < endOfStep) {
				yArr[x] = amp;
			} else {
				yArr[x] = 0.0;
			}
		}
		drawExciPoints(xArr, yArr, numPoints);
	}

	private void init() {
		_1stEvalDone = false;

		// _time returns to the start. The next evaluate() then re-derives the whole grid from t =
		// 0.
		_time = INIT_TIME;

		initTimeStepAndGroupVel();

		if (_mainGraphOut != null) {
			_mainGraphOut.clear(true);
		}
		WaveTankDebug debug = _params.getDebug();
		if (debug != null && debug.getPrintInp()) {
			System.out.println("------------------------------");
			System.out.println(_params.toString());
			System.out.println("------------------------------");
		}
	}

	/**
	 * This function determines the minimum delta_t for the Initial Condition - if
	 * eta_IC is used - and excitation, if excitation is being used, to ensure
	 * faithful resolution of the IC or G(k,t) eta_exci function.  It also sets
	 * the group velocities _Cg and _Cgmax.
	 */
	public void initTimeStepAndGroupVel() {
		double icTimeStep = Double.MAX_VALUE;
		double icGroupVel = Double.MIN_VALUE;
		double h = _params.getTankHeight();
		double exciTimeStep = Double.MAX_VALUE;
		double exciGroupVel = Double.MIN_VALUE;

		// _Cgmax depends only on tank depth, and later steps read it: updatePhysDomainSize and
		// doStep9.
		_Cgmax = doGroupVelMaxEquation(h);

		if (_params.isInitialCondEnabled()) {
			icTimeStep = getICTimeStep();
			icGroupVel = doGroupVelEquation(_params.getInitialCondWavenum(), h);
		}

		if (_params.isExciEnabled()) {
			exciTimeStep = getExciTimeStep();
			exciGroupVel = getExciGroupVel(); // call group velocity function
		}
		// The smaller time step and the larger group velocity win. When neither part is enabled,
		// the time step stays at Double.MAX_VALUE and _Cg stays at Double.MIN_VALUE.
		_timeStep = Math.min(icTimeStep, exciTimeStep);
		_Cg = Math.max(icGroupVel, exciGroupVel);
	}

	private boolean isGraphicsOutput(Object obj) {
		boolean isGraphics = false;
		if ((obj != null) && (obj instanceof Visual2DOutput)) {
			isGraphics = true;
		}
		return isGraphics;
	}

	/**
	 * Used to help decide which X-array values should be plotted and not.  Uses
	 * the values returned from 'getXDataBounds()' and sees if the input parameter
	 * 'x' is in that range.
	 * @param x Value to check.
	 * @return TRUE if the value is in the x range determined by the 'follow' user
	 * preference and domain length that are in the hyperparameters.
	 */
	private boolean isXInRange(double x) {
		boolean inRange = false;
		double[] xBounds = getXDataBounds();
		if ((x >= xBounds[0]) && (x <= xBounds[1])) {
			inRange = true;
		}
		return inRange;
	}

	/**
	 * Plots the surfaceDisp[] array (with the wave data) on the main wave graph.
	 */
	public void plot() {
		if (_mainGraphOut != null) {
			// Only plot "visible" wave points.  That is, only plot wave points
			// with specific x-axis value that are within the current domain.

			double[] xArray = new double[(int) _N];
			double[] yArray = new double[(int) _N];
			int finalCount = 0;

			for (int i = 0; i < _N; i++) {
				// Only the in-range points are compacted to the front of the arrays. finalCount
				// tells draw how many entries are valid.
				if (isXInRange(_XArray[i])) {
					xArray[finalCount] = _XArray[i];
					yArray[finalCount] = _surfaceDisp[i][0];

					finalCount++;
					WaveTankDebug debug = _params.getDebug();
					if (debug != null && debug.getPrintOut()) {
						debug.printOut(_XArray[i], _surfaceDisp[i][0]);
					}
				}
			} // end of for loop

			double[] dataBounds = getXDataBounds();
			double[] yBounds;
			double[] existingBounds = _mainGraphOut.getGraphBounds();
			// By default the graph's current y-range is kept. Elements 1 and 3 are passed as
			// bottom and top, matching the argument order of setGraphBounds.
			yBounds = new double[] { existingBounds[1], existingBounds[3] };

			switch (_params.getAutoScaleType()) {
			case WaveTankParams.EXACT_FIT_AUTOSCALE_TYPE:
				_mainGraphOut.setAutoScaleType(Visual2DOutput.EXACT_FIT_AUTOSCALE_TYPE);
				break;
			case WaveTankParams.ZOOM_OUT_AUTOSCALE_TYPE:
				_mainGraphOut.setAutoScaleType(Visual2DOutput.ZOOM_OUT_AUTOSCALE_TYPE);
				break;
			default:
				_mainGraphOut.setAutoScaleType(Visual2DOutput.NONE_AUTOSCALE_TYPE);
				// Fixed bounds are estimated only on the first evaluation. After that the
				// previously set range stays, so the scale does not jump between frames.
				if (!_1stEvalDone) {
					yBounds = estimateYBounds();
				}
			} //end of 'switch'
			_mainGraphOut.setGraphBounds(dataBounds[0], yBounds[0], dataBounds[1], yBounds[1]);

			_mainGraphOut.draw(xArray, yArray, finalCount, true);
		} // end of _mainGraphOut not null if statement
	} // end of plot() method

	/**
	 * This function determines <i>_delta_x</i> because <i>N</i> and, more
	 * importantly, <i>_KBarMax</i> are both known as well as  <i>L_bar</i>
	 * which is effectively the domain length including the integration
	 * convection domain.
	 */
	private void precalcDeltaX() {
		// Uses the starting N of 128. Taking the smaller spacing keeps KMax = pi/deltaX at or
		// above KBarMax. For example, LBar = 100 and KBarMax = 30 give min(1.5625, 0.105) = 0.105.
		double x1 = 2.0 * _LBar / _N;
		double x2 = Math.PI / _KBarMax;

		_deltaX = Math.min(x1, x2);
	}

	/**
	 * Sets the starting value of <i>_N</i>.
	 */
	private void precalcNumGridPoints() {
		_N = 128.0;
	}

	public void reset() {
		init();
	}

	public void setParamModule(Object paramModule) throws Exception {
		// Any other type is rejected, and _params keeps its previous value.
		if (paramModule instanceof WaveTankParams) {
			_params = (WaveTankParams) paramModule;
		} else
		{
			String mesg = "INVALID PARAM MODULE in WaveTankMathModule.setParamModule(...)";
			System.out.println(mesg);
			throw new Exception(mesg);
		}
	}

	/**
	 * This function is needed by other functions to find wavenums by solving
	 * the dispersion relation for k.
	 */
	private double solveDispersionRelForK(double freq, double h) {
		// The dispersion relation omega^2 = g k tanh(kh) is solved in the dimensionless form
		// omega^2 h / g = kh tanh(kh), and kh is then divided by h. For freq = 3.13 and h = 1, the
		// input is about 1.0.
		double inp = Math.pow(freq, 2.0) * h / GRAVITY;
		double kh = Eigenval.solveForKH(inp);
		return kh / h;
	}

	public void updateExciGraph() {
		int exciType = _params.getExciType();
		switch (exciType) {
		case WaveTankParams.HARM_EXCI_TYPE:
			graphHExci();
			break;

		case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
			graphSHExci();
			break;

		case WaveTankParams.STEP_FUNC_EXCI_TYPE:
			graphStepExci();
			break;
		case WaveTankParams.FINITE_HARM_EXCI_TYPE:
			graphFHExci();
			break;
		case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
			graphSFHExci();
			break;
		default:
			graphNoExci();
			break;
		}
	}

	/**
	 * Updates L_bar, the domain length including the distance the waves travel
	 * at the max group velocity.
	 */
	private void updatePhysDomainSize() {
		// The domain grows with time by the distance the fastest waves can travel, so nothing
		// wraps around the periodic FFT domain into view. Domain 100, h = 1 and t = 10 give 100 +
		// 3.13*10 ≈ 131.3.
		_LBar = _params.getDisplayableDomainLength() + _Cgmax * _time;
	}

}
