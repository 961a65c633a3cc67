/*
 * Builds the input panel for a superposition of finite harmonic excitations. Amplitude and
 * frequency values are collected in pairs into a list, while the width b is a single separate
 * value. The Add and Remove inner listeners edit the list, and resetParams empties the fields and
 * the list. exportParams sets the excitation type, rebuilds the amplitude and frequency vectors
 * from the list and stores b in a WaveTankParams object.
 */
package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;
import com.symevia.plugin.ParamsList;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public class SFHarmExciParamPanel extends Panel
		implements ParamHolder {
	/**
	 * Holds one Double[2] per added pair, with amplitude at index 0 and frequency at index 1.
	 * exportParams relies on this when it casts and indexes each element.
	 */
	ParamsList      _paramsList;
	private TextField       _amplitudeTextField;
	private TextField       _freqTextField;
	private TextField       _widthBTextField;

	class AddBtnListener implements ActionListener {
		/**
		 * Reads both fields at click time and stores them as one pair with a caption made from the
		 * two values, so amplitude 2.0 and frequency 0.5 appear as "2.0, 0.5". Only the amplitude
		 * and frequency fields are cleared afterwards; the b field keeps its text because b is not
		 * part of a pair.
		 */
		public void actionPerformed( ActionEvent e ) {
			Double[]        params  = new Double[2];
			params[0] = new Double(
				MathUtil.strToDoubleSmartConvert(
					_amplitudeTextField.getText()) );
			params[1] = new Double(
				MathUtil.strToDoubleSmartConvert(
					_freqTextField.getText()) );
			String          displayStr =
				params[0] + ", " + params[1];
			_paramsList.addParams( params, displayStr );
			_amplitudeTextField.setText( new String() );
			_freqTextField.setText( new String() );
		}
	}

	class RemoveBtnListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			_paramsList.removeSelectedParams();
		}
	}

	public SFHarmExciParamPanel() {
		GridBagLayout   gbl = new GridBagLayout();
		this.setLayout( gbl );
		Label           amplitudeLabel;
		Panel           omegaParamPanel;
		Label           widthBLabel;
		Button          addBtn;
		Button          removeBtn;

		// A (amplitude)
		amplitudeLabel = new Label( "A (amplitude)" );
		GUIUtil.addToGridBagLayout( gbl, this,
			amplitudeLabel, 0, 0, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );
		_amplitudeTextField = new TextField( 5 );
		GUIUtil.addToGridBagLayout( gbl, this,
			_amplitudeTextField, 1, 0, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );

		// omega (wave rate of oscillation)
		omegaParamPanel = new Panel();
		omegaParamPanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );
		OmegaMemoryImageSource  omegaImgSrc =
			new OmegaMemoryImageSource();
		omegaParamPanel.add( new SymbolCanvas(
			omegaImgSrc,omegaImgSrc.getWidth(),
			omegaImgSrc.getHeight()) );
		omegaParamPanel.add( new Label(
			"(wave frequency)" ) );
		GUIUtil.addToGridBagLayout( gbl, this,
			omegaParamPanel, 0, 1, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );
		_freqTextField = new TextField( 5 );
			GUIUtil.addToGridBagLayout(
			gbl, this, _freqTextField, 1, 1, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );

		//b (width)
		widthBLabel = new Label( "b (width)" );
		GUIUtil.addToGridBagLayout( gbl, this,
			widthBLabel, 0, 2, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );
		_widthBTextField = new TextField( 5 );
		GUIUtil.addToGridBagLayout( gbl, this,
			_widthBTextField, 1, 2, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );

		// Add button:
		addBtn = new Button( "Add" );
		addBtn.addActionListener( new AddBtnListener() );
		GUIUtil.addToGridBagLayout( gbl, this,
			addBtn, 2, 0, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );

		// list of added parameters:
		_paramsList = new ParamsList();
		GUIUtil.addToGridBagLayout( gbl, this,
			_paramsList, 3, 0, 2, 2,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );

		// remove button:
		removeBtn = new Button( "Remove" );
		removeBtn.addActionListener(
			new RemoveBtnListener() );
		GUIUtil.addToGridBagLayout( gbl, this,
			removeBtn, 5, 0, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH );
	}

	public void resetParams() {
		_amplitudeTextField.setText( new String() );
		_freqTextField.setText( new String() );
		_widthBTextField.setText( new String() );
		_paramsList.removeAllParams();
	}

	/**
	 * Stops the program with status 1 for a wrong argument type. The amplitude and frequency
	 * vectors for this excitation type are emptied before they are refilled, so repeated exports
	 * do not pile up entries, and an empty list leaves both vectors empty.
	 */
	public void exportParams( Object paramModule ) {
		if( !(paramModule instanceof WaveTankParams) ) {
			System.out.println( "SFHarmExciParamPanel."+
				"exportParams() received incorrect type "+
				"of ParamModule." );
			System.exit( 1 );
		}

		WaveTankParams  waveTankParams  = (WaveTankParams)paramModule;

		waveTankParams.setExciType(
			WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE );

		Vector  ampVector = waveTankParams.getExciAmpVector(
			WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE );
		ampVector.removeAllElements();
		Vector  freqVector = waveTankParams.getExciFreqVector(
			WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE );
		freqVector.removeAllElements();

		Enumeration     paramEnum =
			_paramsList.elements();
		// Iterate through the parameters to be added:
		int	elementNum = 0;
		while( paramEnum.hasMoreElements() ) {
		// Get the element that is an array
		// of Double objects:
			Double[]        paramArray =
				(Double[])paramEnum.nextElement();

			// Both vectors are filled at the same index from one pair, so entry n of the amplitude
			// vector and entry n of the frequency vector always belong together, in the list's
			// order.
			ampVector.add( elementNum,
				new Double(paramArray[0].doubleValue()) );
			freqVector.add( elementNum,
				new Double(paramArray[1].doubleValue()) );
			elementNum++;
		}
		// b is read straight from its field at export time, so a value typed there counts even if
		// Add was never pressed.
		waveTankParams.setExciWidthB(
			MathUtil.strToDoubleSmartConvert(
			_widthBTextField.getText()) );
	}
}
