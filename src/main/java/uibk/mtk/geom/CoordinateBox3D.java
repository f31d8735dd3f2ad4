package uibk.mtk.geom;

import uibk.mtk.math.Interval;
import uibk.mtk.math.Rounder;

/**
 * Axis-aligned box; each constructor that checks its input requires min <= max on every axis.
 */
public class CoordinateBox3D
{
    // linker-unterer coordinate des quadrats
    public double xmin;

    public double xmax;

    public double ymin;

    public double ymax;
    
    public double zmin;

    public double zmax;    

    public static final int ROUND_X = 0x01;

    public static final int ROUND_Y = 0x02;
    
    public static final int ROUND_Z = 0x04;

    /**
     * Combined flags are bitwise ORs of the single flags, e.g. ROUND_XY = ROUND_X | ROUND_Y =
     * 0x03.
     */
    public static final int ROUND_XY = 0x03;
    public static final int ROUND_YZ = 0x06;
    public static final int ROUND_XZ = 0x05;
    public static final int ROUND_XYZ = 0x07;

    /**
	 * Konstruiert ein Koordinatenquadrat mit den minimalen und maximalen
	 * x-,y-,z-Werten.
	 */
	public CoordinateBox3D(double _xmin, double _xmax, double _ymin, double _ymax, double _zmin, double _zmax)
    {
    	if( (_xmin > _xmax) || (_ymin > _ymax) || (_zmin > _zmax)) throw new IllegalArgumentException("");
    	xmin = _xmin;
        xmax = _xmax;
        ymin = _ymin;
        ymax = _ymax;
        zmin = _zmin;
        zmax = _zmax;       
    }

    /**
	 * Konstruiert ein Koordinatenquadrat mit den minimalen und maximalen
	 * x-,y-,z-Werten.
	 *
	 * @param xrange a <= b
	 * @param yrange a <= b
	 * @param zrange a <= b
	 *
	 */
	public CoordinateBox3D(Interval xrange, Interval yrange, Interval zrange)
	{
		if( (xrange.a > xrange.b) || (yrange.a > yrange.b) || (zrange.a > zrange.b)) throw new IllegalArgumentException("");
		xmin = xrange.a;
		xmax = xrange.b;
		ymin = yrange.a;
		ymax = yrange.b;
		zmin = zrange.a;
		zmax = zrange.b;
	}

    /**
     * Copies the bounds without the min <= max check the other constructors do.
     */
    public CoordinateBox3D( CoordinateBox3D limits )
    {

        xmin = limits.xmin;
        xmax = limits.xmax;
        ymin = limits.ymin;
        ymax = limits.ymax;
        zmin = limits.zmin;
        zmax = limits.zmax;

    }

    /**
	 * Erzeugt ein Koordinatenquadrat mit Standardwerten:
	 * 
	 * xmin=-1, xmax=1, ymin=-1, ymax=1, zmin=-1, zmax=1
	 */
	public CoordinateBox3D()
    {
        this( -1, 1, -1, 1, -1, 1 );
    }

	public double getXRange()
    {
        // The fields are public and may be set to min > max, so the absolute value keeps the range
        // non-negative.
        return Math.abs( xmax - xmin );
    }

	public double getYRange()
    {
        return Math.abs( ymax - ymin );
    }
    
	public double getZRange()
    {
    	return Math.abs( zmax - zmin );
    }

    /**
	 * Erzeugt ein neues Koordinatenquadrat mit den selben Koordinatenwerten wie
	 * dieses.
	 */
	@Override
	public Object clone()
    {
        return new CoordinateBox3D( xmin, xmax, ymin, ymax, zmin, zmax );
    }
    
    /** Return the midpoint coordinates, calculated as (xmax + xmin)/2, ...
	 * @return the center point
	 */
	public Punkt3D getCenter()
    {
    	return new Punkt3D( ( xmax + xmin ) / 2.0, ( ymax + ymin ) / 2.0, ( zmax + zmin ) / 2.0 );
    }

	/**
	 * Erzeugt ein String das die Daten des Quadrats enthält.
	 */
	@Override
	public String toString()
    {

        return "[xmin=" + xmin + ",xmax=" + xmax + " ymin=" + ymin + ",ymax="
                + ymax + ",zmin=" + zmin + ",zmax=" + zmax + "]";

    }

    /**
	 * Gibt wahr zurück, wenn Koordinaten Quadrat leer ist.
	 */
	public boolean isEmpty()
    {
    	// Returns true as soon as one axis has min > max.
    	if( xmin > xmax) return true;
    	if( ymin > ymax) return true;
    	if( zmin > zmax) return true;       
        return false;
    }

    /**
	 * Gibt die längere seite des bounding boxes zurück.
	 */
	public double maxBoundingBox()
    {
    	double x = Math.abs( xmax - xmin );
        double y = Math.abs( ymax - ymin );
        double z = Math.abs( zmax - zmin );
    	
        return (Math.max( x, Math.max( y, z ) ));
    }

    /**
	 * Gibt die kürzere seite des bounding boxes zurück.
	 */
	public double minBoundingBox()
    {
    	double x = Math.abs( xmax - xmin );
        double y = Math.abs( ymax - ymin );
        double z = Math.abs( zmax - zmin );

        return (Math.min( x, Math.min( y, z ) ));
    }

	/**
	 * Check ob this Quadrat ein anderes Quadrat komplett enhält
	 * 
	 * @param box
	 */
	public boolean contains( CoordinateBox3D box )
    {
        // Bounds are inclusive: a box with the same bounds contains itself.
        if( box.xmax > xmax) return false;
        if( box.xmin < xmin) return false;
        if( box.ymax > ymax) return false;
        if( box.ymin < ymin) return false;
        if( box.zmax > zmax) return false;
        if( box.zmin < zmin) return false;
        return true;
    }

    /**
	 * Vereinigt zwei koordinaten Quadrate zu ein gemeinsamen Quadrat.
	 * 
	 * @param box
	 */
	public CoordinateBox3D combine( CoordinateBox3D box )
    {
        // Takes the smaller minimum and the larger maximum per axis; for two valid boxes the
        // result always passes the constructor check.
        double newxmin = xmin < box.xmin ? xmin : box.xmin;
        double newxmax = xmax > box.xmax ? xmax : box.xmax;
        double newymin = ymin < box.ymin ? ymin : box.ymin;
        double newymax = ymax > box.ymax ? ymax : box.ymax;
        double newzmin = zmin < box.zmin ? zmin : box.zmin;
        double newzmax = zmax > box.zmax ? zmax : box.zmax;
         
        return new CoordinateBox3D( newxmin, newxmax, newymin, newymax, newzmin, newzmax );

    }

    /**
	 * Check ob this quadrat einen Punkt enthält.
	 * 
	 * @param p
	 */
	public boolean contains( Punkt3D p )
    {

        // Points on a face or edge count as inside.
        if( p.x1 > xmax) return false;
        if( p.x1 < xmin) return false;

        if( p.x2 > ymax) return false;
        if( p.x2 < ymin) return false;
        
        if( p.x3 > zmax) return false;
        if( p.x3 < zmin) return false;
        return true;

    }

    /**
	 * rundet die coordinaten um einige vorgegebene 
	 * Prozente auf oder ab.
	 * 
	 * 
	 * @param percent Prozent der Koordinate bis auf viel gerundet werden soll.
	 */
	public void roundCoords( double percent, int adjust )
    {
        double newymin = ymin;
        double newymax = ymax;
        double newxmin = xmin;
        double newxmax = xmax;
        double newzmin = zmin;
        double newzmax = zmax;
        
        // The padding is percent of the axis length, e.g. xmin 0, xmax 50, percent 10 gives distx
        // 5.
        double distx = Math.abs( ( ( xmax - xmin ) / 100.0 ) * percent ); 

        double disty = Math.abs( ( ( ymax - ymin ) / 100.0 ) * percent ); 
        
        double distz = Math.abs( ( ( zmax - zmin ) / 100.0 ) * percent ); 

        if( ( adjust & ROUND_Y ) == ROUND_Y )
        {
            newymax = Rounder.getUpperRoundValue( ymax, disty );
            newymin = Rounder.getLowerRoundValue( ymin, disty );
        }

        

        if( ( adjust & ROUND_X ) == ROUND_X )
        {
            newxmax = Rounder.getUpperRoundValue( xmax, distx );
            newxmin = Rounder.getLowerRoundValue( xmin, distx );
        }
        
        if( ( adjust & ROUND_Z ) == ROUND_Z )
        {
            newzmax = Rounder.getUpperRoundValue( zmax, distz );
            newzmin = Rounder.getLowerRoundValue( zmin, distz );
        }

        // Runs after rounding so it overrides the rounded value: a bound that the padding would
        // push across zero is set to 0. Example: ymin 2, ymax 12, percent 30 gives disty 3; 2 - 3
        // < 0, so ymin becomes 0.
        if( ( adjust & ROUND_Y ) == ROUND_Y )
        {
            if( ymin > 0 )
            {
                if( ymin - disty < 0 ) newymin = 0.0;
            }

            if( ymax < 0 )
            {
                if( ymax + disty > 0 ) newymax = 0.0;
            }
        }

        if( ( adjust & ROUND_X ) == ROUND_X )
        {
            if( xmin > 0 )
            {
                if( xmin - distx < 0 ) newxmin = 0.0;
            }

            if( xmax < 0 )
            {
                if( xmax + distx > 0 ) newxmax = 0.0;
            }
        }
        
        if( ( adjust & ROUND_Z ) == ROUND_Z )
        {
            if( zmin > 0 )
            {
                if( zmin - distz < 0 ) newzmin = 0.0;
            }

            if( zmax < 0 )
            {
                if( zmax + distz > 0 ) newzmax = 0.0;
            }
        }
        
        

        // Fields are written only here, so the zero checks above still saw the old bounds.
        this.xmin = newxmin;
        this.xmax = newxmax;
        this.ymin = newymin;
        this.ymax = newymax;
        this.zmin = newzmin;
        this.zmax = newzmax;

    }

}
