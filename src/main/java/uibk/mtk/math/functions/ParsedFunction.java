package uibk.mtk.math.functions;

import java.util.Arrays;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * A function R^n -> R^m given by parsed expressions in n shared variables, with numerical
 * derivatives.
 */
public class ParsedFunction {

	/**
	 * Relative step sizes of the first and the second derivative.
	 */
	private static final double STEP1 = 1e-5;

	private static final double STEP2 = 1e-4;

	protected Variable[] variables;

	protected Expr[] functions;

	/**
	 * the number of variables
	 */
	protected int n;

	/**
	 * When set, velocity vectors of subclasses are checked against the estimated derivative
	 * error.
	 */
	protected boolean checkdiff = true;

	public ParsedFunction(Variable[] variables, Expr[] functions) {
		this.variables = variables;
		this.functions = functions;
		this.n = variables.length;
	}

	public double[] getValue(double[] x) {
		for (int i = 0; i < n; i++) {
			variables[i].setValue(x[i]);
		}
		double[] values = new double[functions.length];
		for (int i = 0; i < functions.length; i++) {
			values[i] = functions[i].value();
		}
		return values;
	}

	private static double step(double relative, double x) {
		return relative * Math.max(1, Math.abs(x));
	}

	/**
	 * Central differences of all functions in variable j.
	 */
	private double[] centralDifference(double[] x, int j, double h) {
		double[] xplus = x.clone();
		double[] xminus = x.clone();
		xplus[j] += h;
		xminus[j] -= h;
		double[] d = getValue(xplus);
		double[] fminus = getValue(xminus);
		for (int i = 0; i < d.length; i++) {
			d[i] = (d[i] - fminus[i]) / (xplus[j] - xminus[j]);
		}
		return d;
	}

	private static double checkFinite(double d, double[] x) throws DerivationException {
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			throw new DerivationException(Messages.getString("ParsedFunction.0") //$NON-NLS-1$
					+ Arrays.toString(x));
		}
		return d;
	}

	/**
	 * @return the first derivatives, indexed [function][variable]
	 */
	public double[][] getJacobian(double[] x) throws DerivationException {
		double[][] jacobian = new double[functions.length][n];
		for (int j = 0; j < n; j++) {
			double[] d = centralDifference(x, j, step(STEP1, x[j]));
			for (int i = 0; i < functions.length; i++) {
				jacobian[i][j] = checkFinite(d[i], x);
			}
		}
		return jacobian;
	}

	/**
	 * @return the second derivative of each function in the one variable
	 */
	public double[] getDerivation2(double[] x) throws DerivationException {
		double h = step(STEP2, x[0]);
		double[] d = getValue(new double[] { x[0] + h });
		double[] fminus = getValue(new double[] { x[0] - h });
		double[] f = getValue(x);
		for (int i = 0; i < d.length; i++) {
			d[i] = checkFinite((d[i] - 2 * f[i] + fminus[i]) / (h * h), x);
		}
		return d;
	}

	/**
	 * @return the estimated error of the first derivative at t: the length of the difference of
	 *         the derivatives with step h and 2h, plus the rounding error of the function values,
	 *         the machine epsilon times the largest |f| at t+-h, over h
	 */
	public double getEstimatedErrorFirstDeriv(double t) {
		double h = step(STEP1, t);
		double[] d1 = centralDifference(new double[] { t }, 0, h);
		double[] d2 = centralDifference(new double[] { t }, 0, 2 * h);
		double[] fplus = getValue(new double[] { t + h });
		double[] fminus = getValue(new double[] { t - h });
		double sum = 0;
		double fmax = 0;
		for (int i = 0; i < d1.length; i++) {
			sum += (d1[i] - d2[i]) * (d1[i] - d2[i]);
			fmax = Math.max(fmax, Math.max(Math.abs(fplus[i]), Math.abs(fminus[i])));
		}
		return Math.sqrt(sum) + Math.ulp(1.0) * fmax / h;
	}
}
