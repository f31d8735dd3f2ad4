package uibk.mtk.swing.base;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * Panel whose setEnabled reaches every component inside it.
 */
public class MPanel extends JPanel {

	/**
	 * Sets this panel and, in turn, every component inside it. Nested MPanels take the call
	 * through their own setEnabled, so their overrides run too.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setEnabled(this, enabled);
	}

	private static void setEnabled(Container container, boolean enabled) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			children[i].setEnabled(enabled);
			if (children[i] instanceof JPanel && !(children[i] instanceof MPanel))
				setEnabled((Container) children[i], enabled);
		}
	}
}
