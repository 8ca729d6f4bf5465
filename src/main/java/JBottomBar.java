/*
 * Builds the bottom control strip: a card area with four interchangeable input panels (single k, k
 * interval, mu/sigma with a multiplier a, hypothesis test with α) and a row of action buttons.
 * Each slider is paired with a text field or combo box. Typing and pressing Enter reaches
 * actionPerformed, which validates the text, colours it red or black, and moves the slider. The
 * slider's change event then reaches stateChanged, which writes the value back in a normalised
 * form. Most controls also report to the owning JBinomial, which reads the getters declared here.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JBottomBar extends JReorderPanel implements ActionListener, ChangeListener {

    /**
     * Shared translation lookup, used for the button tooltips.
     */
    I18N messages = I18N.getInstance();
    /**
     * Shared font holder; every label, field and slider here takes font22 or font18 from it.
     */
    JFiraFont fira = JFiraFont.getInstance();

    private final Color myWhite = new Color(250, 250, 250);

    /**
     * Receives the button actions and most slider changes, so it must be assigned before any
     * control is built.
     */
    private JBinomial parent = null;

    public JKSlider singleKslider;
    public JKField singleKvalue;
    public JMinMaxSlider minMaxSlider;
    public JKField minKvalue;
    public JKField maxKvalue;

    public JSigmaSlider sigmaSlider;
    public JSliderCombo sigmaBox;
    private JMuSigmaLabel muValue;
    private JMuSigmaLabel sigmaValue;

    public JSliderCombo hypoType;
    public JSliderCombo hypoBox;
    public JHypoSlider hypoSlider;

    JPanel cardPanel;
    JPanel singleKpanel;
    JPanel intervalKpanel;
    JPanel sigmaPanel;
    JPanel hypoPanel;
    JReorderPanel buttonPanel;
    
    /**
     * Last integer parsed by isK1boxValid, returned by getK1box; it is stored even when the check
     * fails.
     */
    int k1Value;
    /**
     * Multiplier a parsed by isSigmaValid, rounded to two decimals.
     */
    Double sigmaAvalue;
    /**
     * Significance level in percent parsed by isHypoValid, rounded to one decimal.
     */
    Double hypoValue;

    public JShowButton showButton;
    public JShowButton lrButton;
    public JActionButton fullButton;
    public JActionButton optButton;
    public JActionButton tableButton;

    public Boolean setK1fromBox = false;

    // setting range slider labels
    int labelStart;


    /**
     * Builds a padded action button, wires it to parent, appends it to buttonPanel and returns it,
     * so buttons appear in call order; buttonPanel must already exist.
     */
    private JActionButton createButton(String label) {
        JActionButton button = new JActionButton(label);
        button.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        button.addActionListener(parent);
        buttonPanel.add(button);
        return button;
    }


    public JBottomBar(JBinomial parent) {
        // Assigned first because the sliders, combos and buttons created below register parent as
        // their listener.
        this.parent = parent;
        this.setBackground(myWhite);
        // Width 0 lets the layout choose the width; the height is fixed at 56 pixels.
        this.setPreferredSize(new Dimension(0, 56));
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        cardPanel = new JPanel(new CardLayout());
        cardPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        cardPanel.setBackground(myWhite);
        
        //single k panel 
        singleKslider = new JKSlider(20, 10);
        // The slider notifies both parent and this bar; the bar's own handler copies the value
        // into singleKvalue.
        singleKslider.addChangeListener(this.parent);
        singleKslider.addChangeListener(this);
        // The field registers this bar as its ActionListener, so Enter in it triggers
        // actionPerformed.
        singleKvalue = new JKField(this, "10", 3);
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBackground(myWhite);
        panel.add(new JKLabel("k = "));
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(singleKvalue);
        panel.add(Box.createRigidArea(new Dimension(20, 0)));
        panel.add(singleKslider);      
        // The string keys given to cardPanel.add are the names setPanel later passes to
        // CardLayout.show.
        cardPanel.add(panel, "single");
        
        //interval K panel
        minKvalue = new JKField(this, "5" , 3);
        maxKvalue = new JKField(this, "15" , 3);
        // Range 0..20 with the thumbs at 5 and 15, matching the "5" and "15" texts of the two
        // fields above.
        minMaxSlider = new JMinMaxSlider(0, 20, 5, 15);
        minMaxSlider.addChangeListener(this.parent);
        minMaxSlider.addChangeListener(this);
        
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.LINE_AXIS));
        panel1.setBackground(myWhite);
        panel1.add(minKvalue);
        panel1.add(Box.createRigidArea(new Dimension(5, 0)));
        panel1.add(new JKLabel("\u2264 k \u2264"));
        panel1.add(Box.createRigidArea(new Dimension(5, 0)));
        panel1.add(maxKvalue);
        panel1.add(Box.createRigidArea(new Dimension(20, 0)));
        panel1.add(minMaxSlider);      
        cardPanel.add(panel1, "interval");

        //some data for Sigma box and panel
        sigmaSlider = new JSigmaSlider(this);
        // Choices for the multiplier a. The formatted entries use the default locale's decimal
        // separator, which isSigmaValid accepts as either '.' or ','.
        Object[] sigmaOption = {"3", String.format("%1.2f", 2.58), "2", String.format("%1.2f", 1.96), String.format("%1.2f", 1.64), "1"};

        // The second argument only fixes the label width (see JMuSigmaLabel); the first is
        // replaced by setMuSigma.
        muValue = new JMuSigmaLabel("10,25", "00,00");
        sigmaValue = new JMuSigmaLabel("2,34", "0,00");
        sigmaValue.setForeground(Color.red);
        // The combo reports to this bar, so choosing or typing a value runs isSigmaValid through
        // actionPerformed.
        sigmaBox = new JSigmaCombo(this, "1", sigmaOption, 3);

        // Sigma panel 
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.LINE_AXIS));
        panel2.setBackground(myWhite);
        panel2.add(new JKLabel("\u03bc = "));
        panel2.add(muValue);
        
        panel2.add(Box.createRigidArea(new Dimension(10, 0)));
        panel2.add(new JKLabel("\u03b4 = "));
        panel2.add(sigmaValue);
        
        panel2.add(Box.createRigidArea(new Dimension(20, 0)));
        panel2.add(new JKLabel("a = "));
        panel2.add(Box.createRigidArea(new Dimension(5, 0)));
        panel2.add(sigmaBox);
        
        panel2.add(Box.createRigidArea(new Dimension(20, 0)));
        panel2.add(sigmaSlider);      
        cardPanel.add(panel2, "sigma");

        // Hypothesis testing panel
        Object[] hypoTypeOption = {
            "H\u2080: p\u2080 = p / H\u2081: p\u2081 \u2260 p",
            "H\u2080: p\u2080 \u2265 p / H\u2081: p\u2081 < p",
            "H\u2080: p\u2080 \u2264 p / H\u2081: p\u2081 > p"
        };
        // The test-type combo goes straight to parent with no initial value; this bar never reads
        // it.
        hypoType = new JSigmaCombo(parent, null , hypoTypeOption, 15);

        // α choices in percent; 2.5 is formatted so its separator matches the locale, as in the
        // sigma options.
        Object[] hypoBoxOps = {"10%", "5%", String.format("%1.1f", 2.5) + "%", "2%", "1%"};
        hypoBox = new JSigmaCombo(this, "5%", hypoBoxOps, 4);

        // Unlike the k sliders, this bar is added as listener here, while JHypoSlider registers
        // parent itself.
        hypoSlider = new JHypoSlider();
        hypoSlider.addChangeListener(this);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BoxLayout(panel3, BoxLayout.LINE_AXIS));
        panel3.setBackground(myWhite);

        panel3.add(hypoType);
        panel3.add(Box.createRigidArea(new Dimension(20, 0)));
        panel3.add(new JKLabel("\u03b1 = "));
        panel3.add(Box.createRigidArea(new Dimension(5, 0)));
        panel3.add(hypoBox);
        panel3.add(Box.createRigidArea(new Dimension(20, 0)));
        panel3.add(hypoSlider);      
        cardPanel.add(panel3, "hypo");

        //add to main panel
        this.add(cardPanel);

        //add button controls panel
        buttonPanel = new JReorderPanel();
        buttonPanel.setBackground(myWhite);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        // addControls fills buttonPanel, so buttonPanel has to be created above first.
        addControls();
        this.add(buttonPanel);

        // Replaces the default labels with ones spaced by 2 starting at 0 for the initial 0..20
        // range.
        setStartLabel(singleKslider, 0, 20, 2);
        setStartLabel(minMaxSlider, 0, 20, 2);
    }

    // create button panel
    private void addControls() {

        showButton = new JShowButton("eye-color", "eye-gray");
        showButton.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        showButton.setToolTipText(messages.getStr("tooltip.show"));
        buttonPanel.add(showButton);
        showButton.addActionListener(parent);

        tableButton = createButton("table");
        tableButton.setToolTipText(messages.getStr("tooltip.table"));
  
        optButton = createButton("opt");
        optButton.setToolTipText(messages.getStr("tooltip.optimum"));
        
        fullButton = createButton("full");
        fullButton.setToolTipText(messages.getStr("tooltip.full"));

        // left/right toggle button
        lrButton = new JShowButton("hand-right", "hand-left");
        lrButton.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        lrButton.setToolTipText(messages.getStr("tooltip.leftright"));
        buttonPanel.add(lrButton);
        lrButton.addActionListener(parent);

    }

    /**
     * Calls reOrder on both this bar and its button row.
     */
    public void changeLR() {
        this.reOrder();
        buttonPanel.reOrder();
    }

    /**
     * Tabs 0 and 1 share the single-k card. Any tab number other than 0–4 leaves the current card
     * showing.
     */
    public void setPanel(int tab) {
        CardLayout panelLayer = (CardLayout) cardPanel.getLayout();
        switch (tab) {
            case 0 :
            case 1 :
                panelLayer.show(cardPanel, "single");
                break;
            case 2 :
                panelLayer.show(cardPanel, "interval");
                break;  
            case 3 :
                panelLayer.show(cardPanel, "sigma");
                break;
            case 4 :
                panelLayer.show(cardPanel, "hypo");
                break;    
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if ((event.getSource() == singleKvalue) && isK1boxValid()) {
            setK1Slider(getK1box());     
        }
        if ((event.getSource() == minKvalue) && isIntervalValid()) {
            // Both interval fields are checked together, so a change to either thumb requires the
            // whole interval to be valid.
            minMaxSlider.setValue(Integer.parseInt(minKvalue.getText().trim()));
        }
        if ((event.getSource() == maxKvalue) && isIntervalValid()) {
            minMaxSlider.setUpperValue(Integer.parseInt(maxKvalue.getText().trim()));
        }
        if ((event.getSource() == sigmaBox) && isSigmaValid()) {
            // Slider units are hundredths of a. Rounding rather than truncating keeps 2.58*100
            // (257.999…) at 258.
            sigmaSlider.setValue((int)Math.round(sigmaAvalue * 100));
        }
        if ((event.getSource() == hypoBox) && isHypoValid()) {
            // Slider units are tenths of a percent, so 2.5% becomes 25.
            hypoSlider.setValue((int)(hypoValue * 10));
        } 
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        if (event.getSource() == singleKslider) {
            setK1box();
        }
        if (event.getSource() == sigmaSlider) {
            // For example, value 150 formats as "1.50", which the first pattern trims to "1.5";
            // 200 gives "2.00", trimmed to "2". 258 stays "2.58".
            String value = String.format("%.2f", 1.0 * sigmaSlider.getValue() / 100);
            if (value.matches("[0-9][\\.,][1-9]0$")) {
                value = value.substring(0, value.length()-1);
            } else if (value.matches("[0-9]+[\\.,]00$")) {
                value = value.substring(0, value.length()-3);
            }
            sigmaBox.textField.setText(value);
        }
        if (event.getSource() == minMaxSlider) {
            minKvalue.setText("" + minMaxSlider.getValue());
            maxKvalue.setText("" + minMaxSlider.getUpperValue());
        }
        if (event.getSource() == hypoSlider) {
            hypoBox.textField.setText("" + hypoSlider.getValueString());
        }
    }

    // K1 slider part
    public void setK1box() {
        // Resets the error colour, since a slider value is always valid.
        singleKvalue.setForeground(Color.black);
        singleKvalue.setText("" + singleKslider.getValue());
    }

    /**
     * Accepts up to three digits with optional surrounding spaces, the hundreds digit only 1 (so
     * at most 199), and no more than the slider maximum. For example, " 15 " passes when the
     * maximum is 20, and "25" fails. The colour is updated either way.
     */
    public Boolean isK1boxValid() {
        Boolean result = false;
        String text = singleKvalue.getText();
        if (text.matches("^ *1?[0-9]?[0-9] *$")) {
            k1Value = Integer.parseInt(text.trim());
            result = k1Value <= singleKslider.getMaximum();
        } 
        if (!result) {
            singleKvalue.setForeground(Color.red);
        } else {
            singleKvalue.setForeground(Color.black);
        }
        return result;
    }
    
    public int getK1box() {
        return k1Value;
    }

    public void setK1Slider(int k) {
        singleKslider.setValue(k);
    }

    public int getK1Slider() {
        return singleKslider.getValue();
    }

    // interval K slider part
    public Boolean isIntervalValid() {
        Boolean result = false;
        String textMin = minKvalue.getText();
        String textMax = maxKvalue.getText();
        int min = 0;
        int max = 0;

        if (textMin.matches("^ *[0-9]+ *$")) {
            min = Integer.parseInt(textMin.trim());
            result = min >= minMaxSlider.getMinimum();
        } 
        if (!result) {
            minKvalue.setForeground(Color.red);
        } else {
            minKvalue.setForeground(Color.black);
        }

        if (result && textMax.matches("^ *[0-9]+ *$")) {
            max = Integer.parseInt(textMax.trim());
            result = max <= minMaxSlider.getMaximum();
            if (!result) {
                maxKvalue.setForeground(Color.red);
            } else {
                maxKvalue.setForeground(Color.black);
            }
        } else if (result) {
            maxKvalue.setForeground(Color.red);
            result = false;
        }

        // if min > max 
        if (result && (max < min) ) {
            minKvalue.setForeground(Color.red);
            maxKvalue.setForeground(Color.red);
            result = false; 
        }
        return result;
    }

    public int getIntervalSliderMin() {
        return minMaxSlider.getValue();
    }

    public int getIntervalSliderMax() {
        return minMaxSlider.getUpperValue();
    }

    //Sigma panel

    public Boolean isSigmaValid() {
        Boolean result = false;
        String text = sigmaBox.textField.getText();

        if (text.matches("^ *[0-3]([\\.,][0-9]+)? *$")) {
            sigmaAvalue = Math.round(Double.parseDouble(text.replaceAll(",", ".")) * 100) / 100.0;
            result = sigmaAvalue <= 3.0;
        }
        if (!result) {
            sigmaBox.textField.setForeground(Color.red);
        } else {
            sigmaBox.textField.setForeground(Color.black);
        }

        return result;
    }

    /**
     * Read from the slider rather than the text box, so it reflects the last accepted value; 258
     * yields 2.58.
     */
    public Double getSigmaAvalue() {
        return 1.0 * sigmaSlider.getValue() / 100;
    }

 
    // hypo panel

    public Boolean isHypoValid() {
        Boolean result = false;
        String text = hypoBox.textField.getText();

        if (text.matches("^ *[0-9]+([\\.,][0-9]+)? *% *$")) {
            hypoValue = Math.round(Double.parseDouble(text.substring(0, text.indexOf("%")).replaceAll(",", ".")) * 10) / 10.0;
            result = (hypoValue <= 10) && (hypoValue >= 1);
        }
        if (!result) {
            hypoBox.textField.setForeground(Color.red);
        } else {
            hypoBox.textField.setForeground(Color.black);
        }

        return result;        
    }

    // labels start at the first multiple of step not below start
    private void setStartLabel(JSlider slider, int start, int max, int step) {
        // For example, start 3 with step 2: 3 is not a multiple, so labelStart = 2*(1+1) = 4, and
        // labels read 4, 6, 8…
        if (start % step == 0) {
            labelStart = start;
        } else {
            labelStart = step * (start / step + 1);
        }
        // Reuses the labelStart field as scratch; the max argument is not consulted.
        slider.setLabelTable(slider.createStandardLabels(step, labelStart));
    }

    /**
     * Re-ranges both k sliders to [min, max]. The single slider's value is clamped into range.
     * Label spacing grows with the span: >50 gives 10, >20 gives 5, >10 gives 2, else 1. For
     * example, min 3 and max 40 (span 37) gives labels every 5 starting at 5, and minor ticks
     * every 2.
     */
    public void setMinMax(int min, int max) {
        // The value is captured before the bounds change so the clamp below compares the old
        // position.
        int value = singleKslider.getValue();
        singleKslider.setMinimum(min);
        singleKslider.setMaximum(max);
        if (value > max) {
            singleKslider.setValue(max);
        }
        if (value < min) {
            singleKslider.setValue(min);
        }
        if (max - min > 50) {
            setStartLabel(singleKslider, min, max, 10);
        } else if (max - min > 20) {
            setStartLabel(singleKslider, min, max, 5);
        } else if (max - min > 10) {
            setStartLabel(singleKslider, min, max, 2);
        } else {
            setStartLabel(singleKslider, min, max, 1);
        }
        // Must follow setMaximum and setMinimum, because the minor tick spacing is derived from
        // the new span.
        singleKslider.setMinorForWheel();

        int lowerValue = minMaxSlider.getValue();
        int upperValue = minMaxSlider.getUpperValue();
        minMaxSlider.setMinimum(min);
        minMaxSlider.setMaximum(max);
        // Only the upper thumb is pulled down to max and only the lower thumb raised to min.
        if (upperValue > max) {
            minMaxSlider.setUpperValue(max);
        }
        if (lowerValue < min) {
            minMaxSlider.setValue(min);
        }
        if (max - min > 50) {
            setStartLabel(minMaxSlider, min, max, 10);
        } else if (max - min > 20) {
            setStartLabel(minMaxSlider, min, max, 5);
        } else if (max - min > 10) {
            setStartLabel(minMaxSlider, min, max, 2);
        } else {
            setStartLabel(minMaxSlider, min, max, 1);
        }
    }

    /**
     * Shows mu and sigma with two decimals, dropping a trailing zero: 10.50 shows as "10.5", 10.00
     * as "10", and 10.05 is kept as is.
     */
    public void setMuSigma(Double mu, Double sigma) {
        String muText = String.format("%.2f", mu);
        if (muText.matches("[0-9]+[\\.,][1-9]0$")) {
            muValue.setText(muText.substring(0, muText.length() - 1));
        } else if (muText.matches("[0-9]+[\\.,]00$")) {
            muValue.setText(muText.substring(0, muText.length() - 3));
        } else {
            muValue.setText(muText);
        }
        String sigmaText = String.format("%.2f", sigma);
        if (sigmaText.matches("[0-9]+[\\.,][1-9]0$")) {
            sigmaValue.setText(sigmaText.substring(0, sigmaText.length() - 1));
        } else if (sigmaText.matches("[0-9]+[\\.,]00$")) {
            sigmaValue.setText(sigmaText.substring(0, sigmaText.length() - 3));
        } else {
            sigmaValue.setText(sigmaText);
        }
        // sigma above 3 is shown in blue, otherwise in red
        if (sigma > 3.0) {
            sigmaValue.setForeground(Color.blue);
        } else {
            sigmaValue.setForeground(Color.red);
        }
    }


    private class JKLabel extends JLabel {
        public JKLabel(String text) {
            super(text);
            this.setFont(fira.font22);
        }
    }

   /**
    * A label with fixed width, measured from the sample text given at construction, so changing
    * values do not shift neighbouring controls. Minimum and maximum equal the preferred size, so
    * BoxLayout neither stretches nor squeezes it.
    */
   private class JMuSigmaLabel extends JKLabel {
        int xWidth = 0;
        
        public JMuSigmaLabel (String label, String maxValueLabel) {
            super(label);
            this.setForeground(Color.blue);

            FontMetrics fm = this.getFontMetrics(this.getFont());
            xWidth = fm.stringWidth(maxValueLabel);
        }
        
        @Override
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // Only the width is overridden; the height still follows the current text and font.
            d.width = xWidth;
            return d;
        }

        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        public Dimension getMaximumSize() {
            return getPreferredSize();
        }
    }


    /**
     * A centred text field that reports Enter to the given listener. Capping the maximum at the
     * preferred size keeps BoxLayout from widening it to fill the row.
     */
    private class JKField extends JTextField {

        public JKField(ActionListener par, String text, int columns) {
            super(text, columns);
            this.setFont(fira.font22);
            this.setHorizontalAlignment(JTextField.CENTER);
            this.addActionListener(par);
        }

        @Override
        public Dimension getMaximumSize() {
            return getPreferredSize();
        }        
    }

    public class JKSlider extends JWheelSlider {

        public JKSlider(int max, int value) {
            super(JSlider.HORIZONTAL, 0 , max, value);
            this.setFont(fira.font18);
            setMinorForWheel();
            this.setPaintLabels(true);
        }

        /**
         * Minor tick spacing follows the span: >50 gives 5, >20 gives 2, else 1. setMinMax calls
         * it after changing the bounds.
         */
        public void setMinorForWheel() {
            int max = getMaximum();
            int min = getMinimum();

            if (max - min > 50) {
                setMinorTickSpacing(5);
            } else if (max - min > 20) {
                setMinorTickSpacing(2);
            } else {
                setMinorTickSpacing(1);
            }
        } 
    }

    /**
     * The slider works in hundredths of a over 0..300 and starts at 1.0. Seven labels at steps of
     * 50 read 0.0, 0.5, … 3.0.
     */
    public class JSigmaSlider extends JWheelSlider {

        public JSigmaSlider(ChangeListener list) {
            super (JSlider.HORIZONTAL, 0 ,300, 100);
            this.setFont(fira.font18);
            this.setPaintLabels(true);
            this.setMajorTickSpacing(50);
            this.setMinorTickSpacing(10);
            this.setPaintTicks(true);

            Hashtable<Integer, JSigmaTickLabel> labels = new Hashtable<Integer, JSigmaTickLabel>();
            for (int i = 0; i < 7; i++) {
                labels.put(new Integer(i * 50), new JSigmaTickLabel(String.format("%.1f", 1.0 * i / 2.0)));
            };
            setLabelTable(labels);

            // add listeners
            this.addChangeListener(parent);
            if (list != null) {
                this.addChangeListener(list);
            }
        }
        private class JSigmaTickLabel extends JLabel {
            public JSigmaTickLabel(String text) {
                super(text);
                this.setFont(fira.font18);
            }
        }
    }

    private class JSigmaCombo extends JSliderCombo {

        public JSigmaCombo(ActionListener comboListener, String curValue, Object[] items, int maxLength) {
            // The leading argument is always passed as null here.
            super(null, comboListener, curValue, items, maxLength);
        }

        public Dimension getMaximumSize() {
            return getPreferredSize();
        }
    }

    public class JMinMaxSlider extends RangeSlider {

        /**
         * Thumbs are set after the super call establishes the range; the step-2 labels from 0 are
         * replaced later by setStartLabel.
         */
        public JMinMaxSlider(int min, int max, int value, int maxValue) {
            super(min, max);
            setFont(fira.font18);
            setValue(value);
            setUpperValue(maxValue);
            setLabelTable(createStandardLabels(2,0));
            setPaintLabels(true);
            setBackground(myWhite);
        }
    }

    /**
     * The slider works in tenths of a percent over 10..100 (1%–10%) and starts at 50 (5%). The
     * labels at each multiple of 10 show the whole percent.
     */
    public class JHypoSlider extends JWheelSlider {

        public JHypoSlider() {
            super(JSlider.HORIZONTAL, 10, 100, 50);
            setFont(fira.font18);

            Hashtable<Integer, JPTickLabel> labels = new Hashtable<Integer, JPTickLabel>();
            for (int i = 1; i <= 10; i++) {
                labels.put(new Integer(i*10), new JPTickLabel(i + ""));
            };
            setLabelTable(labels);
            setPaintLabels(true);
            this.setMajorTickSpacing(10);
            this.setMinorTickSpacing(5);
            this.setPaintTicks(true);
            addChangeListener(parent);
        }

        private class JPTickLabel extends JLabel {
            public JPTickLabel(String text) {
                super(text);
                this.setFont(fira.font18);
            }
        }

        /**
         * For example, value 25 gives "2.5%" and 50 gives "5.0", trimmed to "5%".
         */
        public String getValueString() {
            String result = String.format("%.1f", 1.0 * this.getValue() / 10);
            if (result.matches("[0-9]+[\\.,]0$")) {
                result = result.substring(0, result.length() - 2);
            }
            result += "%";
            return result;
        }

        /**
         * Converts to a fraction: 50 (5%) returns 0.05.
         */
        public Double getValueDouble() {
            return 1.0 * this.getValue() / 1000;
        }
    }
}
