/*
 * Checks Cohen–Sutherland clipping against the rectangle up to x = 1 and y = 2. The segment from
 * (-1,0) to (3,4) lies on y = x + 1, enters at (0,1) and leaves at (1,2), and these points are
 * written into u and v. A segment wholly right of the box, and one with an infinite end, must
 * report no visible part.
 */
package uibk.mtk.draw2d.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

class LineClipping2DTest {

	@Test
	void clipsDoubleSegmentsToTheRectangle() {
		CoordinateRect2D rect = new CoordinateRect2D();
		rect.xmax = 1;
		rect.ymax = 2;
		Punkt2D u = new Punkt2D();
		Punkt2D v = new Punkt2D();

		assertTrue(LineClipping2D.cohensutherland(new Punkt2D(-1, 0), new Punkt2D(3, 4), u, v,
				rect));
		assertEquals(0, u.x, 1e-12);
		assertEquals(1, u.y, 1e-12);
		assertEquals(1, v.x, 1e-12);
		assertEquals(2, v.y, 1e-12);

		assertFalse(LineClipping2D.cohensutherland(new Punkt2D(2, 0), new Punkt2D(3, 5), u, v,
				rect));
		assertFalse(LineClipping2D.cohensutherland(new Punkt2D(Double.POSITIVE_INFINITY, 1),
				new Punkt2D(0.5, 1), u, v, rect));
	}
}
