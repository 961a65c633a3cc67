/*
 * Shows a fixed block of credit text in a text area above a Close button. Both the button and the
 * window's close box only hide the frame, so one instance can be kept and shown again with
 * setVisible(true).
 */
package com.symevia.wavetank;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AboutFrame extends Frame implements ActionListener {
    
    // title of close button
    private static final String STR_CLOSE_BTN_TITLE = "Close";
    
    Label _exciTypeLabel = new Label();
    
    TextArea _aboutTextArea = new TextArea();
		
	public AboutFrame() {
		
	    // set frame title
		super("About");
				
		// Fills the text area before the layout is built; the text is constant, so calling this
		// again only rewrites the same text.
		initAboutText();
		
        // set size of frame (width, height)
		this.setSize(600, 250);
		
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		
		Button closeBtn = new Button(STR_CLOSE_BTN_TITLE);
		closeBtn.addActionListener(this);
		
		// The text area goes in row 0 with fill BOTH, so it stretches to its cell, while the
		// button in row 1 keeps its natural size.
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        _aboutTextArea, 
		        0, 0, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST, 
		        GridBagConstraints.BOTH);
		
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        closeBtn, 
		        0, 1, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST, 
		        GridBagConstraints.NONE);
		
		// create windows adapter to close and hide window
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
		
	}
	
	/**
	 * Only the Close button is registered with this listener, so any action event here hides the
	 * frame rather than disposing of it.
	 */
	public void actionPerformed(ActionEvent e) {
		
	    setVisible(false);
		
	}
	
	public void initAboutText() {
	    _aboutTextArea.setText(
	    "Numerical Simulation of an Infinite Two-dimensional Wave Tank" +
	    "\n\nby Alex Sample" + 
	    "\nMIT Department of Ocean Engineering" +
	    "\n\nJava applet code by Sample Labs" +
	    "\nhttp://www.samplelabs.example");
	}
	
} // end "class AboutFrame"
