package uibk.mtk.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers with as many decimals as a given distance needs, '.' as the separator.
 */
public class Formatter {

	/**
	 * @return x rounded to the decimal place of dist (0.002 gives 3 decimals, 5 none), without
	 *         trailing zeros
	 */
	public String format(double x, double dist) {
		if (Double.isNaN(x) || Double.isInfinite(x))
			return String.valueOf(x);
		int decimals = (int) Math.max(0, Math.min(15, Math.ceil(-Math.log10(dist))));
		return new BigDecimal(x).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros()
				.toPlainString();
	}
}
