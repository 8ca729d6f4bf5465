/*
 * Builds a tab strip of five probability formula titles, each with a localized tooltip. Only the
 * first tab carries a component, the given panel; the other four are added with no component.
 */
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

class JTabs extends JTabbedPane {	
	I18N messages = I18N.getInstance();
	JFiraFont fira = JFiraFont.getInstance();

// Constructor
 	public JTabs(JPanel panel) {
		// A smaller font than the 22-point-style font the slider panel uses, so the long formula
		// titles fit.
		this.setFont(fira.font16);
 		this.addTab(" P ( X = k ) = B ( n; p; k) ", null, panel,
 					messages.getStr("tabs.singleP"));        

         // The escapes produce formula symbols such as "≤", subscript digits and Greek letters in
         // the titles.
         this.addTab(" P ( X \u2264 k ) = F ( n; p; k) ", null, null,
        		 messages.getStr("tabs.cumulP"));        
   
         this.addTab(" P ( k\u2081 \u2264 X \u2264 k\u2082 ) ", null, null,
        		 messages.getStr("tabs.interP"));
   
         this.addTab(" P ( \u03bc - a\u00b7\u03b4 \u2264 X \u2264 \u03bc + a\u00b7\u03b4 ) ", null, null,
        		 messages.getStr("tabs.sigma"));
 		this.addTab(" H\u2080 / H\u2081 ", null, null,
        		 messages.getStr("tabs.hypo"));
	}
  	
}
