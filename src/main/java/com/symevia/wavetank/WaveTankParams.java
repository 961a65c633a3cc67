package com.symevia.wavetank;

import java.util.Vector;

/**
   Class WaveTankParams.

   This class is used to consolidate most (but not all) of the Wave-Tank
   application parameters into one location.
   
*/
public class WaveTankParams
{
    //--- CLASS DATA MEMBERS ---//
    /** Static symbol used to indicate a wave-tank excitation type of 'NONE'. */
    public static final int NONE_EXCI_TYPE		= 0;
    /** Static symbol used to indicate a wave-tank excitation type of 'harmonic'. */
    public static final int HARM_EXCI_TYPE		= 1;
    /** Static symbol used to indicate a wave-tank excitation type of 'superimposed harmonic'. */
    public static final int SUPERPOS_HARM_EXCI_TYPE	= 2;
    /** Static symbol used to indicate a wave-tank excitation type of 'step-function'. */
    public static final int STEP_FUNC_EXCI_TYPE		= 3;
    /** Static symbol used to indicate a wave-tank excitation type of 'finite-harmonic'. */
    public static final int FINITE_HARM_EXCI_TYPE	= 4;
    /** Static symbol used to indicate a wave-tank excitation type of 'superimposed finite-harmonic'. */
    public static final int SUPERPOS_FINITE_HARM_EXCI_TYPE	= 5;

    // Auto-Y-axis-scaling constants
    /** Static symbol for the auto scale type of 'none'. */
    public static final int NONE_AUTOSCALE_TYPE		= 0;
    /** Static symbol for the auto scale type of 'exact-fit'. */
    public static final int EXACT_FIT_AUTOSCALE_TYPE	= 1;
    /** Static symbol for the auto scale type of 'zoom-out'. */
    public static final int ZOOM_OUT_AUTOSCALE_TYPE	= 2;
    
    //--- INSTANCE DATA MEMBERS ---//
    // Harmonic excitation components (AMP & FREQ) vectors.
    private Vector _superposHarmExciAmpVector = new Vector();
    /**
     * Each amplitude vector pairs by index with its frequency vector; callers must keep both the
     * same length.
     */
    private Vector _superposHarmExciFreqVector = new Vector();
    // Finite harmonic excitation components (AMP & FREQ) vectors.
    private Vector _superposFiniteHarmExciAmpVector = new Vector();
    private Vector _superposFiniteHarmExciFreqVector = new Vector();

    // Auto-Y-axis scaling integer code for currently selected type.
    private int _autoScaleType		= NONE_AUTOSCALE_TYPE;
    // 'True' if changes to Y-direction max and min are such that display is
    // ever-increasing (but never decreasing) in Y-direction magnitude; 'false' if
    // Y-direction magnitude bounds must always be exactly what's currently required.
    private boolean _continuousAutoScale	= false;
    // The length of the x-axis range that the user prefers for displaying best view of the tank.
    // If zero, it means we should use the entire programmed tank range for displaying the tank.
    private double _displayableDomainLength = 0;
    // Wave-tank excitation type.  Default = 'NONE'.
    private int _exciType		= NONE_EXCI_TYPE;
    // Width of positive impulse-force breadth.
    private double _exciWidthB;
    // Finite harmonic excitation components (AMP & FREQ).
    private double _finiteHarmExciAmp	= 0;
    private double _finiteHarmExciFreq	= 0;
    // True if we should condition the drawn dot layout to always
    // start with the displayed dot positioned at the left side of
    // the tank.
    private boolean _followEnabled;
    // Harmonic excitation components (AMP & FREQ).
    private double _harmExciAmp		= 0;
    private double _harmExciFreq		= 0;
    // True if simulated tank starts with an initial condition.
    private boolean _initialCondEnabled;
    private double _initialCondAmp;
    private double _initialCondSigma;
    private double _initialCondWavenum;
    // Step function excitation values.
    private double _stepFuncExciAmp	= 0;
    // Store the tank height, otherwise not necessarily available and it is
    // needed if simulation can begin at a non-equilibrium state (e.g. given
    // initial condition).
    private double _tankHeight		= 0;

    /** Debug-parameter object. */
    private WaveTankDebug _debug = null;
    
    //--- METHODS ---//
    /** Retrieve the currently chosen auto-Y-axis-scale integer code. */
    public int getAutoScaleType()
    {
        return _autoScaleType;
    }

    /** Retrieve the flag that indicates user wants to do continuous auto scaling when required. */
    public boolean getContinuousAutoScale()
    {
	return _continuousAutoScale;
    }
    
    /** Retrieve the debug-parameter object. */
    public WaveTankDebug getDebug()
    {
        return _debug;
    }
    
    /** Retrieve the preferred length of the tank that is to be displayed. */
    public double getDisplayableDomainLength()
    {
        return _displayableDomainLength;
    }
    
    /** Retrieve the vector that contains the tank wave-excitation-component amplitudes. */
    public Vector getExciAmpVector(int exciType)
    {
        // The live vector is returned, so callers edit the stored components directly.
        Vector v = null;

        switch (exciType)
        {
        case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
            v = _superposHarmExciAmpVector;
            break;
        case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
            v = _superposFiniteHarmExciAmpVector;
            break;
        default:
            System.out.println("getExciAmpVector: INVALID EXCITATION TYPE");
            System.exit(1);
            break;
        }
        
        return v;
    }
    
    /** Retrieve the vector that contains the tank wave-excitation-component frequencies. */
    public Vector getExciFreqVector(int exciType)
    {
        Vector v = null;

        switch (exciType)
        {
        case WaveTankParams.SUPERPOS_HARM_EXCI_TYPE:
            v = _superposHarmExciFreqVector;
            break;
        case WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE:
            v = _superposFiniteHarmExciFreqVector;
            break;
        default:
            System.out.println("getExciFreqVector: INVALID EXCITATION TYPE");
            System.exit(1);
            break;
        }
        
        return v;
    }

    /** Retrieve the currently chosen tank excitation type. */
    public int getExciType()
    {
        return _exciType;
    }

    /** Retrieve the step function/finite harmonic excitation width of positive force. */
    public double getExciWidthB()
    {
	return _exciWidthB;
    }

    /** Retrieve the sinusoidal excitation components. */
    public double getFiniteHarmExciAmp()
    {
        return _finiteHarmExciAmp;
    }

    /** Retrieve the sinusoidal excitation components. */
    public double getFiniteHarmExciFreq()
    {
        return _finiteHarmExciFreq;
    }

     /** Retrieve the flag specifying whether to use the "follow" draw-setup or not. */
   public boolean getFollow()
    {
        return _followEnabled;
    }

    /** Retrieve the sinusoidal excitation components. */
    public double getHarmExciAmp()
    {
        return _harmExciAmp;
    }

    /** Retrieve the sinusoidal excitation components. */
    public double getHarmExciFreq()
    {
        return _harmExciFreq;
    }

    /** Get the amplitude of the initial condition mathematical function. */
    public double getInitialCondAmp()
    {
	return _initialCondAmp;
    }

    /** Get the "sigma" initial condition mathematical function variable. */
    public double getInitialCondSigma()
    {
	return _initialCondSigma;
    }
    
    /** Get the wavenumber of the initial condition mathematical function. */
    public double getInitialCondWavenum()
    {
        return _initialCondWavenum;
    }
    
    /** Retrieve the step function excitation amplitude. */
    public double getStepFuncExciAmp()
    {
	return _stepFuncExciAmp;
    }

    /** Retrieve the tank height. */
    public double getTankHeight()
    {
        return _tankHeight;
    }
    
    /** Indicates if this Simulation instance has debugging features enabled. */
    public boolean isDebugEnabled()
    {
        boolean b = false;
        if (_debug != null) {
            b = true;
        }
        return b;
    }

    /** Indicates whether or not the wave-tank is initialized with an excitation. */
    public boolean isExciEnabled()
    {
	// Every type other than NONE_EXCI_TYPE, including unknown codes, counts as enabled.
	boolean result = true;

        if (_exciType == NONE_EXCI_TYPE) {
          result = false;
        }
        
	return result;
    }
    
    /** Query if this wave-tank with excitation status was initialized with an initial condition. */
    public boolean isInitialCondEnabled()
    {
	return _initialCondEnabled;
    }

    /** Export the fact of what auto Y-range scaling has been selected by the user. */
    public void setAutoScaleType(int type)
    {
        // The code is stored unchecked; it should be one of the three AUTOSCALE_TYPE constants.
        _autoScaleType = type;
    }
    
    /** Export the fact that user wants do continuous auto scaling when required. */
    public void setContinuousAutoScale(boolean enabled)
    {
	_continuousAutoScale = enabled;
    }
    
    /** Export the handle to the debug-parameter object. */
    public void setDebug(WaveTankDebug debug)
    {
        _debug = debug;
    }
    
    /** Set the preferred length of the tank that is to be displayed. */
    public void setDisplayableDomainLength(double displayableDomainLength)
    {
        _displayableDomainLength = displayableDomainLength;
    }
    
    /** Export the type of excitation to use for the wave-tank. */
    public void setExciType(int type)
    {
        // No check is made here; an unknown type shows no excitation detail in toString.
        _exciType = type;
    }
    
    /** Export the sinusoidal excitation components. */
    public void setFiniteHarmExciAmp(double amp)
    {
        _finiteHarmExciAmp = amp;
    }
    
    /** Export the sinusoidal excitation components. */
    public void setFiniteHarmExciFreq(double freq)
    {
        _finiteHarmExciFreq = freq;
    }

    /** Export the sinusoidal excitation components. */
    public void setHarmExciAmp(double amp)
    {
        _harmExciAmp = amp;
    }
    
    /** Export the sinusoidal excitation components. */
    public void setHarmExciFreq(double freq)
    {
        _harmExciFreq = freq;
    }
    
    /** Set the initial condition function amplitude. */
    public void setInitialCondAmp(double amp)
    {
        _initialCondAmp = amp;
    }
    
    /** Export the state of the 'initialCond' flag. */
    public void setInitialCondEnabled(boolean enabled)
    {
        _initialCondEnabled = enabled;
    }

    /** Set the initial condition "sigma" function variable. */
    public void setInitialCondSigma(double sigma)
    {
	_initialCondSigma = sigma;
    }
    
    /** Set the wavenumber of the initial condition function. */
    public void setInitialCondWavenum(double wavenum)
    {
        _initialCondWavenum = wavenum;
    }
    
    /** Set the step function excitation amplitude. */
    public void setStepFuncExciAmp(double amp)
    {
        _stepFuncExciAmp = amp;
    }

    /** Set the step function/finite harmonic excitation width of positive force. */
    public void setExciWidthB(double width)
    {
	_exciWidthB = width;
    }

    /** Set the flag specifying whether to use the "follow" draw-setup or not. */
    public void setFollow(boolean enabled)
    {
        _followEnabled = enabled;
    }

    /** Export the current tank height. */
    public void setTankHeight(double tankHeight)
    {
        _tankHeight = tankHeight;
    }

    public String toString()
    {
	String mesg = new String
            ("PARAM VALUES:\n  DisplayableDomainLength ="
             + _displayableDomainLength
             + ",\n  TankHeight = " + _tankHeight
             + ",\n  InitialCondEnabled = " + _initialCondEnabled
             + ",\n  InitialCondAmp = " + _initialCondAmp
             + ",\n  InitialCondSigma = " + _initialCondSigma
             + ",\n  InitialCondWavenum =" + _initialCondWavenum
             + ",\n  Excitation Type = ");
        
	// Only the fields used by the current excitation type are listed; the others stay hidden.
	switch( _exciType ){
	case NONE_EXCI_TYPE:
	    mesg += "NONE";
	    break;
	case HARM_EXCI_TYPE:
	    mesg += "Harmonic";
	    mesg += "\n        amplitude = " + _harmExciAmp;
	    mesg += "\n        frequency = " + _harmExciFreq;
	    break;
	case FINITE_HARM_EXCI_TYPE:
	    mesg += "Finite harmonic";
	    mesg += "\n        amplitude = " + _finiteHarmExciAmp;
	    mesg += "\n        frequency = " + _finiteHarmExciFreq;
	    mesg += "\n        width 'b' = " + _exciWidthB;
	    break;
	case SUPERPOS_HARM_EXCI_TYPE:
	    mesg += "Superposition of harmonic";
	    mesg += toStringSuperposHarmExci(_superposHarmExciAmpVector, _superposHarmExciFreqVector);
	    break;
	case SUPERPOS_FINITE_HARM_EXCI_TYPE:
	    mesg += "Superposition of finite harmonic";
	    mesg += toStringSuperposFiniteHarmExci();
	    break;
	case STEP_FUNC_EXCI_TYPE:
	    mesg += "Step function";
	    mesg += "\n        amplitude = " + _stepFuncExciAmp;
	    mesg += "\n        width 'b' = " + _exciWidthB;
	    break;
	// Unknown type codes add nothing after the "Excitation Type = " label.
	default:
	    break;
	}
	return mesg;
    }

    /**
     * Same listing as plain superposition plus the shared width 'b'.
     */
    private String toStringSuperposFiniteHarmExci()
    {
	String mesg =
            toStringSuperposHarmExci(_superposFiniteHarmExciAmpVector,
                                     _superposFiniteHarmExciFreqVector);
	mesg += "\n        width 'b'=" + _exciWidthB;
	return mesg;
    }

    private String toStringSuperposHarmExci(Vector ampVector, Vector freqVector)
    {
	String mesg = new String();
        int i;
	// Components are numbered from 1; freqVector must hold at least as many entries as ampVector.
	for( i=0; i<ampVector.size(); i++ ){
	    mesg += "\n        #" + (i+1) + ": amp=" + ampVector.elementAt(i)
                + ", freq=" + freqVector.elementAt(i);
	}
	return mesg;
    }
    
}
