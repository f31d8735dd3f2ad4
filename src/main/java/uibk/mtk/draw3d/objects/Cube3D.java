package uibk.mtk.draw3d.objects;

import uibk.mtk.geom.CoordinateBox3D;
import uibk.mtk.geom.Punkt3D;

/**
 * Klasse, die einen Würfel in 3D repräsentiert
 * @see Polyeder3D
 */

public class Cube3D extends Polyeder3D{
   
  /**
   * Vertices 0-3 form the z=-1 face and 4-7 the z=+1 face, in the same x,y order. EDGES, FACES and
   * pointsfromCoordinateCube all rely on this numbering.
   */
  static final double[][]VERTICES={
    {-1, 1,-1},
    { 1, 1,-1},
    { 1,-1,-1},
    {-1,-1,-1},
    {-1, 1, 1},
    { 1, 1, 1},
    { 1,-1, 1},
    {-1,-1, 1}
    };
  
  static final int[][]EDGES={{0,1},{1,2},{2,3},{3,0},
          {4,5},{5,6},{6,7},{7,4},{0,4},{1,5},{2,6},{3,7}};
  
  /**
   * Each face lists its four vertex indices in a fixed winding. Polyeder3D builds the face normal
   * from the first three, so reordering them flips that face's visibility.
   */
  static final int[][]FACES={
          {0,3,2,1},{4,5,6,7},{1,2,6,5},{2,3,7,6},{3,0,4,7},{0,1,5,4}
          };  
  
  
  public Cube3D(){
    super(VERTICES,EDGES,FACES);
  }
  
  
  public Cube3D(CoordinateBox3D box){
    super(VERTICES,EDGES,FACES);
    // Replaces the unit-cube model points with the box corners and keeps the same index layout.
    pointsfromCoordinateCube(box);
  }
  
  /**
   * Setzt die Eckpunkte des Würfels auf die folgenden Ecken der 3D-Raums:
   * (xmin,ymax,zmin),(xmax,ymax,zmin),(xmax,ymin,zmin),(xmin,ymin,zmin)
   * und auf die jeweilige z-verschobenen Punkte
   * @param limits Koordinatenbereich der 3D-Koordinaten
   */
  public void pointsfromCoordinateCube(CoordinateBox3D limits){
    Punkt3D[] vert= new Punkt3D[8];
    vert[0]=new Punkt3D(limits.xmin,limits.ymax,limits.zmin);
    vert[1]=new Punkt3D(limits.xmax,limits.ymax,limits.zmin);
    vert[2]=new Punkt3D(limits.xmax,limits.ymin,limits.zmin);
    vert[3]=new Punkt3D(limits.xmin,limits.ymin,limits.zmin);
    vert[4]=new Punkt3D(limits.xmin,limits.ymax,limits.zmax);
    vert[5]=new Punkt3D(limits.xmax,limits.ymax,limits.zmax);
    vert[6]=new Punkt3D(limits.xmax,limits.ymin,limits.zmax);
    vert[7]=new Punkt3D(limits.xmin,limits.ymin,limits.zmax); 
    // The array must keep length 8 and this corner order to match EDGES and FACES.
    setVertices(vert);    
  }
}
