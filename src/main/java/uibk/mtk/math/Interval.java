package uibk.mtk.math;

/**
 * Closed interval [a,b].
 */
public class Interval {

	public double a;

	public double b;

	public Interval(double a, double b) {
		this.a = a;
		this.b = b;
	}

	/**
	 * @return true for a <= x <= b
	 */
	public boolean contains(double x) {
		return a <= x && x <= b;
	}

	@Override
	public Object clone() {
		return new Interval(a, b);
	}

	@Override
	public String toString() {
		return "[" + a + "," + b + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
