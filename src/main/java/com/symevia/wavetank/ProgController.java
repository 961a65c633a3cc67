package com.symevia.wavetank;

import com.symevia.plugin.MathModule;
import com.symevia.plugin.Visual2DOutput;

/**
 * Background thread that runs the simulation loop. It waits while _wait is set, otherwise
 * evaluates one step every SLEEP_TIME_MS, and is driven by the start, pause and clear calls from
 * the UI.
 */
public class ProgController extends Thread {
	private final int       SLEEP_TIME_MS   = 750;

	private MathModule                  _mathModule;
	private WaveTankParams              _paramModule;
	private Visual2DOutput              _main2DOut;
	/**
	 * While this is true, the next startSim pulls fresh parameters from the UI and resets the math
	 * module before running.
	 */
	private boolean                     _refreshParams  = true;
	/**
	 * Set from the UI thread and read by the loop; the flag is not volatile and pauseSim does not
	 * synchronize, so a pause can take effect late.
	 */
	private boolean                     _wait           = true;
	private boolean                     _quit           = false;
	private WaveTankUI                  _ui;

	public ProgController(
		WaveTankUI ui, Object mainOutput ,Object exciOutput )
			throws Exception {
		_ui = ui;

		_mathModule = new WaveTankMathModule();
		// Output 0 must be a Visual2DOutput, since changeYScale and the run loop read and set its
		// graph bounds. Output 1 is passed on unchecked.
		if( mainOutput == null ||
			!(mainOutput instanceof Visual2DOutput) ) {
			throw( new IllegalArgumentException(
				"mainOutput object passed to ProgController "+
				"is invalid.  This object is needed to output "+
				"the results of the math module's evaluations." ) );
		}
		_main2DOut = (Visual2DOutput)mainOutput;
		_mathModule.addOutput( mainOutput,
			WaveTankMathModule.MAIN_GRAPH_TYPE );
		_mathModule.addOutput( exciOutput,
			WaveTankMathModule.EXCI_GRAPH_TYPE );
		_paramModule = new WaveTankParams();
		_mathModule.setParamModule( _paramModule );
		// The thread starts from the constructor and at once blocks in wait(), because _wait
		// starts out true.
		start();
	}

	public void about() {
		_ui.showAboutFrame();
	}

	public synchronized void clearSim() {
		_mathModule.reset();
		_ui.setEnabledNonEssentialUI( true );
		refreshTime();
		_refreshParams = true;
		_wait = true;
	}

	public void changeYScale( double yLower, double yUpper ) {
		// bounds holds four values; indexes 0 and 2 are kept, so only the Y range (indexes 1 and
		// 3) changes.
		double[]    bounds = _main2DOut.getGraphBounds();

		_main2DOut.setGraphBounds(
			bounds[0],yLower,bounds[2],yUpper );
	}

	public void pauseSim() {
		_ui.setEnabledNonEssentialUI( true );
		_wait = true;
	}

	private void refreshTime() {
		_ui.setTime( _mathModule.getTime() );
	}

	public void run() {
		while( true ) {
			// wait if necessary:
			synchronized( this ) {
				// wait() sits in a loop so that a wakeup while _wait is still true goes back to
				// waiting.
				while( _wait ) {
					try {
						wait();
					}
					catch( Exception e ) {
						System.out.println( "Exception caught "+
							"while waiting:" +
							e.getMessage() );
						System.out.println( e.toString() );
					}
				}
			}

			// end gracefully if necessary:
			if( _quit ) {
				break;
			}

			try {
				// update time and Y scale of main graph:
				refreshTime();
				_ui.fillInYScale( _main2DOut.getGraphBounds() );

				// perform math and advance step #, unless a clear
				// came in meanwhile:
				synchronized( this ) {
					if( !_refreshParams ) {
						_mathModule.evaluate();
						_mathModule.advanceStepNum( 1 );
					}
				}

				// sleep for a length of time specified
				// by the constraint:
				Thread.sleep( SLEEP_TIME_MS );
			}
			catch( Exception e ) {
				e.printStackTrace();
				System.exit( 1 );
			}
		}
	}
	
	public void setAutoScaleType( int type )	{
		_paramModule.setAutoScaleType(type);
	}

	public void startSim() {
		// If this is the first time we've started since the
		// simulation was re/cleared, then we need to get the
		// parameters out of the UI:
		if( _refreshParams ) {
			// Parameters are exported before reset so that the reset uses the new values. The flag
			// is cleared so that resuming after a pause keeps the current state.
			_ui.exportParams( _paramModule );
			_mathModule.reset();
			_refreshParams = false;
		}

		_ui.setEnabledNonEssentialUI( false );
		// The flag must be cleared before notify; otherwise the woken thread would see _wait still
		// true and wait again.
		_wait = false;

		// Now wake up and get to work:
		synchronized( this ) {
			notify();
		}
	}

	public void updateExciGraph() {
		_ui.exportParams( _paramModule );
		if( _mathModule != null &&
			_mathModule instanceof WaveTankMathModule ) {
			((WaveTankMathModule)_mathModule).updateExciGraph();
		}
	}
}
