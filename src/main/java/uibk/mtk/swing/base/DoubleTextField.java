package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * Text field for a number; its reader parses getText() itself.
 */
public class DoubleTextField extends JTextField {

	/**
	 * Only the columns are used: the value, its bounds and the name are left to the reader of
	 * the field, and PanelDreibein passes null for them.
	 */
	public DoubleTextField(int columns, Double value, Double minimum, Double maximum, String name) {
		super(columns);
	}
}
