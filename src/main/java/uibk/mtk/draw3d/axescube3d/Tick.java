package uibk.mtk.draw3d.axescube3d;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector2D;
import uibk.mtk.geom.Vector3D;

/**
 * One tick mark on an axis edge. The position and direction are fixed in model coordinates;
 * compute fills the pixel geometry.
 */
public class Tick {
	Punkt3D mc_pos;

	Vector3D mc_dir;

	AxesCube3D axes;

	boolean big = false;

	Point start = new Point();

	Point end = new Point();

	Point labelpos = new Point();

	String label;

	/**
	 * False once this label's box overlaps an earlier one; reset by each compute.
	 */
	private boolean drawlabel;
	
	
	/**
	 * Creates a new Tick which is a scaled tick mark in the axes.
	 * Before drawing, compute has to be run.
	 * 
	 * @param axes
	 *            the axes this Tick belongs to
	 * @param posmc
	 *            the position of this tick in model coordinates of the axes
	 *            cube. the direction is referenced with respect to posmc
	 * @param dirmc
	 *            the direction of this tick with respect to posmc
	 * @param big
	 *            true, if the tick is a big tick, such that it is labeled
	 * @param label
	 *            if the tick is big, the label which describes the tick.
	 *            ignored if not big
	 */
	public Tick(AxesCube3D axes, Punkt3D posmc, Vector3D dirmc, boolean big,
			String label) {
		this.mc_pos = posmc;
		this.mc_dir = dirmc;
		this.big = big;
		this.axes = axes;
		this.label = label;
	}

	/**
	 * This box is appended first, and the loop stops before the last element so it is not compared
	 * with itself. Earlier boxes always win. A hidden label still keeps its box and can suppress
	 * later labels.
	 */
	private void checkIntersection(Graphics g2) {
				FontMetrics metrics = g2.getFontMetrics();
				int height = metrics.getAscent();
				int length = metrics.stringWidth(label);
				Rectangle r = new Rectangle(labelpos.x, labelpos.y - height, length, height);
				axes.labelarea.add(r);

		for (int i = 0; i < axes.labelarea.size() - 1; i++) {
			Rectangle2D rect = (Rectangle2D) axes.labelarea.elementAt(i);
			if (r.intersects(rect)) {
				drawlabel = false;
				break;
			}
		}
	}

	/**
	 * draws this tick; big ticks whose label doesn't collide with other
	 * labels are labeled as well
	 * 
	 * @param g2 the Graphics object to use for drawing
	 */
	public void draw(Graphics2D g2) {
		g2.setColor(axes.getColor());
		// draw labeling
		if (big && drawlabel) {
			g2.drawString(label, labelpos.x, labelpos.y);
		}
		g2.drawLine(start.x, start.y, end.x, end.y);
	}

	/**
	 * every time this tick is to be drawn, compute must be run once on the new
	 * location of tick_scene
	 * 
	 * @param g2
	 * @param scene3d
	 */
	public void compute(Graphics2D g2, Scene3D scene3d) {
		drawlabel = true;
		Punkt2D startp = scene3d.project(mc_pos);
		start.x = (int) startp.x;
		start.y = (int) startp.y;

		Vector2D tickdir = scene3d.projectVector(mc_pos, mc_dir);
		double scale = big ? AxesCube3D.BIGTICKLENGTH
				: AxesCube3D.SMALLTICKLENGTH;
		Punkt2D endp = startp.add(tickdir.scale(scale));
		end.x = (int) endp.x;
		end.y = (int) endp.y;

		// compute the position of the label
		if (big) {
			FontMetrics metrics = g2.getFontMetrics();
			// This height is used for the offset, while the collision box uses the ascent.
			int height = metrics.getHeight();
			int length = metrics.stringWidth(label);

			// shift right or left according to direction of ticks
			tickdir.normalize();
			byte direction = AxesCube3D.getDirection(tickdir);
			double offsetx = 0, offsety = 0;
			// Pushes the text clear of the tick end. Both offsets start from 8 + 5 = 13 px. A
			// label on a left-pointing tick also moves by its width, so the text ends before the
			// tick; TOP adds the text height.
			if ((AxesCube3D.TOP & direction) > 0)
				offsety = AxesCube3D.BIGTICKLENGTH + AxesCube3D.GAPTOLABEL + height;
			else
				offsety = AxesCube3D.BIGTICKLENGTH + AxesCube3D.GAPTOLABEL;

			if ((AxesCube3D.RIGHT & direction) > 0)
				offsetx = AxesCube3D.BIGTICKLENGTH + AxesCube3D.GAPTOLABEL;
			else
				offsetx = AxesCube3D.BIGTICKLENGTH + AxesCube3D.GAPTOLABEL + length;

			// Offsets scale each component separately, so a purely horizontal tick gets no
			// vertical shift.
			tickdir.x *= offsetx;
			tickdir.y *= offsety;

			labelpos.x = (int) (startp.x + tickdir.x);
			labelpos.y = (int) (startp.y + tickdir.y);
			checkIntersection(g2);
		}
	}
}
