package uibk.mtk.draw3d.base;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw3d.rasterizer.Rasterizer;

public abstract class Rasterable3D extends Drawable3D {
	
	/**
	 * This stays null until setRasterizer is called, which RMathPanel3D.add does.
	 */
	protected Rasterizer rasterizer;
	
	public void setRasterizer(Rasterizer rasterizer) {
		this.rasterizer = rasterizer;
	}

	/** from Drawable:
	 * draw to off screen buffer image.
	 * 
	 *@param framebuffer off screen buffer
	 *@param g2 graphics context of off screen buffer
	 */
	public abstract void draw(BufferedImage framebuffer, Graphics2D  g2);

}
