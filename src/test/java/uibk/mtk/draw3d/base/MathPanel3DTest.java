/*
 * Checks MathPanel3D painting with a test object whose prepaint computation always fails, and with
 * a cube. The tests look at the buffers the rasterizer receives and at when prepaintcompute runs
 * again. They also check that a polyhedron accepts extra vertices after its first paint.
 */
package uibk.mtk.draw3d.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uibk.mtk.Gui.field;
import static uibk.mtk.Gui.onEdt;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import uibk.mtk.Gui;
import uibk.mtk.draw3d.objects.Cube3D;
import uibk.mtk.draw3d.rasterizer.Rasterizer;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.lang.PrepaintComputable;

class MathPanel3DTest {

	/**
	 * Counts its prepaintcompute calls and always throws, so every paint goes through the panel's
	 * error path.
	 */
	static class Failing extends Rasterable3D implements PrepaintComputable {
		int computed;

		public void prepaintcompute() throws Exception {
			computed++;
			throw new Exception("no data");
		}

		public void draw(BufferedImage framebuffer, Graphics2D g2) {
		}
	}

	static void paint(MathPanel3D panel) {
		panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
	}

	/**
	 * After a paint, the rasterizer must hold the panel's own frame buffer and z buffer, with
	 * every depth entry cleared to positive infinity because the item draws nothing.
	 */
	@Test
	void rmathPanel3DHandsItsRasterizerTheBuffersOfTheLatestPaint() throws Exception {
		RMathPanel3D panel = new RMathPanel3D();
		Failing item = new Failing();
		panel.add(item);
		assertSame(panel.getRasterizer(), item.rasterizer);
		onEdt(() -> {
			JFrame frame = Gui.show(panel);
			paint(panel);
			frame.dispose();
		});
		Rasterizer rasterizer = panel.getRasterizer();
		assertSame(field(panel, "framebuffer"), field(rasterizer, "framebuffer"));
		assertTrue(field(rasterizer, "g2") instanceof Graphics2D);
		double[][] zbuffer = (double[][]) field(rasterizer, "zbuffer");
		assertSame(panel.zbuffer, zbuffer);
		for (int i = 0; i < panel.getWidth(); i++)
			for (int j = 0; j < panel.getHeight(); j++)
				assertEquals(Double.POSITIVE_INFINITY, zbuffer[i][j], i + "," + j);
	}

	/**
	 * The failing computation runs once: later paints, and the paints the report calls queue,
	 * reuse the reported state, and only an explicit repaint makes the next paint compute again,
	 * raising the count to 2.
	 */
	@Test
	void aReportedErrorRepaintsWithoutARecompute() throws Exception {
		MathPanel3D panel = new MathPanel3D();
		Failing item = new Failing();
		panel.add(item);
		onEdt(() -> {
			JFrame frame = Gui.show(panel);
			paint(panel);
			assertEquals("no data", field(panel, "reporttext"));
			paint(panel);
			panel.report("done");
			paint(panel);
			frame.dispose();
		});
		// the paints that the reports asked for have run too
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(1, item.computed);

		onEdt(() -> {
			JFrame frame = Gui.show(panel);
			panel.repaint();
			paint(panel);
			frame.dispose();
		});
		assertEquals(2, item.computed);
	}

	/**
	 * Nine vertices replace the cube's after its first paint: the eight corners from the bits of
	 * i, plus (0,0,0) again for i = 8; the repaint must report no error.
	 */
	@Test
	void aPolyederTakesMoreVerticesAfterItsFirstPaint() throws Exception {
		MathPanel3D panel = new MathPanel3D();
		Cube3D cube = new Cube3D();
		panel.add(cube);
		Punkt3D[] vertices = new Punkt3D[9];
		for (int i = 0; i < vertices.length; i++)
			vertices[i] = new Punkt3D(i & 1, i >> 1 & 1, i >> 2 & 1);
		onEdt(() -> {
			JFrame frame = Gui.show(panel);
			paint(panel);
			cube.setVertices(vertices);
			panel.repaint();
			paint(panel);
			frame.dispose();
		});
		assertNull(field(panel, "reporttext"));
	}
}
