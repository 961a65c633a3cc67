package com.symevia.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Opens AWT widgets, so it needs a display (xvfb-run -a where there is none). */
public class PluginTest {

	@Test
	public void setGraphBoundsSwapsReversedBoundsAndWidensEmptyRanges() {
		Visual2DOutput out = new Visual2DOutput();
		out.setGraphBounds(5.0, 3.0, 1.0, -2.0);
		assertArrayEquals(new double[] { 1.0, -2.0, 5.0, 3.0 }, out.getGraphBounds());
		out.setGraphBounds(2.0, 4.0, 2.0, 4.0);
		assertArrayEquals(new double[] { 2.0, 4.0, 3.0, 5.0 }, out.getGraphBounds());
	}

	@Test
	public void autoscaleFitsExactlyOrOnlyZoomsOut() throws Exception {
		Visual2DOutput out = new Visual2DOutput();
		Frame frame = new Frame();
		frame.add(out);
		frame.setSize(300, 200);
		frame.setVisible(true);
		double[] x = { 0.0, 1.0, 2.0 };
		double[][] bounds = new double[3][];
		try {
			// On the event thread, so the resize handling has rebuilt the buffer before drawing.
			EventQueue.invokeAndWait(() -> {
				out.setAutoScaleType(Visual2DOutput.EXACT_FIT_AUTOSCALE_TYPE);
				out.draw(x, new double[] { -1.0, 3.0, 2.0 }, 3, true);
				bounds[0] = out.getGraphBounds();
				out.draw(x, new double[] { 0.0, 1.0, 0.5 }, 3, true);
				bounds[1] = out.getGraphBounds();
				out.setAutoScaleType(Visual2DOutput.ZOOM_OUT_AUTOSCALE_TYPE);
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
	public void paramsListKeepsRowsAndDataAligned() {
		ParamsList list = new ParamsList();
		for (String s : new String[] { "a", "b", "c" }) {
			list.addParams(new Object[] { s }, s);
		}
		list.removeSelectedParams();
		assertEquals(3, list.getItemCount());
		list.select(1);
		list.removeSelectedParams();
		assertArrayEquals(new String[] { "a", "c" }, list.getItems());
		assertEquals("[a, c]", Collections.list(list.elements()).stream()
				.map(o -> ((Object[]) o)[0]).toList().toString());
		list.removeAllParams();
		assertEquals(0, list.getItemCount());
		assertEquals(false, list.elements().hasMoreElements());
	}
}
