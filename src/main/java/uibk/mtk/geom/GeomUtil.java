package uibk.mtk.geom;

import java.util.Vector;

public final class GeomUtil {

	private GeomUtil() {
	}

	/**
	 * @param points a non-empty Vector of Punkt3D
	 * @return the smallest box that holds all points
	 */
	public static CoordinateBox3D getLimits3D(Vector points) {
		Punkt3D p = (Punkt3D) points.elementAt(0);
		CoordinateBox3D box = new CoordinateBox3D(p.x1, p.x1, p.x2, p.x2, p.x3, p.x3);
		for (int i = 1; i < points.size(); i++) {
			p = (Punkt3D) points.elementAt(i);
			box.xmin = Math.min(box.xmin, p.x1);
			box.xmax = Math.max(box.xmax, p.x1);
			box.ymin = Math.min(box.ymin, p.x2);
			box.ymax = Math.max(box.ymax, p.x2);
			box.zmin = Math.min(box.zmin, p.x3);
			box.zmax = Math.max(box.zmax, p.x3);
		}
		return box;
	}
}
