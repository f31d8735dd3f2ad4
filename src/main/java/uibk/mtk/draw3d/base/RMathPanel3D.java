/*
 * Panel variant that gives every Rasterable3D item one shared Rasterizer, handing it the frame
 * buffer, a configured graphics context and the z-buffer each time buffers are prepared.
 */
package uibk.mtk.draw3d.base;

import java.awt.Graphics2D;

import uibk.mtk.draw3d.rasterizer.Rasterizer;

public class RMathPanel3D extends MathPanel3D {
	
	private Rasterizer rasterizer = new Rasterizer();
	
	protected void preparebuffer() {

		super.preparebuffer();
		
		Graphics2D g2 =  framebuffer.createGraphics();
		options.setRenderingHints(g2);		
		
		rasterizer.setBuffers(framebuffer,g2,zbuffer);
	}
	
	public Rasterizer getRasterizer() {
		return rasterizer;
	}
	
	public synchronized void add(Object obj) {
		super.add(obj);
		
		// Other items are still added by the superclass but get no rasterizer.
		if (obj == null || !(obj instanceof Rasterable3D)) {
			return;
		}
		
		Rasterable3D ras = (Rasterable3D) obj;
		ras.setRasterizer(rasterizer);
	}

}
