package uibk.mtk.draw3d.rasterizer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Holds the buffers of the latest paint of an RMathPanel3D for the Rasterable3D items drawn in
 * it.
 */
public class Rasterizer {

	protected BufferedImage framebuffer;

	protected Graphics2D g2;

	protected double[][] zbuffer;

	public void setBuffers(BufferedImage framebuffer, Graphics2D g2, double[][] zbuffer) {
		this.framebuffer = framebuffer;
		this.g2 = g2;
		this.zbuffer = zbuffer;
	}
}
