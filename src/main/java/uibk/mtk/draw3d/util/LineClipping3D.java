package uibk.mtk.draw3d.util;

import uibk.mtk.geom.Punkt3D;

public final class LineClipping3D
{
	private LineClipping3D()
	{}
	
	/**
	 * Keeps the part of p1-p2 with x2 <= yc and writes it to q1, q2. Returns false only when both
	 * ends lie above yc.
	 */
	public static boolean clipline3d( Punkt3D p1, Punkt3D p2, Punkt3D q1, Punkt3D q2, double yc )
	{
		q1.setLocation( p1 );
		q2.setLocation( p2 );

		// linie unterhalb der clipping plane?
		if ( ( q1.x2 > yc ) && ( q2.x2 > yc ) )
		{
			return false;
		}
		else
		// linie vollständig sichtbar?
		if ( ( q1.x2 <= yc ) && ( q2.x2 <= yc ) )
		{
			return true;
		}

		// schnittpunkt der linie mit der clipping plane y = yc
		double lambda;
		// The ends lie on opposite sides of yc here, so the divisor is never zero. Example: x2
		// from 0 to 4 with yc = 1 gives lambda 0.25.
		lambda = ( yc - q1.x2 ) / ( q2.x2 - q1.x2 );

		Punkt3D v = q2.sub( q1 );
		v.scaleself( lambda );

		if ( q1.x2 <= yc )
		{
			q2.setLocation( q1.add( v ) );
		}
		else
		{
			q1.setLocation( q1.add( v ) );
		}
		return true;

	}
}
