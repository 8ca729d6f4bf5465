/*
 * A toggle button that shows only an icon: the name2 image while unselected and the name1 image
 * while selected. It has no border, content fill or focus ring. It listens to its own change
 * events to swap the icon and to turn opacity on only while selected.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JShowButton extends JToggleButton implements ChangeListener {

    /**
     * icon1 is shown when selected, icon2 when not.
     */
    ImageIcon icon1 = null; 
    ImageIcon icon2 = null; 

	public JShowButton(String name1, String name2) {
		super("");
        try {
            // Names are file stems: a name such as "foo" reads /pic/foo.png.
            BufferedImage pic1 = ImageIO.read(getClass().getResource("/pic/" + name1 + ".png"));
            BufferedImage pic2 = ImageIO.read(getClass().getResource("/pic/" + name2 + ".png"));
            icon1 = new ImageIcon(pic1);
            icon2 = new ImageIcon(pic2);
            // The button starts unselected, so it starts with the unselected icon.
            this.setIcon(icon2);
            this.setAlignmentX(Component.LEFT_ALIGNMENT);
            // The button listens to itself, so every selection change goes through stateChanged.
            this.addChangeListener(this);
            this.setBackground(null);
            this.setBorder(null);
	        this.setContentAreaFilled(false);
            this.setOpaque(false);
        	this.setFocusPainted(false);
        }
        catch(IOException e) {
        	e.printStackTrace();
        }
	}
	
    /**
     * Using the preferred size as the minimum stops layouts from squeezing the button below its
     * icon's size.
     */
    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }
    
	     public void stateChanged(ChangeEvent evt) {
	      if (this.isSelected()) {
	        this.setIcon(icon1);
	        // Opaque only while selected, so the pressed state paints a background and the normal
	        // state blends into the parent.
	        this.setOpaque(true);
	      } else {
	        this.setIcon(icon2);
	        this.setOpaque(false);
	      }
	     }

}
