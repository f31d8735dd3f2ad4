/*
 * Holds the view parameters of a 3D plot (rotations, camera distance, per-axis scale, projection
 * type, bounding box) and turns them into matrices. prepareScene must run before any projection:
 * it rounds a copy of the original bounding box and builds the model matrix M (center, scale,
 * rotate). It also builds the projection P onto the y=0 plane, the viewport matrix V, their
 * product T = V·P·M and the normal matrix N. mcToDevice, project and projectVector then map model
 * points and directions to panel pixels. The panel must be set first, because V and the device
 * mapping read its size.
 */
package uibk.mtk.draw3d.base;

import java.awt.Point;

import uibk.mtk.geom.CoordinateBox3D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector2D;
import uibk.mtk.geom.Vector3D;

/**
 * Szene3d is a Beschreibende Klasse mit Projektionsparameter ( Abstand , Zentralpunkt (z. B. (0, 0, 0 ) ) und Ausrichtung der Projektionsfläche)
 */
public class Scene3D {

	protected Matrix3D M;
	protected Matrix3D V;
	Matrix3D P; // Projektion
	Matrix3D N;
	Matrix3D T;
	
	MathPanel3D mathpanel3d;
	
	
	/**
	 * Independent scaling stretches each axis to fill the window; SCALE_EQUAL keeps proportions by
	 * dividing every axis by the largest range.
	 */
	int scalingmode = SCALE_INDEPENDENT;

	public double rotationx = 0;

	public double rotationz = 0;

	public double rotationy = 0;

	/**
	 * The camera sits at (0, distance, 0); the perspective matrix gives h = 1 - y/distance.
	 */
	double distance = 4;

	double scalex = 1;

	double scaley = 1;

	double scalez = 1;

	double roundingpercent = 2;

	boolean roundingenabled = true;

	private CoordinateBox3D nc_window = new CoordinateBox3D();

	private CoordinateBox3D boundingbox = new CoordinateBox3D();

	private CoordinateBox3D orig_boundingbox = new CoordinateBox3D();

	
	public void setScalingMode(int mode) {
		scalingmode = mode;
	}

	public int getScalingMode() {
		return scalingmode;
	}

	void enableRounding(boolean b) {
		roundingenabled = b;
	}

	public void setRoundingPercent(double percent) {
		roundingpercent = percent;
	}
	
	public Punkt3D getWC(Punkt3D p) {
		return M.multiply(p);
	}
	

	
	/**
	 * Resets rotation, distance, projection and user scale, but leaves the bounding box, scaling
	 * mode and rounding unchanged.
	 */
	public void defaultview() {
		projectiontype = PROJECT_PERSPECTIVE;
		distance = 3;
		rotationx = 0;
		rotationy = 0;
		rotationz = 1.2;
		scalex = 1;
		scaley = 1;
		scalez = 1;
	}
	
	public void projectXZPlane() {
		rotationx = 0;
		rotationy = 0;
		rotationz = Math.PI;
	}
	
	public void projectXYPlane() {
		rotationx = DEGREE90; // 90
		rotationy = DEGREE180; // 180
		rotationz = 0;
	}
	
	public void projectYZPlane() {
		rotationx = 0;
		rotationy = 0;
		rotationz = DEGREE90;
	}

	
	
	public int getProjectionType() {
		return projectiontype;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setXScaleFactor(double scalex) {
		this.scalex = scalex;

	}

	public void setYScaleFactor(double scaley) {
		this.scaley = scaley;
	}

	public void setZScaleFactor(double scalez) {
		this.scalez = scalez;
	}

	public double getXScaleFactor() {
		return scalex;
	}

	public double getYScaleFactor() {
		return scaley;
	}

	public double getZScaleFactor() {
		return scalez;
	}

	/**
	 * creates a new scene with the default view
	 */
	public Scene3D() {
		defaultview();
	}

	public void setRotationX(double rot) {
		rotationx = rot;
	}
	
	public void setRotationY(double rot) {
		rotationy = rot;
	}
	
	public void setRotationZ(double rot) {
		rotationz = rot;
	}
	
	public void setProjectionType(int type) {
		projectiontype = type;
	}
	
	public boolean isClippingEnabled() {
		// clipping always enabled
		return true;
	}

	public double getRotationX() {
		return rotationx;
	}
	public double getRotationY() {
		return rotationy;
	}
	public double getRotationZ() {
		return rotationz;
	}

	public void setPanel(MathPanel3D mathpanel3d) {
		this.mathpanel3d = mathpanel3d;
	}
	
	/**
	 * set the model coordinate box.
	 * 
	 * @param box coordinate box defined in model world
	 */
	public void setBoundingBox(CoordinateBox3D box) {
		// The caller's box is stored and widened in place. A zero range on any axis becomes max±1,
		// so the scale ratios in setupModelViewMatrix never divide by zero; e.g. z from 2 to 2
		// becomes 1 to 3. User scale factors reset to 1, and the widened box is cloned as the
		// original that prepareScene restores from.
		boundingbox = box;

		// Vermeide Nullteilung !
		if (box.getXRange() == 0) {
			boundingbox.xmin = box.xmax - 1;
			boundingbox.xmax = box.xmax + 1;
		}

		if (box.getZRange() == 0) {
			boundingbox.zmin = box.zmax - 1;
			boundingbox.zmax = box.zmax + 1;
		}

		if (box.getYRange() == 0) {
			boundingbox.ymin = box.ymax - 1;
			boundingbox.ymax = box.ymax + 1;
		}

		// default Skalierungswerte
		scalex = 1;
		scaley = 1;
		scalez = 1;

		// kopiere orig. Boundingbox
		orig_boundingbox = (CoordinateBox3D) box.clone();
	}

	public CoordinateBox3D getBoundingBox() {

		// Returns a clone of the box rebuilt by the last prepareScene, rounded when rounding is
		// on.
		return (CoordinateBox3D) boundingbox.clone();
	}

	public CoordinateBox3D getOriginalBoundingBox() {
		return orig_boundingbox;
	}

	
	/**
	 * E.g. distance 3 gives a clipping plane at 2.85.
	 */
	public double getClippingPlane() {
		// kleiner als der Abstand lassen sonst Clipping Probleme
		return distance - 0.15;
	}

	
	public void prepareScene() {

		// Restarting from the original box on every frame keeps rounding from compounding.
		boundingbox = (CoordinateBox3D) orig_boundingbox.clone();

		if (roundingenabled)
			boundingbox.roundCoords(roundingpercent, CoordinateBox3D.ROUND_XYZ);

		setupModelViewMatrix();

		if (projectiontype == PROJECT_PERSPECTIVE) {
			P = Matrix3D
					.getPerspectiveProjectionMatrixXZPlane(distance);
		} else {
			P = Matrix3D
					.getParallelProjectionMatrixXZPlane();
		}
		
		
		setupViewPortTransformationMatrix();
		
		// Applied right to left: model transform, then projection, then viewport.
		T = V.multiply(P.multiply(M));

		setupNormalTransMatrix();
	}

	
	
	public Punkt3D getCamera() {
		return new Punkt3D(0,distance,0);
	}
	
	final static double DEGREE90 = Math.PI / 2;

	final static double DEGREE180 = Math.PI;
	
	
	private void setupViewPortTransformationMatrix() {

		int vx_min = 0;
		int vy_min = 0;
		// Viewport width scales x and height scales z; after projection onto y=0, z serves as
		// screen height and y only feeds the homogeneous h.
		int vx_max = mathpanel3d.getWidth();
		int vy_max = mathpanel3d.getHeight();

		Matrix3D SN = Matrix3D.getScaleMatrix(1 / (nc_window.xmax - nc_window.xmin),
				1 / (nc_window.ymax - nc_window.ymin), 1
						/ (nc_window.zmax - nc_window.zmin)); // Normierung

		Matrix3D SV = Matrix3D.getScaleMatrix(vx_max - vx_min, 1, vy_max - vy_min); // skaliere auf ViewPort
		Matrix3D TV = Matrix3D.getTranslationMatrix(vx_min, 0, vy_min); // verschiebe ViewPort in Clientspace
		Matrix3D TW = Matrix3D.getTranslationMatrix(-nc_window.xmin, -nc_window.ymin, -nc_window.zmin);

		// Window coordinates are shifted to start at zero, normalized to 0..1, scaled to viewport
		// pixels and moved to the viewport origin.
		V = TV.multiply(SV.multiply(SN.multiply(TW)));

	}

	

	/**
	 * converts from world coordinates in screen coordinates
	 * 
	 * @param a Punkt im koordinaten system
	 * @return Punkt auf dem Bildschirm ( User Space )
	 * 
	 */
	public Point wctoDevice(Punkt3D a) {
		
		// Unlike mcToDevice, this skips M, so the input is taken as already transformed by the
		// model matrix.
		Matrix3D Z = V.multiply(P);
		
		Punkt3D p = Z.multiply(a);
		
		double h = p.h;
		// Dividing by h completes the perspective; e.g. with distance 3, a point at y=1.5 has
		// h=0.5, so its x and z double.
		p.x1 = p.x1 / h;
		p.x3 = p.x3 / h;

		// Both axes are mirrored against the panel size, so larger x moves left and larger z moves
		// up.
		return new Point(mathpanel3d.getWidth() 
				- (int) p.x1, 
				mathpanel3d.getHeight() 
				- (int) p.x3);
	}

	
	public Point mcToDevice(Punkt3D a) {

		Punkt3D p = T.multiply(a);

		double h = p.h;
		return new Point(mathpanel3d.getWidth() 
				- (int) (p.x1 / h), mathpanel3d.getHeight() 
				- (int) (p.x3 / h));
		
	}
	
	public Punkt2D project(Punkt3D a) {

		Punkt3D p = T.multiply(a);

		// normieren
		double h = p.h;
		// Same mapping as mcToDevice, returned as a Punkt2D of truncated pixel values.
		return new Punkt2D(mathpanel3d.getWidth() - (int) (p.x1 / h),
				mathpanel3d.getHeight() - (int) (p.x3 / h));
	}

	public double calcdepth(Punkt3D p) {
		// Squared distance to the camera, which orders depths without a square root.
		return getCamera().sub(p).quadnorm();
	}

	/**
	 * Erzeugt die Model Transformations Matrix
	 * 
	 */
	private void setupModelViewMatrix() {

		Punkt3D center;
		if (boundingbox == null)
			center = new Punkt3D(0, 0, 0);
		else
			center = boundingbox.getCenter();

		Matrix3D TR = Matrix3D.getTranslationMatrix(-center.x1, -center.x2,
				-center.x3);

		// Largest model range, used by SCALE_EQUAL so all axes share one factor.
		double max = Math.max(Math.max(boundingbox.getXRange(), boundingbox
				.getYRange()), boundingbox.getZRange());

		Matrix3D SR;
		if (scalingmode == SCALE_EQUAL)
			SR = Matrix3D.getScaleMatrix(nc_window.getXRange()
					/ max, nc_window.getYRange()
					/ max, nc_window.getZRange() / max);
		else
			SR = Matrix3D.getScaleMatrix(nc_window.getXRange()
					/ boundingbox.getXRange(), nc_window.getYRange()
					/ boundingbox.getYRange(), nc_window.getZRange()
					/ boundingbox.getZRange());

		// User factors are reduced to 45 percent before the model-to-window scale is applied.
		Matrix3D SUSER = Matrix3D.getScaleMatrix(scalex * 0.45, scaley * 0.45,
				scalez * 0.45);

		Matrix3D S = SUSER.multiply(SR);

		Matrix3D rotX = Matrix3D.getRotationMatrixXAxis(rotationx);
		Matrix3D rotZ = Matrix3D.getRotationMatrixZAxis(rotationz);
		Matrix3D rotY = Matrix3D.getRotationMatrixYAxis(rotationy);

		// Read right to left: translate the box center to the origin, scale, then rotate about Y,
		// Z and finally X.
		Matrix3D R = rotX.multiply((rotZ.multiply(rotY)));

		M = R.multiply(S.multiply(TR));
	}

	private void setupNormalTransMatrix() { // for lighting

		try {
			// Normals use the inverse transpose of M; if M cannot be inverted, N keeps its
			// previous matrix.
			N = Matrix3D.transpose(M.inverse());
		} catch (Exception e) {
		}

	}

	public double getDistance() {
		return distance;
	}

	public Vector3D transformNormal(Vector3D v) {
		return N.multiply(v);
	}

	
	
	public Vector2D projectVector(Punkt3D base, Vector3D mc_dir) {
		
		Vector3D wc_dir = transformNormal(mc_dir);
		
		Punkt2D pzero = project(base);
		Vector2D dir;
		// A positive y in the transformed normal is treated as facing away; the direction is then
		// stepped backwards by the box size and the screen result negated.
		if (wc_dir.x2 > 0) { // Blick auf die Rückseite
			mc_dir.scaleself(- getBoundingBox().maxBoundingBox());
			Punkt2D temp = project(base.add(mc_dir));
			dir = temp.sub(pzero).toVector();
			
			dir.x = -dir.x;
			dir.y = -dir.y;
		}
		else {
		
			mc_dir.scaleself(getBoundingBox().maxBoundingBox());
			Punkt2D temp = project(base.add(mc_dir));
			dir = temp.sub(pzero).toVector();
		}
		
		dir.normalize();
		
		return dir;
	}
	
	
	int projectiontype = PROJECT_PERSPECTIVE;

	public final static int SCALE_EQUAL = 0;

	public final static int SCALE_INDEPENDENT = 1;

	public final static int PROJECT_PERSPECTIVE = 0;

	public final static int PROJECT_PARALLEL = 1;

}
