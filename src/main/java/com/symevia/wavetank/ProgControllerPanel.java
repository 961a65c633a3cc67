/*
 * Provides the row of Start, Pause, Clear and About buttons that drive a ProgController, with this
 * panel as the single action listener for all four. Start and Pause also switch which buttons can
 * be pressed, so Clear can only be pressed while the simulation is not running.
 */
package com.symevia.wavetank;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ProgControllerPanel extends Panel
		implements ActionListener {
	static final String     START_BTN_STR   = "Start";
	static final Color      START_BTN_COLOR = Color.green;
	static final String     PAUSE_BTN_STR   = "Pause";
	static final Color      PAUSE_BTN_COLOR = Color.yellow;
	static final String     CLEAR_BTN_STR   = "Clear";
	static final Color      CLEAR_BTN_COLOR = Color.red;
	static final String     ABOUT_BTN_STR   = "About";
	static final Color      ABOUT_BTN_COLOR = Color.lightGray;

	Button          _startBtn;
	Button          _pauseBtn;
	Button          _clearBtn;
	Button          _aboutBtn;
	ProgController  _progController;

	public ProgControllerPanel( ProgController progController ) {
		super();
		_progController = progController;
		setLayout( new FlowLayout() );

		_startBtn = addBtnWithListener( START_BTN_STR,
			START_BTN_COLOR );
		_pauseBtn = addBtnWithListener( PAUSE_BTN_STR,
			PAUSE_BTN_COLOR );
		_clearBtn = addBtnWithListener( CLEAR_BTN_STR,
			CLEAR_BTN_COLOR );
		_aboutBtn = addBtnWithListener( ABOUT_BTN_STR,
			ABOUT_BTN_COLOR );
	}

	/**
	 * Dispatches on the event source by object identity. The Pause button is never disabled, so a
	 * Pause before any Start still re-enables Start and Clear and calls pauseSim.
	 */
	public void actionPerformed( ActionEvent e ) {
		if( e.getSource() == _startBtn ) {
			_startBtn.setEnabled( false );
			// No clearing while the simulation is running.
			_clearBtn.setEnabled( false );
			_progController.startSim();
		}
		else if( e.getSource() == _pauseBtn ) {
			_startBtn.setEnabled( true );
			_clearBtn.setEnabled( true );
			_progController.pauseSim();
		}
		else if( e.getSource() == _clearBtn ) {
			_progController.clearSim();
		}
		else if( e.getSource() == _aboutBtn ) {
			_progController.about();
		}
	}

	/**
	 * Creates, colours, wires and adds one button; the FlowLayout places the buttons in the order
	 * of these calls.
	 */
	private Button addBtnWithListener(
		String titleStr, Color color ) {
		Button btn = new Button( titleStr );
		btn.setBackground( color );
		btn.addActionListener( this );
		add( btn );
		return( btn );
	}
}
