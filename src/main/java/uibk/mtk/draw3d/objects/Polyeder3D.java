package uibk.mtk.draw3d.objects;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.util.LineClipping2D;
import uibk.mtk.draw3d.base.Drawable3D;
import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.draw3d.util.LineClipping3D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector3D;
import uibk.mtk.lang.PrepaintComputable;

/**
 * Basisklasse für Polyeder. Sie beschreibt die Oberfläche mittels 
 * Flächen und Kanten, wobei die Flächen aus Punkten aufgebaut sind.
 * <p>
 * Kinder von dieser Basisklasse können in dem Konstruktor den Polygon definieren.
 * <p>
 * Die Kanten sind vom Typ Edge.
 */
public class Polyeder3D extends Drawable3D implements PrepaintComputable
{
    /**
     * Ob die versteckten (hidden) Kanten gezeichnet werden sollen, default: ja.
     */
    boolean drawhiddenedges=true;
    Stroke strokehiddenedge;
    Stroke strokevisibleedge;
    Color colorhiddenedge;
    Color colorvisibleedge;
    
    /**
     * Punkte im modellierten Koordinatensystem
     */
    protected Punkt3D[] mc_vertices;

    /**
     * Punkte im Weltkoordinatensystem
     */
    protected Punkt3D[] wc_vertices;

    /**
     * Punkte im Displaykoordinatensystem (projizierte)
     */
    protected Punkt2D[] dc_vertices;

    /**
     * Kanten des Polyeders: Liste der Indixes der Punkten.
     */
    protected Edge[] edges;

    /**
     * Flächen des Polyeders: Liste der Indixes der Punkten.
     */
    protected Face[] faces;

    /**
     * Klasse für jede Fläche des Polyeders.
     */
    protected class Face
    {
        Vector indices = new Vector();
        /**
         * Counts as hidden until checkVisibility has run.
         */
        boolean hidden = true;

        void addPoint(int i)
        {
            indices.add(new Integer(i));
        }

        /**
         * Gibt true zurück, wenn e auf dieser Fläche liegt.
         */
        public boolean containsEdge(Edge e)
        {
            for (int i=0; i<indices.size(); i++)
            {
                // Wraps around, so face {0,3,2,1} has edges 0-3, 3-2, 2-1 and 1-0.
                int j=(i<indices.size()-1) ? i+1 : 0;
                int index_p1=((Integer)indices.elementAt(i)).intValue();
                int index_p2=((Integer)indices.elementAt(j)).intValue();
                // Matches in either direction, so edge {1,0} is found in face {0,3,2,1}.
                if ((index_p1==e.p1 && index_p2==e.p2)
                || (index_p1==e.p2 && index_p2==e.p1))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * Gibt die Flächennormale im Weltkoordinatensystem zurück.
         * Achtung: die Normale steht innerhalb des Körpers!!, wenn
         * die Eckpunkte im Uhrzeigersinn definiert sind.
         * Sichtbar hierbei wird also auch die gegenüberliegende Seite.
         */
        public Vector3D getSurfaceNormalWC()
        {
            Punkt3D p1=wc_vertices[((Integer)indices.elementAt(0)).intValue()];
            Punkt3D p2=wc_vertices[((Integer)indices.elementAt(1)).intValue()];
            Punkt3D p3=wc_vertices[((Integer)indices.elementAt(2)).intValue()];
            // Uses only the first three indices, which must not be collinear. Example, cube face
            // {0,3,2,1}: (0,2,0)×(2,0,0) = (0,0,-4), normalized (0,0,-1).
            Vector3D n = p1.sub(p2).crossProd(p3.sub(p2));
            n.normalize();
            return n;
        }

        /**
         * Gibt die Flächennormale im Modellkoordinatensystem zurück.
         * Achtung: die Normale steht innerhalb des Körpers!!, wenn
         * die Eckpunkte im Uhrzeigersinn definiert sind.
         * Sichtbar hierbei wird also auch die gegenüberliegende Seite.
         */
        public Vector3D getSurfaceNormalMC()
        {
            Punkt3D p1=mc_vertices[((Integer)indices.elementAt(0)).intValue()];
            Punkt3D p2=mc_vertices[((Integer)indices.elementAt(1)).intValue()];
            Punkt3D p3=mc_vertices[((Integer)indices.elementAt(2)).intValue()];
            Vector3D n = p1.sub(p2).crossProd(p3.sub(p2));
            n.normalize();
            return n;
        }
       
        /**
         * Prüft im WC, ob die Fläche von der Kamera aus gesehen hidden ist.
         */
        void checkVisibility(Punkt3D camera)
        {
            Vector3D n=getSurfaceNormalWC();
            // Any vertex of a planar face works as the reference point; the first is used.
            Punkt3D surfacepoint=wc_vertices[((Integer)indices.elementAt(0)).intValue()];
            // Perspektive: Sichtbarkeit relativ zur Kameraposition
            if (scene3d.getProjectionType()==Scene3D.PROJECT_PERSPECTIVE)
                hidden=camera.sub(surfacepoint).dotProd(n)<0;
            else
                hidden=(n.x2<0);
        }
    }

    /**
     * Eine Kante ist durch die Indexe der 2 Punkten beschrieben.
     */
    public class Edge
    {
        public int p1, p2;
        public boolean hidden=true;

        Edge(int p1, int p2)
        {
            this.p1=p1;
            this.p2=p2;
        }

        void checkVisibility()
        {
            // An edge is hidden unless at least one face containing it is visible. Face flags must
            // therefore be current before this runs.
            hidden=true;
            for (int i=0; i<faces.length; i++)
            {
                if (faces[i].containsEdge(this) && faces[i].hidden==false)
                {
                    hidden=false;
                    break;
                }
            }
        }

    }

    /**
     * The arrays are stored as given, not copied.
     */
    Polyeder3D(Punkt3D[]vertices, Edge[]edges, Face[]faces)
    {
        this();
        this.mc_vertices = vertices;
        this.edges = edges;
        this.faces = faces;
    }

    /**
     * Indices are not range-checked here. Each edge row needs two entries and each face row at
     * least three, or the normal cannot be formed.
     */
    Polyeder3D(double[][]vertices, int[][]edgeIndices, int[][]faceIndices)
    {
        this();
        int nedges=edgeIndices.length;
        edges=new Edge[nedges];
        for (int i=0; i<nedges; i++)
        {
            edges[i]=new Edge(edgeIndices[i][0],edgeIndices[i][1]);
        }

        int nfaces=faceIndices.length;
        faces=new Face[nfaces];
        for (int i=0; i<nfaces; i++)
        {
            faces[i]=new Face();
            for (int j=0;j<faceIndices[i].length;j++)
                faces[i].addPoint(faceIndices[i][j]);
        }

        int nvertices=vertices.length;
        mc_vertices=new Punkt3D[nvertices];
        for (int i=0; i<nvertices; i++)
        {
            mc_vertices[i]=new Punkt3D(vertices[i][0],
                vertices[i][1],vertices[i][2]);
        }
    }

    Polyeder3D()
    {
        // Hidden edges are drawn semi-transparent gray (alpha 100).
        colorhiddenedge=new Color(100,100,100,100);
        colorvisibleedge=Color.black;
        strokevisibleedge=new BasicStroke();
        float[]dash={ 10.0f };
        // Dash array {10}: 10 pixels on, 10 off.
        strokehiddenedge=new BasicStroke(
            1f,BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,10f,
            dash , 0f);
    }

    /**
     * Berechnet alle Transformationen: ins Weltkoordinatensystem und nachher
     * ins Displaykoordinatensystem (projiziert)
     */
    @Override
    public void prepaintcompute()
    {
        // Allocated with the current mc_vertices length, then reused until setVertices changes it.
        if (wc_vertices==null || wc_vertices.length!=mc_vertices.length) wc_vertices=new Punkt3D[mc_vertices.length];
        if (dc_vertices==null || dc_vertices.length!=mc_vertices.length) dc_vertices=new Punkt2D[mc_vertices.length];
        for (int i=0; i<mc_vertices.length; i++)
        {
            wc_vertices[i]=scene3d.getWC(mc_vertices[i]);
        }

        for (int i=0; i<mc_vertices.length; i++)
        {
            // Projected from the model points, not from wc_vertices.
            dc_vertices[i]=scene3d.project(mc_vertices[i]);
        }

        Punkt3D camera=scene3d.getCamera();
        // Faces must be checked before edges, because Edge.checkVisibility reads the face hidden
        // flags.
        for (int i=0; i<faces.length; i++)
        {
            faces[i].checkVisibility(camera);
        }

        for (int i=0; i<edges.length; i++)
        {
            edges[i].checkVisibility();
        }
    }

    @Override
    public void draw(BufferedImage framebuffer, Graphics2D g2)
    {
        Stroke old=g2.getStroke();
        Rectangle clippingrect=new Rectangle(0,0,panel.getWidth(),panel.getHeight()); 
        double yc=scene3d.getClippingPlane();
        Punkt3D ca=new Punkt3D();
        Punkt3D cb=new Punkt3D();
        Point p1,p2;
        Point p=new Point();
        Point q=new Point();
        
        for (int i=0; i<edges.length; i++)
        {
            Edge e=edges[i];
            // Visible edges are always drawn; hidden ones only when drawhiddenedges is set.
            if (e.hidden==false || drawhiddenedges)
            {
                if (e.hidden){
                    g2.setStroke(strokehiddenedge);
                    g2.setColor(colorhiddenedge);
                }
                else{
                    g2.setStroke(strokevisibleedge);
                    g2.setColor(colorvisibleedge);
                }
                
                // Uses wc_vertices from the last prepaintcompute, which must have run first.
                Punkt3D a=wc_vertices[e.p1];
                Punkt3D b=wc_vertices[e.p2];
                
                if (scene3d.isClippingEnabled()){
                  if (LineClipping3D.clipline3d(a,b,ca,cb,yc)){
                    p1=scene3d.wctoDevice(ca);
                    p2=scene3d.wctoDevice(cb);
                    if (
                    LineClipping2D.cohensutherland(p1,p2,p,q,clippingrect)
                    ){
                      g2.drawLine(p.x,p.y,q.x,q.y);     
                    }
                  }  
                }  
                else{
                  // Without clipping both endpoints are projected and drawn unclipped.
                  p1=scene3d.wctoDevice(a);
                  p2=scene3d.wctoDevice(b);
                  g2.drawLine(p1.x,p1.y,p2.x,p2.y);
                }   
            }
        }
        // Only the stroke is restored; the color stays set to the last edge's color.
        g2.setStroke(old);
    }    


   /**
    * Setzt den Stroke für sichtbare Kanten
   */
   public void setSrokeVisibleEdge(Stroke stroke)
   {
     strokevisibleedge=stroke;
   }

  /**
   * Setzt den Stroke für verdeckte Kanten
  */
  public void setSrokeHiddenEdge(Stroke stroke)
  {
    strokehiddenedge=stroke;
  }

  /**
  * Setzt die Farbe für sichtbare Kanten
  */
  public void setColorVisibleEdge(Color color)
  {
    colorvisibleedge=color;
  }

  /**
  * Setzt die Farbe für verdeckte Kanten
  */
  public void setColorHiddenEdge(Color color)
  {
    colorhiddenedge=color;
  }
  
  /**
  * Schaltet das Zeichnen von verdeckten Kanten ein oder aus. Default: drawhiddenedges=true
  */
  public void drawHiddenEdges(boolean draw)
  {
    drawhiddenedges=draw;
  }
  
  public void setVertices(Punkt3D[]vertices){
    // Replaces the model points; the next prepaintcompute resizes wc_vertices and dc_vertices.
    this.mc_vertices=vertices;
  }
  
  
}
