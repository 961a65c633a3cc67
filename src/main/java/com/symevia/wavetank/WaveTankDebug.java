package com.symevia.wavetank;

/**
   Holds and controls debugging parameters so that these features can be
   used without having to recompile.
*/
public class WaveTankDebug
{
    //--- DATA MEMBERS ---//
    private boolean _invFFT;
    private boolean _printInp;
    private boolean _printOut;
    // Only print 'numPtsPerGrp' points group of every 'numPtsFreq' data points. 
    private int _numPtsFreq;
    private int _numPtsPerGrp;

    private int _printCount;
    private int _groupCount;

    //--- CONSTRUCTORS ---//
    /**
       Constructor.
    */
    public WaveTankDebug()
    {
        // Only the counters are reset; flags and group sizes keep their Java defaults of false and
        // 0 until set.
        reset();
    }
    
    //--- METHODS ---//
    /** Get the flag that indicates whether the inverse FFT is enabled or not. */
    public boolean getInvFFTEnabled()
    {
        return _invFFT;
    }

    /** Get the count of data points printed in each group. */
    public int getNumPtsPerGrp()
    {
        return _numPtsPerGrp;
    }

    /** Get the period, in data points, at which groups are printed. */
    public int getNumPtsFreq()
    {
        return _numPtsFreq;
    }

    /** Get the flag that indicates whether input tank data will be printed or not. */
    public boolean getPrintInp()
    {
        return _printInp;
    }
    
    /** Get the flag that indicates whether tank output data will be printed or not. */
    public boolean getPrintOut()
    {
        return _printOut;
    }
    
    public void reset()
    {
        // Restarts print grouping so the next printed point is treated as the start of a group.
        _printCount = 0;
        _groupCount = 0;
    }
    
    /** Set the flag that indicates whether the inverse FFT is enabled or not. */
    public void setInvFFTEnabled(boolean enabled)
    {
        _invFFT = enabled;
    }

    /** Set the period, in data points, at which groups are printed. */
    public void setNumPtsFreq(int numPtsFreq)
    {
        _numPtsFreq = numPtsFreq;
    }

    /** Set the count of data points printed in each group. */
    public void setNumPtsPerGrp(int numPtsPerGrp)
    {
        _numPtsPerGrp = numPtsPerGrp;
    }
    
    /** Set the flag that indicates whether to print tank input data or not. */
    public void setPrintIn(boolean printInp)
    {
        _printInp = printInp;
    }
    
    /** Set the flag that indicates whether to print tank output data or not. */
    public void setPrintOut(boolean printOut)
    {
        _printOut = printOut;
        // Turning printing on or off restarts the grouping count.
        _printCount = 0;
        _groupCount = 0;
    }

    /** Print the output data pair within a group of output points. */
    public void printOut(double x, double y)
    {
        // _numPtsFreq must be set above zero first; at its default 0 this modulo throws
        // ArithmeticException.
        int mod = _printCount % _numPtsFreq;

        if (mod < _numPtsPerGrp) {
            System.out.print("[" + x + "," + y + "]  ");
        }

        // End the line after each group, or after each period when the group fills it.
        if (mod == Math.min(_numPtsPerGrp, _numPtsFreq - 1)) {
            System.out.println("");
        }

        // _groupCount is never advanced here; only _printCount drives the grouping.
        _printCount += 1;
    }

}
