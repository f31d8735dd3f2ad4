package uibk.mtk.draw3d.axescube3d;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw3d.objects.Cube3D;
import uibk.mtk.draw3d.objects.Polyeder3D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector2D;
import uibk.mtk.geom.Vector3D;
import uibk.mtk.lang.PrepaintComputable;
import uibk.mtk.text.Formatter;

/**
 * Cube drawn around the scene's bounding box, with an axis label and ticks on one visible edge per
 * axis. prepaintcompute must run before draw so that edges, label positions and ticks match the
 * current view.
 */
public class AxesCube3D extends Cube3D implements PrepaintComputable {
	String labelx = "";

	String labely = "";

	String labelz = "";

	Formatter formatter = new Formatter();

	Punkt2D labelposx;

	Punkt2D labelposy;

	Punkt2D labelposz;

	// stores all rectangles around the labels, to check for collision with
	// other labels
	Vector labelarea = new Vector();

	// the 4 possible edges for each direction
	int[] edgesx = {0, 2, 4, 6};
	int[] edgesy = {1, 3, 5, 7};

	int[] edgesz = {8, 9, 10, 11};

	static final int BIGTICKLENGTH = 8;

	static final int SMALLTICKLENGTH = 4;

	static final int GAPTOLABEL = 5; // gap between end of tick and label

	static final int NOEDGEVISIBLE = -1;

	int edgex, edgey, edgez; // the visible edges

	/**
	 * For each of the 12 edge indices, the face taken as that edge's primary face in getAngle and
	 * getTickDirection.
	 */
	static final int[] PRIMARYFACE = new int[]{5, 2, 3, 4, 5, 2, 3, 4, 3, 2, 2, 3};

	boolean labelsenabled;

	Vector ticksx, ticksy, ticksz;

	/**
	 * Bits combined by getDirection and tested in Tick.compute.
	 */
	final static byte LEFT = 1;

	final static byte RIGHT = 2;

	final static byte BOTTOM = 4;

	final static byte TOP = 8;

	/**
	 * Creates a new cube "AxesCube3D" which is a cube used to visualize 3D scenes.
	 * The labels and ticks can be enabled or disabled through the method
	 * "enableLabels"
	 */
	public AxesCube3D() {
		super();
		labelsenabled = true;

		ticksx = new Vector();
		ticksy = new Vector();
		ticksz = new Vector();
	}

	// iff edge visible, draws the label for the edge via g2, otherwise nothing
	void drawlabels(int edge, String label, Graphics2D g2) {
		if (edge == NOEDGEVISIBLE || label == null || label.equals(""))
			return;

		Punkt3D p1 = mc_vertices[edges[edge].p1];
		Punkt3D p2 = mc_vertices[edges[edge].p2];

		Punkt3D center = p1.add(p2);
		center.scaleself(0.5);
		Punkt2D pos = scene3d.project(center);
		Vector2D dir = scene3d.projectVector(center, getTickDirection(edge));
		Punkt2D labelpos = pos.add(dir);
		g2.drawString(label, (int) (labelpos.x + dir.x * 45.0),
				(int) (labelpos.y + dir.y * 45.0));
	}

	/**
	 * enables labels and ticks, if labels are disabled
	 * 
	 * @param b
	 *            true enables labeling
	 */
	public void enableLabels(boolean b) {
		labelsenabled = b;
	}

	/**
	 * returns true, if labeling is enabled, false otherwise
	 * 
	 * @return true, if labeling is enabled, false otherwise
	 */
	public boolean isLabelingEnabled() {
		return labelsenabled;
	}

	/**
	 * calculates the visible edges of this axescube. there exist 3 edges (one
	 * for each dimension) these have to be determined to plot the axes (x,y,z);
	 */
	private void getEgdes() {
		// An axis left at NOEDGEVISIBLE gets no label and no ticks.
		edgex = NOEDGEVISIBLE;
		edgey = NOEDGEVISIBLE;
		edgez = NOEDGEVISIBLE;

		// choose the first edge which is not hidden
		for (int i = 0; i < edgesx.length; i++) {
			if (!edges[edgesx[i]].hidden) {
				edgex = edgesx[i];
				break;
			}
		}

		for (int i = 0; i < edgesy.length; i++) {
			if (!edges[edgesy[i]].hidden) {
				edgey = edgesy[i];
				break;
			}
		}

		// z is searched from the back, so the highest visible z edge wins, while x and y take the
		// lowest.
		for (int i = edgesz.length - 1; i >= 0; i--) {
			if (!edges[edgesz[i]].hidden) {
				edgez = edgesz[i];
				break;
			}
		}
	}

	// as soon as one vertex of this polyeder exceeds the far clipping plane
	// -> returns true. we have to check this, otherwise labeling is done on the
	// wrong side of the cube
	private boolean cliplabels() {
		for (int i = 0; i < wc_vertices.length; i++) {
			if (wc_vertices[i].x2 > scene3d.getClippingPlane()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {

		// The cube itself is drawn even when labels are skipped below.
		super.draw(framebuffer, g2);

		if (cliplabels())
			return;

		g2.setColor(this.color);
		drawlabel(labelx, labelposx, g2);
		drawlabel(labely, labelposy, g2);
		drawlabel(labelz, labelposz, g2);

		// draw ticks and labels
		if (labelsenabled) {
			for (int j = 0; j < ticksx.size(); j++) {
				Tick t = (Tick) ticksx.elementAt(j);
				t.draw(g2);
			}

			for (int j = 0; j < ticksy.size(); j++) {
				Tick t = (Tick) ticksy.elementAt(j);
				t.draw(g2);
			}

			for (int j = 0; j < ticksz.size(); j++) {
				Tick t = (Tick) ticksz.elementAt(j);
				t.draw(g2);
			}
		}
	}

	void drawlabel(String label, Punkt2D pos, Graphics2D g2) {
		if (!labelsenabled)
			return;

		if (label == null || label.equals("") || pos == null)
			return;

		g2.drawString(label, (int) pos.x, (int) pos.y);
	}

	// returns a Vector of all tick_positions of min to max
	// all double values
	Vector getTickPositions(double min, double max, int numticks) {
		// Returns numticks + 1 values including both ends. For example, 0 to 10 with 5 ticks gives
		// 0, 2, 4, 6, 8, 10. numticks <= 0 gives an empty list, and min == max gives two equal
		// entries.
		Vector tickPos = new Vector();
		double t;

		if (numticks <= 0)
			return tickPos;
		// min can't be greater than max
		if (min > max) {
			t = max;
			max = min;
			min = t;
		}

		tickPos.add(new Double(min));
		double step = Math.abs(max - min) / numticks;
		int i = 1;
		// Each position is recomputed as min + step * i, so rounding does not accumulate. max is
		// added after the loop.
		for (double pos = min + step; pos < max; pos = min + step * i) {
			tickPos.add(new Double(pos));
			i++;
		}
		tickPos.add(new Double(max));
		return tickPos;
	}

	private void createTicksX() {
		if (edgex == NOEDGEVISIBLE)
			return; // no edge x visible
		Polyeder3D.Edge e = edges[edgex];
		double roundingdiff = scene3d.getBoundingBox().getXRange() / 500.0;
		Vector tickposx = getTickPositions(mc_vertices[e.p1].x1, mc_vertices[e.p2].x1, resonableTickNum(
				edgex));
		for (int i = 0; i < tickposx.size(); i++) {
			double pos = ((Double) tickposx.elementAt(i)).doubleValue();
			Punkt3D p = new Punkt3D(mc_vertices[e.p1]);
			p.x1 = pos;
			Vector3D dir = getTickDirection(edgex);
			// Index 0 and every fifth tick are big and labeled. Because the count is a multiple of
			// 5, the last one is too: with 15 intervals, ticks 0, 5, 10 and 15 are labeled.
			boolean bigtick = (i % 5 == 0);
			String label = bigtick ? formatter.format(pos, roundingdiff) : "";

			Tick t = new Tick(this, p, dir, bigtick, label);
			// Pixel positions are fixed here; draw only reuses them.
			Graphics2D g2 = (Graphics2D)panel.getGraphics();
			t.compute(g2, scene3d);
			g2.dispose();
			ticksx.add(t);
		}
	}

	private void createTicksY() {
		if (edgey == NOEDGEVISIBLE)
			return; // no edge y visible
		Polyeder3D.Edge e = edges[edgey];

		double roundingdiff = scene3d.getBoundingBox().getYRange() / 500.0;
		Vector tickposy = getTickPositions(mc_vertices[e.p1].x2, mc_vertices[e.p2].x2, resonableTickNum(
				edgey));

		Vector3D n = null;
		for (int i = 0; i < tickposy.size(); i++) {
			double pos = ((Double) tickposy.elementAt(i)).doubleValue();

			Punkt3D p = new Punkt3D(mc_vertices[e.p1]);
			p.x2 = pos;
			n = getTickDirection(edgey);
			boolean bigtick = (i % 5 == 0);
			String label = bigtick ? formatter.format(pos, roundingdiff) : "";

			Tick t = new Tick(this, p, n, bigtick, label);
			Graphics2D g2 = (Graphics2D)panel.getGraphics();
			t.compute(g2, scene3d);
			g2.dispose();
			ticksy.add(t);
		}
	}

	private void createTicksZ() {
		if (edgez == NOEDGEVISIBLE)
			return; // no edge z visible
		Polyeder3D.Edge e = edges[edgez];

		double roundingdiff = scene3d.getBoundingBox().getZRange() / 500.0;
		Vector tickposz = getTickPositions(mc_vertices[e.p1].x3, mc_vertices[e.p2].x3, resonableTickNum(
				edgez));

		Vector3D n = null;
		for (int i = 0; i < tickposz.size(); i++) {
			double pos = ((Double) tickposz.elementAt(i)).doubleValue();
			Punkt3D p = new Punkt3D(mc_vertices[e.p1]);
			p.x3 = pos;
			n = getTickDirection(edgez);
			boolean bigtick = (i % 5 == 0);
			String label = bigtick ? formatter.format(pos, roundingdiff) : "";

			Tick t = new Tick(this, p, n, bigtick, label);
			Graphics2D g2 = (Graphics2D)panel.getGraphics();
			t.compute(g2, scene3d);
			g2.dispose();
			ticksz.add(t);
		}
	}

	// returns the angle between the normal of the face of a edge and
	// the camera direction
	private double getAngle(int edge) {
		Polyeder3D.Face f  = faces[PRIMARYFACE[edge]];
		Vector3D normalwc = f.getSurfaceNormalWC();
		Polyeder3D.Edge e = edges[edge];

		Punkt3D cam = scene3d.getCamera();
		Punkt3D center = wc_vertices[e.p1].add(wc_vertices[e.p2]);
		center.scaleself(0.5);
		Punkt3D dir = cam.sub(center);
		double angle = Math.acos(dir.dotProd(normalwc) / (dir.norm() * normalwc.norm()));
		return angle / (2 * Math.PI) * 360;
	}

	// returns the vector which the ticks of the visible edge should point
	private Vector3D getTickDirection(int edge) {
		Polyeder3D.Face f  = faces[PRIMARYFACE[edge]];
		double angle = getAngle(edge);

		// if face is nearly orthogonal to line of sight, then use next face
		Vector3D tickdirection = null;
		// Here the normal is nearly parallel to the line of sight and projects to a very short
		// vector. The other face holding the edge is used instead; if none is found, null is
		// returned.
		if (angle < 30.0 || angle > 150.0) {
			for (int i = 0; i < faces.length; i++) {
				if (faces[i].containsEdge(edges[edge]) && faces[i] != f) {
					tickdirection = faces[i].getSurfaceNormalMC();
					return tickdirection;
				}
			}
		} else {
			tickdirection = f.getSurfaceNormalMC();
		}
		return tickdirection;

	}

	
	/**
	 * must be run before displaying the 3D-Scene in the 2D-Plane.
	 * Used to compute intermediate informations that are required 
	 * many times in the paint method. When the transformation and 3D-Scene remain constant this
	 * this method can be run before calls to the Paint method just once 
	 * to increase efficiency of the Paint method and Event methods.
	 */
	@Override
	public void prepaintcompute() {
		// The vertices must be set from the bounding box before super.prepaintcompute transforms
		// them.
		super.pointsfromCoordinateCube(scene3d.getBoundingBox());
		super.prepaintcompute();
		// When labels are disabled, old ticks and label positions remain, but draw and drawlabel
		// ignore them.
		if (!labelsenabled)
			return;

		ticksx.clear();
		ticksy.clear();
		ticksz.clear();
		labelarea.clear();

		getEgdes();
		// Axis labels go into labelarea before any tick, so tick labels give way to them.
		labelposx = computelabel(edgex, labelx);
		labelposy = computelabel(edgey, labely);
		labelposz = computelabel(edgez, labelz);
		createTicksX();
		createTicksY();
		createTicksZ();
	}

	// number of ticks depending on the projected edge length in pixels,
	// rounded up to a multiple of 5
	private int resonableTickNum(int edge) {
		Polyeder3D.Edge e = edges[edge];
		Punkt3D v1 = mc_vertices[e.p1];
		Punkt3D v2 = mc_vertices[e.p2];

		// the length of the projection of the edge in pixels
		Punkt2D p1 = scene3d.project(v1);
		Punkt2D p2 = scene3d.project(v2);

		double length = p1.sub(p2).norm();
		if (length < 40)
			return 0;
		int n = (int) (length / 30.0);
		int a = n % 5;
		if (a != 0)
			n += 5 - a;
		return n;
	}

	// compute into which direction the 2D vector dir points,
	// as a combination of LEFT, RIGHT, BOTTOM and TOP
	static byte getDirection(Vector2D dir) {
		byte code = 0;
		if (dir.x > 0)
			code = RIGHT;
		if (dir.x < 0)
			code = LEFT;
		if (dir.y > 0)
			code |= TOP;
		if (dir.y < 0)
			code |= BOTTOM;
		return code;
	}

	// iff edge visible, computes the position of the label for the edge,
	// otherwise returns null
	Punkt2D computelabel(int edge, String label) {
		if (edge == NOEDGEVISIBLE || label == null || label.equals(""))
			return null;

		Punkt3D p1 = mc_vertices[edges[edge].p1];
		Punkt3D p2 = mc_vertices[edges[edge].p2];
		Punkt3D center = p1.add(p2);

		center.scaleself(0.5);
		Punkt2D pos = scene3d.project(center);
		Vector2D dir = scene3d.projectVector(center, getTickDirection(edge));

		// labels should have the same distance to the axes
		Punkt2D labelpos = pos.add(dir.scale(40.0));

		// remember the label area for the collision checks of the tick labels
		Graphics2D g2 = (Graphics2D)panel.getGraphics();
		FontMetrics metrics = g2.getFontMetrics();
		int height = metrics.getAscent();
		int length = metrics.stringWidth(label);
		g2.dispose();
	
		// drawString places text at its baseline, so the box reaches one ascent above labelpos.
		Rectangle r = new Rectangle((int) labelpos.x , (int) labelpos.y
				- height, length , height );
		labelarea.add(r);
		return labelpos;
	}

	/**
	 * sets the label of the x-axis
	 * @param label
	 */
	public void setLabelX(String label) {
		labelx = label;
	}

	/**
	 * sets the label of the y-axis
	 * @param label
	 */
	public void setLabelY(String label) {
		labely = label;
	}

	/**
	 * sets the label of the z-axis
	 * @param label
	 */
	public void setLabelZ(String label) {
		labelz = label;
	}
	
	/**
	 *  sets the labels of all three axes
	 * @param lx
	 * @param ly
	 * @param lz
	 */
	public void setLabels(String lx, String ly, String lz){
		labelx = lx;
		labely = ly;
		labelz = lz;
	}
}
