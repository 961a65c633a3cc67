/*
 * Tests for the 2D graph output and the parameter list: bounds normalisation, the two autoscale
 * modes, that drawing shows data and axes, that one repaint() gives one update pass, and that
 * ParamsList keeps visible rows and stored data in step. The drawing tests show the component in a
 * real frame, run their steps on the event thread and dispose of the frame in finally.
 */
package com.symevia.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Opens AWT widgets, so it needs a display (xvfb-run -a where there is none). */
public class PluginTest {

	@Test
	public void setGraphBoundsSwapsReversedBoundsAndWidensEmptyRanges() {
		Visual2DOutput out = new Visual2DOutput();
		// Reversed bounds come back ordered: 5 and 1 become 1..5 on x, and 3 and -2 become -2..3
		// on y.
		out.setGraphBounds(5.0, 3.0, 1.0, -2.0);
		assertArrayEquals(new double[] { 1.0, -2.0, 5.0, 3.0 }, out.getGraphBounds());
		// Equal min and max are widened upward by 1, so 2..2 becomes 2..3 and 4..4 becomes 4..5.
		out.setGraphBounds(2.0, 4.0, 2.0, 4.0);
		assertArrayEquals(new double[] { 2.0, 4.0, 3.0, 5.0 }, out.getGraphBounds());
	}

	@Test
	public void autoscaleFitsExactlyOrOnlyZoomsOut() throws Exception {
		Visual2DOutput out = new Visual2DOutput();
		Frame frame = show(out);
		double[] x = { 0.0, 1.0, 2.0 };
		double[][] bounds = new double[3][];
		try {
			// On the event thread, so the resize handling has rebuilt the buffer before drawing.
			EventQueue.invokeAndWait(() -> {
				out.setAutoScaleType(Visual2DOutput.EXACT_FIT_AUTOSCALE_TYPE);
				out.draw(x, new double[] { -1.0, 3.0, 2.0 }, 3, true);
				bounds[0] = out.getGraphBounds();
				// Exact fit follows the data both ways: y was -1..3 and now shrinks to 0..1.
				out.draw(x, new double[] { 0.0, 1.0, 0.5 }, 3, true);
				bounds[1] = out.getGraphBounds();
				out.setAutoScaleType(Visual2DOutput.ZOOM_OUT_AUTOSCALE_TYPE);
				// Zoom-out only widens, so the y max grows to 4 while the min stays 0, since 0.5
				// is inside the old range.
				out.draw(x, new double[] { 0.5, 4.0, 0.5 }, 3, true);
				bounds[2] = out.getGraphBounds();
			});
		} finally {
			frame.dispose();
		}
		assertArrayEquals(new double[] { 0.0, -1.0, 2.0, 3.0 }, bounds[0]);
		assertArrayEquals(new double[] { 0.0, 0.0, 2.0, 1.0 }, bounds[1]);
		assertArrayEquals(new double[] { 0.0, 0.0, 2.0, 4.0 }, bounds[2]);
	}

	@Test
	public void drawingWithDefaultsAndAfterAFullClearShowsDataAndAxes() throws Exception {
		Visual2DOutput out = new Visual2DOutput();
		Frame frame = show(out);
		double[] x = { 0.2, 0.8 };
		double[] y = { 0.5, 0.5 };
		BufferedImage[] shots = new BufferedImage[2];
		try {
			EventQueue.invokeAndWait(() -> {
				// No bounds and no autoscale set, as in the class example.
				out.draw(x, y, 2, true);
				shots[0] = snapshot(out);
				out.clear(true);
				out.draw(x, y, 2, true);
				shots[1] = snapshot(out);
			});
		} finally {
			frame.dispose();
		}
		assertEquals(true, contains(shots[0], Color.black), "data line");
		assertEquals(true, contains(shots[1], Color.blue), "axes after the clear");
	}

	@Test
	public void aRepaintRequestPaintsOnceAndStops() throws Exception {
		int[] calls = new int[2];
		Visual2DOutput out = new Visual2DOutput() {
			public void update(Graphics g) {
				calls[0]++;
				super.update(g);
			}

			public void paint(Graphics g) {
				calls[1]++;
				super.paint(g);
			}
		};
		Frame frame = show(out);
		try {
			// Counters are zeroed on the event thread after the frame is shown, so paints caused
			// by showing it are not counted.
			EventQueue.invokeAndWait(() -> calls[0] = calls[1] = 0);
			out.repaint();
			Thread.sleep(500);
			// The empty task flushes the event queue, so any paint posted during the sleep has run
			// before the counts are read.
			EventQueue.invokeAndWait(() -> { });
		} finally {
			frame.dispose();
		}
		assertEquals(1, calls[0]);
		assertEquals(true, calls[1] >= 1);
	}

	private static Frame show(Visual2DOutput out) {
		Frame frame = new Frame();
		frame.add(out);
		frame.setSize(300, 200);
		frame.setVisible(true);
		return frame;
	}

	private static BufferedImage snapshot(Visual2DOutput out) {
		// Painting into an off-screen image lets the test read pixels back without capturing the
		// screen.
		BufferedImage image = new BufferedImage(out.getWidth(), out.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		out.paint(g);
		g.dispose();
		return image;
	}

	private static boolean contains(BufferedImage image, Color color) {
		for (int px = 0; px < image.getWidth(); px++) {
			for (int py = 0; py < image.getHeight(); py++) {
				// An exact RGB match, so only pixels drawn in precisely that colour count.
				if (image.getRGB(px, py) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void paramsListKeepsRowsAndDataAligned() {
		ParamsList list = new ParamsList();
		for (String s : new String[] { "a", "b", "c" }) {
			list.addParams(new Object[] { s }, s);
		}
		// Nothing is selected yet, so this must remove nothing.
		list.removeSelectedParams();
		assertEquals(3, list.getItemCount());
		list.select(1);
		list.removeSelectedParams();
		assertArrayEquals(new String[] { "a", "c" }, list.getItems());
		// elements() yields the stored data arrays in row order, so removing row 1 dropped "b"
		// from both.
		assertEquals("[a, c]", Collections.list(list.elements()).stream()
				.map(o -> ((Object[]) o)[0]).toList().toString());
		list.removeAllParams();
		assertEquals(0, list.getItemCount());
		assertEquals(false, list.elements().hasMoreElements());
	}
}
