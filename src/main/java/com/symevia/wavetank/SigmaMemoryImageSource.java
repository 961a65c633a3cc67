package com.symevia.wavetank;

import java.awt.image.MemoryImageSource;

/**
   A class extension of a Java class that providing a convenient
   method for creating a Java 2D image source specialized to draw
   the mathematical sigma symbol.
*/
public class SigmaMemoryImageSource
    extends MemoryImageSource
{
    //--- DATA MEMBERS ---//
    protected static final int _H = 9;
    /**
     * The pixel table holds _H rows of _W packed ARGB ints, 9 x 11 = 99 entries; changing either
     * dimension means resizing the table to match.
     */
    protected static final int _W = 11;
    protected static final int[] _pix = new int[]{
        0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xffffff, 0xffcccccc, 0xff666666, 0xff333333, 0xff000000, 0xff000000, 0xff000000, 0xff666666, 0xffffff, 0xffffff,
        0xffffff, 0xffffff, 0xff333333, 0xff999999, 0xffffff, 0xff999999, 0xff000000, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xff999999, 0xff666666, 0xffffff, 0xffffff, 0xffffff, 0xff000000, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xff333333, 0xffcccccc, 0xffffff, 0xffffff, 0xff999999, 0xff000000, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xff000000, 0xffffff, 0xffffff, 0xffffff, 0xff666666, 0xff666666, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xff333333, 0xffffff, 0xffffff, 0xffcccccc, 0xff333333, 0xffcccccc, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xffcccccc, 0xff666666, 0xff999999, 0xff666666, 0xffcccccc, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff,
        0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff};
    
    //--- CONSTRUCTORS ---//
    /** Creates a sigma image source. */
    public SigmaMemoryImageSource()
    {
        // Offset 0 and scan width _W read the table row by row with no padding between rows.
        super(_W, _H, _pix, 0, _W);
    }

    //--- METHODS ---//
    /** Get the height of the image. */
    public int getHeight()
    {
        // Reports the fixed bitmap size so callers can size a canvas to the image.
        return _H;
    }
    
    /** Get the width of the image. */
    public int getWidth()
    {
        return _W;
    }
    
}
