/*
 * Builds an AWT panel for Y-axis display settings: two bound fields with an Update button, and a
 * three-way AutoScale radio group. Pressing Update parses both fields and passes them to the
 * controller's changeYScale. Changing the radio selection maps it to a WaveTankParams autoscale
 * code, sends that code to the controller, and enables the manual bound widgets only when
 * autoscaling is off. exportParams writes the same code into a WaveTankParams object. resetParams
 * restores the Disabled choice and clears the bounds.
 */
package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
   Widget panel used to set parameter values related to such things as Y-axis scaling range.
*/
public class ScaleParamPanel
    extends Panel
    implements ParamHolder, ItemListener, ActionListener
{
    // Panel data members
    private CheckboxGroup _autoScaleChkboxGrp;
    private Checkbox _autoScaleDisabledChkbox;
    private Checkbox _autoScaleExactFitChkbox;
    private Checkbox _autoScaleZoomOutChkbox;
    private ProgController _progController;
    private TextField _yLowerBoundTxtFld;
    private TextField _yUpperBoundTxtFld;
    private Button _updateScaleBtn;


    public ScaleParamPanel(ProgController progController)
    {
        _progController = progController;
        setLayout(new FlowLayout(FlowLayout.LEFT));

        // Optional Y-axis scaling.
        add(new Label("Optional Y-axis scaling:"));
        _yLowerBoundTxtFld = new TextField(5);
        add(_yLowerBoundTxtFld);
        add(new Label("to"));
        _yUpperBoundTxtFld = new TextField(5);
        add(_yUpperBoundTxtFld);
        _updateScaleBtn = new Button("Update");
        add(_updateScaleBtn);
        _updateScaleBtn.addActionListener(this);

        // AutoScale choice.
        add(new Label("AutoScale:"));
        _autoScaleChkboxGrp = new CheckboxGroup();
        // Disabled starts selected, which matches the bound fields and button, since AWT
        // components start enabled.
        _autoScaleDisabledChkbox =
            new Checkbox("Disabled", _autoScaleChkboxGrp, true);        
        _autoScaleExactFitChkbox =
            new Checkbox("Exact-fit", _autoScaleChkboxGrp, false);
        _autoScaleZoomOutChkbox =
            new Checkbox("Zoom-out only", _autoScaleChkboxGrp, false);
        add(_autoScaleDisabledChkbox);
        add(_autoScaleExactFitChkbox);
        add(_autoScaleZoomOutChkbox);
        _autoScaleDisabledChkbox.addItemListener(this);
        _autoScaleExactFitChkbox.addItemListener(this);
        _autoScaleZoomOutChkbox.addItemListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
	Object obj = e.getSource();

	// The Update button is the only component this panel registers as an ActionListener source.
	if(obj == _updateScaleBtn) {
	    double yMin = MathUtil.strToDoubleSmartConvert(_yLowerBoundTxtFld.getText());
	    double yMax = MathUtil.strToDoubleSmartConvert(_yUpperBoundTxtFld.getText());

	    _progController.changeYScale(yMin, yMax);
	}
    }

    /**
       Obtain the integer type of autoscaling that user is asking for,
       based on what's checked in this panel.
    */
    private int determineAutoScaleType()
    {
        // start with NONE_AUTOSCALE_TYPE, in case below test fails...
        int type = WaveTankParams.NONE_AUTOSCALE_TYPE;
        // A null selection falls through both tests and yields NONE_AUTOSCALE_TYPE.
        Checkbox sel = _autoScaleChkboxGrp.getSelectedCheckbox();
        
        // Identity comparison against the three stored checkboxes maps the selection to a code,
        // for example Zoom-out only gives ZOOM_OUT_AUTOSCALE_TYPE (2).
        if (sel == _autoScaleExactFitChkbox) {
            type = WaveTankParams.EXACT_FIT_AUTOSCALE_TYPE;
        } else if (sel == _autoScaleZoomOutChkbox) {
            type = WaveTankParams.ZOOM_OUT_AUTOSCALE_TYPE;
        }

        return type;
    }

    public void exportParams(Object paramModule)
    {
        // Cast into correct type of Object, if possible.
        if (!(paramModule instanceof WaveTankParams)) {
            System.out.println("ScaleParamPanel.exportParams() received incorrect type of ParamModule.");
            // Any argument other than a WaveTankParams ends the whole process with status 1.
            System.exit(1);
        }
        WaveTankParams waveTankParams = (WaveTankParams) paramModule;
  
        // Export auto-scale type.
        waveTankParams.setAutoScaleType(determineAutoScaleType());
    }

    public void fillInYScale(double[] bounds)
    {
	// Only elements 1 and 3 are read, as the lower and upper bound, so the array needs at least
	// four values; {0, -2.5, 10, 2.5} fills the fields with -2.5 and 2.5.
	_yLowerBoundTxtFld.setText(Double.toString(bounds[1]));
	_yUpperBoundTxtFld.setText(Double.toString(bounds[3]));
    }

    public void freezeUnfreezeUI(int type)
    {
	boolean enable = false;

	// If no auto-scaling, allow by-hand adjustment of Y-axis scaling.
	if(WaveTankParams.NONE_AUTOSCALE_TYPE == type) {
	    // Only code 0 (none) enables the widgets; exact-fit (1) and zoom-out (2) disable them, so
	    // manual bounds cannot fight autoscaling.
	    enable = true;
	}
	
	_yLowerBoundTxtFld.setEnabled(enable);
	_yUpperBoundTxtFld.setEnabled(enable);
	_updateScaleBtn.setEnabled(enable);
    }

    public void itemStateChanged(ItemEvent e)
    {
        // The type is read from the group's current selection, not from the event, so deselect
        // events on the other radios give the same answer.
        int type = determineAutoScaleType();
        _progController.setAutoScaleType(type);
	freezeUnfreezeUI(type);
    }

    public void resetParams()
    {
        // Setting the selection in code sends no ItemEvent, so itemStateChanged does not run here;
        // the controller is not told, and the widgets keep their current enabled state.
        _autoScaleChkboxGrp.setSelectedCheckbox(_autoScaleDisabledChkbox);
	_yLowerBoundTxtFld.setText(new String());
	_yUpperBoundTxtFld.setText(new String());
    }
}
