import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the program as its main method does, on the event thread, and closes it after each test.
 */
abstract class JBinomialTestBase {
	/**
	 * Unlike Runnable, this lets a job throw checked exceptions.
	 */
	interface Job { void run() throws Exception; }

	JBinomial app;
	// controls whose classes are private to the program
	JSlider pSlider, nSlider;
	JTextField kField, minField, maxField;

	@BeforeEach
	void start() throws Exception {
		// main runs on the event thread, as Swing needs. Frames disposed by earlier tests can
		// still be listed, so only a displayable one is taken.
		edt(() -> JBinomial.main(new String[0]));
		for (Frame frame : Frame.getFrames())
			if (frame instanceof JBinomial && frame.isDisplayable()) app = (JBinomial) frame;
		pSlider = app.sliders.pSlider;
		nSlider = app.sliders.nSlider;
		kField = app.bottomBar.singleKvalue;
		minField = app.bottomBar.minKvalue;
		maxField = app.bottomBar.maxKvalue;
	}

	@AfterEach
	void close() throws Exception {
		// Dialogs are disposed too, so the next test starts without leftovers.
		edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
	}

	static void edt(Job job) throws Exception {
		get(() -> { job.run(); return null; });
	}

	/**
	 * This must not be called on the event thread, where invokeAndWait throws. A checked exception
	 * reaches the caller wrapped in RuntimeException and InvocationTargetException.
	 */
	static <T> T get(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try { result[0] = call.call(); }
			catch (Exception e) { throw new RuntimeException(e); }
		});
		@SuppressWarnings("unchecked") T value = (T) result[0];
		return value;
	}

	// waits until a modal dialog opened with invokeLater shows
	static void waitFor(Callable<Boolean> shown) throws Exception {
		// This waits at most 200 × 25 ms = 5 s and then returns without failing. The later
		// assertions catch a window that never showed.
		for (int i = 0; i < 200 && !get(shown); i++) Thread.sleep(25);
	}

	// Enter in a text field
	static void type(JTextField field, String text) {
		field.setText(text);
		// This runs the field's action listeners as Enter would.
		field.postActionEvent();
	}

	// the diagram painted into an image, as the screen shows it
	BufferedImage paint() {
		BufferedImage image = new BufferedImage(app.diagram.getWidth(), app.diagram.getHeight(), BufferedImage.TYPE_INT_RGB);
		app.diagram.paint(image.createGraphics());
		return image;
	}

	// colour in the middle of bar k, just above the k-axis
	Color bar(BufferedImage image, int k) throws Exception {
		// For kmin 0, kmax 20 and a width of 720: kanz = 21 and ksum = 600. Bar 10 is at x = 60 +
		// (285 + 314)/2 = 359, using integer division.
		int kmin = (Integer) result("kmin");
		int kanz = (Integer) result("kmax") - kmin + 1;
		int ksum = image.getWidth() - 120;
		int x = 60 + ((k - kmin) * ksum / kanz + (k - kmin + 1) * ksum / kanz) / 2;
		return new Color(image.getRGB(x, image.getHeight() - 43));
	}

	// the private fields of JDiagram that hold a result: showK1, showK2, showHypoAlphaStrich, kmin, kmax, pmax
	Object result(String name) throws Exception {
		// The name must match a private field of JDiagram, which is read through reflection.
		Field field = JDiagram.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(app.diagram);
	}

	// for each test type: A = [k1..k2] and α' as painted
	void assertHypo(int[][] regions, double[] alphas) throws Exception {
		for (int type = 0; type < 3; type++) {
			app.bottomBar.hypoType.setSelectedIndex(type);
			paint();
			assertEquals(regions[type][0], result("showK1"), "type " + type);
			assertEquals(regions[type][1], result("showK2"), "type " + type);
			// The tolerance fits α' given to four decimals.
			assertEquals(alphas[type], (Double) result("showHypoAlphaStrich"), 0.00005, "type " + type);
		}
	}

	// text of the label that follows the label with the given title, e.g. "μ = "
	static String labelAfter(Container container, String title) {
		JLabel previous = null;
		for (JLabel label : labels(container, new ArrayList<JLabel>())) {
			// This returns the label right after the one whose text equals the title exactly, in
			// depth-first order. It gives null if there is none.
			if (previous != null && previous.getText().equals(title)) return label.getText();
			previous = label;
		}
		return null;
	}

	private static List<JLabel> labels(Container container, List<JLabel> found) {
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel) found.add((JLabel) child);
			if (child instanceof Container) labels((Container) child, found);
		}
		return found;
	}

	static void mouse(JComponent target, int id, int x, int y) {
		// A left-button event with a click count of 1.
		target.dispatchEvent(new MouseEvent(target, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}
}
