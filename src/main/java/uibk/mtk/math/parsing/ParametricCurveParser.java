package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;

/**
 * Recognizes String representations of parmetrized curves.
 * Recognizes strings of the form (C(v0),K(v0)) where v0 is the
 * variable of the curve.
 * C and K can be any other nested sting representation of functions that
 * are suited for {@link RealExpressionParser}.
 */
final class ParametricCurveParser {

	/**
	 * Private constructor.
	 */
	private ParametricCurveParser() {}

	/**
	 * Recognizes String representations of parametrized real curves.
	 * A common factor in front of the brackets is multiplied to every component.
	 * @param variable the variable of the parametrized function.
	 * @param curve the parametrized curve.
	 * @param dim the dimension of the function.
	 * @return the parsed expression.
	 * @throws IllegalArgumentException if <code>dim</code> is less than two.
	 * @throws InputException if <code>curve</code> is null, empty or
	 *  malformed.
	 * @see RealExpressionParser
	 */
	public synchronized static ParsingResult parseParametricCurve(
			char variable, String curve, int dim )
			throws Exception {
		if ( dim < 2 ) {
			throw new IllegalArgumentException(
					Messages.getString( "DimMustGreaterEqualToTwo" ) );
		}
		// A whitespace-only string passes this check but fails at the opening-bracket check, since
		// trimming leaves it empty.
		if ( curve == null || curve.equals( "" ) ) {
			throw new InputException(
					Messages.getString( "NoParametrizedCurveGiven" ) );
		}
		String trimmed = curve.trim();
		int posBracketOpen = trimmed.indexOf( "(" );
		int posBracketClose = trimmed.lastIndexOf( ")" );
		if ( posBracketOpen == -1 ) {
			throw new InputException(
					Messages.getString( "FormulaMustStartWithParant") );
		}
		// The last ')' must be the final character, so nothing may follow the component list.
		if ( posBracketClose == -1 || posBracketClose != trimmed.length() - 1 ) {
			throw new InputException(
					Messages.getString( "FormulaMustEndWithParant") );
		}

		// search the bracket matching the closing one at the end
		int unmatchedbracket = 0;
		// The scan starts at the final ')', so the count starts at 1 and only reaches 0 on the '('
		// that matches it. For "2(f(t),t,1)" it stops at index 1.
		int pos = trimmed.length() - 1;
		int leftbracketPos = 0;
		while ( pos >= 0 ) {
			if ( trimmed.charAt( pos ) == ')' ) {
				unmatchedbracket++;
			}
			if ( trimmed.charAt( pos ) == '(' ) {
				unmatchedbracket--;
				if ( unmatchedbracket == 0 ) {
					leftbracketPos = pos;
					break;
				}
			}
			pos--;
		}
		// The count only stays above zero when no '(' matches the final ')'.
		if ( unmatchedbracket != 0 ) {
			throw new Exception(Messages.getString( "ErrorWithParant") );
		}
		// Everything before the matching bracket is a factor shared by all components. An empty
		// string means there is no factor.
		String common = trimmed.substring( 0, leftbracketPos );
		String[] components = Misc.split(
				trimmed.substring( leftbracketPos + 1, trimmed.length() - 1 ),
				"," );
		if ( components == null ) {
			throw new InputException( Messages.getString( "ErrorInFormula") );
		}
		if ( components.length != dim ) {
			throw new InputException(
					Messages.getString( "NumberOfComponentsMustBeEqual") + dim
							+ Messages.getString( "Sein" ) );
		}
		// A missing '*' is added and each component is bracketed, so "2(t+1,t^2,1)" yields
		// "2*(t+1)", "2*(t^2)" and "2*(1)".
		if ( !common.equals( "" ) && !common.endsWith( "*" ) ) {
			common = common + "*";

		}
		for ( int i = 0; i < dim; i++ ) {
			components[i] = common.equals( "" ) ? components[i] : common + "(" + components[i] + ")";
		}
		// The curve has a single variable, taken from the char as a one-character name.
		return RealExpressionParser.parseFunction(
				new String[] { String.valueOf( variable ) }, components );
	}

}
