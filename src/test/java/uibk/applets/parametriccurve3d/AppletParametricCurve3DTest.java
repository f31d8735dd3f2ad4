/*
 * Drives AppletParametricCurve3D end to end on the Swing event thread. Each test feeds input
 * through the applet's text fields, buttons, sliders and mouse. It then checks the report text,
 * the plotted graph and the Scene3D state. Helpers wrap every GUI action in onEdt, so listeners
 * run on the event thread and finish before the assertions. Private state such as reporttext,
 * reporterror, framebuffer and points is read by reflection through Gui.field. Each test starts
 * from a freshly built applet, so no state carries over.
 */
package uibk.applets.parametriccurve3d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uibk.mtk.Gui.field;
import static uibk.mtk.Gui.find;
import static uibk.mtk.Gui.onEdt;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uibk.mtk.Gui;
import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.geom.CoordinateBox3D;
import uibk.mtk.swing.PanelAxes3DStyle;
import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.PanelView3D;

/**
 * The jobs of the program, through AppletParametricCurve3D after init(), shown in a frame.
 */
class AppletParametricCurve3DTest {

	AppletParametricCurve3D applet;

	JFrame frame;

	/**
	 * Builds, initialises and shows a new applet before each test; init runs before Gui.show so
	 * the components exist when the 1000 by 720 frame lays them out, which is what lets the first
	 * test expect a drawing panel wider than 500 pixels.
	 */
	@BeforeEach
	void start() throws Exception {
		onEdt(() -> {
			applet = new AppletParametricCurve3D();
			applet.init();
			frame = Gui.show(applet);
		});
	}

	/**
	 * Disposes each test's frame so windows from earlier tests do not pile up.
	 */
	@AfterEach
	void close() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/**
	 * Paints the 3D panel synchronously on the event thread, so the report and frame buffer are
	 * current when this returns, unlike repaint, which only queues a paint.
	 */
	void paint() throws Exception {
		onEdt(() -> applet.mathpanel3d.paintImmediately(0, 0, applet.mathpanel3d.getWidth(),
				applet.mathpanel3d.getHeight()));
	}

	/**
	 * Reads the panel's private report text; the tests expect null after a paint when nothing has
	 * been reported.
	 */
	String report() throws Exception {
		return (String) field(applet.mathpanel3d, "reporttext");
	}

	boolean reportIsError() throws Exception {
		return (Boolean) field(applet.mathpanel3d, "reporterror");
	}

	/**
	 * Sets both fields and clicks the button in one event-thread task, so the computation sees
	 * both new texts together.
	 */
	void compute(String formula, String interval) throws Exception {
		onEdt(() -> {
			applet.panelcurve.textFormula.setText(formula);
			applet.panelcurve.textParamInterval.setText(interval);
			applet.panelcurve.buttonCalc.doClick();
		});
	}

	/**
	 * doClick runs the button's action listeners synchronously, so their effect is visible once
	 * onEdt returns.
	 */
	void click(AbstractButton button) throws Exception {
		onEdt(() -> button.doClick());
	}

	/**
	 * Number of points the graph holds after the latest computation, read from its private Vector.
	 */
	int graphPoints() throws Exception {
		return ((Vector) field(applet.graph, "points")).size();
	}

	Scene3D scene() {
		return applet.mathpanel3d.getScene3D();
	}

	/**
	 * Startup must give three tabs, a drawing panel wider than 500 pixels and a first paint that
	 * reports nothing.
	 */
	@Test
	void startShowsTabsAndPaintsTheAxesCube() throws Exception {
		JTabbedPane tabs = find(applet.getContentPane(), JTabbedPane.class);
		assertEquals(3, tabs.getTabCount());
		assertTrue(applet.mathpanel3d.getWidth() > 500);
		paint();
		assertNull(report());
		// One-element array so the lambda can count; pixels with a red channel below 100 are taken
		// as the drawn edges, ticks and labels.
		int[] dark = new int[1];
		// Read on the event thread, where no paint of the window clears the buffer meanwhile.
		onEdt(() -> {
			BufferedImage image = (BufferedImage) field(applet.mathpanel3d, "framebuffer");
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					if (new Color(image.getRGB(x, y)).getRed() < 100)
						dark[0]++;
		});
		assertTrue(dark[0] > 500, "the cube's edges, ticks and labels are drawn");
	}

	/**
	 * Selecting entry 2 and pressing the example panel's second child, its load button, copies
	 * that example into both fields.
	 */
	@Test
	void loadExampleFillsFormulaAndInterval() throws Exception {
		PanelLoadExample examples = find(applet.getContentPane(), PanelLoadExample.class);
		onEdt(() -> find(examples, JComboBox.class).setSelectedIndex(2));
		click((JButton) examples.getComponent(1));
		assertEquals("(cos(t),sin(t),0)", applet.panelcurve.textFormula.getText());
		assertEquals("[0,2pi]", applet.panelcurve.textParamInterval.getText());
	}

	/**
	 * A helix over [0,10] gives the default 500 points and a box with x in [-1,1] and z in [0,10];
	 * xmin gets the looser 1e-4 tolerance because cos reaches -1 only at t = pi, which the step of
	 * 10/499 does not hit exactly.
	 */
	@Test
	void computePlotsTheCurveAndFitsTheBox() throws Exception {
		compute("(cos(t),sin(t),t)", "[0,10]");
		assertEquals(500, graphPoints());
		CoordinateBox3D box = scene().getOriginalBoundingBox();
		assertEquals(0, box.zmin, 1e-12);
		assertEquals(10, box.zmax, 1e-12);
		assertEquals(-1, box.xmin, 1e-4);
		assertEquals(1, box.xmax, 1e-12);
		assertFalse(box.isEmpty());
		// A copy with zmin 11 above zmax 10 must count as empty.
		CoordinateBox3D inverted = new CoordinateBox3D(box);
		inverted.zmin = 11;
		assertTrue(inverted.isEmpty());
		assertTrue(applet.paneldreibein.isEnabled());
		assertFalse(reportIsError());
		assertEquals(Messages.getString("PanelCurve.22"), report());
		// postActionEvent fires the interval field's action listeners as Enter would, which must
		// compute again without an error.
		onEdt(() -> applet.panelcurve.textParamInterval.postActionEvent());
		assertFalse(reportIsError(), "Enter in a field computes too");
	}

	/**
	 * Each pair is wrong in one way: empty formula, two components, unknown function, missing
	 * opening bracket, interval without brackets, reversed interval, zero-length interval; each
	 * must set the error flag and leave the vector panel disabled.
	 */
	@Test
	void computeReportsErrors() throws Exception {
		String[][] inputs = { { "", "[0,1]" }, { "(t,t)", "[0,1]" }, { "(foo(t),t,t)", "[0,1]" },
				{ "cos(t),t,t)", "[0,1]" }, { "(t,t,t)", "0,1" }, { "(t,t,t)", "[5,1]" },
				{ "(t,t,t)", "[1,1]" } };
		for (String[] input : inputs) {
			compute(input[0], input[1]);
			assertTrue(reportIsError(), input[0] + " " + input[1]);
			assertFalse(applet.paneldreibein.isEnabled());
		}
	}

	/**
	 * The point slider stays off until the checkbox is ticked; with 37 points exactly 37 are
	 * plotted, and the test expects the vector panel to stay disabled in this mode.
	 */
	@Test
	void ownNumberOfPointsUsesTheSlider() throws Exception {
		assertFalse(applet.panelcurve.sliderPlotPoints.isEnabled());
		click(applet.panelcurve.checkDefinePoints);
		assertTrue(applet.panelcurve.sliderPlotPoints.isEnabled());
		onEdt(() -> applet.panelcurve.sliderPlotPoints.setValue(37));
		compute("(cos(t),sin(t),t)", "[0,10]");
		assertEquals(37, graphPoints());
		assertFalse(applet.paneldreibein.isEnabled());
		assertFalse(reportIsError());
	}

	/**
	 * Slider values 0 to 500 cover t in [0,10], so 250 is t = 5 and 500 is t = 10; the slider is
	 * off until a vector option is chosen.
	 */
	@Test
	void vectorsAlongTheCurve() throws Exception {
		compute("(cos(t),sin(t),t)", "[0,10]");
		PanelDreibein p = applet.paneldreibein;
		assertFalse(p.slider.isEnabled());

		click(p.optVelocity);
		assertTrue(p.slider.isEnabled());
		assertTrue(applet.dreibein.isVisible());
		onEdt(() -> p.slider.setValue(250));
		// t = 5: v = (-sin 5, cos 5, 1), a = (-cos 5, -sin 5, 0); 3 decimals for the box's 2
		assertEquals("t=5 v=(0.959,0.284,1)", report());

		// At t = 10, v = (-sin 10, cos 10, 1) = (0.544, -0.839, 1) and a = (-cos 10, -sin 10, 0) =
		// (0.839, 0.544, ...); only a prefix is matched, so the printed form of a's last component
		// is left open.
		click(p.optVelocityAndAccel);
		onEdt(() -> p.slider.setValue(500));
		assertTrue(report().startsWith("t=10 v=(0.544,-0.839,1)  a=(0.839,0.544,"), report());

		// The full frame switches the scene to equal scaling; at t = 0 the report lists v, a and
		// n, and painting this state must raise no error.
		click(p.optDreibein);
		assertEquals(Scene3D.SCALE_EQUAL, scene().getScalingMode());
		onEdt(() -> p.slider.setValue(0));
		assertTrue(report().matches("t=0 v=\\(.*\\)  a=\\(.*\\)  n=\\(.*\\)"), report());
		assertFalse(reportIsError());
		paint();
		assertFalse(reportIsError());

		click(p.optNothing);
		assertFalse(applet.dreibein.isVisible());
	}

	/**
	 * Typing t and pressing Enter moves the vectors there; at t = 1, v = (-sin 1, cos 1, 1) prints
	 * as (-0.841,0.54,1), with the trailing zero of 0.540 stripped.
	 */
	@Test
	void goToAParameter() throws Exception {
		compute("(cos(t),sin(t),t)", "[0,10]");
		PanelDreibein p = applet.paneldreibein;
		click(p.optVelocity);
		onEdt(() -> {
			p.texttime.setText("1");
			p.texttime.postActionEvent();
		});
		assertEquals(1, applet.dreibein.getParameterPos());
		assertEquals("t=1 v=(-0.841,0.54,1)", report());

		// Both a value outside [0,10] and a non-number must report an error and leave the position
		// at 1.
		for (String t : new String[] { "11", "x" }) {
			onEdt(() -> {
				p.texttime.setText(t);
				p.texttime.postActionEvent();
			});
			assertTrue(reportIsError(), t);
			assertEquals(1, applet.dreibein.getParameterPos());
		}
		assertTrue(report().length() > 0);
		// The out-of-range message names the interval with its ends in plain double form,
		// [0.0,10.0].
		onEdt(() -> {
			p.texttime.setText("11");
			p.texttime.postActionEvent();
		});
		assertTrue(report().contains("[0.0,10.0]"), report());
	}

	/**
	 * (t², t², 1) has velocity (2t, 2t, 0), which is zero at t = 0, so the report is the Dreibein
	 * message followed by the parameter 0.0.
	 */
	@Test
	void zeroVelocityIsASingularPoint() throws Exception {
		compute("(t^2,t^2,1)", "[-1,1]");
		click(applet.paneldreibein.optVelocity);
		onEdt(() -> {
			applet.paneldreibein.texttime.setText("0");
			applet.paneldreibein.texttime.postActionEvent();
		});
		assertTrue(reportIsError());
		assertEquals(uibk.mtk.draw3d.objects.Messages.getString("Dreibein.0") + "0.0", report());
	}

	/**
	 * z runs only from 0 to 0.01 while y reaches 1000, and the last z tick must still read 0.01,
	 * so each axis takes its decimals from its own range.
	 */
	@Test
	void zTickLabelsAreRoundedByTheZRange() throws Exception {
		compute("(t,1000t,0.01t)", "[0,1]");
		paint();
		Vector<?> ticks = (Vector<?>) field(applet.axescube3d, "ticksz");
		assertEquals("0.01", field(ticks.lastElement(), "label"));
	}

	/**
	 * Sends a left-button drag to the panel; the tests drag once and record the angles before
	 * measuring, so only the steps between later drags are checked.
	 */
	void drag(int x, int y) throws Exception {
		onEdt(() -> applet.mathpanel3d.dispatchEvent(new MouseEvent(applet.mathpanel3d,
				MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
				x, y, 1, false)));
	}

	/**
	 * A 10-pixel move right adds 0.05 to the z rotation and a 10-pixel move down takes 0.05 from
	 * the x rotation, 0.005 per pixel; with listening off, a further drag changes nothing.
	 */
	@Test
	void dragRotatesTheScene() throws Exception {
		drag(40, 10);
		double z = scene().getRotationZ();
		double x = scene().getRotationX();
		drag(50, 10);
		assertEquals(z + 0.05, scene().getRotationZ(), 1e-12);
		drag(50, 20);
		assertEquals(x - 0.05, scene().getRotationX(), 1e-12, "down turns about x");

		applet.mathpanel3d.setListenForSceneRotation(false);
		drag(60, 30);
		assertEquals(z + 0.05, scene().getRotationZ(), 1e-12);
	}

	/**
	 * Nearer takes the distance from 3 to 2.9 and two farther steps give 3.1, steps of 0.1;
	 * parallel projection disables nearer, each plane choice sets a fixed rotation, and the
	 * default view restores rotation 1.2 and distance 3.
	 */
	@Test
	void viewTab() throws Exception {
		PanelView3D view = find(applet.getContentPane(), PanelView3D.class);
		AbstractButton nearer = (AbstractButton) field(view, "buttonnearer");
		AbstractButton farer = (AbstractButton) field(view, "buttonfarer");

		click(nearer);
		assertEquals(2.9, scene().getDistance(), 1e-12);
		click(farer);
		click(farer);
		assertEquals(3.1, scene().getDistance(), 1e-12);

		click((AbstractButton) field(view, "optParallelProj"));
		assertEquals(Scene3D.PROJECT_PARALLEL, scene().getProjectionType());
		assertFalse(nearer.isEnabled());
		click((AbstractButton) field(view, "optPerspectiveProj"));
		assertEquals(Scene3D.PROJECT_PERSPECTIVE, scene().getProjectionType());
		assertTrue(nearer.isEnabled());

		JComboBox<?> planes = (JComboBox<?>) field(view, "comboPlanes");
		onEdt(() -> planes.setSelectedIndex(1));
		assertEquals(Math.PI, scene().getRotationZ(), 1e-12);
		onEdt(() -> planes.setSelectedIndex(0));
		assertEquals(Math.PI / 2, scene().getRotationX(), 1e-12);
		onEdt(() -> planes.setSelectedIndex(2));
		assertEquals(Math.PI / 2, scene().getRotationZ(), 1e-12);

		click((AbstractButton) field(view, "buttonDefaultView"));
		assertEquals(1.2, scene().getRotationZ(), 1e-12);
		assertEquals(3, scene().getDistance(), 1e-12);
		// Disabling and re-enabling the whole view panel must leave its buttons enabled again
		// while in perspective mode.
		onEdt(() -> view.setEnabled(false));
		onEdt(() -> view.setEnabled(true));
		assertTrue(nearer.isEnabled());
		assertTrue(((AbstractButton) field(view, "buttonDefaultView")).isEnabled());
		paint();
		assertNull(report());
	}

	/**
	 * Independent scaling steps one axis by a factor of 1.1 up or down; equal scaling resets the
	 * factors to 1, disables the per-axis buttons and scales every axis together; switching back
	 * to independent resets them to 1 again.
	 */
	@Test
	void scaleTab() throws Exception {
		Object scale = applet.panelscale3d;
		click((AbstractButton) field(scale, "buttonXScaleUp"));
		click((AbstractButton) field(scale, "buttonZScaleDown"));
		assertEquals(1.1, scene().getXScaleFactor(), 1e-12);
		assertEquals(1, scene().getYScaleFactor(), 1e-12);
		assertEquals(1 / 1.1, scene().getZScaleFactor(), 1e-12);

		click((AbstractButton) field(scale, "optEqual"));
		assertEquals(Scene3D.SCALE_EQUAL, scene().getScalingMode());
		assertEquals(1, scene().getXScaleFactor(), 1e-12);
		assertFalse(((AbstractButton) field(scale, "buttonXScaleUp")).isEnabled());
		click((AbstractButton) field(scale, "buttonScaleUp"));
		assertEquals(1.1, scene().getYScaleFactor(), 1e-12);
		assertEquals(1.1, scene().getZScaleFactor(), 1e-12);

		click((AbstractButton) field(scale, "optIndependent"));
		assertEquals(Scene3D.SCALE_INDEPENDENT, scene().getScalingMode());
		assertEquals(1, scene().getYScaleFactor(), 1e-12);
	}

	/**
	 * The radios hide the cube, show it without labels, or show it with labels; after a
	 * synchronous paint the panel must not be left asking for another repaint.
	 */
	@Test
	void axesStyle() throws Exception {
		PanelAxes3DStyle style = find(applet.getContentPane(), PanelAxes3DStyle.class);
		click((AbstractButton) field(style, "radioStyleNothing"));
		assertFalse(applet.axescube3d.isVisible());
		click((AbstractButton) field(style, "radioStyleBox"));
		assertTrue(applet.axescube3d.isVisible());
		assertFalse(applet.axescube3d.isLabelingEnabled());
		click((AbstractButton) field(style, "radioStyleLabels"));
		assertTrue(applet.axescube3d.isLabelingEnabled());
		paint();
		assertNotEquals(Boolean.TRUE, field(applet.mathpanel3d, "repaintrequested"));
	}
}
