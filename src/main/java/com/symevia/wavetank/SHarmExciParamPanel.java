/*
 * Builds the input panel for a superposition of harmonic excitations, where each term is an
 * amplitude and frequency pair. Typed values become a pair only when Add is pressed, which stores
 * them in the parameters list and clears both fields; Remove drops the list's selected entries.
 * exportParams marks WaveTankParams with the harmonic excitation type and rewrites its amplitude
 * and frequency vectors from the list, while resetParams empties the fields and the list.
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

public class SHarmExciParamPanel extends Panel
		implements ParamHolder {
	/**
	 * Each element is a Double[2] with amplitude at index 0 and frequency at index 1. exportParams
	 * casts and indexes the elements on that basis, so any other element type added here would
	 * break the export.
	 */
	private ParamsList      _paramsList;
	private TextField       _amplitudeTextField;
	private TextField       _freqTextField;

	class AddBtnListener implements ActionListener {
		/**
		 * Values are converted when Add is pressed, not at export, so editing the fields
		 * afterwards does not change pairs already listed. The caption shows the two stored
		 * numbers, for example amplitude 1.5 and frequency 3.0 as "1.5, 3.0".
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

	public SHarmExciParamPanel() {
		GridBagLayout   gbl = new GridBagLayout();
		this.setLayout( gbl );
		Label           amplitudeLabel;
		Panel           omegaParamPanel;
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

	/**
	 * Discards both field text that was never added and every listed pair, so a following export
	 * leaves both vectors empty.
	 */
	public void resetParams() {
		_amplitudeTextField.setText( new String() );
		_freqTextField.setText( new String() );
		_paramsList.removeAllParams();
	}

	/**
	 * A non-WaveTankParams argument prints a message and exits with status 1. Text still in the
	 * two fields is ignored; only pairs already added to the list are exported.
	 */
	public void exportParams( Object paramModule ) {
		if( !(paramModule instanceof WaveTankParams) ) {
			System.out.println( "SHarmExciParamPanel."+
				"exportParams() received incorrect type "+
				"of ParamModule." );
			System.exit( 1 );
		}

		WaveTankParams  waveTankParams  = (WaveTankParams)paramModule;

		waveTankParams.setExciType(
			WaveTankParams.SUPERPOS_HARM_EXCI_TYPE );

		Vector  ampVector = waveTankParams.getExciAmpVector(
			WaveTankParams.SUPERPOS_HARM_EXCI_TYPE );
		// Clearing first makes the vectors hold exactly the current list after each export, rather
		// than adding to what earlier exports wrote.
		ampVector.removeAllElements();
		Vector  freqVector = waveTankParams.getExciFreqVector(
			WaveTankParams.SUPERPOS_HARM_EXCI_TYPE );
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

			// The amplitude and frequency of one pair go in at the same index, which keeps the two
			// vectors the same length and aligned with the list order; a list of three pairs uses
			// indices 0, 1 and 2.
			ampVector.add( elementNum,
				new Double(paramArray[0].doubleValue()) );
			freqVector.add( elementNum,
				new Double(paramArray[1].doubleValue()) );
			elementNum++;
		}
	}
}
