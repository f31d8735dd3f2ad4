package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel that draws its items into an off screen buffer and shows one line of report text at its
 * bottom.
 */
public abstract class MathPanel extends JPanel {

	/**
	 * Rendering settings applied to every graphics context the panel draws with.
	 */
	public static class Options {
		public void setRenderingHints(Graphics2D g2) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
	}

	protected Vector drawItems = new Vector();

	/**
	 * True when the items must recompute before the next paint: at first, after repaint() and
	 * requestRecompute(), and when the panel's size has changed.
	 */
	protected boolean repaintrequested = true;

	protected Object highlighted;

	protected BufferedImage framebuffer;

	protected Options options = new Options();

	protected String reporttext;

	protected boolean reporterror;

	private int paintedwidth, paintedheight;

	public void add(Object obj) {
		drawItems.add(obj);
	}

	/**
	 * A framebuffer of the panel's size, cleared to white.
	 */
	protected void preparebuffer() {
		int w = getWidth();
		int h = getHeight();
		if (framebuffer == null || framebuffer.getWidth() != w || framebuffer.getHeight() != h) {
			framebuffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		}
		Graphics2D g2 = framebuffer.createGraphics();
		g2.setColor(Color.white);
		g2.fillRect(0, 0, w, h);
		g2.dispose();
	}

	protected abstract void drawDrawables(BufferedImage framebuffer, Graphics2D g2);

	@Override
	protected void paintComponent(Graphics g) {
		if (getWidth() == 0 || getHeight() == 0)
			return;
		// The items are placed in pixels, so a new size needs a recompute.
		if (getWidth() != paintedwidth || getHeight() != paintedheight) {
			paintedwidth = getWidth();
			paintedheight = getHeight();
			repaintrequested = true;
		}
		preparebuffer();
		Graphics2D g2 = framebuffer.createGraphics();
		drawDrawables(framebuffer, g2);
		if (reporttext != null) {
			options.setRenderingHints(g2);
			g2.setColor(reporterror ? Color.red : getForeground());
			g2.drawString(reporttext, 5, getHeight() - g2.getFontMetrics().getDescent() - 3);
		}
		g2.dispose();
		g.drawImage(framebuffer, 0, 0, null);
	}

	/**
	 * Asks for a paint in which the items recompute.
	 */
	@Override
	public void repaint() {
		repaintrequested = true;
		super.repaint();
	}

	public void requestRecompute() {
		repaintrequested = true;
	}

	/**
	 * The report methods repaint without a recompute, since a recompute may report in turn.
	 */
	public void report(String text) {
		reporttext = text;
		reporterror = false;
		super.repaint();
	}

	public void reportSuccess(String text) {
		report(text);
	}

	public void reportError(String text) {
		reporttext = text;
		reporterror = true;
		super.repaint();
	}

	public void reportError(Exception ex) {
		reportError(ex.getMessage() != null ? ex.getMessage() : ex.toString());
	}

	public void reportError(String text, Exception ex) {
		reportError(text + " " + ex.getMessage()); //$NON-NLS-1$
	}
}
