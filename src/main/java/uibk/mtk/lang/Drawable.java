package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Base class of everything a MathPanel draws.
 */
public abstract class Drawable {

	protected Color color = Color.black;

	/**
	 * Hidden items are neither computed nor drawn by the panel.
	 */
	protected boolean visible = true;

	/**
	 * A flag of the item's own: a subclass clears it while it has nothing valid to draw. The
	 * panel still computes a visible item whose draw flag is false.
	 */
	protected boolean draw = true;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * draw to off screen buffer image.
	 * 
	 * @param framebuffer off screen buffer
	 * @param g2 graphics context of off screen buffer
	 */
	public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
