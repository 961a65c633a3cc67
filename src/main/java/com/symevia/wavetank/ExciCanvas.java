/*
 * Blank drawing surface for the excitation graph: a Visual2DOutput drawn black on white, with a
 * fixed preferred size for layout managers.
 */
package com.symevia.wavetank;

import com.symevia.plugin.Visual2DOutput;

import java.awt.Color;
import java.awt.Dimension;

public class ExciCanvas extends Visual2DOutput {
    
	private static final Color BG_COLOR = Color.white;
	private static final Color FG_COLOR = Color.black;

    private static final int SIZE_X_DEFAULT = 250;
    private static final int SIZE_Y_DEFAULT = 125;

    private Dimension _preferredSize = 
        new Dimension(SIZE_X_DEFAULT, SIZE_Y_DEFAULT);
    
	public ExciCanvas() {
        
		super();
        
		// set colors
		setBackground(BG_COLOR);
		setForeground(FG_COLOR);
        
	} // end ExciCanvas constructor

	/**
	 * Returns the same Dimension object, 250 by 125, on every call.
	 */
	public Dimension getPreferredSize() {
	    
		return _preferredSize;
        
	}

} // end class ExciCanvas
