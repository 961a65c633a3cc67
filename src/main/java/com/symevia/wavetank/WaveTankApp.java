package com.symevia.wavetank;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
   Top-end driver to run the application; it's mainline method.
*/
public class WaveTankApp
    extends Frame
{
    // Data members
    private WaveTankUI		_ui = new WaveTankUI();

    private WaveTankApp()
    {
	super();
	// The UI fills the center region of the frame's default BorderLayout.
	add(_ui, "Center");
	
	addWindowListener
	    (new WindowAdapter() {
		public void windowClosing( WindowEvent e )
		{
		    // Closing the window ends the whole JVM.
		    System.exit( 0 ) ;
		}
	    });
    }

    /**
       Executes this application.
       @param args command line parameters
    */
    public static void main( String[] args )
    {
	WaveTankApp theApp = new WaveTankApp();
	// pack sizes the frame from the UI's preferred size before it is shown.
	theApp.pack();
	theApp.setVisible(true);
    }
}
