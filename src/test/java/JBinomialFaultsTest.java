/*
 * Runs short jobs that each end in a known value, driving the running program on the event thread.
 * Each job then reads the binomial table, a slider, a box or the diagram's private result fields
 * through the base class. The checks cover a spaced n, hypothesis regions at p = 0.1 and p = 0,
 * sigma intervals at both ends of 0..n, F above a shrunken n, the optimum view, and slider moves
 * after Enter.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Ordinary inputs that once ended in an exception or a wrong value.
 */
class JBinomialFaultsTest extends JBinomialTestBase {

	@Test
	void nBoxTakesSurroundingSpaces() throws Exception {
		edt(() -> {
			// type sets the text and posts Enter; despite the leading space, table and slider must
			// both get n = 30.
			type(app.sliders.nBox.textField, " 30");
			assertEquals(30, app.diagram.binomTable.getN());
			assertEquals(30, nSlider.getValue());
		});
	}

	@Test
	void hypothesisTestWithAnEmptyLowerRegion() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			app.tabs.setSelectedIndex(4);
			// n = 5 with p = 0.1 (slider 100): per type the expected region and alpha' follow,
			// with type 1 covering all of 0..5 at alpha' 0.
			nSlider.setValue(5);
			pSlider.setValue(100);
			int[][] regions = { { 0, 2 }, { 0, 5 }, { 0, 2 } };
			double[] alphas = { 0.0086, 0, 0.0086 };
			assertHypo(regions, alphas);
			// p = 0 puts all mass on k = 0. The loop runs the types downwards, so the final showK1
			// and showK2 checks apply to type 0.
			pSlider.setValue(0);
			for (int type = 2; type >= 0; type--) {
				app.bottomBar.hypoType.setSelectedIndex(type);
				paint();
				assertEquals(0.0, (Double) result("showHypoAlphaStrich"), "type " + type);
			}
			assertEquals(0, result("showK1"));
			assertEquals(0, result("showK2"));
		});
	}

	@Test
	void sigmaIntervalStaysInsideZeroToN() throws Exception {
		edt(() -> {
			// p = 0.95 and n = 20 give mu = 19 and sigma ≈ 0.975. 19 ± 3·0.975 spans 16.08..21.92,
			// expected cut to 17..20.
			pSlider.setValue(950);
			app.bottomBar.showButton.doClick();
			app.tabs.setSelectedIndex(3);
			app.bottomBar.sigmaSlider.setValue(300);
			paint();
			assertEquals(17, result("showK1"));
			assertEquals(20, result("showK2"));
			assertEquals(0.9841, app.diagram.binomTable.getInterval(17, 20), 0.00005);
			// p = 0.05 mirrors this: mu = 1, so 1 ± 2.92 becomes 0..3.
			pSlider.setValue(50);
			paint();
			assertEquals(0, result("showK1"));
			assertEquals(3, result("showK2"));
		});
	}

	@Test
	void cumulatedValuesAboveAShrunkenN() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			app.tabs.setSelectedIndex(1);
			// k = 15 is set while n = 20, then n drops to 10, so k lies above n and F(15) must be
			// 1.
			app.bottomBar.singleKslider.setValue(15);
			nSlider.setValue(10);
			paint();
			assertEquals(15, result("showK1"));
			assertEquals(1.0, app.diagram.binomTable.getCumulated(15), 1e-12);
			app.tabs.setSelectedIndex(2);
			paint();
			// F(15) − F(4) is P(5 ≤ X ≤ 10) for n = 10, p = 0.5, which is 1 − 0.3770 = 0.6230.
			assertEquals(0.6230, app.diagram.binomTable.getCumulated(15) - app.diagram.binomTable.getCumulated(4), 0.00005);
		});
	}

	@Test
	void optimumAtNHundredAndPOne() throws Exception {
		edt(() -> {
			// n = 100 and p = 1 put all mass on k = 100, and the optimum view is expected to show
			// 99..100.
			nSlider.setValue(100);
			pSlider.setValue(1000);
			paint();
			app.bottomBar.optButton.doClick();
			assertEquals(100, result("kmax"));
			assertEquals(99, result("kmin"));
		});
	}

	@Test
	void optimumViewKeepsK() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			paint();
			// Starting from k = 10 at n = 20, p = 0.5, the optimum view must keep k1 at 10.
			app.bottomBar.optButton.doClick();
			assertEquals(10, result("showK1"));
		});
	}

	@Test
	void sliderMoveAfterEnterInTheBoxes() throws Exception {
		edt(() -> {
			// After a typed 30, moving the slider to 35 must reach both the table and the box; the
			// same holds for p, where slider 350 means 0.35.
			type(app.sliders.nBox.textField, "30");
			nSlider.setValue(35);
			assertEquals(35, app.diagram.binomTable.getN());
			assertEquals("35", app.sliders.nBox.textField.getText());
			type(app.sliders.pBox.textField, "0.3");
			pSlider.setValue(350);
			assertEquals(0.35, app.diagram.binomTable.getP());
		});
	}

	@Test
	void aBoxKeepsTheTypedValue() throws Exception {
		edt(() -> {
			// Typing 2.3 sets the hundredths slider to 230, and 1.15 gives 115 while the box keeps
			// both decimals.
			type(app.bottomBar.sigmaBox.textField, "2.3");
			assertEquals(230, app.bottomBar.sigmaSlider.getValue());
			type(app.bottomBar.sigmaBox.textField, "1.15");
			assertEquals(115, app.bottomBar.sigmaSlider.getValue());
			assertEquals("1.15", app.bottomBar.sigmaBox.textField.getText());
		});
	}

	@Test
	void muAndSigmaOnStart() throws Exception {
		edt(() -> {
			// At start n = 20 and p = 0.5: mu = 10 and sigma = sqrt(5) ≈ 2.236, shown as 2.24.
			assertEquals("10", labelAfter(app.bottomBar, "\u03bc = "));
			assertEquals("2.24", labelAfter(app.bottomBar, "\u03b4 = "));
		});
	}

	@Test
	void sigmaTabPaintsNoBarAboveTheDiagram() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			app.tabs.setSelectedIndex(3);
			// The ARGB image starts all zero and is 50 pixels taller. Painting is shifted down 50
			// and clipped to the diagram, so any non-zero pixel in the top band was drawn above
			// the diagram at p = 0.05.
			type(app.sliders.pBox.textField, "0.05");
			int width = app.diagram.getWidth();
			BufferedImage image = new BufferedImage(width, app.diagram.getHeight() + 50, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.translate(0, 50);
			g.clipRect(0, 0, width, app.diagram.getHeight());
			app.diagram.paintComponent(g);
			for (int y = 0; y < 50; y++)
				for (int x = 0; x < width; x++)
					assertEquals(0, image.getRGB(x, y), "painted at " + x + ", " + y);
		});
	}
}
