/*
 * Checks the curve and expression parsers through their error messages and through the values of
 * sample formulas.
 */
package uibk.mtk.math.parsing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import uibk.mtk.lang.InputException;

class ParserTest {

	/**
	 * Returns the message of whatever the curve parse throws; the test fails if the text parses.
	 */
	static String error(String curve) {
		return assertThrows(Exception.class, () -> ParametricCurve3DParser.parse('t', curve), curve)
				.getMessage();
	}

	/**
	 * Each malformed curve must give its own message, and a two-component curve must throw
	 * InputException.
	 */
	@Test
	void curveErrorsSayWhatIsWrong() {
		assertEquals("No curve given.", error(""));
		assertEquals("The formula must start with (.", error("t,t,t"));
		assertEquals("The formula must end with ).", error("(cos(t),sin(t),t"));
		assertEquals("The curve must have 3 components.", error("(cos(t),sin(t))"));
		assertEquals("Unknown name: foo", error("(foo(t),sin(t),t)"));
		assertEquals("The brackets do not match.", error("((t),t))"));
		assertTrue(error("(t,,t)").contains("empty"));
		assertThrows(InputException.class, () -> ParametricCurve3DParser.parse('t', "(t,t)"));
	}

	/**
	 * Parses one formula in the variable t, sets t and evaluates.
	 */
	static double value(String formula, double t) throws Exception {
		ParsingResult result = RealExpressionParser.parseFunction(new String[] { "t" },
				new String[] { formula });
		result.variables[0].setValue(t);
		return result.expressions[0].value();
	}

	/**
	 * The values pin the grammar: 8/4/2 = 1, so division groups to the left; 2^3^2 = 512, so
	 * powers group to the right; -t^2 = -9, so the power binds before the minus. Juxtaposition
	 * multiplies, as in 4t, 2pi and (1+t)(2-t), and a factor before a curve multiplies its
	 * components, giving 2·(1+1) = 4.
	 */
	@Test
	void grammarOfTheExamples() throws Exception {
		assertEquals(7, value("1+2*3", 0), 0);
		assertEquals(1, value("8/4/2", 0), 0);
		assertEquals(512, value("2^3^2", 0), 0);
		assertEquals(-9, value("-t^2", 3), 0);
		assertEquals(0.5, value("2^-1", 0), 0);
		assertEquals(12, value("4t", 3), 0);
		assertEquals(2 * Math.PI, value("2pi", 0), 0);
		assertEquals(2, value("2 sin(t/2)", Math.PI), 1e-15);
		assertEquals(-4, value("(1+t)(2-t)", 3), 0);
		assertEquals(-1, value("1-2cos(4t)", 0), 0);
		assertEquals(4, ParametricCurve3DParser.parse('t', "2(t+1,t,1)").calcPoint(1).x1, 0);
		assertEquals(6, value("3/2*t", 4), 0);
		assertEquals(Math.E, value("exp(1)", 0), 1e-15);
		assertEquals(1, value("ln(e)+log(10)-abs(-1)", 0), 1e-15);
		// The square root of a negative number must give NaN rather than an error.
		assertTrue(Double.isNaN(value("sqrt(-1)", 0)));
	}

	/**
	 * Each bad expression must throw an InputException whose message contains the paired word.
	 */
	@Test
	void expressionErrorsSayWhatIsWrong() {
		String[][] cases = { { "1+", "operand" }, { "(1+t", "closing bracket" },
				{ "1+t)", "opening bracket" }, { "2 # t", "character" }, { "sin t", "brackets" },
				{ " ", "empty" }, { "1.2.3", "number" } };
		for (String[] c : cases) {
			InputException ex = assertThrows(InputException.class, () -> value(c[0], 0), c[0]);
			assertTrue(ex.getMessage().contains(c[1]), ex.getMessage());
		}
	}
}
