package uibk.mtk.geom;

import java.awt.Point;

/**
 * Klasse für Punkte in der Ebene.
 */
public class Punkt2D {

	public double x;

	public double y;

	public Punkt2D() {
	}

	public Punkt2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Punkt2D(Point p) {
		this(p.x, p.y);
	}

	/**
	 * @return a new point, this + b
	 */
	public Punkt2D add(Punkt2D b) {
		return new Punkt2D(x + b.x, y + b.y);
	}

	/**
	 * @return a new point, this - b
	 */
	public Punkt2D sub(Punkt2D b) {
		return new Punkt2D(x - b.x, y - b.y);
	}

	public double norm() {
		return Math.sqrt(x * x + y * y);
	}

	public Vector2D toVector() {
		return new Vector2D(x, y);
	}
}
