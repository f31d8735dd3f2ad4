package uibk.mtk.math.parsing;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * The variables and the expressions that share them, as RealExpressionParser returns them.
 */
public class ParsingResult {

	public Variable[] variables;

	public Expr[] expressions;
}
