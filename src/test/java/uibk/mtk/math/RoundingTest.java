/*
 * Checks Rounder and Formatter against worked values.
 */
package uibk.mtk.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import uibk.mtk.text.Formatter;

class RoundingTest {

	/**
	 * Rounding works at the power of ten at or below dist: 0.02 gives hundredths, so 1.2345 goes
	 * up to 1.24 and down to 1.23; 250 gives hundreds, so 612 goes up to 700; a dist of 0 returns
	 * the value unchanged.
	 */
	@Test
	void rounderMovesToThePowerOfTenBelowDist() {
		assertEquals(1.24, Rounder.getUpperRoundValue(1.2345, 0.02), 1e-12);
		assertEquals(1.23, Rounder.getLowerRoundValue(1.2345, 0.02), 1e-12);
		assertEquals(-1.2, Rounder.getUpperRoundValue(-1.23, 0.1), 1e-12);
		assertEquals(-1.3, Rounder.getLowerRoundValue(-1.23, 0.1), 1e-12);
		assertEquals(700, Rounder.getUpperRoundValue(612, 250), 1e-12);
		assertEquals(1.2345, Rounder.getUpperRoundValue(1.2345, 0), 0);
		assertEquals(1.2345, Rounder.getLowerRoundValue(1.2345, 0), 0);
	}

	/**
	 * Decimals are ceil(-log10 dist) clamped to 0..15: 0.002 gives 3 and 5 gives none, so HALF_UP
	 * turns 2.5 into 3, -0.0001 rounds to 0 without a sign, and toPlainString keeps the stripped
	 * 1200 out of exponent form.
	 */
	@Test
	void formatterTakesItsDecimalsFromDist() {
		Formatter formatter = new Formatter();
		assertEquals("3.142", formatter.format(Math.PI, 0.002));
		assertEquals("3", formatter.format(2.5, 5));
		assertEquals("1.5", formatter.format(1.5, 0.01));
		assertEquals("0.001", formatter.format(0.001, 0.001));
		assertEquals("0", formatter.format(-0.0001, 0.01));
		assertEquals("-2.7", formatter.format(-2.7, 0.02));
		assertEquals("1200", formatter.format(1200, 0.5));
	}
}
