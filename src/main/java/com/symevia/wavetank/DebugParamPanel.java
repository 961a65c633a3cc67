package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;

import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Collects debug switches and print settings, and hands them to the simulation as a WaveTankDebug
 * object.
 */
public class DebugParamPanel
    extends Panel
    implements ParamHolder {

    // "do invFFT" check box
    private Checkbox _doInvFFTChkbox;

    // "print input params" check box
    private Checkbox _printInpChkbox;
    
    // "print output params" check box
    private Checkbox _printOutChkbox;
    
    // text field for how often (in points) output is printed
    private TextField _numPtsFreqTF;
    
    // text field for number of points per group
    private TextField _numPtsPerGrpTF;

    // "do invFFT" default is "true"
    private boolean DO_INV_FFT_DEFAULT = true;

    /**
     * Components are added left to right in this order, so the order of the add calls sets the
     * visual order.
     */
    public DebugParamPanel() {
        
        super();
        
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        // add check box for "do invFFT"
        _doInvFFTChkbox = new Checkbox("do invFFT", DO_INV_FFT_DEFAULT);
        this.add(_doInvFFTChkbox);

        // add check box to print input parameters to standard output
        _printInpChkbox = new Checkbox("Print input params", false);
        this.add(_printInpChkbox);

        // add check box to print output to standard output
        _printOutChkbox = new Checkbox("Print output", false);
        this.add(_printOutChkbox);

        // add text field descriptor for print frequency
        Label numPtsFreqLabel = new Label("print once every ? points:");
        this.add(numPtsFreqLabel);

        // add text field for print frequency
        _numPtsFreqTF = new TextField("100", 5);
        this.add(_numPtsFreqTF);

        // add text field descriptor for points per group
        Label numPtsPerGrpLabel = new Label("num points per group:");
        this.add(numPtsPerGrpLabel);

        // add text field for points per group
        _numPtsPerGrpTF = new TextField("5", 5);
        this.add(_numPtsPerGrpTF);
        
    }
    
    public void resetParams() {
        
    }
    
    /**
     * A non-WaveTankParams argument ends the program. A fresh WaveTankDebug is built on every
     * call, replacing any earlier one.
     */
    public void exportParams(Object params) {
        if (!(params instanceof WaveTankParams)) {
            System.out.println(
                    "DebugParamPanel.exportParams() received " +
                    "incorrect type of ParamModule.");
            System.exit(1);
        }
        WaveTankParams waveTankParams = (WaveTankParams)params;
        
        WaveTankDebug debug = new WaveTankDebug();
        
        debug.setInvFFTEnabled(_doInvFFTChkbox.getState());
        debug.setPrintIn(_printInpChkbox.getState());
        debug.setPrintOut(_printOutChkbox.getState());
        // Text is converted to a double and then truncated toward zero, so "2.9" gives 2.
        // Out-of-range doubles clamp to the int limits.
        debug.setNumPtsFreq(
                (int)MathUtil.strToDoubleSmartConvert(
                        _numPtsFreqTF.getText()));
        debug.setNumPtsPerGrp(
                (int)MathUtil.strToDoubleSmartConvert(
                        _numPtsPerGrpTF.getText()));
        
        waveTankParams.setDebug(debug);
    }
}
