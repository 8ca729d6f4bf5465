/*
 * Editable combo box whose drop-down can hold JSeparator objects drawn as dividing lines. The
 * custom renderer returns a separator as its own component and draws every other item as centered
 * text. An inner listener, added after the external listeners, catches a chosen separator and
 * restores the last real item. The editor's text field is kept in textField, and the height is
 * pinned to the preferred height.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

class JSliderCombo extends JComboBox {
	JFiraFont fira = JFiraFont.getInstance();
	/**
	 * Editor component of the combo box; JSliders reads and colors its text directly.
	 */
	JTextField textField;


	public JSliderCombo(JBinomial binomial, ActionListener actionListener, String text, Object[ ] items, int columns) {
		super(items);

		this.setFont(fira.font22);
		this.setRenderer(new SeparatorComboBoxRenderer());
		// Created before any external listener is added, so its setSelectedIndex(0) notifies
		// neither binomial nor actionListener.
		SeparatorComboBoxListener separatorListener = new SeparatorComboBoxListener(this);
		((JLabel)getRenderer()).setHorizontalAlignment(JLabel.CENTER);
		this.setEditable(true);
		textField = (JTextField)getEditor().getEditorComponent();
		textField.setColumns(columns);
		textField.setHorizontalAlignment(JLabel.CENTER);
		// Given text replaces the item 0 that the separator listener selected, so the box opens
		// showing the caller's value.
		if (text != null) textField.setText(text);
		if (binomial != null) this.addActionListener(binomial);
        if (actionListener != null) this.addActionListener(actionListener);
		// Swing calls the last added listener first, so the separator listener is added after the
		// external listeners and a separator choice is undone before they run.
		this.addActionListener(separatorListener);
		// Twenty rows fit the 19 entries of the p list in JSliders (9 fractions, a separator and 9
		// decimals) without a scroll bar.
		this.setMaximumRowCount(20);
		
	}
	
	/**
	 * Width stays as wide as the superclass allows, but height is capped at the preferred height
	 * so box layouts never stretch the box vertically.
	 */
	public Dimension getMaximumSize() {
	    Dimension maximum = super.getMaximumSize();
	    Dimension preferred = getPreferredSize();
	    maximum.height = preferred.height;
	    return maximum;
	}
	
	class SeparatorComboBoxRenderer extends BasicComboBoxRenderer
	    implements ListCellRenderer<Object> {

		  public SeparatorComboBoxRenderer() {
		    super();
		  }

		/**
		 * Separator entries are returned as they are so the list paints a line. Any other entry is
		 * painted by this label with its toString, and null becomes an empty string.
		 */
		public Component getListCellRendererComponent(JList list, Object value,
		       int index, boolean isSelected, boolean cellHasFocus) {
		    if (isSelected) {
		      setBackground(list.getSelectionBackground());
		      setForeground(list.getSelectionForeground());
		    } else {
		      setBackground(list.getBackground());
		      setForeground(list.getForeground());
		    }
		    setFont(list.getFont());

		    if (value instanceof Icon) {
		      setIcon((Icon)value);
		    }

		    if (value instanceof JSeparator) {
		      return (JSeparator)value;
		    } else {
		      setText((value == null) ? "" : value.toString());
		      return this;
		    }
		  }
	}	// Inner Class

	
	class SeparatorComboBoxListener implements ActionListener {
		JComboBox combobox;
		/**
		 * Last selected entry that was not a separator.
		 */
		Object oldItem;

		SeparatorComboBoxListener(JComboBox source) {
			combobox = source;
			combobox.setSelectedIndex(0);
			oldItem = combobox.getSelectedItem();
		}

		public void actionPerformed(ActionEvent actionEvent) {
			Object selectedItem = combobox.getSelectedItem();
		    if (selectedItem instanceof JSeparator) {
		    	// Picking a separator puts back the last real item; the combo box fires no
		    	// second action event while this one runs.
		    	combobox.setSelectedItem(oldItem);
		    } else {
		    	oldItem = selectedItem;
		    }
		}
	}  // Inner Class

}
