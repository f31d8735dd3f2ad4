package uibk.mtk.math.functions;

import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector3D;

/* This interface is used for curves in 3D Euclidian space
 */

public interface ParametricCurve3D
{

    /**
     * Evaluates one point in the euclidian space of ParametricCurve3D To
     * calculate a point one paramter (independent variable) needs to be
     * specified
     * 
     * @param t (eg.: time) independent variable
     * 
     * @return cartesian coordinates of the curve
     */
    public Punkt3D calcPoint( double t );

    /**
     * Evaluates the velocity vector at the parametric point t
     * 
     * @param t (eg.: time) independent variable
     * 
     * @return veloctiy vector at point t
     * 
     */
    public Vector3D velocityVector( double t ) throws Exception;  // throws SingularPointException

    /**
     * Evaluates the acceleration vector at the parametric point t
     * 
     * @param t (eg.: time) independent variable
     * 
     * @return acceleration vector at point t
     * 
     */
    public Vector3D accelerationVector( double t ) throws Exception;
}
