package uibk.mtk.math.parsing;

import uibk.mtk.math.functions.ParsedParametricCurve3D;

/**
 * Recognizes String representations of parametrized curves.
 */
public class ParametricCurve3DParser {

	/**
	 * Recognizes String representations of parametrized real curves.
	 * Parses expressions like (x,y,z) where x, y and z are recognized by
	 * {@link uibk.mtk.math.parsing.RealExpressionParser}.
	 * @param variable the variable of the parametrized function.
	 * @param curve the parametrized curve.
	 * @return the parsed curve.
	 * @see uibk.mtk.math.parsing.RealExpressionParser
	 */
	public synchronized static ParsedParametricCurve3D parse( char variable, String curve ) throws Exception {
		// Fixing dim at 3 means the input must hold exactly three comma-separated components,
		// otherwise parsing fails with InputException.
		ParsingResult ret = ParametricCurveParser.parseParametricCurve( variable, curve, 3 );
		return new ParsedParametricCurve3D( ret.variables, ret.expressions );
	}
}
