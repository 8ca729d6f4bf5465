/*
 * Builds a right-click menu with copy, about and exit items, separated by lines, each carrying an
 * icon read from /pic and a localized label. The given JBinomial is registered as the
 * ActionListener of all three items, so it receives every click. The items are public fields, so
 * code holding the menu can reach each one directly.
 */
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

// Popup-Menu
class JPopup extends JPopupMenu {
	I18N messages = I18N.getInstance();
	public JMenuItem infoItem;
	public JMenuItem copyItem;
	public JMenuItem exitItem;

	public JPopup(JBinomial binomial) {
        
        try {
            // The item is created only inside the try, so if the image read throws, that item
            // field is not assigned here.
            BufferedImage pic = ImageIO.read(getClass().getResource("/pic/popup_clip.png"));
            copyItem = new JMenuItem(messages.getStr("popup.copy"), new ImageIcon(pic));
        }
        catch(IOException e) {
        	e.printStackTrace();
        }
        this.add(copyItem);
        // Every item sends its clicks to the same listener.
        copyItem.addActionListener(binomial);


        this.add(new JSeparator());
        
        try {
            BufferedImage pic = ImageIO.read(getClass().getResource("/pic/popup_info.png"));
            infoItem = new JMenuItem(messages.getStr("popup.about"), new ImageIcon(pic));
        }
        catch(IOException e) {
        	e.printStackTrace();
        }
        this.add(infoItem);
        infoItem.addActionListener(binomial);


        this.add(new JSeparator());
        
        try {
            BufferedImage pic = ImageIO.read(getClass().getResource("/pic/popup_exit.png"));
            exitItem = new JMenuItem(messages.getStr("popup.exit"), new ImageIcon(pic));
        }
        catch(IOException e) {
        	e.printStackTrace();
        }
        this.add(exitItem);
        exitItem.addActionListener(binomial);
	}
}
