package uibk.mtk.geom;

/**
 * Klasse für Vektoren in der Ebene.
 */
public class Vector2D extends Punkt2D {

	public Vector2D(double x, double y) {
		super(x, y);
	}

	/**
	 * Normalisiert den Vektor auf die Länge 1; der Nullvektor wird NaN.
	 */
	public void normalize() {
		double n = norm();
		x /= n;
		y /= n;
	}

	/**
	 * @return a new vector, this * b
	 */
	public Vector2D scale(double b) {
		return new Vector2D(x * b, y * b);
	}
}
