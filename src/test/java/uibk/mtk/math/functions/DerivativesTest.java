/*
 * Checks derivatives of parsed curves. The helix's velocity and acceleration at t = 1 must match
 * the exact values to 1e-5, and its point at t = 8 must equal cos 8 exactly. At t = 0, where
 * sqrt(t) and 1/t have no finite derivative, both derivative calls must throw DerivationException.
 */
package uibk.mtk.math.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import uibk.mtk.geom.Vector3D;
import uibk.mtk.math.parsing.ParametricCurve3DParser;

class DerivativesTest {

	@Test
	void helixDerivativesToFourDecimals() throws Exception {
		ParsedParametricCurve3D helix = ParametricCurve3DParser.parse('t', "(cos(t),sin(t),t)");
		Vector3D v = helix.velocityVector(1);
		assertEquals(-Math.sin(1), v.x1, 1e-5);
		assertEquals(Math.cos(1), v.x2, 1e-5);
		assertEquals(1, v.x3, 1e-5);
		Vector3D a = helix.accelerationVector(1);
		assertEquals(-Math.cos(1), a.x1, 1e-5);
		assertEquals(-Math.sin(1), a.x2, 1e-5);
		assertEquals(0, a.x3, 1e-5);
		assertEquals(Math.cos(8), helix.calcPoint(8).x1, 0);
	}

	@Test
	void derivativesThatAreNotFiniteThrow() throws Exception {
		ParsedParametricCurve3D curve = ParametricCurve3DParser.parse('t', "(sqrt(t),1/t,t)");
		assertThrows(DerivationException.class, () -> curve.velocityVector(0));
		assertThrows(DerivationException.class, () -> curve.accelerationVector(0));
	}
}
