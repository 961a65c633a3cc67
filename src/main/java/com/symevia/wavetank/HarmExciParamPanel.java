package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Amplitude and frequency for a steady harmonic excitation. Exports type code 1, which matches its
 * position in ExciParamPanel's menu.
 */
public class HarmExciParamPanel extends Panel implements ParamHolder {

	// text boxes for amplitude, frequency of excitation
	private TextField _amplitudeTextField, _freqTextField;
	
	// HarmExciParamPanel constructor
	public HarmExciParamPanel() {
		
		super();
		
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		
		// create label for amplitude text field
		Label amplitudeLabel = new Label("A (amplitude)");
		// add amplitude label to gbl, on left side of panel 
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        amplitudeLabel, 
		        0, 0, 1, 1, 
		        GridBagConstraints.CENTER, 
		        GridBagConstraints.NONE);
		
		// create text field for amplitude parameter entry
	    _amplitudeTextField = new TextField(5);
	    // add amplitude text field to gbl, on right side of panel
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        _amplitudeTextField, 
		        1, 0, 
		        1, 1, 
		        GridBagConstraints.CENTER, 
		        GridBagConstraints.NONE);
	    
	    // create label panel
		Panel omegaParamPanel = new Panel();
		// set label panel to use FlowLayout
		omegaParamPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    // create image source for omega image
		OmegaMemoryImageSource omegaImgSrc = new OmegaMemoryImageSource();
	    // add canvas and "(wave frequency)" label to omega parammeter panel
		omegaParamPanel.add(
		        new SymbolCanvas(
		                omegaImgSrc, 
		                omegaImgSrc.getWidth(), 
		                omegaImgSrc.getHeight()));
		omegaParamPanel.add(new Label("(wave frequency)"));
		// add omega label panel to gbl, on left side of panel
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        omegaParamPanel, 
		        0, 1, 
		        1, 1, 
		        GridBagConstraints.CENTER, 
		        GridBagConstraints.NONE);

		// create text field for frequency parameter entry
	    _freqTextField = new TextField(5);
	    // add frequency text field to gbl, on right side of panel
	    GUIUtil.addToGridBagLayout(
	            gbl, 
	            this, 
	            _freqTextField, 
	            1, 1, 
	            1, 1, 
	            GridBagConstraints.CENTER, 
	            GridBagConstraints.NONE);
	    
	} // end HarmExciParamPanel() constructor
	
	/**
	 * Clears both fields. Values are only exported when this card is selected.
	 */
	public void resetParams() {
		
		// set text to blank
	    _amplitudeTextField.setText(new String());
	    // set text to blank
	    _freqTextField.setText(new String());
	    
	} // end resetParams()
	
	/**
	 * A wrong argument type ends the program. Otherwise it sets the excitation type before the
	 * amplitude and frequency parsed from text.
	 */
	public void exportParams(Object paramModule) {
		
		if(!(paramModule instanceof WaveTankParams)) {
			// print error message and exit if this is not the right type
			System.out.println("HarmExciParamPanel.exportParams() " +
					"received incorrect type of ParamModule.");
			System.exit(1);
			
		} // end if not correct type
	    
		WaveTankParams waveTankParams = (WaveTankParams)paramModule;
		
		// set harmonic excitation type
		waveTankParams.setExciType(WaveTankParams.HARM_EXCI_TYPE);
		
	    // set amplitude parameter
		waveTankParams.setHarmExciAmp(
		        MathUtil.strToDoubleSmartConvert(_amplitudeTextField.getText()));
		
	    // set frequency parameter
		waveTankParams.setHarmExciFreq(
		        MathUtil.strToDoubleSmartConvert(_freqTextField.getText()));
	    
	} // end exportParams(Object paramModule)
    
} // end class HarmExciParamPanel
