package uibk.mtk.draw3d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw3d.base.Drawable3D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;

/**
 * Punkt als Grafikobjekt für das MathPanel3D
*/
public class MathPoint3D extends Drawable3D{

  /**
   * Punktkoordinaten in 3D
  */
  Punkt3D point=new Punkt3D();
  /**
   * Radius des Punkts
  */
  int radius=2;

  public void setRadius(int radius){
    this.radius=radius;
  }

  public MathPoint3D(Punkt3D p){
    // Copies the coordinates, so the caller's point stays independent.
    point.x1= p.x1;
    point.x2= p.x2;
    point.x3= p.x3;
  }

  public MathPoint3D(){
  }


  @Override
  public void draw(BufferedImage framebuffer, Graphics2D g2){
    // Only points on the visible side of the clipping plane, by world x2, are projected and drawn.
    if (scene3d.getWC(point).x2<scene3d.getClippingPlane()){
      Punkt2D pPoint=scene3d.project(point);
      //wenn der Punkt hinter der Blickebene liegt, da erhält der Punkt
      //die Koordinate NaN, welches int zu
      //Integer.MIN_VALUE=-2147483648 umwandelt
      g2.setColor(color);
      // The square is 2*radius+1 wide and centered on the pixel; radius 2 gives 5x5.
      g2.fillOval((int)pPoint.x-radius,(int)pPoint.y-radius,2*radius+1,2*radius+1);
    }
  }
  
  public void setCoordinates(Punkt3D point){
    // Stores the reference itself. Dreibein passes a new point from calcPoint each frame.
    this.point= point;
  }
}
