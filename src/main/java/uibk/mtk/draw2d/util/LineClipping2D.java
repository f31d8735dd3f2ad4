/*
 * Clips a line segment against an axis-aligned rectangle using Cohen–Sutherland, once for integer
 * screen points and once for double model points. Each endpoint gets a region code from
 * regioncode. The clipping loop uses those codes to reject a segment that lies wholly beyond one
 * side. Otherwise it moves an outside endpoint onto a rectangle border and recomputes its code,
 * until both codes are empty. Clipped endpoints go into caller-supplied output points, and the
 * return value tells whether any part of the segment is inside.
 */
package uibk.mtk.draw2d.util;

import java.awt.Point;
import java.awt.Rectangle;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

public final class LineClipping2D {

	/**
	 * Bit flags OR-ed together into region codes; EMPTY means inside or exactly on the border,
	 * since all tests are strict.
	 */
	private static final byte EMPTY = 0;
	private static final byte LEFT = 1;
	private static final byte RIGHT = 2;
	private static final byte BOTTOM = 4;
	private static final byte TOP = 8;

	private LineClipping2D() {
	}

	/**
	 * LEFT and RIGHT are assigned rather than OR-ed because they exclude each other; TOP means y
	 * above ymax, so y grows upward here. Example: rect x=0, width=10, y=0, height=10 with point
	 * (-5,12) gives LEFT|TOP = 9.
	 */
	private static byte regioncode(long px, long py, Rectangle rect) {
		byte code = 0;
		int xmin = rect.x;
		int xmax = rect.x + rect.width;
		int ymin = rect.y;
		int ymax = rect.y + rect.height;

		if (px < xmin)
			code = LEFT;

		if (px > xmax)
			code = RIGHT;

		if (py > ymax)
			code |= TOP;

		if (py < ymin)
			code |= BOTTOM;

		return code;
	}

	private static byte regioncode(Punkt2D p, CoordinateRect2D rect) {
		byte code = 0;
		if (p.x < rect.xmin)
			code = LEFT;

		if (p.x > rect.xmax)
			code = RIGHT;

		if (p.y > rect.ymax)
			code |= TOP;

		if (p.y < rect.ymin)
			code |= BOTTOM;

		return code;
	}

	public static boolean cohensutherland(Point a, Point b, Point p, Point q,
			Rectangle rect) {
		if (Double.isInfinite(a.x) || Double.isNaN(a.y) || Double.isInfinite(b.x)
				|| Double.isNaN(b.y))
			return false;

		int xmin = rect.x;
		int xmax = rect.x + rect.width;
		int ymin = rect.y;
		int ymax = rect.y + rect.height;

			long px = a.x;
			long py = a.y;
			long qx = b.x;
			long qy = b.y;
			byte c1 = regioncode(px, py, rect);
			byte c2 = regioncode(qx, qy, rect);
			boolean finiteslope = (px != qx);
			long ax = 0, ay = 0;
			double slope = 0;
			if (finiteslope)
				slope = (double) (qy - py) / (double) (qx - px);

			// Example: with rect 0..10 on both axes, segment (-5,5) to (5,5) gives c1=LEFT and
			// slope 0. The first endpoint moves to (0,5), c1 becomes EMPTY and the output is
			// p=(0,5), q=(5,5).
			while (c1 != EMPTY || c2 != EMPTY) {
				if ((c1 & c2) != EMPTY)
					return false; // both points outside on the same side of the rectangle

				// Any bit in c was not shared by the other endpoint, or the segment would have
				// been rejected above. So a vertical segment never enters the LEFT/RIGHT branches,
				// and a horizontal one never divides by its zero slope.
				byte c = c1 == EMPTY ? c2 : c1;

				if ((c & LEFT) != EMPTY) {
					ax = xmin;
					ay = (long) (py + (ax - px) * slope);
				}

				if ((c & RIGHT) != EMPTY) {
					ax = xmax;
					ay = (long) (py + (ax - px) * slope);
				}

				// If c holds both a side bit and a vertical bit, this later assignment overrides
				// the side intersection; the next pass recomputes the code and clips again if
				// needed.
				if ((c & BOTTOM) != EMPTY) {
					ay = ymin;
					if (finiteslope)
						ax = (long) (px + (ay - py) / slope);
					else
						ax = px;
				}

				if ((c & TOP) != EMPTY) {
					ay = ymax;
					if (finiteslope)
						ax = (long) (px + (ay - py) / slope);
					else
						ax = px;
				}

				if (c == c1) {
					px = ax;
					py = ay;
					c1 = regioncode(px, py, rect);
				} else {
					qx = ax;
					qy = ay;
					c2 = regioncode(qx, qy, rect);
				}
			}
			p.x = (int) px;
			p.y = (int) py;
			q.x = (int) qx;
			q.y = (int) qy;

		return true;
	}


	/**
	 * Works on u and v in place, so on rejection they may already hold partly clipped coordinates.
	 */
	public static boolean cohensutherland(Punkt2D p, Punkt2D q,
		Punkt2D u, Punkt2D v, CoordinateRect2D rect) {
		
		if (!Double.isFinite(p.x) || !Double.isFinite(p.y) || !Double.isFinite(q.x)
				|| !Double.isFinite(q.y))
			return false;

		double xmin = rect.xmin;
		double xmax = rect.xmax;
		double ymin = rect.ymin;
		double ymax = rect.ymax;

		u.x = p.x;
		u.y = p.y;
		v.x = q.x;
		v.y = q.y;
		byte c1 = regioncode(u, rect);
		byte c2 = regioncode(v, rect);
		boolean finiteslope = (u.x != v.x);
		Punkt2D a = new Punkt2D();
		double slope = 0;
		if (finiteslope)
			slope = (v.y - u.y) / (v.x - u.x);

		while (c1 != EMPTY || c2 != EMPTY) {
			if ((c1 & c2) != EMPTY)
				return false; // both points outside on the same side of the rectangle

			byte c = c1 == EMPTY ? c2 : c1;

			if ((c & LEFT) != EMPTY) {
				a.x = xmin;
				a.y = u.y + (a.x - u.x) * slope;
			}

			if ((c & RIGHT) != EMPTY) {
				a.x = xmax;
				a.y = u.y + (a.x - u.x) * slope;
			}

			if ((c & BOTTOM) != EMPTY) {
				a.y = ymin;
				if (finiteslope)
					a.x = u.x + (a.y - u.y) / slope;
				else
					a.x = u.x;
			}

			if ((c & TOP) != EMPTY) {
				a.y = ymax;
				if (finiteslope)
					a.x = u.x + (a.y - u.y) / slope;
				else
					a.x = u.x;
			}

			if (c == c1) {
				u.x = a.x;
				u.y = a.y;
				c1 = regioncode(u, rect);
			} else {
				v.x = a.x;
				v.y = a.y;
				c2 = regioncode(v, rect);
			}
		}
		return true;
	}

}
