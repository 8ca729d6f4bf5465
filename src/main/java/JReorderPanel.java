import java.awt.Component;

import javax.swing.JPanel;

/**
 * Panel whose children can be put in reverse order, e.g. to mirror a bar from left to right.
 */
class JReorderPanel extends JPanel {

	// kehrt die Reihenfolge der Komponenten um und ordnet das Panel neu an
	public void reOrder() {
		Component[] components = getComponents();
		// The array is taken before removeAll, so re-adding from its end reverses the order.
		removeAll();
		for (int i = components.length - 1; i >= 0; i--) add(components[i]);
		revalidate();
		repaint();
	}
}
