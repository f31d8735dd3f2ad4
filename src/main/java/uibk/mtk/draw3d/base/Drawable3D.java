/*
 * Base for 3D drawables: setMathPanel3D stores the owning panel and its scene, which repaint and
 * subclasses later use.
 */
package uibk.mtk.draw3d.base;

import uibk.mtk.lang.Drawable;

/** 
 * 3D Drawable
 *
 */
public abstract class Drawable3D extends Drawable {

	protected Scene3D scene3d =  null;
	protected MathPanel3D panel = null;
	
	public void setMathPanel3D(MathPanel3D panel) {
		this.panel = panel;
		this.scene3d = panel.getScene3D();
	}
	
	public void repaint() {
		panel.repaint();
	}
	
}
