package uibk.mtk.math.functions;

import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector3D;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Evaluates a point in Euclidian 3D space, the computation is based upon
 * supplied parsed expressions.
 * <p>
 * 
 */
public class ParsedParametricCurve3D extends ParsedFunction implements
        ParametricCurve3D
{

    public ParsedParametricCurve3D( Variable[] variables, Expr[] functions )
    {
        super( variables, functions );
    }

    /**
     * Calculates the velocity vector at the parametric point t
     * 
     * @param t (eg.: time) independent variable
     * 
     * @return veloctiy vector at point t
     */
    @Override
    public Vector3D velocityVector( double t ) throws Exception
    {
        // do a nummerical diff
        if( n != 1 )
        {
            throw new IllegalArgumentException( Messages
                    .getString( "ParsedParametricCurve3D.0" ) ); //$NON-NLS-1$
        }

        double x;
        double y;
        double z;
        double a[][] = getJacobian( new double[]
        { t } );
        // Column 0 of rows 0 to 2 holds the derivatives of the three components with respect to t.
        x = a[0][0];
        y = a[1][0];
        z = a[2][0];

        // When checkdiff is set, a velocity shorter than 1% of the estimated derivative error
        // counts as singular. Example: esterror 1e-4 gives the threshold 1e-6.
        if( checkdiff == true )
        {
            // calculate estimated error of the derivatives using
            // comparison of first and second error
            double esterror = getEstimatedErrorFirstDeriv( t );

            // check velocity result

            if( Math.sqrt( x * x + y * y + z * z ) < esterror / 100 ) { throw new SingularPointException(
                    Messages.getString( "ParsedParametricCurve3D.1" ) ); //$NON-NLS-1$
            }
        }

        return new Vector3D( x, y, z );

    }

    /**
     * Calculates the acceleration vector at the parametric point t
     * 
     * @param t (eg.: time) independent variable
     * 
     * @return acceleration vector at point t
     */
    @Override
    public Vector3D accelerationVector( double t ) throws Exception
    {
        // Reads only the first three entries as x, y, z.
        double[] a = super.getDerivation2( new double[]
        { t } );

        return new Vector3D( a[0], a[1], a[2] );
    }

    /**
     * Evaluates one point in the euclidian space of ParametricCurve3D To
     * calculate a point one parameter (independent variable) needs to be
     * specified
     * 
     * @param t (eg.: time) independent variable
     * 
     * @return cartesian coordinates of the curve
     */
    @Override
    public Punkt3D calcPoint( double t )
    {
        double a[] = getValue( new double[]
        { t } );
        // Expects getValue to return at least three values, taken as x, y, z.
        return new Punkt3D( a[0], a[1], a[2] );
    }
}// end of class
