package com.symevia.wavetank;

import com.symevia.plugin.Visual2DOutput;

import java.awt.Color;
import java.awt.Dimension;

/**
   An instantiable AWT 2D-graphics surface used to construct the visual
   image that represents a tank in the Wave-Tank application.
*/
public class TankCanvas
    extends Visual2DOutput
{
    //--- CLASS DATA MEMBERS ---//
    // Colors for painting
    static final Color TANK_BG_COLOR = Color.white;
    static final Color TANK_FG_COLOR = Color.black;
    // Grid color.
    static final Color TANK_GRID_COLOR = Color.black;
	
    // The default size, in pixels, of the tank canvas.
    static final int SIZE_X_DEFAULT = 400;
    /**
     * Used only as the preferred size; a layout manager may still give the canvas another size.
     */
    static final int SIZE_Y_DEFAULT = 250;

    //--- INSTANCE DATA MEMBERS ---//
    Dimension _preferredSize = new Dimension(SIZE_X_DEFAULT, SIZE_Y_DEFAULT);
    
    
    //--- CONSTRUCTORS ---//
    /**
       Constructor.
    */
    public TankCanvas()
    {
        super();
        // Background and foreground are set at construction so painting starts from the tank
        // colors.
        setBackground(TANK_BG_COLOR);
        setForeground(TANK_FG_COLOR);
    }

    //--- ACCESSOR METHODS ---//
    /** Report the "best" size for this canvas, in absolute pixels. */
    public Dimension getPreferredSize()
    {
        return _preferredSize;
    }

}
