package uibk.mtk.draw2d.base;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.lang.Drawable;
import uibk.mtk.lang.MathPanel;

/**
 * MathPanel that draws its visible Drawables in the order they were added.
 */
public class MathPanel2D extends MathPanel {

	@Override
	protected void drawDrawables(BufferedImage framebuffer, Graphics2D g2) {
		options.setRenderingHints(g2);
		for (int i = 0; i < drawItems.size(); i++) {
			Drawable d = (Drawable) drawItems.elementAt(i);
			if (d.isVisible())
				d.draw(framebuffer, g2);
		}
	}
}
