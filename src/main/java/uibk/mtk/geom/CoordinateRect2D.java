package uibk.mtk.geom;

/**
 * Axis-aligned rectangle in double coordinates.
 */
public class CoordinateRect2D {

	public double xmin;

	public double xmax;

	public double ymin;

	public double ymax;
}
