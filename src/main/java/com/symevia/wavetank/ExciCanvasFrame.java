/*
 * Window that shows a caption naming the excitation type above a canvas supplied by the caller,
 * with a Close button below. The caption text is kept in _exciTypeStr and copied into the label by
 * setExciTypeLabel. refreshLabel updates both and then revalidates the layout. Closing by button
 * or window box only hides the frame, and the first opening makes the canvas visible.
 */
package com.symevia.wavetank;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ExciCanvasFrame extends Frame implements ActionListener {
    
    // title of close button
    private static final String CLOSE_BTN_TITLE_STR = "Close";
    
    Canvas _exciOutput;
    
    Label _exciTypeLabel = new Label();
    /**
     * Starts empty, so until refreshLabel is called the caption reads just "Excitation type: ".
     */
    String _exciTypeStr = new String();
		
	// ExciCanvasFrame constructor
	public ExciCanvasFrame(Canvas exciOutput) {
		
	    // set frame title
		super("Excitation Graph");
				
		_exciOutput = exciOutput;
		
        // set size of frame (width, height)
		this.setSize(425, 250);
		
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		
		// Field initialisers have already run here, so the label gets the empty-type caption
		// before it is placed in the layout.
		setExciTypeLabel();
		
		Button closeBtn = new Button(CLOSE_BTN_TITLE_STR);
		closeBtn.addActionListener(this);
		
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        _exciTypeLabel, 
		        0, 0, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST, 
		        GridBagConstraints.NONE);

		// The canvas in row 1 is the only cell filled in both directions; the label and button
		// keep their natural sizes.
		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        _exciOutput, 
		        0, 1, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST, 
		        GridBagConstraints.BOTH);

		GUIUtil.addToGridBagLayout(
		        gbl, 
		        this, 
		        closeBtn, 
		        0, 2, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST, 
		        GridBagConstraints.NONE);

		// create windows adapter to close and hide window
		this.addWindowListener(
		    new WindowAdapter(){
                
				public void windowClosing(WindowEvent e) {
                    
					setVisible(false);
                    
				} // end windowClosing(WindowEvent e)
                
				// AWT sends windowOpened only the first time the window is shown, so later
				// setVisible(true) calls do not rerun this.
				public void windowOpened(WindowEvent e) {
                    
					_exciOutput.setVisible(true);
                    
				} // end windowOpened(WindowEvent e)
			});
        
	} // end ExciCanvasFrame constructor
	
	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	} // end actionPerformed(ActionEvent e)
	
	/**
	 * Stores the string first because setExciTypeLabel reads the field. For example, "Step
	 * function" gives the caption "Excitation type: Step function". validate() then lays out the
	 * frame again, since a longer label can need a wider cell.
	 */
	public void refreshLabel(String exciTypeStr) {
		_exciTypeStr = exciTypeStr;
		setExciTypeLabel();
		validate();
	}
	
	private void setExciTypeLabel() {
	    _exciTypeLabel.setText(
	            "Excitation type: " + _exciTypeStr);
	}
    
} // end class ExciCanvasFrame
