/*
 * Builds the AWT panel for the initial-condition inputs. It has an Enable checkbox row above a row
 * of three text fields for sigma, k-tilde and amplitude, and the first two fields are labelled by
 * symbol images. The checkbox decides whether the field row is shown, and the panel applies that
 * at construction, on every checkbox change and after a reset. Through its ParamHolder methods the
 * panel is either cleared back to defaults or has its contents copied into a WaveTankParams
 * object.
 */
package com.symevia.wavetank;

import com.symevia.math.MathUtil;
import com.symevia.plugin.ParamHolder;

import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class InitialCondParamPanel extends Panel
		implements ItemListener, ParamHolder {
	private TextField _sigmaTextField;
	private TextField _kTildeTextField;
	private TextField _amplitudeTextField;

	private Checkbox _enabledChkbox;

	private Panel _paramPanel;

	/**
	 * Start state of the checkbox. Both the constructor and resetParams use it, so a reset returns
	 * the panel to the same state a new panel shows.
	 */
	private static boolean IC_ENABLED_DEFAULT = true;

	public InitialCondParamPanel() {
		Panel       enabledPanel        = new Panel();
		_paramPanel                     = new Panel();
		Panel       sigmaParamPanel     = new Panel();
		Panel       kTildeParamPanel    = new Panel();
		Panel       amplitudeParamPanel = new Panel();
		enabledPanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );
		_paramPanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );
		sigmaParamPanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );
		kTildeParamPanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );
		amplitudeParamPanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );

		// Put an [ ]'enabled' checkbox at the top...
		enabledPanel.add( new Label(
			"Initial Condition:" ) );
		// This panel is registered as the checkbox listener, so each toggle runs itemStateChanged
		// and through it handleFieldVisibility.
		_enabledChkbox = new Checkbox(
			"Enable", IC_ENABLED_DEFAULT );
		_enabledChkbox.addItemListener( this );
		enabledPanel.add( _enabledChkbox );

		// sigma
		SigmaMemoryImageSource  sigmaImgSrc = new SigmaMemoryImageSource();
		sigmaParamPanel.add( new SymbolCanvas(
			sigmaImgSrc,sigmaImgSrc.getWidth(),
			sigmaImgSrc.getHeight()) );
		_sigmaTextField = new TextField( 5 );
		sigmaParamPanel.add( _sigmaTextField );
		_paramPanel.add( sigmaParamPanel );

		// kTilde
		KTildeMemoryImageSource kTildeImgSrc = new KTildeMemoryImageSource();
		kTildeParamPanel.add( new SymbolCanvas(
			kTildeImgSrc,kTildeImgSrc.getWidth(),
			kTildeImgSrc.getHeight()) );
		_kTildeTextField = new TextField( 5 );
		kTildeParamPanel.add( _kTildeTextField );
		_paramPanel.add( kTildeParamPanel );

		//amplitude
		amplitudeParamPanel.add( new Label( "A" ) );
		_amplitudeTextField = new TextField( 5 );
		amplitudeParamPanel.add( _amplitudeTextField );
		_paramPanel.add( amplitudeParamPanel );

		// Now the two main panels get added on to this panel...
		setLayout( new GridLayout( 2, 1 ) );
		add( enabledPanel );
		add( _paramPanel );

		// Handle the visiblity of the fields now:
		handleFieldVisibility();
	}

	public void itemStateChanged( ItemEvent e ) {
		handleFieldVisibility();
	}

	/**
	 * Shows the sigma, k-tilde and amplitude row only while the checkbox is ticked and hides it
	 * otherwise; the text in the fields is kept either way.
	 */
	private void handleFieldVisibility() {
		boolean         bVisible    = false;

		if( _enabledChkbox.getState() ) {
			bVisible = true;
		}
		_paramPanel.setVisible( bVisible );
	}

	public void resetParams() {
		_sigmaTextField.setText( new String() );
		_kTildeTextField.setText( new String() );
		_amplitudeTextField.setText( new String() );

		// Setting the checkbox state in code does not raise an ItemEvent in AWT, so the visibility
		// has to be refreshed by the explicit call that follows.
		_enabledChkbox.setState( IC_ENABLED_DEFAULT );

		handleFieldVisibility();
	}

	/**
	 * Exits the whole program with status 1 if given anything other than WaveTankParams. Otherwise
	 * it copies all three numbers even when the checkbox is off and the fields are hidden, and the
	 * enabled flag is written beside them. The k-tilde field feeds the wavenumber setter.
	 */
	public void exportParams( Object paramModule ) {
		if( !(paramModule instanceof WaveTankParams) ) {
			System.out.println( "InitialCondParamPanel."+
				"exportParams() received incorrect type " +
				"of ParamModule." );
			System.exit( 1 );
		}

		WaveTankParams  waveTankParams  = (WaveTankParams)paramModule;

		waveTankParams.setInitialCondSigma(
			MathUtil.strToDoubleSmartConvert(
			_sigmaTextField.getText()) );
		waveTankParams.setInitialCondWavenum(
			MathUtil.strToDoubleSmartConvert(
			_kTildeTextField.getText()) );
		waveTankParams.setInitialCondAmp(
			MathUtil.strToDoubleSmartConvert(
			_amplitudeTextField.getText()) );
		waveTankParams.setInitialCondEnabled(
			_enabledChkbox.getState() );
	}
}
