package uibk.mtk.draw2d.axes2d;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.lang.Drawable;

/**
 * Axes of a MathPanel2D: style 0 (box) is a frame along the panel's border, style 1 (variable)
 * an x and a y axis crossing at the panel's centre.
 */
public class Axes2D extends Drawable {

	int axesstyle = 0;

	public int getAxesStyle() {
		return axesstyle;
	}

	public void setAxesStyle(int style) {
		axesstyle = style;
	}

	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		int w = framebuffer.getWidth();
		int h = framebuffer.getHeight();
		g2.setColor(color);
		if (axesstyle == 0) {
			g2.drawRect(0, 0, w - 1, h - 1);
		} else {
			g2.drawLine(0, h / 2, w - 1, h / 2);
			g2.drawLine(w / 2, 0, w / 2, h - 1);
		}
	}
}
