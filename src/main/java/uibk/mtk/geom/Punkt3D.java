package uibk.mtk.geom;

/**
 * Klasse für Punkte im dreidimensionalen Raum.
 *  
 */
public class Punkt3D {

	/**
	 * Die x-Koordinate des Punkts.
	 */
    public double x1;

    /**
	 * Die y-Koordinate des Punkts.
	 */
    public double x2;

    /**
	 * Die z-Koordinate des Punkts.
	 */
    public double x3;

    /**
	 * Diese Komponente enthält den Skalierungsfaktor für die homogenen
	 * Komponenten x1, x2 und x3.
	 */
    public double h = 1.0;


    /**
	 * Erzeugt einen neuen Punkt mit den Koordinaten x, y und z.
	 *
	 * @param x Die x-Koordinate des Punkts.
	 * @param y Die y-Koordinate des Punkts.
	 * @param z DIe z-Koordinate des Punkts.
	 */
    public Punkt3D( double x, double y, double z ) {
    	// h is not set here and keeps its default 1.0.
    	this.x1 = x;
        this.x2 = y;
        this.x3 = z;
    }

    public Punkt3D() {
    }

    /**
	 * Erzeugt einen neuen Punkt mit den selben Koordinatenwerten wie der
	 * übergebene Punkt.
	 *
	 * @param p der zu kopierende Punkt.
	 */
    public Punkt3D( Punkt3D p ) {
        // Only x1, x2, x3 are copied; h of the new point is 1.0, not p.h.
        this.x1 = p.x1;
        this.x2 = p.x2;
        this.x3 = p.x3;
    }

    /**
	 * überführt homogene Koordinaten in kartesische Koordinaten. Die homogenen
	 * Koordinaten werden also auf den Wert 1 normiert, die kartesischen
	 * Koordinaten sind dann in x1, x2 und x3 verfügbar.
	 */
    public void toCanonical() {
        // With h = 0 the coordinates become infinite or NaN.
        x1 /= h;
        x2 /= h;
        x3 /= h;
    }

    /**
	 * Addiert den übergebenen Vektor zum Punkt.
	 *
	 * @param b Dieser Vektor wird auf den Punktes addiert.
	 * @return Das Ergebnis der Additionsoperation.
	 */
    public Punkt3D add( Punkt3D b ) {

        // Returns a new point; neither this nor b is changed, and h of the result is 1.0.
        return new Punkt3D( x1 + b.x1, x2 + b.x2, x3 + b.x3 );
    }

    /**
	 * Subtrahiert den übergebenen Vektor vom Punkt.
	 *
	 * @param v Dieser Vektor wird subtrahiert.
	 * @return Das Ergebnis der Subtraktionoperation.
	 */
    public Punkt3D sub( Punkt3D v ) {

        return new Punkt3D( x1 - v.x1, x2 - v.x2, x3 - v.x3 );

    }

    /**
	 * Erzeugt den inversen-Vektor von a.
	 *
	 * @param a der Vektor für den die inverse Berechnung durchgeführt wird.
	 * @return Der zu a inverserVektor.
	 */
    public static Punkt3D inverse( Punkt3D a ) {
        return new Punkt3D( -a.x1, -a.x2, -a.x3 );
    }

    /**
	 * Setzt die Koordinaten des Punktes auf die Koordinaten des andern Punktes.
	 */
    public void setLocation( Punkt3D p ) {
        // h is left unchanged.
        x1 = p.x1;
        x2 = p.x2;
        x3 = p.x3;
    }

    /**
	 * Setzt die Koordinaten des Punktes auf die übergebenen Werte.
	 */
    public void setLocation( double x1, double x2, double x3 ) {

        this.x1 = x1;

        this.x2 = x2;
        
        this.x3 = x3;

    }

    /**
	 * Multipliziert den Punkt mit dem Skalar b.
	 *
	 * @param b Der Skalar mit den der Punkt multipliziert wird.
	 *
	 */
    public void scaleself( double b ) {

        // Changes this point in place, unlike scale, which returns a new one.
        x1 *= b;

        x2 *= b;
        
        x3 *= b;


    }

    /**
	 * Multipliziert den Vektor mit dem Skalar b.
	 *
	 * @param b Der Skalar mit den der Vektor multipliziert wird.
	 *
	 * @return ein neuer Vektor mit den kartesischen koordinaten.
	 */
    public Punkt3D scale( double b ) {
        Punkt3D v;

        v = new Punkt3D();
        v.x1 = x1 * b;

        v.x2 = x2 * b;
        
        v.x3 = x3 * b;

        return v;
    }

    /**
	 * Das Vektorprodukt zwischen this und b . this x b
	 *
	 * @param b Der Vektor mit dem this multipliziert wird.
	 *
	 * @return der Vektor de dem Vektorprodukt der Vektoren.
	 */
    public Vector3D crossProd( Punkt3D b ) {
        Vector3D c = new Vector3D();

        // Right-handed cross product: (1,0,0) x (0,1,0) = (0,0,1).
        c.x1 = this.x2 * b.x3 - this.x3 * b.x2;  

        c.x2 = this.x3 * b.x1 - this.x1 * b.x3;        
        
        c.x3 = this.x1 * b.x2 - this.x2 * b.x1; 
                
        return c;
    }

    /**
	 * Das Skalarprodukt zwischen den Vektoren a und this. this*a
	 *
	 * @param a der Vektor mit dem skalar multipliziert wird.
	 *
	 * @return der Skalar das bei der MUltipliakation enstenht
	 */
    public double dotProd( Punkt3D a ) {
        return a.x1 * this.x1 + a.x2 * this.x2 + a.x3 * this.x3;
    }

    /**
	 * Berechnet die euklidische Norm des Vektors.
	 *
	 * @return die euklidische Norm des Vektors.
	 */
    public double norm() {
        return Math.sqrt( x1 * x1 + x2 * x2 + x3 * x3 );
    }

    /**
	 * Berechnet das Quadrat der euklidischen Norm des Vektors.
	 *
	 * @return das Quadrat der euklidischen Norm des Vektors.
	 */
    public double quadnorm() {
        return x1 * x1 + x2 * x2 + x3 * x3;
    }

    /**
	 * Normalisiert den Vektor auf den Wert 1.
	 */
    public void normalize() {
        double n;
        // For the zero vector n is 0 and all coordinates become NaN.
        n = Math.sqrt( x1 * x1 + x2 * x2 + x3 * x3 );

        x1 = x1 / n;

        x2 = x2 / n;

        x3 = x3 / n;

    }

    /**
	 * Erzeugt einen String der den Vektor enthält
	 */
    @Override
    public String toString() {
        return "(" + x1 + "," + x2 + "," + x3 + ")";
    }

    /**
	 * Liefert wahr falls der Punkt ungültig ist.
	 *
	 */
    public boolean isInfinite() {
        // Only infinities count here; NaN coordinates are checked by isNaN.
        if( Double.isInfinite( x1 ) ) {
            return true;
        }
        if( Double.isInfinite( x2 ) ) {
            return true;
        }
        if( Double.isInfinite( x3 ) ) {
            return true;
        }
        return false;
    }

    /**
	 * Liefert wahr falls der Punkt ungültig ist.
	 *
	 */
    public boolean isNaN() {
        if( Double.isNaN( x1 ) ) {
            return true;
        }
        if( Double.isNaN( x2 ) ) {
            return true;
        }
        if( Double.isNaN( x3 ) ) {
            return true;
        }
        return false;
    }

    /**
	 * Liefert wahr falls der Punkt gültig ist.
	 *
	 */
    public boolean isReal() {
        // True only when no coordinate is NaN or infinite.
        if( isNaN() ) return false;
        if( isInfinite() ) return false;
        return true;
    }

    /**
	 * Erzeugt einen neuen Punkt mit den selben Koordinatenwerten wie dieser
	 * Punkt.
	 */
    @Override
    public Object clone() {
        // h is not carried over; the copy has h = 1.0.
        return new Punkt3D( this.x1, this.x2, this.x3 );
    }

}
