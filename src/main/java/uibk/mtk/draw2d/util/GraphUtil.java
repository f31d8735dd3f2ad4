package uibk.mtk.draw2d.util;

import java.util.Vector;

import uibk.mtk.geom.Punkt3D;
import uibk.mtk.math.functions.ParametricCurve3D;

public final class GraphUtil {

	private GraphUtil() {
	}

	/**
	 * @return the points of the curve at n values of t spread evenly from a to b, both ends
	 *         included; points with a NaN or infinite coordinate are left out
	 */
	public static Vector compute(ParametricCurve3D curve, double a, double b, int n) {
		Vector points = new Vector();
		for (int i = 0; i < n; i++) {
			double f = (double) i / (n - 1);
			Punkt3D p = curve.calcPoint((1 - f) * a + f * b);
			if (p.isReal())
				points.add(p);
		}
		return points;
	}
}
