package com.symevia.plugin;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.MessageFormat;

/**
 * Displays a graph of x/y data points.
 * <p>
 * Simple code demonstrating how it may be used:
 * <pre>
 * 
 * Visual2DOutput v2d = new Visual2DOutput();
 * //(optional parts below, for setting various settings)
 * //v2d.setPixelsPerUnit(40.0, 40.0);
 * //v2d.setMarginPercent(0.10, 0.10);
 * //v2d.setAutoScaleType(Visual2DOutput.ZOOM_OUT_AUTOSCALE_TYPE);
 * 
 * v2d.draw(x, y, len, continuous);
 * 
 * //additional things you can do if so inclined
 * v2d.showAxes(true);
 * v2d.showAxesLabels(true);
 * v2d.clear(clearMargins);
 * 
 * </pre>
 * </p>
 */
public class Visual2DOutput extends Canvas {
	// The default background color and the axes color
	private static final Color BACKGROUND_COLOR_DEFAULT = Color.white;

	/**
	 * Color of the plotted points and lines.
	 */
	private static final Color FOREGROUND_COLOR_DEFAULT = Color.black;

	private static final Color AXES_COLOR = Color.blue;

	/** 
	 * No automatic scaling; the viewable graph window is left as set.
	 */
	public static final int NONE_AUTOSCALE_TYPE = 0;

	/** 
	 * Automatically fit the viewable graph window to match 
	 * the range of data values to be plotted.
	 * Old viewable range is disregarded entirely.
	 */
	public static final int EXACT_FIT_AUTOSCALE_TYPE = 1;

	/**
	 * Automatically fit the viewable graph window to match 
	 * the range of data values to be plotted.
	 * Old viewable range is considered.
	 */
	public static final int ZOOM_OUT_AUTOSCALE_TYPE = 2;
	
	/*
	 * Offscreen buffer that drawing is done into before it is copied to the screen.
	 * <br><br>
	 * First initialized when main constructor is called.  Gets recreated when the
	 * component is resized or shown (we need to produce a new offscreen buffer now);
	 * <code>paint(Graphics g)</code> publishes the buffer to the screen.
	 */
	private Image       _offScrBuf;
	/** 
	 * A graphics object corresponding to offScrBuf.  
	 * This is where you can paint to the screen without modifying the physical 
	 * screen itself (the offscreen buffer gets copied onto the app afterwards).
	 */
	private Graphics	_offScrG;
	/**
	 * True when axes and labels must be repainted on the next draw; cleared by drawMargins.
	 */
	private boolean     _redrawMargins		  = true;
	private boolean     _showAxes		      = true;
	private boolean     _showAxesLabels       = true;
	
	
	/**
	 * Last data drawn, kept so calibrate() can redraw after a resize; starts as one-element arrays
	 * with zero points.
	 */
	private double[] _xArrCopy;
	private double[] _yArrCopy;
	
	/**
	 * Pixels per unit along each axis, derived from the bounds and usable size by calcPPU().
	 */
	private double _xPPU				  = 1.0;
	private double _yPPU				  = 1.0;
	/**
	 * Bounds start at 0 to 1 on both axes, so PPU is finite before any bounds are set.
	 */
	private double _xLowerBound				  = 0.0;
	private double _xUpperBound				  = 1.0;
	private double _yLowerBound				  = 0.0;
	private double _yUpperBound				  = 1.0;
	/**
	 * Margins in pixels, computed from the margin percents and the component size.
	 */
	private int _leftMargin				  = 0;
	private int _bottomMargin				  = 0;
	private double _leftMarginPercent	  = 0.10;
	private double _bottomMarginPercent   = 0.10;
	private boolean _autoScaleX		      = false;
	private boolean _autoScaleY		      = false;
	private int _autoScaleType			  = Visual2DOutput.NONE_AUTOSCALE_TYPE;
	private boolean _continuousDrawCopy	  = true;
	private boolean _continuousASX		  = false;
	private boolean _continuousASY		  = false;
	/**
	 * Number of valid points in the copies; 0 makes calibrate() clear the plot instead of drawing.
	 */
	private int _numPtsCopy			  = 0;

	/** 
	 * Creates the graph and recalibrates it whenever the component is resized
	 * or shown.
	 */
	public Visual2DOutput() {
	
		_xArrCopy		 = new double[1];
		_yArrCopy		 = new double[1];
		_continuousDrawCopy = true;
		_numPtsCopy		 = 0;
		
		// Called before the component has a size, so the buffer may be null here; the listener
		// repeats this once the component is shown or resized.
		calibrate();
		addComponentListener(new ComponentAdapter() {
			/**
			 * This method recalibrates the margins, offscreen buffer, etc. when
			 * the user resizes the application.
			 */
			public void componentResized(ComponentEvent e) {
				calibrate();
			}

			public void componentShown(ComponentEvent e) {
				calibrate();
			}
		});
	}

	/** 
	 * @param coord The coordinate value (x or y) before adjustment.
	 * @param percentForCoord The percent of the coordinate we want to set our coord.
	 * to (e.g., if adjusting for margin, we may want to scoot x left by 10% of the xCoord).
	 * @param increase a boolean indicating if we want to increase the value (if false, we reduce instead)
	 * @return a double with the adjusted coordinate.
	 */
	private double adjustForMargin(double coord, double percentForCoord, boolean increase) {
		// The shift uses the absolute value, so it moves coord in the requested direction whether
		// coord is negative or positive, e.g. -10 with 0.1 and increase gives -9.
		double percentOfCoord = Math.abs( coord * percentForCoord );
		double val = 0.0;
		if(increase)
			val = coord + percentOfCoord;
		else
			val = coord - percentOfCoord;
		return val;
	}

	/** Recalculates margins (needed upon resize or new ones set). */  
	private void calcMargins() {
		Dimension d = getSize();
		// Margins truncate to whole pixels, e.g. width 405 at 0.10 gives a 40 pixel left margin.
		this._leftMargin   = (int) (d.getWidth() * this._leftMarginPercent);
		this._bottomMargin = (int) (d.getHeight() * this._bottomMarginPercent);
	}

	/** Recalculates PPU's (needed upon resize or new ones set). */  
	private void calcPPU() {
		// Bounds must differ or this divides by zero; the defaults and setGraphBounds, which widens
		// empty ranges, guarantee that.
		this._xPPU = getUsableSizeX() / (this._xUpperBound - this._xLowerBound);
		this._yPPU = getUsableSizeY() / (this._yUpperBound - this._yLowerBound);
	}

	final void calibrate() {
		// Order matters: the buffer is sized first, margins next, since PPU depends on the usable
		// size left after the margins.
		initOffScrBuf();
		calcMargins();
		calcPPU();
		_redrawMargins = true;
		draw(this._xArrCopy, this._yArrCopy, _numPtsCopy, _continuousDrawCopy);
	}

	/**
	 * Clears the offscreen buffer and publishes it to the screen.
	 * @param alsoClearMargins clears the margins (things like axes, etc.) as
	 * well.
	 * Calling this clear() does <b>not</b> reset PPU's, margins, etc.; it
	 * forgets the stored data points so they are not redrawn.
	 */
	public void clear(boolean alsoClearMargins) {
		clearBuf( alsoClearMargins );
		// Cleared margins are repainted by the next draw.
		_redrawMargins |= alsoClearMargins;
		publishToScreen(); //update actual screen
		// Forgetting the points means a later resize redraws nothing.
		this._numPtsCopy = 0;
	}

	/** Allows us to save a copy of the data for later redraws (e.g., on resize
	  * the user will want to redraw).
	  */
	private void copyDataPoints(double[] xArray, double[] yArray, int len, boolean contin) {
		this._numPtsCopy = len;
		// For len <= 0 the old arrays are kept, but the count is still set, so they are not
		// redrawn.
		if (len > 0) {
			this._xArrCopy = new double[len];
			this._yArrCopy = new double[len];
			System.arraycopy(xArray, 0, this._xArrCopy, 0, len);
			System.arraycopy(yArray, 0, this._yArrCopy, 0, len);
			this._continuousDrawCopy = contin;
		}
	}

	/**
	 * Draw the arrays of values to the screen.  
	 * The first (0th) element of x draws to the first (0th) element of y.
	 * Previous contents of the plot area are <b>cleared</b>,
	 * but axes etc. are not (unless they need redrawing).
	 * <br>
	 * If an autoscale type is set, the graph bounds are adjusted to the data
	 * on every draw request.
	 * <br>
	 * <b>NOTE:</b> If len is greater than either array's length, nothing is drawn.
	 * @param xArray an array of x values to be graphed of size at least <code>len</code>.
	 * @param yArray an array of y values to be graphed of size at least <code>len</code>.
	 * @param len the number of values to be graphed.
	 * @param contin a boolean to determine if we should draw contiguously (from indices
	 * to indices on the graph) or at individual points.
	 */
	public void draw(double[] xArray, double[] yArray, int len, boolean contin) {
		
		// An empty request clears the plot area and forgets the stored points, keeping the axes.
		if( len <= 0 ) { //nothing to draw
			clear( false ); 
			return; 
		}
		//only if we have arrays large enough for len
		if ( len > xArray.length || len > yArray.length )
				return;

		//make a copy of the data points we were given
		copyDataPoints( xArray, yArray, len, contin );

		// The copy is kept even without a buffer, so the data appears once calibrate() creates
		// one.
		if ( _offScrBuf == null )
				return;

		// Autoscale may change bounds and set _redrawMargins, so it must run before clearing.
		handleAutoScale( xArray, yArray, len );
		//those handleAutoScale calls may have changed the bounds

		clearBuf( _redrawMargins );
				
		//only draw dots & lines within plot area
		_offScrG.setClip(_leftMargin, 0, getUsableSizeX() + 1, getUsableSizeY() + 1);
		// Clip leaves only the plot area drawable, stopping out-of-range points from covering the
		// axes and labels.
		_offScrG.setColor(FOREGROUND_COLOR_DEFAULT);
		// Polyline joins consecutive points; the other branch draws each point as a single pixel.
		if (contin) { //the easy way
			int[] finalXArray = new int[len];
			int[] finalYArray = new int[len];
			for(int i = 0; i < len; ++i) {
				int[] coords = translateTo( xArray[i], yArray[i] );
				finalXArray[i] = coords[0];
				finalYArray[i] = coords[1];
			}
			_offScrG.drawPolyline(finalXArray, finalYArray, len);
		} else { //"paint" pixels one at a time
			for(int i = 0; i < len; ++i) {
				int[] coords = translateTo( xArray[i], yArray[i] );
				_offScrG.drawLine(coords[0], coords[1], coords[0], coords[1]);
			} //for
		} //if

		Dimension d = getSize();
		// Clip restored to the whole component so margins can be drawn afterwards.
		_offScrG.setClip(0, 0, (int) d.getWidth(), (int) d.getHeight());

		if(_redrawMargins)
			drawMargins(_offScrG);
		publishToScreen(); //update actual screen
	} //draw

	private void drawAxes(Graphics g) {
		g.setColor(AXES_COLOR);
		Dimension d = getSize();
		// The x-axis sits at the top edge of the bottom margin and the y-axis one pixel left of
		// the plot area.
		int y = (int) (d.getHeight() - _bottomMargin);
		g.drawLine(0, y, (int) d.getWidth() - 1, y); //x-axis
		g.drawLine(_leftMargin - 1, 0, _leftMargin - 1, (int) d.getHeight() - 1); //y-axis
	}

	private void drawAxesLabels(Graphics g) {
		g.setColor(AXES_COLOR);
		Dimension d = getSize();
		int fontSize = g.getFont().getSize();
		MessageFormat xAxisMF = new MessageFormat( "{0,number,#####.##}" );
		// One-element argument array reused by both formats for each label.
		Object[] objs = new Double[1];
		
		//x-axis labels are placed yGap pixels below the x-axis
		int yGap = 20; int y = (int) (d.getHeight() - _bottomMargin + yGap);
		// Label spacing scales with font size, e.g. a 12 point font gives an x label every 120
		// pixels and a y label every 48.
		int xStep = fontSize * 10;
		for (int x = _leftMargin; x < d.getWidth(); x += xStep) {
			// Labels show graph values from translateFrom at the label position, so they follow
			// the current bounds and PPU.
			double [] coords = translateFrom(x, y);
			objs[0] = new Double(coords[0]);
			String s = xAxisMF.format(objs);
			g.drawLine(x, y - yGap, x, y - yGap + 5); //tick mark below the x-axis
			g.drawString(s, x, y);
		}

		//format is for REAL numbers
		MessageFormat yAxisMF = new MessageFormat( "{0,number,###.###}" );
		//y-axis labels are placed xGap pixels to the left of the y-axis
		int xGap = 40; int x = _leftMargin - xGap;
		int yStep = fontSize * 4;
		//start at the x-axis and move up
		for (y = (int) d.getHeight() - _bottomMargin; y >= 0; y -= yStep) {
			double [] coords = translateFrom(x, y);
			objs[0] = new Double(coords[1]);
			String s = yAxisMF.format(objs);
			g.drawLine(x + xGap - 5, y, x + xGap, y);
			g.drawString(s, x, y);
		}
	}

	private void drawMargins(Graphics g) {
		if(_showAxes)
			drawAxes(g);
		if(_showAxesLabels)
			drawAxesLabels(g);
		// Margins are only redrawn again after something sets this flag.
		_redrawMargins = false;
	}

	/**
	 * This deals with erasing the offscreen buffer, so that everything is clean again.
	 * It's nice, so that a drawing always starts with a clean slate!
	 */
	private void clearBuf(boolean alsoClearMargins) {
		// Without a buffer there is nothing to clear, so the call is a no-op.
		if (_offScrBuf != null) {
			Dimension d = getSize();
			if(alsoClearMargins) {
				_offScrG.clearRect(0, 0, (int) d.getWidth(), (int) d.getHeight());
			} else {
				// Clears only the plot area, leaving the axes and labels in the margins.
				_offScrG.clearRect(_leftMargin, 0, getUsableSizeX(), getUsableSizeY() + 1);
			}
		} //if
	}

	public int getAutoScaleType() {
		return _autoScaleType;
	}

	/**
	 * Gets the current graph bounds.
	 * @return double[4] with x lower, y lower, x upper and y upper bounds.
	 */
	public double [] getGraphBounds() {
		double [] array = {_xLowerBound, _yLowerBound, _xUpperBound, _yUpperBound};
		return array;
	}

	/**
	 * Gets current PPU values as determined by class.
	 * @return double[2] with x and y PPU respectively in those indices.
	 */
	public double[] getPixelsPerUnit() {
		double[] array = {_xPPU, _yPPU};
		return array;
	}

	private int getUsableSizeX() {
		return (int) getSize().getWidth() - _leftMargin;
	}

	private int getUsableSizeY() {
		// The extra pixel is taken off to match translateTo's "height - y - 1" flip.
		return (int) getSize().getHeight() - _bottomMargin - 1;
	}

	/**
	 * Adjusts the graph bounds to the data according to the current autoscale type.
	 */
	private void handleAutoScale(double[] xArray, double[] yArray, int len) {
		try {
			if ( this._autoScaleType != Visual2DOutput.NONE_AUTOSCALE_TYPE ) {
				// Current bounds are kept so zoom-out can only widen them.
				double[] xMinMax = { this._xLowerBound, this._xUpperBound };
				double[] yMinMax = { this._yLowerBound, this._yUpperBound };
				double[] dataXMinMax = findMinMax( xArray, len );
				double[] dataYMinMax = findMinMax( yArray, len );
				if ( Visual2DOutput.ZOOM_OUT_AUTOSCALE_TYPE == this._autoScaleType ) {
					xMinMax[0] = Math.min( dataXMinMax[0], xMinMax[0] );
					xMinMax[1] = Math.max( dataXMinMax[1], xMinMax[1] );
					yMinMax[0] = Math.min( dataYMinMax[0], yMinMax[0] );
					yMinMax[1] = Math.max( dataYMinMax[1], yMinMax[1] );
				} else { //then exact fit type
					// Exact fit uses only the data's extremes; setGraphBounds then widens a zero
					// range by 1.
					xMinMax = dataXMinMax;
					yMinMax = dataYMinMax;
				} //if
				setGraphBounds( xMinMax[0], yMinMax[0], xMinMax[1], yMinMax[1] );
			} //if
		} catch (IllegalArgumentException e) {
			System.out
					.println("An IllegalArgumentException occurred in handleAutoScale(): "
							+ e.toString());
			// A bad array ends the whole program instead of returning to the caller.
			System.exit(1);
		}
	}

	/** Finds the min and max of the first <code>len</code> elements of an array.
	 * @return a 2-indexed array of the min and max values of the passed (double)
	 * array.
	 *
	 */
	private double[] findMinMax(double[] array, int len) throws IllegalArgumentException {
		double[] minMax = new double[2];
		
		if ( (array == null) || (array.length < 1) )
			throw new IllegalArgumentException( "The findMinMax() was invoked with an empty array parameter." );

		// len is capped at the array length.
		if ( len > array.length ) len = array.length;
		
		// Seeding with the first element gives the right answer for all-positive or all-negative
		// data, unlike seeding with 0.
		minMax[0] = array[0];
		minMax[1] = array[0];

		for (int i = 0; i < len; ++i) {
			if (array[i] < minMax[0])
				minMax[0] = array[i];
			if (array[i] > minMax[1])
				minMax[1] = array[i];
		}
		return minMax;
	}

	private void initOffScrBuf() {
		Dimension d = getSize();
		// createImage returns null before the component is displayable or sized, so callers check
		// for a null buffer.
		this._offScrBuf = createImage((int) d.getWidth(), (int) d.getHeight());
		if (this._offScrG != null)
			this._offScrG.dispose();
		this._offScrG = null;
		if (this._offScrBuf != null)
			this._offScrG = this._offScrBuf.getGraphics();
	}

	public void paint(Graphics g) {
		// Paint only copies the offscreen image; all drawing happens in draw().
		publish(g);
	}

	private void publish(Graphics g) {
		if (_offScrBuf != null) {
			g.drawImage(_offScrBuf, 0, 0, this);
		}
	}

	/** Publishes the buffer through a screen Graphics of its own, released afterwards. */
	private void publishToScreen() {
		Graphics g = getGraphics();
		publish(g);
		if (g != null)
			g.dispose();
	}

	/**
	 * Returns a double[] containing the graph values that correspond to the given
	 * screen point, whose origin is the top-left corner of the component.
	 */
	private double[] translateFrom(int x, int y) {
		double[] coords = new double[2];
		coords[0] = x; coords[1] = y;
		//screen y grows downwards, graph y grows upwards
		coords[1] = getSize().getHeight() - coords[1] - 1;
		//remove the margins
		coords[0] -= _leftMargin; coords[1] -= _bottomMargin;

		coords[0] /= _xPPU; coords[1] /= _yPPU;

		coords[0] += _xLowerBound; coords[1] += _yLowerBound;
		return coords;
	} //translateFrom

	/**
	 * Returns an int[] containing the points on the screen to show the information
	 * given in the parameters: the information is relative to the location of the draw
	 * "starting point" in the very "corner" of the screen, top left.
	 * @param x The x value to translate.
	 * @param y The y value to translate.
	 * @return a 2-indexed array of screen coordinates that correspond to the given x and y values.
	 */
	private int[] translateTo(double x, double y) {
		x -= _xLowerBound; y -= _yLowerBound;
		// Scaling happens before the margin shift so margins stay in pixels and are not scaled.
		x *= _xPPU; y *= _yPPU; //must be done before margin adjustment
		x += _leftMargin;
		y += _bottomMargin;
		// Flip with height - y - 1, e.g. height 200 and graph y pixel 20 lands on screen row 179.
		y = getSize().getHeight() - y - 1; //screen y grows downwards
		// Truncation toward zero can shift negative positions by one pixel.
		int[] arr = {(int) x, (int) y};
		return arr;
	} //translateTo

	public void setAutoScaleType(int type) {
		this._autoScaleType = type;
	}

	/**
	 * Sets the percent margins for the x (left margin) and y (bottom margin).
	 * @param xPercent The left margin percent.
	 * @param yPercent The bottom margin percent.
	 * @throws IllegalArgumentException if a percent is above 1 or below 0.
	 */
	public void setMarginPercent(double xPercent, double yPercent) {
		// Percents are fractions of the component size, 0 to 1 inclusive.
		if ( (xPercent > 1) || (yPercent > 1) || (xPercent < 0) || (yPercent < 0) )
			throw new IllegalArgumentException();
		_leftMarginPercent = xPercent;
		_bottomMarginPercent = yPercent;
		// Only the pixel margins are updated; PPU and the plot are left until the next bounds
		// change or calibrate().
		calcMargins();
	}

	/**
	 * Sets the pixels per unit and adjusts the upper graph bounds to match,
	 * keeping the lower bounds.
	 * @see #setMarginPercent(double, double)
	 * @param xPixelsPerUnit The x-axis pixels per unit
	 * @param yPixelsPerUnit The y-axis pixels per unit
	 */
	public void setPixelsPerUnit(double xPixelsPerUnit, double yPixelsPerUnit) {
		// New upper bounds are derived from the PPU, e.g. a usable width of 360 at 40 PPU from
		// lower bound 0 gives an upper of 9.
		this._xPPU = xPixelsPerUnit;
		this._yPPU = yPixelsPerUnit;
		//now change the bounds appropriately

		double newXUpper = getUsableSizeX() / this._xPPU + this._xLowerBound;
		double newYUpper = getUsableSizeY() / this._yPPU + this._yLowerBound;
		// setGraphBounds recomputes PPU from these bounds, which returns the given values up to
		// rounding.
		setGraphBounds( this._xLowerBound, this._yLowerBound, newXUpper, newYUpper );
	}

	/**
	 * Sets the visible graph bounds and recalculates the PPU's.
	 * Bounds are swapped if given in the wrong order, and an empty range is
	 * widened by 1.
	 */
	public void setGraphBounds(double xLowerBound, double yLowerBound,
										double xUpperBound, double yUpperBound) {
		// Bounds given in reverse order are swapped, so lower is never above upper.
		double xLB = Math.min( xLowerBound, xUpperBound ); //better be safe than sorry
		double xUB = Math.max( xLowerBound, xUpperBound );
		double yLB = Math.min( yLowerBound, yUpperBound );
		double yUB = Math.max( yLowerBound, yUpperBound );

		//must make sure that bounds are decently enough sized...
		if ( 0 == (xUB - xLB) ) xUB += 1.0;
		// Widening an empty range avoids a zero span and so an infinite PPU in calcPPU.
		if ( 0 == (yUB - yLB) ) yUB += 1.0;

		this._xLowerBound = xLB; this._yLowerBound = yLB;
		this._xUpperBound = xUB; this._yUpperBound = yUB;
		//the PPU's depend on the bounds
		calcPPU();
		// Axis labels depend on the bounds, so margins need repainting.
		this._redrawMargins = true;
	} //setGraphBounds

	public void showAxes(boolean b) {
		_showAxes = b;
		_redrawMargins = true;
	}

	public void showAxesLabels(boolean b) {
		_showAxesLabels = b;
		_redrawMargins = true;
	}

	public void update(Graphics g) {
		// Overridden so AWT does not clear the component first; paint() copies the buffer.
		paint(g);
	}
}
