package uibk.mtk.swing.base;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button that never takes the keyboard focus.
 */
public class ButtonNoFocus extends JButton {

	public ButtonNoFocus(Icon icon) {
		super(icon);
		setFocusable(false);
	}
}
