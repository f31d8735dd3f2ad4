/*
 * Draws a straight arrow between two 3D points. The base and head stay owned by the arrow: setters
 * copy coordinates into them, while the getters return the internal objects, so changing those
 * moves the arrow. draw maps both points to world coordinates, clips the segment against the
 * scene's clipping plane, projects the clipped ends to device coordinates and hands them to
 * drawArrow with the pixel sizes of the head.
 */
package uibk.mtk.draw3d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.util.MiscDrawing2D;
import uibk.mtk.draw3d.base.Drawable3D;
import uibk.mtk.draw3d.util.LineClipping3D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;

/**
 *Klasse für Pfeile in 3D.
*/
public class MathArrow3D extends Drawable3D{
  
   protected Punkt3D base=new Punkt3D();
   protected Punkt3D head=new Punkt3D();
   
   /**
    * Both sizes are in pixels, so the arrowhead looks the same regardless of zoom or arrow length.
    */
   protected int lengtharrowhead=10;
   protected int offsetwings=5;
   
   
   
   /**
    * Setzt die Länge der Pfeilspitze in Pixel. Default: 10.
    * @throws IllegalArgumentException falls length<0.
    */
   public void setLengthArrowHead(int length){
     if (length<0) throw new IllegalArgumentException(
     Messages.getString("MathArrow3D.0")); //$NON-NLS-1$
     
     lengtharrowhead=length;
   }
   
   
   /**
    * Setzt die Länge der Pfeilflügel (Pfeilende) in Pixel. Default: 5.
    * @throws IllegalArgumentException falls length<=0.
    */
   public void setOffsetWings(int length){
     if (length<=0) throw new IllegalArgumentException(
     Messages.getString("MathArrow3D.1")); //$NON-NLS-1$
     offsetwings=length;
   }
   
   public MathArrow3D(Punkt3D base, Punkt3D head){
     this.base.setLocation(base); 
     this.head.setLocation(head);
   }  
   
   public MathArrow3D(){
     // Only the head's x1 is set to 1; the base keeps the Punkt3D defaults.
     head.x1=1;
   }  
   
   public Punkt3D getHead(){
     return head;
   }
   
   public Punkt3D getBase(){
     return base;
   }   
   
   public void setBase(Punkt3D base){
     this.base.setLocation(base);
   }  
   
   public void setHead(Punkt3D head){
     this.head.setLocation(head);
   }  
   
   @Override
   public void draw(BufferedImage framebuffer, Graphics2D g2){
     g2.setColor(color);
     Punkt3D cbase=new Punkt3D(); //beschnittene Basiskoord.
     Punkt3D chead=new Punkt3D(); //beschnittene Headkoord.
     Punkt3D wc_base=scene3d.getWC(base);
     Punkt3D wc_head=scene3d.getWC(head);
     // If the segment lies wholly behind the clipping plane, nothing is drawn.
     if (LineClipping3D.clipline3d(wc_base,wc_head,cbase,chead, 
         scene3d.getClippingPlane())){       
       Punkt2D phead=new Punkt2D(scene3d.wctoDevice(chead));
       Punkt2D pbase=new Punkt2D(scene3d.wctoDevice(cbase));
       MiscDrawing2D.drawArrow(g2, pbase, phead, lengtharrowhead,offsetwings);
     }
  }
}
