// Stand-in for the RangeSlider component (a JSlider with two thumbs), which no package registry serves.
// Own small replacement, written from the calls in JBottomBar: horizontal only.
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Slider with a lower and an upper value. The lower one is the slider's value, the upper one is
 * value + extent of its model, so the lower end never passes the upper one.
 */
public class RangeSlider extends JSlider {

	public RangeSlider(int min, int max) {
		super(min, max);
	}

	@Override
	public void updateUI() {
		setUI(new RangeSliderUI(this));
		updateLabelUIs();
	}

	// moves the lower end and keeps the upper one
	@Override
	public void setValue(int value) {
		int upper = getUpperValue();
		int lower = Math.max(getMinimum(), Math.min(value, upper));
		getModel().setRangeProperties(lower, upper - lower, getMinimum(), getMaximum(), getValueIsAdjusting());
	}

	public int getUpperValue() {
		return getValue() + getExtent();
	}

	public void setUpperValue(int value) {
		int upper = Math.min(getMaximum(), Math.max(value, getValue()));
		getModel().setRangeProperties(getValue(), upper - getValue(), getMinimum(), getMaximum(), getValueIsAdjusting());
	}

	// both ends are kept inside the new range
	@Override
	public void setMinimum(int min) {
		int max = Math.max(min, getMaximum());
		int lower = Math.max(min, getValue());
		int upper = Math.max(min, getUpperValue());
		getModel().setRangeProperties(lower, upper - lower, min, max, getValueIsAdjusting());
	}

	@Override
	public void setMaximum(int max) {
		int min = Math.min(max, getMinimum());
		int lower = Math.min(max, getValue());
		int upper = Math.min(max, getUpperValue());
		getModel().setRangeProperties(lower, upper - lower, min, max, getValueIsAdjusting());
	}

	/**
	 * Paints a second thumb for the upper value; a press moves the thumb nearer to it.
	 */
	class RangeSliderUI extends BasicSliderUI {
		private Rectangle upperThumbRect = new Rectangle();
		private boolean upperDragged;

		RangeSliderUI(JSlider slider) {
			super(slider);
		}

		@Override
		protected void calculateThumbLocation() {
			super.calculateThumbLocation();
			upperThumbRect.setBounds(thumbRect);
			upperThumbRect.x = xPositionForValue(getUpperValue()) - thumbRect.width / 2;
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			super.paint(g, c);
			Rectangle lowerThumbRect = thumbRect;
			thumbRect = upperThumbRect;
			paintThumb(g);
			thumbRect = lowerThumbRect;
		}

		@Override
		protected TrackListener createTrackListener(JSlider slider) {
			return new TrackListener() {
				@Override
				public void mousePressed(MouseEvent e) {
					int lowerX = xPositionForValue(getValue());
					int upperX = xPositionForValue(getUpperValue());
					upperDragged = Math.abs(e.getX() - upperX) < Math.abs(e.getX() - lowerX)
							|| (lowerX == upperX && e.getX() > upperX);
					mouseDragged(e);
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					int value = valueForXPosition(e.getX());
					if (upperDragged) setUpperValue(value);
					else setValue(value);
				}
			};
		}
	}
}
