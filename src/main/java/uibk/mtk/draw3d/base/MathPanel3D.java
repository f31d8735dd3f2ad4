/*
 * Panel that holds Drawable3D items, lets mouse drags rotate the shared Scene3D, and renders each
 * frame with a depth buffer. preparebuffer sizes and clears the z-buffer. drawDrawables then
 * rebuilds the scene transforms, runs prepaint computations when a repaint was requested, and
 * draws visible items in list order. Items are bound to this panel when added, so they can reach
 * the scene and trigger repaints.
 */
package uibk.mtk.draw3d.base;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import uibk.mtk.lang.Highlightable;
import uibk.mtk.lang.MathPanel;
import uibk.mtk.lang.PrepaintComputable;

public class MathPanel3D extends MathPanel {

	boolean listenforSceneRot = false;
	
	/**
	 * Rotation in radians added per drag event along the axis that moved most.
	 */
	private static final double ROT = 0.05;
	
	protected double[][] zbuffer;
	
	protected Scene3D scene3d;
	
	private MyMouseMotionListening mouseMotionListener = new MyMouseMotionListening();
	
	/**
	 * Pointer position at the previous drag event, updated after each rotation step.
	 */
	int oldy;
	int oldx;

	private class MyMouseMotionListening extends MouseMotionAdapter {

		public void mouseDragged(MouseEvent ev) {
			// Both offsets are divided by the larger movement, so the dominant axis gets the full
			// ROT step and the other a share; e.g. dx=10, dy=5 gives offz=0.05 and offx=0.025. max
			// becomes 1 when the pointer did not move, avoiding 0/0.
			double max = Math.max(Math.abs(ev.getY() - oldy), Math
					.abs(ev.getX() - oldx));
			if (max == 0) {
				max = 1;
			}

			// Dragging up (smaller y) increases the X rotation; dragging right increases the Z
			// rotation.
			double offx = (ev.getY() < oldy) ? ROT : -ROT;
			offx *= Math.abs(ev.getY() - oldy) / max;
			
			MathPanel3D.this.scene3d.setRotationX(MathPanel3D.this.scene3d.getRotationX()+offx);
			
			oldy = ev.getY();

			double offz = (ev.getX() < oldx) ? -ROT : ROT;
			offz *= Math.abs(ev.getX() - oldx) / max;
			
			MathPanel3D.this.scene3d.setRotationZ(MathPanel3D.this.scene3d.getRotationZ()+offz);

			oldx = ev.getX();

			repaint();
		}
	}

	public MathPanel3D() {
		scene3d = new Scene3D();
		scene3d.setPanel(this);
		setListenForSceneRotation(true);
	}

	public Scene3D getScene3D() {
		return scene3d;
	}
	
	/**
	 * enables scene rotation per drag event
	 * 
	 * @param listenForDrags
	 */
	public void setListenForSceneRotation(boolean listenForDrags) {
		// Returning on an unchanged flag keeps the listener from being registered twice or removed
		// when absent.
		if (listenForDrags == listenforSceneRot)
			return;

		listenforSceneRot = listenForDrags;
		if (listenForDrags)
			addMouseMotionListener(mouseMotionListener);
		else
			removeMouseMotionListener(mouseMotionListener);
	}

	/* (non-Javadoc)
	 * @see uibk.mtk.lang.MathPanel#add(java.lang.Object)
	 */
	public void add(Object obj) {
		// Only Drawable3D items are accepted, duplicates are ignored, and the item is bound to
		// this panel only after the superclass has added it.
		if (obj == null || !(obj instanceof Drawable3D)) {
			throw new IllegalArgumentException("");
		}
		
		// nicht doppelt hinzufuegen
		if (drawItems.contains(obj))
			return;

		

		Drawable3D draw = (Drawable3D) obj;
		super.add(draw);

		draw.setMathPanel3D(this);
		

	}

	

	private void resetZBuffer() {
		for (int i = 0; i < getWidth(); i++) {
			for (int j = 0; j < getHeight(); j++) {
				zbuffer[i][j] = Double.POSITIVE_INFINITY;
			}
		}
	}

	protected void preparebuffer() {
		super.preparebuffer();

		int w = getWidth();
		int h = getHeight();

		// The array is indexed [x][y] and reallocated only when the panel grows beyond it; after
		// shrinking, the larger array is kept and only its top-left w×h region is reset to
		// infinity.
		if (zbuffer == null || w > zbuffer.length || h > zbuffer[0].length) {
			zbuffer = new double[w][h];
		}
		resetZBuffer();
	}

	
	protected synchronized void drawDrawables(BufferedImage framebuffer, Graphics2D g2) {
		// Scene matrices are rebuilt first, because items read them during prepaint and draw.
		scene3d.prepareScene();

		options.setRenderingHints(g2);

		int ct = drawItems.size();

		// Prepaint work runs only on a requested repaint, and a failing item is reported without
		// stopping the others.
		if (repaintrequested) {
			for (int i = 0; i < ct; i++) {
				if (drawItems.elementAt(i) instanceof PrepaintComputable) {
					if (((Drawable3D) drawItems.elementAt(i)).isVisible()) {
						try {
							((PrepaintComputable) drawItems.elementAt(i))
									.prepaintcompute();
						}catch (Exception ex) {
							reportError(ex);
						}
					}
				}
			}
		}

		// draw items

		for (int i = 0; i < ct; i++) {
			Drawable3D d = (Drawable3D) drawItems.elementAt(i);

			if (d.isVisible()) {
				// The highlighted item is drawn only through highlight, so it must implement
				// Highlightable.
				if (d == highlighted) {
					((Highlightable) d).highlight(framebuffer, g2);
				}
				else {
					d.draw(framebuffer, g2);
				}
			}
		}
		
		
		// Clearing the flag makes later redraws reuse the last prepaint results until another
		// repaint is requested.
		repaintrequested = false;
	}
	}
