package com.symevia.wavetank;

import java.applet.Applet;

/**
   Applet that hosts the Wave-Tank user interface.
*/
public class WaveTankApplet
    extends Applet
{
    //--- DATA MEMBERS ---//
    // Data members of the GUI representation.
    private WaveTankUI	_ui;

    //--- METHODS ---//
    public void init()
    {
        // The UI is built in init rather than a constructor so it exists before the applet is
        // started.
        _ui = new WaveTankUI();
        add(_ui);
    }
}
