/*
 * Lays out two columns side by side, one for p and one for n, each with a title, an editable combo
 * box and a vertical slider. The p slider counts thousandths from 0 to 1000, and the n slider
 * counts from 0 to 100. Sliders report to the parent as ChangeListener, and boxes report to it as
 * ActionListener. The isPboxValid and isNboxValid methods parse the typed text, store the result
 * in pValue or nValue and turn the text red when it is invalid. getPbox and getNbox return only
 * what the last parse stored, so call the check first. The setPbox and setNbox methods copy slider
 * values into the boxes, and the slider setters move the sliders.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Stroke;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

class JSliders extends JReorderPanel {	
	JBinomial parent;
	JFiraFont fira = JFiraFont.getInstance();

    private final Color myBlack = new Color(10, 10, 10);
    private final Color myGray = new Color(200, 200, 200);
    private final Color myWhite = new Color(250, 250, 250);

    private final Stroke thick1 = new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    private final Stroke thick2 = new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    private final Stroke thick3 = new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    
	private Font axFont;
    private Font smallAxFont;

    JSliderCombo pBox;
    JSliderCombo nBox;
    JPSlider pSlider;
    JNSlider nSlider;
    /**
     * Last p that parsing produced, or the constructor's p before any parse.
     */
    Double pValue;
    /**
     * Last n that parsing produced, or the constructor's n before any parse.
     */
    int nValue;
	Boolean setPfromBox = false;
	Boolean setNfromBox = false;
	JPanel pPanel;
	JPanel nPanel;
	/**
	 * Fixed 10-pixel gap between the p and n columns.
	 */
	Component dist10 = Box.createRigidArea(new Dimension(10, 0));
	   

// Constructor
    public JSliders(JBinomial parent) {
    	// Default start: n = 20, p = 0.5.
    	this(parent, 20, 0.5);
    }

// Constructor
    public JSliders(JBinomial parent, int n, Double p) {
    	this.parent = parent;
    	this.nValue = n;
    	this.pValue = p;
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		
		this.setBackground(this.myWhite);
		
		// Border
	    this.setBorder(new EmptyBorder(20, 10, 30, 10));

	    // p-Panel
	    pPanel = new JPanel(new RelativeLayout(1));
		pPanel.setBackground(this.myWhite);
		
		// Title
		pPanel.add(new JSliderLabel("p =    "));
		pPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		// p-ComboBox	
		Object[ ] items = {  "3/4", "2/3", "1/2", "1/3", "1/4", "1/5", "1/6", "1/7", "1/8",
				 			  new JSeparator(SwingConstants.HORIZONTAL),
						 			String.format("%1.1f", 0.9), String.format("%1.1f", 0.8),
						 			String.format("%1.1f", 0.7), String.format("%1.1f", 0.6),
						 			String.format("%1.1f", 0.5), String.format("%1.1f", 0.4),
						 			String.format("%1.1f", 0.3), String.format("%1.1f", 0.2),
						 			String.format("%1.1f", 0.1)};
		// Start text shows p to one decimal in the default locale; for example 0.5 gives "0.5", or
		// "0,5" where comma is the decimal mark.
		this.pBox = new JSliderCombo(parent, null, String.format("%.1f", p), items, 4);
		pPanel.add(pBox);		
		pPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		// p-Slider
		this.pSlider = new JPSlider(parent, p);
	    pPanel.add(pSlider, new Float(1.0));
		this.add(pPanel);
		
		this.add(dist10);
		
	    // n-Panel
	    nPanel = new JPanel(new RelativeLayout(1));
		nPanel.setBackground(this.myWhite);
		
		// Title
		nPanel.add(new JSliderLabel("n =    "));
		nPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		// n-ComboBox
    	Object[ ] items2 = { "100", "90", "80", "75", "70", "60", "50", "40", "30", "25", "20", "15", "10", "5"};
		this.nBox = new JSliderCombo(parent, null, "" + n, items2, 3);
		nPanel.add(nBox);		
		nPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		// n-Slider
		this.nSlider = new JNSlider(parent, n);
		nPanel.add(nSlider, new Float(1.0));
		this.add(nPanel);
	}
	
	public Double getPslider () {
		// Converts thousandths to a fraction; slider value 250 gives 0.25.
		return 1.0 * pSlider.getValue() / 1000;
	}
	
	public String getPsliderString () {
		String pString = String.format("%.3f", 1.0 * pSlider.getValue() / 1000);
		// Trims trailing zeros. 250 gives "0.250", which matches the first pattern and becomes
		// "0.25". 500 gives "0.500", which fails the first pattern because its second digit is 0
		// but matches the second and becomes "0.5". 1000 becomes "1.0". 333 stays "0.333".
		if (pString.matches("[01][\\.,][0-9][1-9]0$")) pString = pString.substring(0, pString.length()-1);
		else if (pString.matches("[0-9]+[\\.,][0-9]00$")) pString = pString.substring(0, pString.length()-2);
		return pString;
	}

	public void setPslider(Double p) {
		// Rounds to the nearest thousandth; p = 1/3 sets 333.
		this.pSlider.setValue((int) Math.round(p*1000));
	}
	
    public Boolean isPboxValid() {	
    	Boolean valid = false;
    	String text = pBox.textField.getText();

    	// Fraction form, for example "2/3" gives 0.6667. A numerator larger than the denominator,
    	// as in "4/3", is rejected. The three patterns cannot match the same text, so at most one
    	// branch applies.
    	if (text.matches("^ *[1-9][0-9]*/[1-9][0-9]* *$")) {
    		valid = true;
    		int slash = text.indexOf("/");
    		int p1 = Integer.parseInt(text.substring(0, slash).trim());
    		int p2 = Integer.parseInt(text.substring(slash + 1).trim());
    		if (p1 <= p2)  this.pValue = (double)p1 / (double)p2;
    		else valid = false;
    	}
       	// Decimal form with a leading 0 or 1 and a point or comma; "0,25" gives 0.25. A form
       	// without a leading digit, such as ".5", matches nothing.
       	if (text.matches("^ *[01][,.][0-9]+ *$")) {
       		this.pValue = Double.parseDouble(text.replaceAll(",", "."));
       		if (this.pValue <= 1.0) valid = true;
    	}
       	// Percent form; "25 %" gives 0.25 and "12,5%" gives 0.125.
       	if (text.matches("^ *[1-9][0-9]*[.,]?[0-9]* *% *$")) {
       		System.out.println(text.substring(0, text.indexOf("%")).replaceAll(",", "."));
       		this.pValue = Double.parseDouble(text.substring(0, text.indexOf("%")).replaceAll(",", ".")) / 100.0;
       		if (this.pValue <= 1.0) valid = true;
    	}
       	

    	// Bei Fehler - Warnfarbe der Textzeile
    	if (! valid) {
    		// Red text marks invalid input; valid input resets it to black.
    		this.pBox.textField.setForeground(Color.red);
    	}
    	else {
    		this.pBox.textField.setForeground(Color.black);
    	}
    	return valid;
	}
	
	public Double getPbox() {
		return this.pValue;
	}
	
	public String getPboxString() {
		return pBox.textField.getText();
	}

	public void setPbox() {
		pBox.textField.setForeground(Color.black);
		// Writes three decimals without trimming, so slider 250 shows "0.250", unlike
		// getPsliderString.
		pBox.textField.setText(String.format("%.3f", 1.0 * pSlider.getValue() / 1000));
	}

	public int getNslider () {
		return nSlider.getValue();
	}
	
	public void setNbox() {
		nBox.textField.setForeground(Color.black);
		nBox.textField.setText("" + nSlider.getValue());
	}
	
    public Boolean isNboxValid() {	
    	Boolean valid = false;
    	String text = nBox.textField.getText();

    	// The pattern accepts 0 to 199, with leading zeros allowed ("05" gives 5), and the next
    	// check rejects anything above 100.
    	if (text.matches("^ *1?[0-9]?[0-9] *$")) {
    		valid = true;
    		nValue = Integer.parseInt(text.trim());
    		if (nValue > 100) valid = false;
    	}
    	
    	// Bei Fehler - Warnfarbe der Textzeile
    	if (! valid) {
    		nBox.textField.setForeground(Color.red);
    	}
    	else {
    		nBox.textField.setForeground(Color.black);
    	}
    	return valid;
	}
	
	public int getNbox() {
		return nValue;
	}
	
	public void setNslider(int n) {
		nSlider.setValue(n);
	}
	

	// Slider-Label
// InnerClass ------------------------------------------------
 	private class JSliderLabel extends JLabel {
 		public JSliderLabel(String title){
 			super(title);
 			this.setFont(fira.font22);
 		}
 	}

	// p-Slider
// InnerClass ------------------------------------------------
    private class JPSlider extends JWheelSlider {
    	public JPSlider(JBinomial parent, Double value) {
           // The start value is truncated, not rounded; 0.5 gives 500.
           super(JSlider.VERTICAL, 0, 1000, (int) (value*1000));
           this.setMajorTickSpacing(100);
           this.setMinorTickSpacing(50);
           this.setPaintTicks(true);
           Hashtable labelTable = new Hashtable();
           for (int i = 0; i<=10; i++) {
        	   // Eleven labels, at 0, 100, …, 1000, read "0.0" to "1.0" in the default locale.
        	   labelTable.put(new Integer(i*100), new JPTickLabel(String.format("%.1f", 1.0*i / 10)));
           }
           this.setLabelTable(labelTable);
           this.setPaintLabels(true);
		    this.addChangeListener(parent);
       }
       
// InnerClass ------------------------------------------------
       private class JPTickLabel extends JLabel {
        	public JPTickLabel(String text){
    			super(text);
    			this.setFont(fira.font22);
        	}
       }

    }    // end Jslider InnerClass
    
	// n-Slider
// InnerClass ------------------------------------------------
    private class JNSlider extends JWheelSlider {
       public JNSlider(JBinomial parent, int value) {
          // Range 0 to 100 in steps of one. Labels come from the major spacing of 10, and a wheel
          // notch moves by the minor spacing of 5.
          super(JSlider.VERTICAL, 0, 100, value);
          this.setMajorTickSpacing(10);
          this.setMinorTickSpacing(5);
          this.setPaintTicks(true);
          this.setFont(fira.font22);
          this.setPaintLabels(true);
   	      this.addChangeListener(parent);
          
       }
    }    // end Jslider InnerClass

}
