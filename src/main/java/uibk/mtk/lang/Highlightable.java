package uibk.mtk.lang;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An item that can be drawn highlighted instead of drawn as usual.
 */
public interface Highlightable {
	void highlight(BufferedImage framebuffer, Graphics2D g2);
}
