package uibk.mtk.swing.base;

import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.Interval;
import uibk.mtk.math.parsing.RealExpressionParser;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.swing.Messages;

/**
 * Text field for an interval [a,b] whose ends are constant expressions, e.g. [0,2pi].
 */
public class IntervalTextField extends JTextField {

	String fieldname;

	/**
	 * a must be less than b
	 */
	boolean ascending;

	public IntervalTextField(int columns, String name, boolean ascending) {
		super(columns);
		this.fieldname = name;
		this.ascending = ascending;
	}

	/**
	 * @throws InputException where the text is no interval, or, when asked for, a >= b
	 */
	public Interval getInterval() throws Exception {
		String text = getText().trim();
		String[] ends = text.startsWith("[") && text.endsWith("]") //$NON-NLS-1$ //$NON-NLS-2$
				? text.substring(1, text.length() - 1).split(",", -1) : null; //$NON-NLS-1$
		if (ends == null || ends.length != 2) {
			throw new InputException(fieldname + Messages.getString("IntervalTextField.0")); //$NON-NLS-1$
		}
		Expr[] values;
		try {
			values = RealExpressionParser.parseFunction(new String[0], ends).expressions;
		} catch (InputException ex) {
			throw new InputException(fieldname + ": " + ex.getMessage()); //$NON-NLS-1$
		}
		Interval interval = new Interval(values[0].value(), values[1].value());
		if (ascending && !(interval.a < interval.b)) {
			throw new InputException(fieldname + Messages.getString("IntervalTextField.1")); //$NON-NLS-1$
		}
		return interval;
	}
}
