/*
 * Turns formula text into trees of Expr lambdas by recursive descent. The levels nest from loosest
 * to tightest binding: sum calls product, product calls unary, unary calls power, and power calls
 * primary. primary goes back into sum for brackets and function arguments. Each parser instance
 * keeps one text and a cursor pos; every step skips white space and moves pos past what it takes.
 * parseFunction gives every formula's parser the same Variable array, so setting one Variable's
 * value changes each expression that names it.
 */
package uibk.mtk.math.parsing;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleUnaryOperator;

import uibk.mtk.lang.InputException;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Recognizes real expressions: numbers, variables, the constants pi and e, + - * / ^ (^ binds
 * right and above a unary minus), brackets, the functions of FUNCTIONS with their argument in
 * brackets, and multiplication by juxtaposition, e.g. 2cos(4t) or (1+t)(2-t).
 */
public final class RealExpressionParser {

	/**
	 * A name found here is accepted only when a bracket follows it; ln maps to the natural
	 * logarithm and log to base ten.
	 */
	private static final Map<String, DoubleUnaryOperator> FUNCTIONS = new HashMap<String, DoubleUnaryOperator>();

	static {
		FUNCTIONS.put("sin", Math::sin); //$NON-NLS-1$
		FUNCTIONS.put("cos", Math::cos); //$NON-NLS-1$
		FUNCTIONS.put("tan", Math::tan); //$NON-NLS-1$
		FUNCTIONS.put("asin", Math::asin); //$NON-NLS-1$
		FUNCTIONS.put("acos", Math::acos); //$NON-NLS-1$
		FUNCTIONS.put("atan", Math::atan); //$NON-NLS-1$
		FUNCTIONS.put("sinh", Math::sinh); //$NON-NLS-1$
		FUNCTIONS.put("cosh", Math::cosh); //$NON-NLS-1$
		FUNCTIONS.put("tanh", Math::tanh); //$NON-NLS-1$
		FUNCTIONS.put("exp", Math::exp); //$NON-NLS-1$
		FUNCTIONS.put("ln", Math::log); //$NON-NLS-1$
		FUNCTIONS.put("log", Math::log10); //$NON-NLS-1$
		FUNCTIONS.put("sqrt", Math::sqrt); //$NON-NLS-1$
		FUNCTIONS.put("abs", Math::abs); //$NON-NLS-1$
	}

	private final String text;

	private final Variable[] variables;

	private int pos;

	private RealExpressionParser(String text, Variable[] variables) {
		this.text = text;
		this.variables = variables;
	}

	/**
	 * Parses each formula; all expressions share one Variable per name.
	 * 
	 * @throws InputException for input that is no expression
	 */
	public static ParsingResult parseFunction(String[] variableNames, String[] formulas)
			throws Exception {
		// The Variables exist before any formula is parsed, so each formula resolves a name to the
		// same object.
		ParsingResult result = new ParsingResult();
		result.variables = new Variable[variableNames.length];
		for (int i = 0; i < variableNames.length; i++) {
			result.variables[i] = new Variable(variableNames[i]);
		}
		result.expressions = new Expr[formulas.length];
		for (int i = 0; i < formulas.length; i++) {
			result.expressions[i] = new RealExpressionParser(formulas[i], result.variables).parse();
		}
		return result;
	}

	private Expr parse() throws InputException {
		if (text.trim().equals("")) { //$NON-NLS-1$
			throw new InputException(Messages.getString("EmptyFormula")); //$NON-NLS-1$
		}
		// sum stops at the first character it cannot use, so text left over is a stray character;
		// a leftover ')' has no opening bracket.
		Expr e = sum();
		if (pos < text.length()) {
			char c = text.charAt(pos);
			throw new InputException(Messages.getString(c == ')' ? "MissingOpeningBracket" //$NON-NLS-1$
					: "UnexpectedCharacter") + c); //$NON-NLS-1$
		}
		return e;
	}

	private void skipSpaces() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}

	/**
	 * Skips white space and takes c if it comes next.
	 */
	private boolean eat(char c) {
		skipSpaces();
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private Expr sum() throws InputException {
		Expr left = product();
		while (true) {
			// The loop folds each new term into left, so 1-2-3 is (1-2)-3 = -4; the final copy
			// lets the lambda capture the subtree built so far.
			final Expr l = left;
			if (eat('+')) {
				final Expr r = product();
				left = () -> l.value() + r.value();
			} else if (eat('-')) {
				final Expr r = product();
				left = () -> l.value() - r.value();
			} else {
				return left;
			}
		}
	}

	private Expr product() throws InputException {
		Expr left = unary();
		while (true) {
			final Expr l = left;
			if (eat('*')) {
				final Expr r = unary();
				left = () -> l.value() * r.value();
			} else if (eat('/')) {
				final Expr r = unary();
				left = () -> l.value() / r.value();
			} else if (startsFactor()) {
				// juxtaposition: 2t, 2cos(t), (1+t)(2-t)
				final Expr r = power();
				// Juxtaposition binds like *, so 2t^2 is 2*(t^2).
				left = () -> l.value() * r.value();
			} else {
				return left;
			}
		}
	}

	/**
	 * '-' and '+' do not start a factor, so 2-t stays a subtraction and is not read as 2*(-t).
	 */
	private boolean startsFactor() {
		skipSpaces();
		return pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos))
				|| text.charAt(pos) == '.' || text.charAt(pos) == '(');
	}

	private Expr unary() throws InputException {
		// A minus wraps a whole unary, so --t is t, and power sits below it, so -2^2 is -(2^2) =
		// -4.
		if (eat('-')) {
			final Expr e = unary();
			return () -> -e.value();
		}
		if (eat('+'))
			return unary();
		return power();
	}

	private Expr power() throws InputException {
		final Expr base = primary();
		if (eat('^')) {
			// The exponent is read by unary, which calls power again, so ^ binds right: 2^3^2 =
			// 2^9 = 512, and 2^-1 = 0.5.
			final Expr exponent = unary();
			return () -> Math.pow(base.value(), exponent.value());
		}
		return base;
	}

	private Expr primary() throws InputException {
		if (eat('('))
			return closeBracket(sum());
		if (pos == text.length() || "+-*/^)".indexOf(text.charAt(pos)) >= 0) { //$NON-NLS-1$
			// The position is 1-based: in "2*" pos is 2 at the end, so it reports 3.
			throw new InputException(Messages.getString("MissingOperand") + (pos + 1)); //$NON-NLS-1$
		}
		int start = pos;
		char c = text.charAt(pos);
		if (Character.isDigit(c) || c == '.') {
			// Digits and dots are taken as one run, so 1.2.3 reaches parseDouble whole and fails
			// there as InvalidNumber.
			while (pos < text.length()
					&& (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
				pos++;
			try {
				final double number = Double.parseDouble(text.substring(start, pos));
				return () -> number;
			} catch (NumberFormatException ex) {
				throw new InputException(Messages.getString("InvalidNumber") //$NON-NLS-1$
						+ text.substring(start, pos));
			}
		}
		if (!Character.isLetter(c)) {
			throw new InputException(Messages.getString("UnexpectedCharacter") + c); //$NON-NLS-1$
		}
		// A name is letters only, so t2 reads t and then 2 as a factor, while cost is one name,
		// not cos(t).
		while (pos < text.length() && Character.isLetter(text.charAt(pos)))
			pos++;
		String name = text.substring(start, pos);
		// Variables are checked before pi, e and the functions, so a variable named e hides the
		// constant.
		for (int i = 0; i < variables.length; i++) {
			if (variables[i].name.equals(name))
				return variables[i];
		}
		if (name.equals("pi")) //$NON-NLS-1$
			return () -> Math.PI;
		if (name.equals("e")) //$NON-NLS-1$
			return () -> Math.E;
		final DoubleUnaryOperator function = FUNCTIONS.get(name);
		if (function == null) {
			throw new InputException(Messages.getString("UnknownName") + name); //$NON-NLS-1$
		}
		// A function without its bracket, as in sin t, is refused.
		if (!eat('(')) {
			throw new InputException(Messages.getString("BracketAfterFunction") + name); //$NON-NLS-1$
		}
		final Expr argument = closeBracket(sum());
		return () -> function.applyAsDouble(argument.value());
	}

	/**
	 * Shared by grouping brackets and function arguments, both of which must end in ')'.
	 */
	private Expr closeBracket(Expr e) throws InputException {
		if (!eat(')'))
			throw new InputException(Messages.getString("MissingClosingBracket")); //$NON-NLS-1$
		return e;
	}
}
