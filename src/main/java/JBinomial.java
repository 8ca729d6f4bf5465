import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Umwelt
class JBinomial extends JFrame implements ActionListener, ChangeListener {

	JTabs tabs;
	JPanel mainPanel;
	JDiagram diagram;
	JSliders sliders;
	JBottomBar bottomBar;
	JInfoDialog infoDialog;
	private final Color myWhite = new Color(250,250,250);	

	// Konstruktor
	public JBinomial() {
		super();
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("JBinomial");
		getContentPane().setPreferredSize(new Dimension(1000, 700));
	
		try {
			setIconImage(ImageIO.read(getClass().getResource("/pic/logo.png")));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	
		setupLayout();

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		
		// Initialisiere I18N-Singleton
		I18N.getInstance();

		// Initialisiere infoDialog
		infoDialog = new JInfoDialog(this);
	}

	/**
	 * Reagiert auf Eingabefelder, Buttons und Popup-Menüpunkte
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Typing a valid p moves the slider, which fires stateChanged; setPfromBox makes that
		// event skip its own update, because the diagram is updated right here. It is reset at
		// once, as the box fires twice for one Enter and an unchanged slider fires nothing.
		if (e.getSource() == sliders.pBox) {
			if (sliders.isPboxValid()) {
				sliders.setPfromBox = true;
				sliders.setPslider(sliders.getPbox());
				sliders.setPfromBox = false;
				diagram.updateP(sliders.getPbox(), sliders.getPboxString());
				bottomBar.setMuSigma(diagram.binomTable.getMu(), diagram.binomTable.getSigma());
			}
		};
		// Same guard as for p: setNfromBox stops the slider event from updating n a second time.
		if (e.getSource() == sliders.nBox) {
			if (sliders.isNboxValid()) {
				sliders.setNfromBox = true;
				sliders.setNslider(sliders.getNbox());
				sliders.setNfromBox = false;
				diagram.updateN(sliders.getNbox());
				bottomBar.setMuSigma(diagram.binomTable.getMu(), diagram.binomTable.getSigma());
			}
		};
		
		// Für JBottomBar
		if (e.getSource() == bottomBar.tableButton) {
			diagram.showTable.showTable(sliders.pBox.textField.getText(), sliders.nBox.textField.getText());
		};
		if (e.getSource() == bottomBar.fullButton) {
			diagram.setFull();
		};
		if (e.getSource() == bottomBar.optButton) {
			diagram.setOptimum();
		};
		if (e.getSource() == bottomBar.showButton) {
			diagram.switchShow(bottomBar.showButton.isSelected());
		};
	
		if (e.getSource() == bottomBar.hypoType) {
			diagram.setHypoMode(bottomBar.hypoType.getSelectedIndex());
		};
		
		// Menüpunkte Export, Beenden, Hilfe
		if (e.getSource() == diagram.popup.copyItem) {
			diagram.copyToClipboard();
		};
		if (e.getSource() == diagram.popup.exitItem) {
			System.exit(0);
		};
		if (e.getSource() == diagram.popup.infoItem) {
			infoDialog.showInfo();
		};

		// Lage der Slider
		if (e.getSource() == bottomBar.lrButton) {
			// Removing first keeps the panel from holding the sliders twice; validate then lays
			// the panel out again on the new side.
			mainPanel.remove(sliders);
			if(bottomBar.lrButton.isSelected()) {
				mainPanel.add(sliders, BorderLayout.LINE_START);
			}
			else { 
				mainPanel.add(sliders, BorderLayout.LINE_END);	
			}	
			sliders.reOrder();
			bottomBar.changeLR();
			mainPanel.validate();
		}

	}
	
	/**
	 * Interface changeListener
	 * ChangeEvent aus den Slidern oder Tabs.
	 * Aktualisiert dann das Diagramm für die neuen Werte
	 * @param e
	 */
	@Override
	public void stateChanged(ChangeEvent e) {

		// Änderung von p
		if (e.getSource() == sliders.pSlider) {
			if ( !sliders.setPfromBox) {
				diagram.updateP(sliders.getPslider(), sliders.getPsliderString());		
				sliders.setPbox();
				bottomBar.setMuSigma(diagram.binomTable.getMu(), diagram.binomTable.getSigma());
			} else {
				// Reset here so that the next real slider move is handled normally again.
				sliders.setPfromBox = false;
			}
		}
		// Änderung von n
		if (e.getSource() == sliders.nSlider) {
			if ( !sliders.setNfromBox) {
				diagram.updateN(sliders.getNslider());
				sliders.setNbox();
				bottomBar.setMuSigma(diagram.binomTable.getMu(), diagram.binomTable.getSigma());
			} else {
				sliders.setNfromBox = false;
			}
		}
		
		// Für JBottomBar: k comes from the slider of the current tab only, as in setShowMode
		if (e.getSource() == bottomBar.singleKslider && tabs.getSelectedIndex() <= 1) {
			// Single k mode passes 0 as the second value, so only k1 is used.
			diagram.setShowKValues(bottomBar.getK1Slider(), 0);		
		}
		if (e.getSource() == bottomBar.sigmaSlider) {
			diagram.setShowSigmaA(bottomBar.getSigmaAvalue());		
		}
		if (e.getSource() == bottomBar.minMaxSlider && tabs.getSelectedIndex() == 2) {
			diagram.setShowKValues(bottomBar.getIntervalSliderMin(), bottomBar.getIntervalSliderMax());		
		}		
		if (e.getSource() == bottomBar.hypoSlider) {
			diagram.setShowHypoAlpha(bottomBar.hypoSlider.getValueDouble());		
		}
		// The tab index picks both the diagram mode and the matching bottom bar panel, so the two
		// must stay in the same order.
		if (e.getSource() == tabs) {
			diagram.setShowMode(tabs.getSelectedIndex());
			bottomBar.setPanel(tabs.getSelectedIndex());
		}		
	}

	/*
	 * Anordnung der Items im JFrame -> mainPanel, sliders
	 * sowie bottomBar.
	 */
	public void setupLayout() {
		
		mainPanel = new JPanel(new BorderLayout());
		
		// Start values n=20 and p=0.5; the diagram is built before the sliders and bottom bar, so
		// it must not need them while being built.
		diagram = new JDiagram(this, 20, 0.5);
		JPanel hilfsPanel = new JPanel(new BorderLayout());	
		hilfsPanel.setBackground(myWhite);

		hilfsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		hilfsPanel.add(diagram);
		mainPanel.add(hilfsPanel, BorderLayout.CENTER);
			
		sliders = new JSliders(this);
		mainPanel.add(sliders, BorderLayout.EAST);
	
		// The tabs wrap mainPanel, so mainPanel has to be filled first.
		tabs = new JTabs(mainPanel);	
		tabs.addChangeListener(this);
		add(tabs, BorderLayout.CENTER);
			
		bottomBar = new JBottomBar(this);
		bottomBar.setMuSigma(diagram.binomTable.getMu(), diagram.binomTable.getSigma());
		add(bottomBar, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Hauptfunktion Main()
	 * @param args
	 */
	public static void main(String args[]) {

		// These properties only take effect if set before any Swing component is created.
		System.setProperty("awt.useSystemAAFontSettings","on");
		System.setProperty("swing.aatext", "true");

		// Bestimmen des Betriebssystems....
		String OsName = System.getProperty("os.name"); 
		// Bestimme Standard LookAndFeel
		String lookandfeel = UIManager.getSystemLookAndFeelClassName();
	    // On Linux and Windows the matching native look and feel is forced; any other OS keeps the
	    // system default.
	    if (OsName.startsWith("Linux"))
		{
    	    lookandfeel = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
        }
        if (OsName.startsWith("Windows"))
        {
        	lookandfeel = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
        }	
	    try {
	    	UIManager.setLookAndFeel(lookandfeel);
	    }
	    catch (UnsupportedLookAndFeelException|ClassNotFoundException|InstantiationException|IllegalAccessException exc) {
	    	// dann bleibt das voreingestellte LookAndFeel
	    }
	    // Keine Wertanzeige an den Slidern
	    UIManager.put("Slider.paintValue", Boolean.FALSE);
	    
	    // Starte die Applikation		
		new JBinomial();	
	}
}
