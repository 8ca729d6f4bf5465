/*
 * Shows a modal dialog with a table of a binomial distribution, built hidden with two placeholder
 * rows. Each showTable call retitles columns 1 and 2 with the given n and p, clears the rows and
 * adds one row per k from 0 to n. The row values are the single and cumulative probabilities read
 * from the shared JBinomTable.
 */
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

public class JShowTable extends JDialog {
	JBinomTable binomTable;
	/**
	 * Columns 1 and 2 are retitled by every showTable call; column 0 keeps "k".
	 */
	String[]columnNames = { "k", "B ( n ; p ; k )", "F ( n ; p ; k )" }; 
	/**
	 * Placeholder rows that exist only until the first showTable call clears them.
	 */
	Object[][]data = { { "1", "0.12345678", "0.12345678" }, 
					   { "2", "0.12345678", "0.12345678" }};
    JBoldTable bTable;
	
	public void showTable(String p, String n) {
		// With p "0.5" and n "20", this gives "( 20 ; 0.5 ; k )", and the headers become "B ( 20 ;
		// 0.5 ; k )" and "F ( 20 ; 0.5 ; k )".
		String addinfo = "( " + n + " ; " + p + " ; k )";
		TableColumn column = bTable.getColumnModel().getColumn(1);
		column.setHeaderValue("B " + addinfo);
		column = bTable.getColumnModel().getColumn(2);
		column.setHeaderValue("F " + addinfo);
        // Changing a column's header value alone does not redraw the header, so it is repainted
        // here.
        bTable.getTableHeader().repaint();
		bTable.clearData();
        // The bound is inclusive, so n = 20 yields 21 rows, k = 0 to 20. Values use ten decimals,
        // formatted in the default locale.
        for (int i = 0; i<=binomTable.getN(); i++) {
        	bTable.addData("" + i,
        			String.format("%.10f", binomTable.getSingle(i)),
        			String.format("%.10f", binomTable.getCumulated(i))
        					  );
        }
		// The dialog is modal, so this call blocks until the table is closed.
		this.setVisible(true);
	}

	public void hideTable() {
		this.setVisible(false);
	}

	public JShowTable(JBinomTable binomTable) {
		super();
		this.binomTable = binomTable;
		bTable = new JBoldTable(data, columnNames);
		JScrollPane scrollPane = new JScrollPane(bTable);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        Border border = BorderFactory.createEmptyBorder();
		scrollPane.setBorder(border);
        scrollPane.setViewportBorder(border);
		scrollPane.setOpaque(false);
		// The table fills the viewport even when its rows are fewer than the view's height.
		bTable.setFillsViewportHeight(true);
		this.add("Center", scrollPane);
		this.setTitle("Tabelle der Binomialverteilung");
		this.getContentPane().setPreferredSize(new Dimension(600, 400));
		this.pack();
		// A null reference centers the dialog on the screen.
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setModal(true);
		this.setVisible(false);
	}
}
