/*
 * Swing button that shows the PNG at /pic/<name>.png as a 36x36 icon, with no border, background
 * fill or focus ring. On an IOException the stack trace is printed and the button keeps an empty
 * label and default sizing.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class JActionButton extends JButton {

	protected static Border bpressed = new BevelBorder(BevelBorder.LOWERED);
	protected static Color cpressed = new Color(196, 194, 189);
	protected static Dimension groesse = new Dimension(36, 36);
	
	public JActionButton(String name) {
		super("");

		try {
			BufferedImage picture = ImageIO.read(getClass().getResource("/pic/" + name + ".png"));
			setIcon(new ImageIcon(picture));
			// Setting preferred, minimum, maximum and current size to the same value keeps layouts
			// from stretching or shrinking the button.
			setPreferredSize(groesse);
			setMinimumSize(groesse);
			setMaximumSize(groesse);
			setSize(groesse);

			setBorder(null);
			setOpaque(false);
			setContentAreaFilled(false);
			setFocusPainted(false);

			setAlignmentX(LEFT_ALIGNMENT);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
