package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.text.MessageFormat;

/**
 * Tank length and height inputs, plus a live time display that is not exported.
 */
public class GeneralParamPanel extends Panel implements ParamHolder {

	// program controller passed in at construction
	private ProgController _progController = null;
	
	// text field to entry for display length of simulation
	private TextField _displayLengthTextField;

	// text field to entry for tank height of simulation
	private TextField _tankHeightTextField;

	// label to display current time of simulation
	private Label _timeLabel;
	
	// default time
	private double INIT_TIME = 0;

	// time message string
	private static final String TIME_MESG = "Time: {0,number, ####.####}";
	
	/**
	 * The controller is kept but not used in this class.
	 */
	public GeneralParamPanel(ProgController progController) {
		
		super();
		
		_progController = progController;
		
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		// add descriptive label for display length text field
		this.add(new Label("tank length (m)"));
		
		// add length of tank text field
		_displayLengthTextField = new TextField(10);
		this.add(_displayLengthTextField);

		// add descriptive label and height of tank text field
		this.add(new Label("tank height (m)"));
		
		_tankHeightTextField = new TextField(10);
		this.add(_tankHeightTextField);
		
		_timeLabel = new TimeLabel();
		
		setTime(INIT_TIME);
		
		this.add(_timeLabel);
		
	}

	/**
	 * For example, 12.345678 formats as "Time: 12.3457". A new MessageFormat is built on every
	 * call.
	 */
	private String createTimeStr(double time) {

		// create string with time entry
		MessageFormat mf = new MessageFormat(
				TIME_MESG);
		Object[] objs = new Object[1];
		objs[0] = new Double(time);
		
		return mf.format(objs);
		
	}
	
	/**
	 * Only height and displayable length are exported; the time label is display only.
	 */
	public void exportParams(Object paramModule) {
		
		if(!(paramModule instanceof WaveTankParams)) {
			
			System.out.println(
					"GeneralParamPanel.exportParams() " +
					"received incorrect type of ParamModule.");
			System.exit(1);
			
		} // end if parameter module is not of WaveTankParams type
		
		WaveTankParams waveTankParams = (WaveTankParams)paramModule;
		
		// import tank height setting from main panel to simulation parameter
		
		waveTankParams.setTankHeight(
				MathUtil.strToDoubleSmartConvert(_tankHeightTextField.getText()));
		
		// import display length setting from main panel to simulation parameter
		
		waveTankParams.setDisplayableDomainLength(
				MathUtil.strToDoubleSmartConvert(_displayLengthTextField.getText()));
		
	}
	
	public void resetParams() {
		
		_displayLengthTextField.setText(new String());

		_tankHeightTextField.setText(new String());

		setTime(INIT_TIME);
	}
	
	/**
	 * Time display stays active; only the two input fields toggle.
	 */
	public void setEnabledNonEssentialUI(boolean enabled) {
	    
		_tankHeightTextField.setEnabled(enabled);
		_displayLengthTextField.setEnabled(enabled);
		
	}
	
	public void setTime(double time) {

		_timeLabel.setText(createTimeStr(time));
		_timeLabel.validate();
		
	}
	
	/**
	 * Fixed 200 by 50 size stops FlowLayout from resizing the label as the time string changes
	 * width.
	 */
	private class TimeLabel extends Label {
		
		private static final int SIZE_X = 200;
		private static final int SIZE_Y = 50;
		
		public Dimension getMinimumSize() {
			return new Dimension(SIZE_X, SIZE_Y);
		}
		
		public Dimension getPreferredSize() {
			return getMinimumSize();
		}
		
	}
	
} // end class GeneralParamPanel
