package uibk.mtk.parser.realparser;

/**
 * A parsed real expression.
 */
public interface Expr {

	/**
	 * @return the value for the current values of the variables; NaN where it is undefined
	 */
	double value();
}
