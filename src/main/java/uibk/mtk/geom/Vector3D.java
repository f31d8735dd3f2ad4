package uibk.mtk.geom;

/**
 * Klasse für Vektoren im dreidimensionalen Raum.
 * 
 */
public class Vector3D extends Punkt3D {

    /**
     * Erzeugt einen neuen Vektor mit Koordinaten x1, x2, x3 
     */
    public Vector3D(double x1, double x2, double x3 )
    {
    	super( x1, x2, x3 );
    }

    /**
     * All coordinates start at 0.0.
     */
    public Vector3D()
    {
    	super();
    }

   /**
	 * Erzeugt einen neuen Vektor mit den selben Koordinatenwerten wie der
	 * übergebene Vektor.
	 * 
	 * @param v der zu kopierende Vektor.
	 */
	public Vector3D( Vector3D v )
    {
    	this( v.x1, v.x2, v.x3);
    }


    /**
     * Das Vektorprodukt zwischen this und b 
     * this x b
     * @param  b Der Vektor mit dem this multipliziert wird.
     * @return  der Vektor de dem Vektorprodukt der Vektoren.
     */
    public Vector3D crossProd( Vector3D b )
    {
        // Same formula as Punkt3D.crossProd; Vector3D arguments select this overload at compile
        // time.
        Vector3D c = new Vector3D();

        c.x1 = this.x2 * b.x3 - this.x3 * b.x2;  
        c.x2 = this.x3 * b.x1 - this.x1 * b.x3;        
        c.x3 = this.x1 * b.x2 - this.x2 * b.x1; 
                
        return c;
    }

    /**
     * Erzeugt einen neuen Vektor mit den selben Koordinatenwerten wie dieser
     * Vektor.
     */
    @Override
    public Object clone()
    {
        // Returns a Vector3D so the copy keeps its runtime type; h is not carried over.
        return new Vector3D( x1 , x2 , x3 );
    }    

}
