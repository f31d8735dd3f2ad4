/*
 * Checks reusable Swing controls one at a time. The 2D axes style panel is checked against pixels
 * of a painted frame, and DoubleSlider against its mapping of integer steps to doubles. MPanel is
 * checked for its recursive setEnabled, and IntervalTextField for its parsing and messages. The
 * painting test shows a frame and reads the panel's private frame buffer by reflection.
 */
package uibk.mtk.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uibk.mtk.Gui.onEdt;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import uibk.mtk.Gui;
import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.lang.InputException;
import uibk.mtk.math.Interval;
import uibk.mtk.swing.base.DoubleSlider;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.MPanel;

class SwingControlsTest {

	/**
	 * Box is the default style; with the smart style, a point a quarter across at mid height lies
	 * on the x axis and the left edge at a quarter height stays white, while the box style
	 * reverses both.
	 */
	@Test
	void panelAxes2DStyleSwitchesTheStyleOfTheDrawnAxes() throws Exception {
		Axes2D axes = new Axes2D();
		MathPanel2D panel = new MathPanel2D();
		panel.add(axes);
		PanelAxes2DStyle style = new PanelAxes2DStyle(axes, panel);
		assertTrue(style.radioStyleBox.isSelected());
		JFrame[] frame = new JFrame[1];
		BufferedImage[] buffer = new BufferedImage[1];
		int[] pixels = new int[2];
		// The pixels are read on the event thread, where no paint of the window clears the buffer.
		onEdt(() -> {
			frame[0] = Gui.show(panel);
			style.radioStyleSmart.doClick();
			panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			buffer[0] = (BufferedImage) Gui.field(panel, "framebuffer");
			pixels[0] = buffer[0].getRGB(buffer[0].getWidth() / 4, buffer[0].getHeight() / 2);
			pixels[1] = buffer[0].getRGB(0, buffer[0].getHeight() / 4);
		});
		assertEquals(1, axes.getAxesStyle());
		// The later checks read this buffer after the second paint, so the test relies on the
		// panel drawing that paint into the same image.
		BufferedImage image = buffer[0];
		int w = image.getWidth(), h = image.getHeight();
		assertEquals(Color.black.getRGB(), pixels[0], "the x axis");
		assertEquals(Color.white.getRGB(), pixels[1]);

		onEdt(() -> {
			style.radioStyleBox.doClick();
			panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			frame[0].dispose();
		});
		assertEquals(0, axes.getAxesStyle());
		assertEquals(Color.black.getRGB(), image.getRGB(0, h / 4), "the frame");
		assertEquals(Color.white.getRGB(), image.getRGB(w / 4, h / 2));
	}

	/**
	 * Setting the double range must fire no change event; with 3 ticks the steps 0..3 map onto
	 * [0.1,0.7], so 0 and 3 give the ends exactly and 1 gives 0.1 + 0.6/3 = 0.3 up to rounding.
	 */
	@Test
	void doubleSliderEndsAreExactAndItsRangeFiresNoChange() {
		DoubleSlider slider = new DoubleSlider();
		int[] changes = new int[1];
		slider.addChangeListener(e -> changes[0]++);
		slider.setDoubleMinimum(0.1);
		slider.setDoubleMaximum(0.7);
		assertEquals(0, changes[0]);
		slider.setNumTicks(3);
		slider.setValue(0);
		assertEquals(0.1, slider.getDoubleValue(), 0);
		slider.setValue(3);
		assertEquals(0.7, slider.getDoubleValue(), 0);
		slider.setValue(1);
		assertEquals(0.3, slider.getDoubleValue(), 1e-15);
	}

	/**
	 * outer reaches deep through the plain JPanel by recursion, and calls inner's overriding
	 * setEnabled, whose super call enables keptOff before the override switches it off again.
	 */
	@Test
	void mpanelSetEnabledReachesNestedControls() {
		MPanel outer = new MPanel();
		JPanel plain = new JPanel();
		JButton deep = new JButton();
		plain.add(deep);
		outer.add(plain);
		JButton[] keptOff = { new JButton() };
		MPanel inner = new MPanel() {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				keptOff[0].setEnabled(false);
			}
		};
		inner.add(keptOff[0]);
		outer.add(inner);

		outer.setEnabled(false);
		assertFalse(deep.isEnabled());
		assertFalse(inner.isEnabled());
		outer.setEnabled(true);
		assertTrue(deep.isEnabled());
		assertTrue(plain.isEnabled());
		assertFalse(keptOff[0].isEnabled(), "the nested override runs");
	}

	/**
	 * Ends may be constant expressions such as 2pi or -pi, and surrounding spaces are ignored.
	 * Reversed or equal ends, missing or extra brackets and parts, unknown names and a NaN end are
	 * refused with a message that starts with the name given to the constructor. A field built
	 * with false accepts [5,1].
	 */
	@Test
	void intervalTextFieldReadsConstantEndsAndRefusesTheRest() throws Exception {
		IntervalTextField field = new IntervalTextField(8, "Interval", true);
		field.setText(" [0,2pi] ");
		Interval interval = field.getInterval();
		assertEquals(0, interval.a, 0);
		assertEquals(2 * Math.PI, interval.b, 1e-15);
		field.setText("[-pi,pi]");
		assertEquals(-Math.PI, field.getInterval().a, 1e-15);

		for (String text : new String[] { "[5,1]", "[1,1]", "0,1", "[0,1", "[0,1,2]", "[0,2pix]",
				"[0,sqrt(-1)]" }) {
			field.setText(text);
			InputException ex = assertThrows(InputException.class, field::getInterval, text);
			assertTrue(ex.getMessage().startsWith("Interval"), ex.getMessage());
		}
		IntervalTextField unordered = new IntervalTextField(8, "I", false);
		unordered.setText("[5,1]");
		assertEquals(5, unordered.getInterval().a, 0);
	}
}
