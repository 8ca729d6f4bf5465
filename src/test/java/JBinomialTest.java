/*
 * Drives the running program on the event thread as a user would. Each test sets sliders, types
 * into boxes with Enter, picks list items, switches tabs and clicks buttons and popup items. It
 * then checks the binomial table, the boxes' texts and colours, the bottom bar's labels and the
 * diagram's result fields read by reflection. Colours are sampled from an offscreen paint of the
 * diagram. Blocking dialogs are opened with invokeLater and awaited by polling, so this thread
 * never waits inside the event thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

/**
 * One test a job of the program, driven through its sliders, boxes, tabs, buttons and menu items.
 */
class JBinomialTest extends JBinomialTestBase {

	@Test
	void startShowsTheWindowWithAllParts() throws Exception {
		edt(() -> {
			// The start state has n = 20 and p = 0.5, with the view reaching k = 20, five tabs,
			// and boxes showing 0.5 and 20.
			assertEquals(20, app.diagram.binomTable.getN());
			assertEquals(0.5, app.diagram.binomTable.getP());
			assertEquals(20, result("kmax"));
			assertEquals(5, app.tabs.getTabCount());
			assertTrue(app.sliders.isShowing() && app.bottomBar.isShowing() && app.diagram.isShowing());
			assertEquals("0.5", app.sliders.pBox.textField.getText());
			assertEquals("20", app.sliders.nBox.textField.getText());
		});
	}

	@Test
	void pFollowsSliderBoxAndList() throws Exception {
		edt(() -> {
			// The p slider counts thousandths, so 250 is p = 0.25 and shows as 0.250; mu = 20·0.25
			// = 5 and sigma = sqrt(3.75) ≈ 1.94.
			pSlider.setValue(250);
			assertEquals(0.25, app.diagram.binomTable.getP());
			assertEquals("0.250", app.sliders.pBox.textField.getText());
			assertEquals("5", labelAfter(app.bottomBar, "\u03bc = "));
			assertEquals("1.94", labelAfter(app.bottomBar, "\u03b4 = "));

			// A typed fraction is accepted: 1/3 sets p exactly, while the slider shows 333
			// thousandths.
			type(app.sliders.pBox.textField, "1/3");
			assertEquals(1.0 / 3, app.diagram.binomTable.getP());
			assertEquals(333, pSlider.getValue());

			// Picking a list item acts like typing it, so 3/4 gives p = 0.75 and mu = 15.
			app.sliders.pBox.setSelectedItem("3/4");
			assertEquals(0.75, app.diagram.binomTable.getP());
			assertEquals("15", labelAfter(app.bottomBar, "\u03bc = "));

			// 5/4 exceeds 1, so the box turns red and p keeps 0.75.
			type(app.sliders.pBox.textField, "5/4");
			assertEquals(Color.red, app.sliders.pBox.textField.getForeground());
			assertEquals(0.75, app.diagram.binomTable.getP());
		});
	}

	@Test
	void nFollowsSliderBoxAndList() throws Exception {
		edt(() -> {
			// n = 50 with p = 0.5 gives mu = 25.
			nSlider.setValue(50);
			assertEquals(50, app.diagram.binomTable.getN());
			assertEquals("50", app.sliders.nBox.textField.getText());
			assertEquals("25", labelAfter(app.bottomBar, "\u03bc = "));

			type(app.sliders.nBox.textField, "30");
			assertEquals(30, app.diagram.binomTable.getN());
			assertEquals(30, nSlider.getValue());

			app.sliders.nBox.setSelectedItem("100");
			assertEquals(100, app.diagram.binomTable.getN());

			// 101 lies above the accepted n, so the box turns red and n stays 100.
			type(app.sliders.nBox.textField, "101");
			assertEquals(Color.red, app.sliders.nBox.textField.getForeground());
			assertEquals(100, app.diagram.binomTable.getN());
		});
	}

	@Test
	void tabsChooseCardAndQuestion() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			// Maps each tab to the bottom bar's card, with tabs 0 and 1 sharing card 0.
			int[] cards = { 0, 0, 1, 2, 3 };
			// a bar inside and a bar outside of the marked event, for each tab
			int[][] bars = { { 10, 9 }, { 9, 11 }, { 15, 16 }, { 8, 7 }, { 5, 6 } };
			// Each pass paints anew, because bar reads kmin and kmax from fields that the paint
			// sets.
			for (int tab = 0; tab < 5; tab++) {
				app.tabs.setSelectedIndex(tab);
				assertTrue(app.bottomBar.cardPanel.getComponent(cards[tab]).isVisible(), "card of tab " + tab);
				BufferedImage image = paint();
				assertEquals(Color.red, bar(image, bars[tab][0]), "tab " + tab);
				assertEquals(Color.green, bar(image, bars[tab][1]), "tab " + tab);
			}
		});
	}

	@Test
	void singleKFollowsSliderAndField() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			// The single k slider and the k field mirror each other, and showK1 follows them.
			app.bottomBar.singleKslider.setValue(12);
			assertEquals("12", kField.getText());
			assertEquals(12, result("showK1"));

			// Typing 7 moves the slider, and bar 7 turns red in tab 0.
			type(kField, "7");
			assertEquals(7, app.bottomBar.singleKslider.getValue());
			assertEquals(Color.red, bar(paint(), 7));

			// In tab 1 with k = 7, bar 5 is red and bar 8 green.
			app.tabs.setSelectedIndex(1);
			BufferedImage image = paint();
			assertEquals(Color.red, bar(image, 5));
			assertEquals(Color.green, bar(image, 8));

			// 21 exceeds n = 20, so the field turns red and the slider keeps 7.
			type(kField, "21");
			assertEquals(Color.red, kField.getForeground());
			assertEquals(7, app.bottomBar.singleKslider.getValue());
		});
	}

	@Test
	void intervalFollowsSliderAndFields() throws Exception {
		edt(() -> {
			app.tabs.setSelectedIndex(2);
			// The lower and upper thumbs write the min and max fields and showK1 and showK2.
			app.bottomBar.minMaxSlider.setValue(3);
			app.bottomBar.minMaxSlider.setUpperValue(12);
			assertEquals("3", minField.getText());
			assertEquals("12", maxField.getText());
			assertEquals(3, result("showK1"));
			assertEquals(12, result("showK2"));

			// max is set to 18 without Enter first, so the pair checked when min is entered is
			// 8..18. Only the Enter in max moves the upper value.
			maxField.setText("18");
			type(minField, "8");
			assertEquals(8, app.bottomBar.minMaxSlider.getValue());
			type(maxField, "18");
			assertEquals(18, app.bottomBar.minMaxSlider.getUpperValue());
			assertEquals(18, result("showK2"));

			// min 19 above max 18 marks both fields red and leaves the lower value at 8.
			type(minField, "19");
			assertEquals(Color.red, minField.getForeground());
			assertEquals(Color.red, maxField.getForeground());
			assertEquals(8, app.bottomBar.minMaxSlider.getValue());

			// A non-number in max turns it red, and the upper value keeps 18.
			type(minField, "0");
			type(maxField, "x");
			assertEquals(Color.red, maxField.getForeground());
			assertEquals(18, app.bottomBar.minMaxSlider.getUpperValue());
		});
	}

	@Test
	void sigmaIntervalFollowsA() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			app.tabs.setSelectedIndex(3);
			// Item 2 sets a = 2, which is slider 200; the marked k are the whole numbers inside mu
			// ± a·sigma.
			app.bottomBar.sigmaBox.setSelectedItem("2");
			assertEquals(200, app.bottomBar.sigmaSlider.getValue());
			paint();
			// μ = 10, δ = 2.236: 5.53 .. 14.47
			assertEquals(6, result("showK1"));
			assertEquals(14, result("showK2"));

			// a = 1.5 gives 10 ± 3.35, that is 6.65..13.35, so 7..13.
			app.bottomBar.sigmaSlider.setValue(150);
			assertEquals("1.5", app.bottomBar.sigmaBox.textField.getText());
			paint();
			assertEquals(7, result("showK1"));
			assertEquals(13, result("showK2"));

			// 3.5 is rejected for a: the box turns red and the slider keeps 150.
			type(app.bottomBar.sigmaBox.textField, "3.5");
			assertEquals(Color.red, app.bottomBar.sigmaBox.textField.getForeground());
			assertEquals(150, app.bottomBar.sigmaSlider.getValue());

			// the μ line stands in the middle of bar μ = 1
			nSlider.setValue(4);
			// n = 4 and p = 0.25 give mu = 1. The full view holds 5 bars over width − 120 pixels
			// from x = 60, so bar 1's middle is at 60 + 1.5·(width − 120)/5.
			pSlider.setValue(250);
			app.bottomBar.fullButton.doClick();
			BufferedImage image = paint();
			assertEquals(Color.blue, new Color(image.getRGB((int)Math.round(60 + 1.5 * (image.getWidth() - 120) / 5), 100)));
		});
	}

	@Test
	void hypothesisTestFollowsTypeAndAlpha() throws Exception {
		edt(() -> {
			app.bottomBar.showButton.doClick();
			app.tabs.setSelectedIndex(4);
			// With n = 20 and p = 0.5 the two-sided acceptance region is 6..14 with alpha' 0.0414.
			// The one-sided regions 6..20 and 0..14 each give alpha' 0.0207.
			int[][] regions = { { 6, 14 }, { 6, 20 }, { 0, 14 } };
			double[] alphas = { 0.0414, 0.0207, 0.0207 };
			assertHypo(regions, alphas);
			app.bottomBar.hypoType.setSelectedIndex(0);
			// 2% sets the slider to 20, so it counts tenths of a percent; the two-sided region
			// widens to 5..15.
			app.bottomBar.hypoBox.setSelectedItem("2%");
			assertEquals(20, app.bottomBar.hypoSlider.getValue());
			paint();
			assertEquals(5, result("showK1"));
			assertEquals(15, result("showK2"));

			app.bottomBar.hypoSlider.setValue(25);
			assertEquals("2.5%", app.bottomBar.hypoBox.textField.getText());
			// 12% is rejected, so the box turns red and the slider keeps 25 (2.5%).
			type(app.bottomBar.hypoBox.textField, "12%");
			assertEquals(Color.red, app.bottomBar.hypoBox.textField.getForeground());
			assertEquals(25, app.bottomBar.hypoSlider.getValue());
		});
	}

	@Test
	void showButtonSwitchesTheResultOnAndOff() throws Exception {
		edt(() -> {
			// Bar 10 is green until the show button switches the result on, and green again after
			// a second click.
			assertEquals(Color.green, bar(paint(), 10));
			app.bottomBar.showButton.doClick();
			assertEquals(Color.red, bar(paint(), 10));
			app.bottomBar.showButton.doClick();
			assertEquals(Color.green, bar(paint(), 10));
		});
	}

	@Test
	void tableButtonShowsTheValues() throws Exception {
		// The table dialog blocks, so its button is clicked via invokeLater, and the values are
		// read only once it shows.
		edt(() -> pSlider.setValue(250));
		SwingUtilities.invokeLater(() -> app.bottomBar.tableButton.doClick());
		waitFor(() -> app.diagram.showTable.isShowing());
		edt(() -> {
			JTable table = app.diagram.showTable.bTable;
			// There are 21 rows for k = 0..20; row 5 holds B(20; 0.25; 5) and F(20; 0.25; 5) to
			// ten decimals.
			assertEquals(21, table.getRowCount());
			assertEquals("B ( 20 ; 0.250 ; k )", table.getColumnModel().getColumn(1).getHeaderValue());
			assertEquals("F ( 20 ; 0.250 ; k )", table.getColumnModel().getColumn(2).getHeaderValue());
			assertEquals("5", table.getValueAt(5, 0));
			assertEquals("0.2023311519", table.getValueAt(5, 1));
			assertEquals("0.6171726544", table.getValueAt(5, 2));
			app.diagram.showTable.hideTable();
		});
	}

	@Test
	void fullAndOptimumSetTheView() throws Exception {
		edt(() -> {
			paint();
			// The optimum view narrows kmin..kmax around mu = 10, and both bottom sliders take
			// that range; the full button then restores 0..20 and pmax 1.
			app.bottomBar.optButton.doClick();
			int kmin = (Integer) result("kmin");
			int kmax = (Integer) result("kmax");
			assertTrue(kmin > 0 && kmax < 20 && kmin < 10 && kmax > 10, kmin + ".." + kmax);
			assertEquals(kmin, app.bottomBar.singleKslider.getMinimum());
			assertEquals(kmax, app.bottomBar.minMaxSlider.getMaximum());

			app.bottomBar.fullButton.doClick();
			assertEquals(0, result("kmin"));
			assertEquals(20, result("kmax"));
			assertEquals(1.0, result("pmax"));
			assertEquals(0, app.bottomBar.minMaxSlider.getMinimum());
			assertEquals(20, app.bottomBar.singleKslider.getMaximum());
		});
	}

	@Test
	void leftRightButtonMirrorsTheControls() throws Exception {
		edt(() -> {
			// Each click mirrors the controls: the sliders panel switches between LINE_START and
			// LINE_END and the panels' children reverse, so a second click restores the first
			// order.
			BorderLayout layout = (BorderLayout) app.mainPanel.getLayout();
			app.bottomBar.lrButton.doClick();
			assertSame(app.sliders, layout.getLayoutComponent(BorderLayout.LINE_START));
			assertSame(app.sliders.nPanel, app.sliders.getComponent(0));
			assertSame(app.bottomBar.buttonPanel, app.bottomBar.getComponent(0));
			assertSame(app.bottomBar.lrButton, app.bottomBar.buttonPanel.getComponent(0));

			app.bottomBar.lrButton.doClick();
			assertNull(layout.getLayoutComponent(BorderLayout.LINE_START));
			assertSame(app.sliders, layout.getLayoutComponent(BorderLayout.LINE_END));
			assertSame(app.sliders.pPanel, app.sliders.getComponent(0));
			assertSame(app.bottomBar.cardPanel, app.bottomBar.getComponent(0));
			assertSame(app.bottomBar.showButton, app.bottomBar.buttonPanel.getComponent(0));
		});
	}

	@Test
	void mouseScalesAndMovesTheDiagram() throws Exception {
		edt(() -> {
			paint();
			JDiagram diagram = app.diagram;
			// The k axis spans width − 120 pixels from x = 60 and is split into thirds, whose
			// middles the drags start from; the p axis is height − 80 pixels tall.
			int third = (diagram.getWidth() - 120) / 3;
			int y = diagram.getHeight() / 2;
			double pmax = (Double) result("pmax");
			// down by half the axis height: pmax grows by half
			mouse(diagram, MouseEvent.MOUSE_PRESSED, 60 + 3 * third / 2, y);
			mouse(diagram, MouseEvent.MOUSE_DRAGGED, 60 + 3 * third / 2, y + (diagram.getHeight() - 80) / 2);
			mouse(diagram, MouseEvent.MOUSE_RELEASED, 60 + 3 * third / 2, y);
			assertEquals(pmax * 1.5, (Double) result("pmax"), 1e-9);
			// A wheel rotation of −100 is expected to end at pmax 0.05.
			diagram.dispatchEvent(new MouseWheelEvent(diagram, MouseEvent.MOUSE_WHEEL, 0, 0, 100, y, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -100));
			assertEquals(0.05, result("pmax"));

			// left third pulled left by a quarter: kmin 0 -> 5
			int x = 60 + third / 2;
			// Besides kmin, the single k slider's minimum must follow the drag.
			mouse(diagram, MouseEvent.MOUSE_PRESSED, x, y);
			mouse(diagram, MouseEvent.MOUSE_DRAGGED, x - 3 * third / 4, y);
			mouse(diagram, MouseEvent.MOUSE_RELEASED, x, y);
			assertEquals(5, result("kmin"));
			assertEquals(5, app.bottomBar.singleKslider.getMinimum());
			// middle third moved right: the window 5..20 moves left by 4
			x = 60 + 3 * third / 2;
			// Dragging right shifts the window 5..20 to 1..16, keeping its 16 bars.
			mouse(diagram, MouseEvent.MOUSE_PRESSED, x, y);
			mouse(diagram, MouseEvent.MOUSE_DRAGGED, x + 3 * third / 4, y);
			mouse(diagram, MouseEvent.MOUSE_RELEASED, x, y);
			assertEquals(1, result("kmin"));
			assertEquals(16, result("kmax"));
			// right third pulled left: kmax grows, stops at n
			x = 60 + 5 * third / 2;
			// The interval slider's maximum must follow kmax as well.
			mouse(diagram, MouseEvent.MOUSE_PRESSED, x, y);
			mouse(diagram, MouseEvent.MOUSE_DRAGGED, x - 2 * third, y);
			mouse(diagram, MouseEvent.MOUSE_RELEASED, x, y);
			assertEquals(20, result("kmax"));
			assertEquals(20, app.bottomBar.minMaxSlider.getMaximum());
		});
	}

	@Test
	void copyPutsTheDiagramOnTheClipboard() throws Exception {
		edt(() -> {
			// Copy puts an image of the diagram's full size on the system clipboard.
			app.diagram.popup.copyItem.doClick();
			BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
			assertEquals(app.diagram.getWidth(), image.getWidth());
			assertEquals(app.diagram.getHeight(), image.getHeight());
		});
	}

	@Test
	void aboutShowsAllThreeTabs() throws Exception {
		// invokeLater keeps the blocking dialog off this thread, and the test polls until it
		// shows.
		SwingUtilities.invokeLater(() -> app.diagram.popup.infoItem.doClick());
		waitFor(() -> app.infoDialog.isShowing());
		JTabbedPane tabs = get(() -> (JTabbedPane) app.infoDialog.getContentPane().getComponent(0));
		Document credits = get(() -> page(tabs, 1));
		Document license = get(() -> page(tabs, 2));
		// the pages load in the background
		waitFor(() -> credits.getLength() > 0 && license.getLength() > 0);
		edt(() -> {
			assertEquals(3, tabs.getTabCount());
			// The first tab must hold a link label; the second and third show the credits and the
			// license.
			assertTrue(Arrays.stream(((Container) tabs.getComponentAt(0)).getComponents()).anyMatch(c -> c instanceof JLinkLabel));
			assertTrue(credits.getText(0, credits.getLength()).contains("Fira Sans"));
			assertTrue(license.getText(0, license.getLength()).contains("GNU GENERAL PUBLIC LICENSE"));
			app.infoDialog.setVisible(false);
		});
	}

	private static Document page(JTabbedPane tabs, int tab) {
		// Each text tab is a scroll pane whose view is an editor pane, and that pane's document
		// holds the page.
		return ((JEditorPane) ((JScrollPane) tabs.getComponentAt(tab)).getViewport().getView()).getDocument();
	}

	@Test
	void wheelMovesASliderByItsMinorTick() throws Exception {
		edt(() -> {
			JSlider slider = pSlider;
			// A negative rotation raises the value by the minor tick, 500 to 550, and the value
			// stops at 1000 and at 0 at the ends.
			wheel(slider, -1);
			assertEquals(550, slider.getValue());
			slider.setValue(980);
			wheel(slider, -1);
			assertEquals(1000, slider.getValue());
			slider.setValue(20);
			wheel(slider, 1);
			assertEquals(0, slider.getValue());
		});
	}

	private static void wheel(JSlider slider, int rotation) {
		// One unit scroll with the given rotation, at point 5, 5 inside the slider.
		slider.dispatchEvent(new MouseWheelEvent(slider, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}
}
