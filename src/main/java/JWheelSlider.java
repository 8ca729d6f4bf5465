/*
 * A slider that also responds to the mouse wheel. Each wheel event moves the value by one minor
 * tick spacing, clamped to the slider's range: up raises it and down lowers it.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JSlider;

public class JWheelSlider extends JSlider implements MouseWheelListener   {
   public JWheelSlider(int orientation, int min, int max, int value) {
        super(orientation, min, max, value);
        // The slider listens to itself, so every subclass gets wheel support.
        this.addMouseWheelListener(this);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        if (e.getWheelRotation() < 0){    // Hoch
        	// Example: with minor spacing 50 at value 980, a step up would give 1030, which is
        	// above 1000, so the value is set to the maximum.
        	if (this.getValue()+this.getMinorTickSpacing() <= this.getMaximum()) {
                this.setValue(this.getValue()+this.getMinorTickSpacing());
        	}
        	else {
                this.setValue(this.getMaximum());
        	}
        }
        else if (e.getWheelRotation() > 0) {    // Runter
        	if (this.getValue()-this.getMinorTickSpacing() >= this.getMinimum()) {
                this.setValue(this.getValue()-this.getMinorTickSpacing());
        	}
        	else {
                this.setValue(this.getMinimum());
        	}
        }
    }
}
