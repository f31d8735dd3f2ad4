package uibk.mtk.draw2d.util;

import java.awt.Graphics2D;

import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Vector2D;

public final class MiscDrawing2D {

	private MiscDrawing2D() {
	}

	/**
	 * Draws the line from base to head and an arrow head at head, lengtharrowhead pixels long
	 * with wings offsetwings pixels to either side.
	 */
	public static void drawArrow(Graphics2D g2, Punkt2D base, Punkt2D head, int lengtharrowhead,
			int offsetwings) {
		g2.drawLine((int) base.x, (int) base.y, (int) head.x, (int) head.y);
		Vector2D dir = head.sub(base).toVector();
		if (dir.norm() == 0)
			return;
		dir.normalize();
		Punkt2D back = head.sub(dir.scale(lengtharrowhead));
		Vector2D wing = new Vector2D(-dir.y, dir.x).scale(offsetwings);
		Punkt2D left = back.add(wing);
		Punkt2D right = back.sub(wing);
		g2.fillPolygon(new int[] { (int) head.x, (int) left.x, (int) right.x },
				new int[] { (int) head.y, (int) left.y, (int) right.y }, 3);
	}
}
