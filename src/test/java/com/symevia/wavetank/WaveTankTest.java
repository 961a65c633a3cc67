/*
 * End-to-end tests for the wave tank: they fill the real WaveTankUI's fields and checkboxes,
 * export the values into WaveTankParams, and run WaveTankMathModule against recording canvases
 * that keep the last curve drawn. One test drives the controller through start, pause and clear.
 * The others call evaluate and advanceStepNum directly, covering every excitation type, blank
 * input, the debug panel's printed output and the response near a resonant frequency. Components
 * are found by type in layout order, so the tests depend on each panel's field order.
 */
package com.symevia.wavetank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Drives the real WaveTankUI, so it needs a display (xvfb-run -a where there is none). */
public class WaveTankTest {

	/** Tank canvas that keeps the last wave it was asked to draw. */
	static class RecordingTankCanvas extends TankCanvas {
		/**
		 * Volatile because the start test polls these from its own thread while draws may come
		 * from another.
		 */
		volatile double[] _y;
		volatile int _draws;

		public void draw(double[] xArray, double[] yArray, int len, boolean contin) {
			// Visual2DOutput's constructor already draws nothing, so only real waves are counted.
			if (len > 0) {
				_y = Arrays.copyOf(yArray, len);
				_draws++;
			}
			super.draw(xArray, yArray, len, contin);
		}
	}

	/** Excitation canvas that keeps the last curve it was asked to draw. */
	static class RecordingExciCanvas extends ExciCanvas {
		volatile double[] _y;

		public void draw(double[] xArray, double[] yArray, int len, boolean contin) {
			// The max guards against a negative length, which would make copyOf throw.
			_y = Arrays.copyOf(yArray, Math.max(len, 0));
			super.draw(xArray, yArray, len, contin);
		}
	}

	@Test
	public void startDrawsTheInitialConditionPauseStopsItAndClearResetsTime() throws Exception {
		WaveTankUI ui = new WaveTankUI();
		enter(ui, GeneralParamPanel.class, "100", "1");
		enter(ui, InitialCondParamPanel.class, "1", "1", "1");
		String timeZero = timeLabel(ui).getText();
		RecordingTankCanvas tank = new RecordingTankCanvas();
		ProgController controller = new ProgController(ui, tank, new RecordingExciCanvas());

		controller.startSim();
		// Polls for at most 10 s until two waves have been drawn, rather than sleeping a fixed
		// time.
		long end = System.currentTimeMillis() + 10000;
		while (tank._draws < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertWave(tank._y);
		assertNotEquals(timeZero, timeLabel(ui).getText());

		controller.pauseSim();
		int draws = tank._draws;
		Thread.sleep(1700);
		// One extra draw is allowed for a step already under way when the pause came.
		assertTrue(tank._draws <= draws + 1);
		controller.clearSim();
		assertEquals(timeZero, timeLabel(ui).getText());
	}

	@ParameterizedTest
	@ValueSource(ints = { 1, 2, 3, 4, 5 })
	public void eachExcitationDrawsAWaveAndItsGraph(int exciType) throws Exception {
		WaveTankUI ui = new WaveTankUI();
		enter(ui, GeneralParamPanel.class, "100", "1");
		find(ui, Checkbox.class).stream()
				.filter(c -> "Enable".equals(c.getLabel())).forEach(c -> c.setState(false));
		ExciParamPanel exciPanel = find(ui, ExciParamPanel.class).get(0);
		find(exciPanel, Choice.class).get(0).select(exciType);
		// The card at index exciType in the CardLayout container is taken as the one matching the
		// choice index.
		Container card = (Container) find(exciPanel, Container.class).stream()
				.filter(c -> c.getLayout() instanceof CardLayout).findFirst().get()
				.getComponent(exciType);
		List<TextField> fields = find(card, TextField.class);
		switch (exciType) {
		case 2:
		case 5:
			// Types 2 and 5 take amplitude and frequency pairs; each pair is typed in, then the
			// card's first button is fired with an action event to add it.
			for (String[] pair : new String[][] { { "0.5", "2" }, { "0.3", "3" } }) {
				fields.get(0).setText(pair[0]);
				fields.get(1).setText(pair[1]);
				Button add = find(card, Button.class).get(0);
				add.dispatchEvent(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, "Add"));
			}
			if (exciType == 5) {
				// Type 5 also fills its third field with 3, the same width b that finiteSurface
				// sets.
				fields.get(2).setText("3");
			}
			break;
		case 3:
			enter(card, "1", "3");
			break;
		default:
			// Types 1 and 4 get three values.
			enter(card, "0.5", "2", "3");
		}

		WaveTankParams params = new WaveTankParams();
		ui.exportParams(params);
		assertEquals(exciType, params.getExciType());
		RecordingTankCanvas tank = new RecordingTankCanvas();
		RecordingExciCanvas exci = new RecordingExciCanvas();
		WaveTankMathModule math = module(params, tank, exci);
		// Two evaluations with one step between them, so the recorded wave is from one step past
		// the start.
		math.evaluate();
		math.advanceStepNum(1);
		math.evaluate();
		assertWave(tank._y);
		math.updateExciGraph();
		// The excitation graph is sampled at a fixed number of points whatever the excitation
		// type.
		assertEquals(WaveTankMathModule.EXCI_GRAPH_NUM_POINTS, exci._y.length);
		assertWave(exci._y);
	}

	@Test
	public void blankFieldsRunWithoutAnException() throws Exception {
		WaveTankParams params = new WaveTankParams();
		new WaveTankUI().exportParams(params);
		WaveTankMathModule math = module(params, new RecordingTankCanvas(), new RecordingExciCanvas());
		// The test passes just by finishing three evaluate and advance cycles on all-blank input
		// without throwing.
		for (int i = 0; i < 3; i++) {
			math.evaluate();
			math.advanceStepNum(1);
		}
	}

	@Test
	public void debugPanelSettingsReachTheMathModule() throws Exception {
		WaveTankUI ui = new WaveTankUI();
		enter(ui, GeneralParamPanel.class, "100", "1");
		enter(ui, InitialCondParamPanel.class, "1", "1", "1");
		DebugParamPanel debugPanel = find(ui, DebugParamPanel.class).get(0);
		// Unticks "do invFFT", ticks "Print input params" and "Print output".
		find(debugPanel, Checkbox.class).forEach(c -> c.setState(!c.getState()));
		// The debug panel's first two fields get 50 and 3.
		enter(debugPanel, "50", "3");
		WaveTankParams params = new WaveTankParams();
		ui.exportParams(params);

		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// stdout is captured with autoflush and restored in finally, so a failure still leaves
		// later tests printing normally.
		System.setOut(new PrintStream(printed, true));
		try {
			module(params, new RecordingTankCanvas(), new RecordingExciCanvas()).evaluate();
		} finally {
			System.setOut(stdout);
		}
		String text = printed.toString();
		assertTrue(text.contains("PARAM VALUES"), text);
		assertTrue(text.contains("NOT PERFORMING invFFT"), text);
		assertTrue(text.contains("]  ["), text);
	}

	@Test
	public void aResonantFiniteExcitationLiesBetweenItsNeighbourFrequencies() throws Exception {
		double g = 9.80665;
		// Before and after the width b = 3. The 6 rad/s pair sets the time step, so the three runs
		// share their time and so their wavenumber grid, spaced pi / (100 + sqrt(g h) t).
		for (int steps : new int[] { 10, 40 }) {
			// Elapsed time is steps times a step of one fifth of the 6 rad/s period; for 10 steps
			// t = 2π/3 ≈ 2.09 s.
			double t = steps * 0.2 * 2.0 * Math.PI / 6.0;
			// The 70th grid wavenumber at that time, with h = 1; for 10 steps k ≈ 219.9 / 106.56 ≈
			// 2.06.
			double k = 70 * Math.PI / (100 + Math.sqrt(g) * t);
			// Dispersion relation ω = sqrt(g·k·tanh(kh)) with h = 1; for 10 steps this gives about
			// 4.43 rad/s.
			double resonant = Math.sqrt(g * k * Math.tanh(k));
			double[] below = finiteSurface(resonant - 3e-4, steps);
			double[] at = finiteSurface(resonant, steps);
			double[] above = finiteSurface(resonant + 3e-4, steps);
			// The resonant surface must lie closer to the one just above it than the two
			// off-resonant surfaces lie to each other.
			assertTrue(maxDiff(at, above) < maxDiff(below, above), "t = " + t);
		}
	}

	/** Surface after the given steps under a superposition of finite harmonics at freq and 6. */
	@SuppressWarnings("unchecked")
	private static double[] finiteSurface(double freq, int steps) throws Exception {
		WaveTankParams params = new WaveTankParams();
		params.setDisplayableDomainLength(100);
		params.setTankHeight(1);
		params.setInitialCondEnabled(false);
		params.setExciType(WaveTankParams.SUPERPOS_FINITE_HARM_EXCI_TYPE);
		params.setExciWidthB(3);
		params.getExciAmpVector(5).addAll(Arrays.asList(0.5, 0.3));
		// Amplitudes and frequencies pair by position: 0.5 goes with freq and 0.3 with 6 rad/s.
		params.getExciFreqVector(5).addAll(Arrays.asList(freq, 6.0));
		RecordingTankCanvas tank = new RecordingTankCanvas();
		WaveTankMathModule math = module(params, tank, new RecordingExciCanvas());
		math.evaluate();
		math.advanceStepNum(steps);
		math.evaluate();
		return tank._y;
	}

	private static double maxDiff(double[] a, double[] b) {
		double max = 0.0;
		// The loop walks a's length, so b must be at least as long.
		for (int i = 0; i < a.length; i++) {
			max = Math.max(max, Math.abs(a[i] - b[i]));
		}
		return max;
	}

	private static WaveTankMathModule module(WaveTankParams params, TankCanvas tank, ExciCanvas exci)
			throws Exception {
		WaveTankMathModule math = new WaveTankMathModule();
		math.addOutput(tank, WaveTankMathModule.MAIN_GRAPH_TYPE);
		math.addOutput(exci, WaveTankMathModule.EXCI_GRAPH_TYPE);
		math.setParamModule(params);
		// reset is called only after both outputs and the params are attached.
		math.reset();
		return math;
	}

	private static void assertWave(double[] y) {
		assertTrue(y != null && y.length > 0, "nothing drawn");
		assertTrue(Arrays.stream(y).allMatch(Double::isFinite), "non-finite point drawn");
		DoubleSummaryStatistics stats = Arrays.stream(y).summaryStatistics();
		assertTrue(stats.getMax() - stats.getMin() > 1e-6, "flat line drawn");
	}

	private static Label timeLabel(WaveTankUI ui) {
		return find(ui, Label.class).stream()
				.filter(l -> l.getText().startsWith("Time:")).findFirst().get();
	}

	private static void enter(WaveTankUI ui, Class<? extends Container> panel, String... values) {
		enter(find(ui, panel).get(0), values);
	}

	private static void enter(Container panel, String... values) {
		List<TextField> fields = find(panel, TextField.class);
		// A harmonic card has no width field, so any value past its fields is left out.
		for (int i = 0; i < Math.min(values.length, fields.size()); i++) {
			fields.get(i).setText(values[i]);
		}
	}

	/** All components of the given type under root, in layout order. */
	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first, so a container is listed before the components inside it, giving layout
		// order across nested panels.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}
}
