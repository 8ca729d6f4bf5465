/*
 * Checks the rules beneath the program's jobs, mostly without driving a whole job. The binomial
 * table is built directly and checked against hand-worked probabilities, mu and sigma. The box,
 * bar and trimming checks run on the event thread through edt, against the window the base class
 * starts. They set a field's text without pressing Enter and call the matching validation method
 * directly, reading the result and the field's colour.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Collections;
import java.util.Dictionary;
import java.util.List;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: the table of values, the boxes' validation, the bottom bar's range and
 * the trimming of trailing zeros.
 */
class JBinomRulesTest extends JBinomialTestBase {

	@Test
	void binomTableValuesSumsAndMoments() {
		// For n = 4 and p = 0.5 each outcome has weight 1/16, so B(4; 0.5; k) is the binomial
		// coefficient over 16, and the running sum gives F.
		JBinomTable table = new JBinomTable(4, 0.5);
		double[] single = { 1, 4, 6, 4, 1 };
		double sum = 0;
		for (int k = 0; k <= 4; k++) {
			sum += single[k] / 16;
			assertEquals(single[k] / 16, table.getSingle(k), 1e-12);
			assertEquals(sum, table.getCumulated(k), 1e-12);
		}
		// k = 5 lies beyond n = 4, and the table is expected to answer 0.
		assertEquals(0.0, table.getSingle(5));
		// [1,3] adds 4 + 6 + 4 = 14 sixteenths and [0,2] adds 1 + 4 + 6 = 11; mu = np = 2 and
		// sigma = sqrt(np(1−p)) = 1.
		assertEquals(14.0 / 16, table.getInterval(1, 3), 1e-12);
		assertEquals(11.0 / 16, table.getInterval(0, 2), 1e-12);
		assertEquals(2.0, table.getMu());
		assertEquals(1.0, table.getSigma());

		// n stays 4: B(4; 0.25; 1) = 4·0.25·0.75³ and sigma = sqrt(4·0.25·0.75) = sqrt(0.75).
		table.reCalcP(0.25);
		assertEquals(4 * 0.25 * Math.pow(0.75, 3), table.getSingle(1), 1e-12);
		assertEquals(Math.sqrt(0.75), table.getSigma(), 1e-12);
		// With n = 0 the only outcome is k = 0, so its single and cumulated values are 1 and sigma
		// is 0.
		table.reCalcN(0);
		assertEquals(1.0, table.getSingle(0));
		assertEquals(1.0, table.getCumulated(0));
		assertEquals(0.0, table.getSigma());
	}

	@Test
	void binomTableAtPZeroAndOne() {
		// At p = 0 all mass sits on k = 0, and at p = 1 on k = n, so F(9) is 0 and mu = 10.
		JBinomTable table = new JBinomTable(10, 0.0);
		assertEquals(1.0, table.getSingle(0));
		assertEquals(0.0, table.getSingle(1));
		assertEquals(1.0, table.getCumulated(10));
		table.reCalcP(1.0);
		assertEquals(1.0, table.getSingle(10));
		assertEquals(0.0, table.getCumulated(9));
		assertEquals(10.0, table.getMu());
	}

	@Test
	void pAndNBoxesAcceptOrTurnRed() throws Exception {
		// Comma or point decimals, surrounding spaces and percent signs are expected to be
		// accepted, while 1.5, 150% and 0 % are rejected and the field turns red.
		edt(() -> {
			JSliders sliders = app.sliders;
			// text, p taken or null for rejected
			Object[][] cases = { { "0,25", 0.25 }, { " 0.4 ", 0.4 }, { "12,5 %", 0.125 }, { "1.5", null },
					{ "150%", null }, { "0 %", null }, { "abc", null } };
			// Only the text is set, with no Enter, so isPboxValid has to parse and colour the
			// field by itself.
			for (Object[] c : cases) {
				sliders.pBox.textField.setText((String) c[0]);
				assertEquals(c[1] != null, sliders.isPboxValid(), (String) c[0]);
				assertEquals(c[1] != null ? Color.black : Color.red, sliders.pBox.textField.getForeground());
				if (c[1] != null) assertEquals((Double) c[1], sliders.getPbox(), 1e-12);
			}
			// n = 0 is accepted, while 1000 is rejected and marked red.
			sliders.nBox.textField.setText("0");
			assertTrue(sliders.isNboxValid());
			assertEquals(0, sliders.getNbox());
			sliders.nBox.textField.setText("1000");
			assertFalse(sliders.isNboxValid());
			assertEquals(Color.red, sliders.nBox.textField.getForeground());
		});
	}

	@Test
	void bottomBarFieldsAcceptOrTurnRed() throws Exception {
		edt(() -> {
			JBottomBar bar = app.bottomBar;
			// A non-number in the k field or the interval fields turns only that field red.
			kField.setText("abc");
			assertFalse(bar.isK1boxValid());
			assertEquals(Color.red, kField.getForeground());

			minField.setText("x");
			assertFalse(bar.isIntervalValid());
			assertEquals(Color.red, minField.getForeground());
			// With n = 20 at start, max 21 lies above the bar's range, so only the max field turns
			// red.
			minField.setText("2");
			maxField.setText("21");
			assertFalse(bar.isIntervalValid());
			assertEquals(Color.black, minField.getForeground());
			assertEquals(Color.red, maxField.getForeground());
			// After setMinMax(5, 15), min 3 lies below the range, and the interval becomes valid
			// only once min is 5.
			bar.setMinMax(5, 15);
			minField.setText("3");
			maxField.setText("12");
			assertFalse(bar.isIntervalValid());
			minField.setText("5");
			assertTrue(bar.isIntervalValid());

			// a: text, accepted, value
			Object[][] sigma = { { "2,5", 2.5 }, { "1.964", 1.96 }, { "4", null } };
			// The a value is reduced to two decimals (1.964 gives 1.96), and 4 is rejected.
			for (Object[] c : sigma) {
				bar.sigmaBox.textField.setText((String) c[0]);
				assertEquals(c[1] != null, bar.isSigmaValid(), (String) c[0]);
				if (c[1] != null) assertEquals(c[1], bar.sigmaAvalue);
			}
			// alpha is kept in percent with one decimal (2,54 % gives 2.5), while 0.5% and a bare
			// 5 are both rejected and shown red.
			Object[][] alpha = { { "2,54 %", 2.5 }, { "1%", 1.0 }, { "0.5%", null }, { "5", null } };
			for (Object[] c : alpha) {
				bar.hypoBox.textField.setText((String) c[0]);
				assertEquals(c[1] != null, bar.isHypoValid(), (String) c[0]);
				assertEquals(c[1] != null ? Color.black : Color.red, bar.hypoBox.textField.getForeground());
				if (c[1] != null) assertEquals(c[1], bar.hypoValue);
			}
		});
	}

	@Test
	void setMinMaxClampsValuesAndStepsLabels() throws Exception {
		edt(() -> {
			JBottomBar bar = app.bottomBar;
			// setMinMax clamps the single k slider into the new range: 15 becomes 10 for 0..10 and
			// 12 for 12..30. The interval's ends are pulled inside the same way.
			bar.singleKslider.setValue(15);
			bar.setMinMax(0, 10);
			assertEquals(10, bar.singleKslider.getValue());
			assertEquals(5, bar.minMaxSlider.getValue());
			assertEquals(10, bar.minMaxSlider.getUpperValue());
			bar.setMinMax(12, 30);
			assertEquals(12, bar.singleKslider.getValue());
			assertEquals(12, bar.minMaxSlider.getValue());

			// min, max: first label, step, wheel step
			int[][] ranges = { { 3, 70, 10, 10, 5 }, { 3, 30, 5, 5, 2 }, { 3, 17, 4, 2, 1 }, { 3, 10, 3, 1, 1 } };
			// Wider ranges get coarser labels: 3..70 starts at 10 with step 10 and wheel step 5,
			// while 3..10 labels every value from 3 with wheel step 1.
			for (int[] r : ranges) {
				bar.setMinMax(r[0], r[1]);
				for (JSlider slider : new JSlider[] { bar.singleKslider, bar.minMaxSlider }) {
					// The label table's keys come unordered, so they are sorted before the first
					// key and the gap to the second are checked.
					List<Integer> keys = Collections.list(((Dictionary<Integer, ?>) slider.getLabelTable()).keys());
					Collections.sort(keys);
					assertEquals(r[2], keys.get(0), r[0] + ".." + r[1]);
					assertEquals(r[3], keys.get(1) - keys.get(0), r[0] + ".." + r[1]);
				}
				assertEquals(r[4], bar.singleKslider.getMinorTickSpacing());
			}
		});
	}

	@Test
	void trailingZerosAreTrimmed() throws Exception {
		edt(() -> {
			// The p slider counts thousandths: 250 reads 0.25 here, although the p box shows
			// 0.250.
			String[][] p = { { "250", "0.25" }, { "500", "0.5" }, { "375", "0.375" } };
			for (String[] c : p) {
				pSlider.setValue(Integer.parseInt(c[0]));
				assertEquals(c[1], app.sliders.getPsliderString());
			}
			// The a slider counts hundredths, so 200 shows as 2 and 196 as 1.96.
			String[][] a = { { "250", "2.5" }, { "200", "2" }, { "196", "1.96" } };
			for (String[] c : a) {
				app.bottomBar.sigmaSlider.setValue(Integer.parseInt(c[0]));
				assertEquals(c[1], app.bottomBar.sigmaBox.textField.getText());
			}
			// setMuSigma fills the labels after the mu and delta titles: 3.0 is expected as 3, and
			// 10.2 and 12.25 show without added zeros.
			app.bottomBar.setMuSigma(10.2, 3.0);
			assertEquals("10.2", labelAfter(app.bottomBar, "\u03bc = "));
			assertEquals("3", labelAfter(app.bottomBar, "\u03b4 = "));
			app.bottomBar.setMuSigma(12.25, 3.5);
			assertEquals("12.25", labelAfter(app.bottomBar, "\u03bc = "));
			assertEquals("3.5", labelAfter(app.bottomBar, "\u03b4 = "));
		});
	}
}
