import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * Label that shows a web address as a link; a click opens it in the system browser.
 */
class JLinkLabel extends JLabel {

	public JLinkLabel(String address, int alignment) {
		super("<html><a href=\"\">" + address + "</a></html>", alignment);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// Any failure, such as browsing not being supported, is printed only.
					Desktop.getDesktop().browse(new URI("https://" + address));
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
