package uibk.mtk.math;

/**
 * Rounds values to a step that is a power of ten, the coarsest one not larger than a given
 * distance, so a rounded value moves by less than that distance.
 */
public final class Rounder {

	private Rounder() {
	}

	private static double step(double dist) {
		return Math.pow(10, Math.floor(Math.log10(dist)));
	}

	/**
	 * @return value rounded up; dist 0 leaves value as it is
	 */
	public static double getUpperRoundValue(double value, double dist) {
		if (dist == 0)
			return value;
		double step = step(dist);
		return Math.ceil(value / step) * step;
	}

	/**
	 * @return value rounded down; dist 0 leaves value as it is
	 */
	public static double getLowerRoundValue(double value, double dist) {
		if (dist == 0)
			return value;
		double step = step(dist);
		return Math.floor(value / step) * step;
	}
}
