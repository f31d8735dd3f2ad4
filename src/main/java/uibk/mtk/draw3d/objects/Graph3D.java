/*
 * Draws a polyline through a list of 3D points in the graph's color and stroke. Each consecutive
 * pair is turned into world coordinates, clipped against the scene's clipping plane, mapped to
 * device pixels and then clipped to the panel rectangle with Cohen–Sutherland before the line is
 * drawn. The bounding box is recomputed lazily: point changes only set limitsdirty, and getLimits
 * recalculates when it is set.
 */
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
import uibk.mtk.draw3d.util.LineClipping3D;
import uibk.mtk.geom.CoordinateBox3D;
import uibk.mtk.geom.GeomUtil;
import uibk.mtk.geom.Punkt3D;

/**
 * Klasse zum Darstellen von Polygonzügen in 3D.
 * Diese Klasse is insbersondere für Graphen von Funtionen z=f(x,y) geeignet.
 */

public class Graph3D extends Drawable3D{
  
  protected Stroke stroke=new BasicStroke();
  protected Vector points=new Vector(); //Vector von Punkt3D
  /**
   * True whenever points may differ from limits; getLimits recalculates then.
   */
  protected boolean limitsdirty=true; 
  protected CoordinateBox3D limits=new CoordinateBox3D();
 
  
  public Graph3D(){
    super();
    color=Color.red;
  }
  
  protected void recalcLimits(){
     if (points!=null && points.size()>0){
       limits=GeomUtil.getLimits3D(points);
     }  
     else{
      limits=new CoordinateBox3D();
     }
  }  
  
  public void addPoint(Punkt3D p){
    points.add(p);
    limitsdirty=true;
  }
  
  public void clearpoints(){
    points.clear();
    limits=new CoordinateBox3D();
  }
  
  public void setStroke(Stroke stroke){
    this.stroke=stroke;
  }
  
  /**
   * The vector itself is kept, so later changes by the caller alter the drawn line, though limits
   * are refreshed only after a later addPoint or setPoints.
   */
  public void setPoints(Vector points){
    this.points=points;
    limitsdirty=true;
  }
  
  public CoordinateBox3D getLimits(){
    if (limitsdirty) recalcLimits();
    return (CoordinateBox3D)limits.clone();
  }
  
  @Override
  public void draw(BufferedImage framebuffer, Graphics2D g2){
    // The old stroke is restored at the end so other objects drawn with the same Graphics2D are
    // unaffected.
    Stroke oldStroke=g2.getStroke();
    g2.setStroke(stroke);
    g2.setColor(color);
    Punkt3D[] vertices=new Punkt3D[points.size()];
    for (int i=0;i<vertices.length;i++){
      vertices[i]=scene3d.getWC((Punkt3D)points.elementAt(i));
    }      
    Rectangle clippingrect=new Rectangle(0,0,panel.getWidth(),panel.getHeight()); 
    double yc=scene3d.getClippingPlane();
    Punkt3D ca=new Punkt3D();
    Punkt3D cb=new Punkt3D();
    Point p= new Point();
    Point q= new Point();  
    // n points give n-1 segments; with zero or one point nothing is drawn.
    for (int i=0;i<points.size()-1;i++){
      Punkt3D start=vertices[i];
      Punkt3D end=vertices[i+1];
      // A segment wholly behind the clipping plane yields false and is skipped; otherwise ca and
      // cb receive the clipped ends.
      if (LineClipping3D.clipline3d(start,end,ca,cb,yc)){
        Point p1=scene3d.wctoDevice(ca);
        Point p2=scene3d.wctoDevice(cb);        
        if (
        LineClipping2D.cohensutherland(p1,p2,p,q,clippingrect)
        ){
          g2.drawLine(p.x,p.y,q.x,q.y);     
        }
      }    
    }  
    g2.setStroke(oldStroke);
  }    

}
