/*
 * Builds a modal About dialog with three tabs. The first shows the logo, the program name, a
 * localized description, the version and a link label. The second shows an HTML credits page
 * picked by the default locale's language, and its links open in the system browser. The third
 * shows a license page loaded from an HTML resource. The constructor builds everything hidden, and
 * showInfo recenters the dialog on the parent window and shows it.
 */
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class JInfoDialog extends JDialog {
	/**
	 * Localized text lookup; keys such as about.about, about.credits and about.license supply the
	 * tab titles.
	 */
	I18N messages = I18N.getInstance();
	JBinomial parent;
	/**
	 * Logo image, shared by the window icon and the about panel's big label.
	 */
	Image icon;
    
	public JInfoDialog(JBinomial parent) {
		super();
        this.setTitle(messages.getStr("about.about"));
        this.parent = parent;

        try {
            // The icon is also used by JAboutPanel, so it must be loaded before that panel is
            // created below.
            this.icon = ImageIO.read(getClass().getResource("/pic/logo.png"));
    		this.setIconImage(icon);
    	}
        catch(IOException e) {
        	// On a read failure only the stack trace is printed and icon keeps whatever value it
        	// had.
        	e.printStackTrace();
        }
        JTabbedPane tabs = new JTabbedPane();
        // Removing the border lets the tab pane reach the dialog's edges.
        tabs.setBorder(null);

        JPanel aboutTab = new JAboutPanel();
        tabs.addTab(messages.getStr("about.about"), null, aboutTab, null);            

        JScrollPane creditsTab = new JScrollPane(new JCreditsPane()); 
        tabs.addTab(messages.getStr("about.credits"), null, creditsTab, null);            

        JScrollPane licenseTab = new JScrollPane(new JLicensePane());
        // An always-present vertical bar keeps the viewport width fixed whether or not the license
        // text is taller than the view.
        licenseTab.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tabs.addTab(messages.getStr("about.license"), null, licenseTab, null);            
        
        // The "Center" constraint lets the tab pane fill the content pane's BorderLayout, so it
        // takes all the space that pack gives.
        this.add("Center", tabs);
        // Setting the preferred size before pack makes pack size the dialog to 550 x 400 of
        // content plus the window decorations.
        this.getContentPane().setPreferredSize(new Dimension(550, 400));
        this.getContentPane().setMinimumSize(new Dimension(550, 400));
        this.pack();
        // The dialog stays hidden after construction; showInfo is the call that displays it.
        this.setLocationRelativeTo(parent);
        this.setModal(true);
        this.setVisible(false);
    }

    public void showInfo() {
    	// Recentering on each call follows the parent if it has moved since construction.
    	this.setLocationRelativeTo(parent);
    	// Because the dialog is modal, this call blocks until the user closes it.
    	this.setVisible(true);
    }
    

 
    /**
     * Stacks its items top to bottom, with vertical glue between them so spare height is spread
     * evenly.
     */
    public class JAboutPanel extends JPanel {
    	public JAboutPanel() {
            this.setBackground (Color.WHITE);
            this.setOpaque(true);
        	
            // Layout
            this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

            // JWB-Icon
            this.add(Box.createVerticalGlue());
        	JLabel iconLabel = new JLabel(new ImageIcon(icon), JLabel.CENTER);
        	// The huge maximum width lets BoxLayout stretch the label across the panel so that
        	// CENTER alignment centers the icon. The height is capped at the preferred height so
        	// the glue, not the label, takes the extra space.
        	iconLabel.setMaximumSize(new Dimension(9999, iconLabel.getPreferredSize().height));
            this.add(iconLabel);

            // Text
            this.add(Box.createVerticalGlue());
            this.add(new JLabel("<html><center><b><font size=+2>JWB-Binomial</font></b></center></html>", JLabel.CENTER));
            this.add(Box.createVerticalGlue());
            this.add(new JLabel("<html><center>" + messages.getStr("about.description") + "</center></html>", JLabel.CENTER));
            this.add(Box.createVerticalGlue());
            this.add(new JLabel("<html><center><b>Version 0.9</b></center></html>", JLabel.CENTER));
            this.add(Box.createVerticalGlue());
            this.add(new JLinkLabel("www.tools-site.example/binomial/", JLabel.CENTER));
            this.add(Box.createVerticalGlue());
            
            
        }
    }


 
    /**
     * The resource name is relative, so it resolves against this class's package.
     */
    public class JLicensePane extends JEditorPane {
		public JLicensePane() {
	        this.setEditable(false);
	        URL url = getClass().getResource("html/gpl-3.0-standalone.html");
	        if (url != null) {
	            try {
	                this.setPage(url);
	            }
	            catch(IOException e) {
	                System.err.println("Attempted to read a bad URL: " + url);
	            }
	        }
			else {
			    System.err.println("Couldn't find file: " + "gpl-3.0-standalone.html");
			}
		}
	}

 
    public class JCreditsPane extends JEditorPane {
		public JCreditsPane() {
			// Language code of the default locale; for example "de" looks for html/credits_de.html
			// first, then falls back to html/credits_en.html.
			String language = Locale.getDefault().getLanguage();
	        this.setEditable(false);
	        // Non-opaque, so the scroll pane's background shows through.
	        this.setOpaque(false);
	        URL url = getClass().getResource("html/credits_" + language + ".html");
	        if (url != null) {
	            try {
	                this.setPage(url);
	            }
	            catch(IOException e) {
	                System.err.println("Attempted to read a bad URL: " + url);
	            }
	        }
			else {
		        url = getClass().getResource("html/credits_en.html");
				if (url != null) {
		            try {
		                this.setPage(url);
		            }
		            catch(IOException e) {
		                System.err.println("Attempted to read a bad URL: " + url);
		            }
				}
				else {
				    System.err.println("Couldn't find file: " + "credits_en.html");
				}
			}
			this.addHyperlinkListener(new HyperlinkListener()
		    {
		        @Override
		        public void hyperlinkUpdate(HyperlinkEvent hle)
		        {
		            // Only clicks (ACTIVATED) open a browser; hover ENTERED and EXITED events are
		            // ignored.
		            if (HyperlinkEvent.EventType.ACTIVATED.equals(hle.getEventType()))
		            {
		                Desktop desktop = Desktop.getDesktop();
		                try
		                {
		                    // Any failure, such as a desktop that cannot browse, is printed and
		                    // does not reach the dialog.
		                    desktop.browse(hle.getURL().toURI());
		                }
		                catch (Exception e)
		                {
		                    e.printStackTrace();
		                }
		            }
		        }
		    });
		}
	}

}
