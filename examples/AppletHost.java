// Stands in for the applet host (a browser or appletviewer), which JDK 17 no longer has: it
// creates the applet, gives it a frame of applet-tag size (800 by 640 fits the UI with its debug
// row), calls init() and start(), and exits when the window is closed.

import com.symevia.wavetank.WaveTankApplet;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletHost {
	public static void main(String[] args) {
		WaveTankApplet applet = new WaveTankApplet();
		Frame frame = new Frame("Wave Tank applet");
		// The preferred size has to be set before pack(), which sizes the frame from it; 800 by
		// 640 leaves room for the debug row.
		applet.setPreferredSize(new Dimension(800, 640));
		frame.add(applet);
		// init() builds the UI, so it runs before pack() and the layout measures real components.
		applet.init();
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
		// Start only once the frame is showing.
		applet.start();
	}
}
