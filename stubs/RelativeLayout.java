// Stand-in for the RelativeLayout layout manager, which no package registry serves.
// Own small replacement, written from the calls in JSliders: only axis 1 (top to bottom) is laid out.
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Stacks the children top to bottom, each as wide as the container. A child added without a
 * constraint gets its preferred height; the height left over is shared among the children added
 * with a Float constraint, in proportion to it.
 */
public class RelativeLayout implements LayoutManager2 {
	private Map<Component, Float> weights = new HashMap<Component, Float>();

	// only axis 1, top to bottom, is used by the program
	public RelativeLayout(int axis) {}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof Float) weights.put(comp, (Float) constraints);
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {}

	@Override
	public void removeLayoutComponent(Component comp) {
		weights.remove(comp);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	// width of the widest child, heights added up
	private Dimension size(Container parent, boolean preferred) {
		Dimension result = new Dimension();
		for (Component comp : parent.getComponents()) {
			Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
			result.width = Math.max(result.width, d.width);
			result.height += d.height;
		}
		Insets insets = parent.getInsets();
		result.width += insets.left + insets.right;
		result.height += insets.top + insets.bottom;
		return result;
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int rest = parent.getHeight() - insets.top - insets.bottom;
		float total = 0;
		for (Component comp : parent.getComponents()) {
			if (weights.containsKey(comp)) total += weights.get(comp);
			else rest -= comp.getPreferredSize().height;
		}
		rest = Math.max(rest, 0);
		int y = insets.top;
		for (Component comp : parent.getComponents()) {
			int height = weights.containsKey(comp)
					? Math.round(rest * weights.get(comp) / total)
					: comp.getPreferredSize().height;
			comp.setBounds(insets.left, y, width, height);
			y += height;
		}
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {}
}
