package com.symevia.wavetank;

import com.symevia.plugin.Visual2DOutput;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
   An instantiable AWT graphics surface specialized to draw a small
   symbol (as an image) by the constructor-supplied MemoryImageSource.
*/
public class SymbolCanvas
    extends Visual2DOutput
{
    private Image _img;
    private Dimension _size;
    

    /**
     * The image is made from the source once here and drawn unchanged by every paint.
     */
    public SymbolCanvas(MemoryImageSource imgSrc, int width, int height)
    {
        super();
        // The same Dimension serves as minimum, maximum and preferred size, so layouts keep this
        // canvas at a fixed size.
        _size = new Dimension(width, height);
        // Convert given MemoryImageSource to an Image that this Canvas can draw 
        _img = createImage(imgSrc);
    }

    //--- ACCESSOR METHODS ---//
    /** Retrieve the maximum or "best" size for this canvas in absolute pixels. */
    public Dimension getMaximumSize()
    {
        return _size;
    }

    /** Retrieve the minimum or "acceptable" size for this canvas in absolute pixels. */
    public Dimension getMinimumSize()
    {
        return _size;
    }
    
    /** Retrieve the preferred or "recommended" size for this canvas in absolute pixels. */
    public Dimension getPreferredSize()
    {
        return _size;
    }

    /** Draw the Image that visually represents this symbol. */
    public void paint( Graphics g )
    {
        // Drawn at the top-left with this canvas as observer, so a repaint follows once the image
        // data is ready.
        g.drawImage(_img, 0, 0, this);
    }

}
