package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
   Widget panel used to set parameter values related to such things as the
   step function type of wave excitation.
*/
public class StepExciParamPanel
    extends Panel
    implements ParamHolder
{
    // Panel data members
    private TextField _amplitudeTextField;
    /**
     * Both fields are read as text at export time; nothing is parsed or validated while typing.
     */
    private TextField _widthBTextField;
    

    public StepExciParamPanel()
    {
      // Labels sit in grid column 0 and their fields in column 1, one row per parameter.
      GridBagLayout gbl = new GridBagLayout() ;
      setLayout( gbl ) ;

	Label amplitudeLabel = new Label("A (amplitude)");
	GUIUtil.addToGridBagLayout( gbl, this, amplitudeLabel,
				    0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH ); 
	// add the TextField:
	_amplitudeTextField = new TextField( 5 );
	GUIUtil.addToGridBagLayout( gbl, this, _amplitudeTextField,
				    1, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH ); 

	Label widthBLabel = new Label("b (width)");
	GUIUtil.addToGridBagLayout( gbl, this, widthBLabel,
				    0, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH ); 
	// add the TextField:
	_widthBTextField = new TextField( 5 );
	GUIUtil.addToGridBagLayout( gbl, this, _widthBTextField,
				    1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH ); 
        
    }
    
    /**
       ParamHolder interface routine.
    */
    public void resetParams()
    {
        _amplitudeTextField.setText(new String());
        _widthBTextField.setText( new String() );
    }

    /**
       Export/set up the step function excitation parameters for use in the simulation.

       ParamHolder interface routine.
    */
    public void exportParams(Object paramModule)
    {
        // Cast into correct type of Object, if possible.
        if (!(paramModule instanceof WaveTankParams)) {
            // A wrong parameter type ends the program instead of being ignored.
            System.out.println("StepExciParamPanel.exportParams() received incorrect type of ParamModule.");
            System.exit(1);
        }
        WaveTankParams waveTankParams = (WaveTankParams) paramModule;

	// Exporting this panel always switches the excitation type to step function, whatever type was
	// set before.
	waveTankParams.setExciType(WaveTankParams.STEP_FUNC_EXCI_TYPE);

	// Amplitude and width are parsed from the raw field text each time parameters are exported.
	double amp = MathUtil.strToDoubleSmartConvert(_amplitudeTextField.getText());
	waveTankParams.setStepFuncExciAmp(amp);

	double widthB = MathUtil.strToDoubleSmartConvert(_widthBTextField.getText());
	waveTankParams.setExciWidthB(widthB);

    }
    
}
