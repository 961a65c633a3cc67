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
 * Parameters for a finite harmonic excitation: amplitude, frequency and width b. Exports the type
 * code 4, which matches the position of this panel's option in ExciParamPanel's menu.
 */
public class FHarmExciParamPanel extends Panel implements ParamHolder {

	// text boxes for amplitude, frequency, and width of excitation
	private TextField _amplitudeTextField, 
		_freqTextField, 
		_widthBTextField;
	
	// FHarmExciParamPanel constructor
	public FHarmExciParamPanel() {
		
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
		        GridBagConstraints.BOTH);

		// create text field for amplitude parameter
	    _amplitudeTextField = new TextField(5);
	    // add amplitude text field to gbl, on right side of panel
	    GUIUtil.addToGridBagLayout(
	            gbl, 
	            this, 
	            _amplitudeTextField, 
	            1, 0, 1, 1, 
	            GridBagConstraints.CENTER, 
	            GridBagConstraints.BOTH);
	    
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
		// The frequency row shows the omega symbol image followed by a text label, so a small
		// panel is used as a single grid cell.
		omegaParamPanel.add(new Label("(wave frequency)"));
		// add omega label panel to gbl, on left side of panel
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        omegaParamPanel, 
		        0, 1, 1, 1, 
		        GridBagConstraints.CENTER, 
		        GridBagConstraints.BOTH);

		// create text field for frequency parameter
	    _freqTextField = new TextField(5);
	    // add frequency text field to gbl, on right side of panel
	    GUIUtil.addToGridBagLayout(
	            gbl, 
	            this, 
	            _freqTextField, 
	            1, 1, 1, 1, 
	            GridBagConstraints.CENTER,
	            GridBagConstraints.BOTH);
        
        // create label for width text field
		Label widthBLabel = new Label("b (width)");
		// add width label to gbl, on left side of panel
		GUIUtil.addToGridBagLayout(
                gbl, 
                this, 
                widthBLabel, 
                0, 2, 1, 1, 
                GridBagConstraints.CENTER, 
                GridBagConstraints.BOTH);
	    
		// create text field for excitation width parameter
	    _widthBTextField = new TextField(5);
	    // add width text field to gbl, on right side of panel
	    GUIUtil.addToGridBagLayout(
                gbl, 
                this, 
                _widthBTextField, 
                1, 2, 1, 1, 
                GridBagConstraints.CENTER, 
                GridBagConstraints.BOTH);
	    
	} // end FHarmExciParamPanel() constructor
	
	/**
	 * Blank fields are left to strToDoubleSmartConvert to interpret on the next export.
	 */
	public void resetParams() {
		
		// set text to blank
	    _amplitudeTextField.setText(new String());
	    // set text to blank
	    _freqTextField.setText(new String());
		// set text to blank
	    _widthBTextField.setText(new String());
	    
	} // end resetParams()
	
	/**
	 * A wrong argument type ends the program before the cast. The type is set before the values,
	 * and all three values are read from the text fields on every export.
	 */
	public void exportParams(Object paramModule) {
		
		if(!(paramModule instanceof WaveTankParams)) {
			// print error message and exit if this is not the right type
			System.out.println("FHarmExciParamPanel.exportParams() " +
					"received incorrect type of ParamModule.");
			System.exit(1);
			
		} // end if not correct instance of
	    
		WaveTankParams waveTankParams = (WaveTankParams)paramModule;
		
		// set excitation type to finite harmonic
		waveTankParams.setExciType(WaveTankParams.FINITE_HARM_EXCI_TYPE);
		
	    // find amplitude parameter text field input
		waveTankParams.setFiniteHarmExciAmp(MathUtil.strToDoubleSmartConvert(_amplitudeTextField.getText()));
		
	    // find frequency parameter text field input
		waveTankParams.setFiniteHarmExciFreq(MathUtil.strToDoubleSmartConvert(_freqTextField.getText()));

	    // find width parameter text field input
		waveTankParams.setExciWidthB(MathUtil.strToDoubleSmartConvert(_widthBTextField.getText()));
	    
	} // end exportParams(Object paramModule)
    
} // end class FHarmExciParamPanel
