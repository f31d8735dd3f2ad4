package uibk.mtk.swing.base;

import javax.swing.JSlider;

/**
 * Slider over [doubleMinimum, doubleMaximum], [0,1] at first, in the steps of its int range.
 */
public class DoubleSlider extends JSlider {

	double doubleMinimum = 0;

	double doubleMaximum = 1;

	/**
	 * Stores the value only and fires no ChangeEvent.
	 */
	public void setDoubleMinimum(double min) {
		doubleMinimum = min;
	}

	/**
	 * Stores the value only and fires no ChangeEvent.
	 */
	public void setDoubleMaximum(double max) {
		doubleMaximum = max;
	}

	/**
	 * n steps: the int range 0..n
	 */
	public void setNumTicks(int n) {
		setMinimum(0);
		setMaximum(n);
	}

	/**
	 * @return exactly the minimum at the lowest position and exactly the maximum at the highest
	 */
	public double getDoubleValue() {
		double f = (double) (getValue() - getMinimum()) / (getMaximum() - getMinimum());
		return (1 - f) * doubleMinimum + f * doubleMaximum;
	}
}
