/*
 * Read-only JTable over a DefaultTableModel that draws its cells and header in one large shared
 * font, centred, with taller rows. addData appends a row of three strings and clearData empties
 * the model, keeping the columns.
 */
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Eine abgewandelte, besser formatierte Tabelle
 */
public class JBoldTable extends JTable {
	
	JFiraFont fira = JFiraFont.getInstance();
	
	private Font customFont;
	private int customRowHeight;
		
	// Konstruktor
	public JBoldTable(Object[][] data, Object[] columns) {

        super(new DefaultTableModel(data, columns));
        
        TableColumnModel ccl = this.getColumnModel();
        // Caps the first column at 120 pixels so the remaining columns get the extra width.
        ccl.getColumn(0).setMaxWidth(120);
        
        customFont = fira.font26;
        // Row height is the font's line height plus 10 pixels of padding.
        customRowHeight = this.getFontMetrics(customFont).getHeight() + 10;
        this.setRowHeight(customRowHeight);
         
        ((DefaultTableCellRenderer)this.getTableHeader().getDefaultRenderer())
        .setHorizontalAlignment(JLabel.CENTER);
        this.getTableHeader().setFont(customFont);
    }
	
	@Override
	public int getRowHeight() {
		// customRowHeight stays 0 until the constructor assigns it, so any earlier call gets the
		// inherited height.
		if (customRowHeight >0)
			return customRowHeight;
		else{
			return super.getRowHeight();
		}
	}
	
	/**
	 * Soll die Tabelle editierbar sein?
	 * @return false
	 */
	@Override
	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}
	
	/**
	 * Erzeugt eine horizontal zentrierte, große Schriftart
	 */	
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		// customFont is null until the constructor sets it, so cells rendered before then keep the
		// default look. The cast requires the renderer to return a JLabel, as
		// DefaultTableCellRenderer does.
		if(customFont != null){ 
			((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
			component.setFont(customFont);  
	    }	
		return component;
	}
	
	/**
	 * Fügt der Tabelle eine neue Zeile mit drei Einträgen hinzu
	 */
	public void addData(String val1, String val2, String val3) {
		Object obj[] = { val1, val2, val3 };
		((DefaultTableModel)getModel()).addRow(obj);
	}

	/*
	 * Entfernt alle Daten der Tabelle 
	 */
	public void clearData() {
		((DefaultTableModel)getModel()).setRowCount(0);
	}
}
