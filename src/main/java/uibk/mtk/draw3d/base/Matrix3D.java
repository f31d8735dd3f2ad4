package uibk.mtk.draw3d.base;

import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector3D;

/**
 * A 4x4 matrix in homogeneous coordinates, stored zero-based.
 */
public class Matrix3D
{
    /**
	 * Die Einträge der Matrix (a_{ij})
	 */

	private double[][] coeffs;

	/**
	 * Erzeugt eine Nullmatrix der Ordnung 4.
	 */

	public Matrix3D()
	{
		coeffs = new double[4][4];
	}

	/**
	 * Berechnet das Produkt zweier 4x4 Matrizen.
	 */

	public Matrix3D multiply(Matrix3D B)
	{ /* multipliziert this*B */

		// The product starts as a zero matrix so the sums accumulate into it; neither operand is
		// changed.
		Matrix3D mult = new Matrix3D();

		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					mult.coeffs[i][j] += this.coeffs[i][k] * B.coeffs[k][j];

		return mult;
	}

	/**
	 * Berechnet Matrix mal Vector Produkt
	 * 
	 */

	public Vector3D multiply(Punkt3D v)
	{ /* multipliziert Matrix*v */

		Vector3D mult = new Vector3D();

		// The h component takes part here, so translation and perspective act on points.
		mult.x1 = coeffs[0][0] * v.x1 + coeffs[0][1] * v.x2 + coeffs[0][2]
				* v.x3 + coeffs[0][3] * v.h;
		mult.x2 = coeffs[1][0] * v.x1 + coeffs[1][1] * v.x2 + coeffs[1][2]
				* v.x3 + coeffs[1][3] * v.h;
		mult.x3 = coeffs[2][0] * v.x1 + coeffs[2][1] * v.x2 + coeffs[2][2]
				* v.x3 + coeffs[2][3] * v.h;
		mult.h = coeffs[3][0] * v.x1 + coeffs[3][1] * v.x2 + coeffs[3][2]
				* v.x3 + coeffs[3][3] * v.h;

		return mult;
	}

	/**
	 * Liefert die Koeffizienten (Indizes ab 1)
	 */

	public double getCoeff(int i, int j)
	{
		// Indices are 1-based: getCoeff(1,1) reads coeffs[0][0].
		return coeffs[i - 1][j - 1];
	}

	/**
	 * Erzeugt eine Einheitsmatrix der Ordnung 4.
	 */

	public static Matrix3D getIdentityMatrix()
	{
		Matrix3D matrix = new Matrix3D();
		for (int i = 0; i < 4; i++)
			matrix.coeffs[i][i] = 1;
		return matrix;
	}

	/**
	 * Erzeugt Skalierungmatrix
	 */

	public static Matrix3D getScaleMatrix(double xs, double ys, double zs)
	{
		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[0][0] = xs;
		matrix.coeffs[1][1] = ys;
		matrix.coeffs[2][2] = zs;
		return matrix;
	}

	/**
	 * wandelt Matrix in String
	 */

	public String toString()
	{
		String str = "";
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
				str += coeffs[i][j] + " ";
			str += "\n";
		}
		return str;
	}

	/**
	 * Erzeugt eine Translationsmatrix
	 */

	public static Matrix3D getTranslationMatrix(double xt, double yt, double zt)
	{
		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[0][3] = xt;
		matrix.coeffs[1][3] = yt;
		matrix.coeffs[2][3] = zt;
		return matrix;
	}

	/**
	 * Erzeugt eine parallele Projektionsmatrix in die XZ - Ebene (y=0)
	 */

	public static Matrix3D getParallelProjectionMatrixXZPlane()
	{
		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[1][1] = 0;
		return matrix;
	}

	/**
	 * Erzeugt eine perspektivische Projektionsmatrix in die XZ - Ebene ( y=0 ) mit
	 * Projektionszentrum auf der y-Achse im Abstand distance
	 */

	public static Matrix3D getPerspectiveProjectionMatrixXZPlane(double distance)
	{

		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[1][1] = 0;
		// This gives h = h - y/distance; dividing by h enlarges near points. With distance 4, y=2
		// and h=1, h becomes 0.5 and x doubles.
		matrix.coeffs[3][1] = -1 / distance;
		return matrix;
	}

	/**
	 * Erzeugt eine Rotationsmatrix um die x Achse
	 */

	public static Matrix3D getRotationMatrixXAxis(double angle)
	{

		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[1][1] = Math.cos(angle);
		matrix.coeffs[1][2] = -Math.sin(angle);
		matrix.coeffs[2][1] = Math.sin(angle);
		matrix.coeffs[2][2] = Math.cos(angle);
		return matrix;
	}

	/**
	 * Erzeugt eine Rotationsmatrix um die z Achse
	 */

	public static Matrix3D getRotationMatrixZAxis(double angle)
	{

		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[0][0] = Math.cos(angle);
		matrix.coeffs[0][1] = -Math.sin(angle);
		matrix.coeffs[1][0] = Math.sin(angle);
		matrix.coeffs[1][1] = Math.cos(angle);
		return matrix;
	}

	/**
	 * Erzeugt eine Rotationsmatrix um die y Achse
	 */

	public static Matrix3D getRotationMatrixYAxis(double angle)
	{

		Matrix3D matrix = getIdentityMatrix();
		matrix.coeffs[0][0] = Math.cos(angle);
		matrix.coeffs[0][2] = -Math.sin(angle);
		matrix.coeffs[2][0] = Math.sin(angle);
		matrix.coeffs[2][2] = Math.cos(angle);
		return matrix;
	}

	/**
	 * Liefert die Transponierte
	 */

	static public Matrix3D transpose(Matrix3D A)
	{
		Matrix3D T = new Matrix3D();
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				T.coeffs[i][j] = A.coeffs[j][i];

		return T;
	}

	/**
	 * Erstellt eine Kopie von A.
	 * 
	 * 
	 */

	public Matrix3D(Matrix3D A)
	{
		
		this();
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				coeffs[i][j] = A.coeffs[i][j];
	}

	/**
	 * Berechnet die Inverse von Matrix und liefert diese
	 * @throws Exception 
	 */

	public Matrix3D inverse() throws Exception
	{
		// Gauss-Jordan without row swaps: the diagonal element of each column is the pivot, and a
		// zero pivot throws. inv gets the same row operations as temp, so when temp reaches
		// identity inv is the inverse.
		int i, j, k;
		double e;
		// The work is done on a copy so this matrix stays unchanged.
		Matrix3D temp = new Matrix3D(this);
		Matrix3D inv = getIdentityMatrix();

		for (j = 0; j < 4; j++)
		{
			e = temp.coeffs[j][j];
			if (e == 0){
				throw new Exception(Messages.getString("Matrix3D.3")); //$NON-NLS-1$
			}

			for (i = 0; i < 4; i++)
			{
				temp.coeffs[j][i] /= e;
				inv.coeffs[j][i] /= e;
			}

			for (k = 0; k < 4; k++)
			{
				if (k != j)
				{
					e = -temp.coeffs[k][j];
					for (i = 0; i < 4; i++)
					{
						temp.coeffs[k][i] += e * temp.coeffs[j][i];
						inv.coeffs[k][i] += e * inv.coeffs[j][i];
					}
				}
			}
		}

		return inv;
	}
}
