/*
 * Computes and draws arrows at one parameter position of a parametric space curve: only the
 * velocity, velocity and acceleration, or a full trihedron of three perpendicular arrows.
 * prepaintcompute evaluates the curve at parameterpos, moves the base point there and sets the
 * base and head of each arrow the current mode needs; draw then paints those arrows and the base
 * point. The shared draw flag starts false, is set true by each prepaintcompute and reset to false
 * when a derivative fails, so draw shows nothing until a computation succeeds. setMathPanel3D
 * passes the panel on to all four child objects.
 */
package uibk.mtk.draw3d.objects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw3d.base.Drawable3D;
import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.geom.Vector3D;
import uibk.mtk.lang.PrepaintComputable;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.DerivationException;
import uibk.mtk.math.functions.ParametricCurve3D;
import uibk.mtk.math.functions.SingularPointException;

/**
* Klasse für die Anzeige eines "Dreibeins",
* d.h. eines begleitenden Dreibein entlang einer parametrischen Raumkurve.
* 
* Es gibt 3 Modi (siehe konstanten):
* <li> DRAW_VELOCITY: es wird nur der Geschwindigkeitsvektor angezeigt
* <li> DRAW_VELOCITY_AND_ACCELERATION
* <li> DRAW_DREIBEIN
*/

public class Dreibein extends Drawable3D implements PrepaintComputable{
   
  ParametricCurve3D curve;
  /**
   * Starts at 0, which lies inside the default interval [0,1].
   */
  double parameterpos=0;
   
  MathArrow3D arrowVelocity= new MathArrow3D();
  MathArrow3D arrowAcceleration= new MathArrow3D();
  MathArrow3D arrowNormal= new MathArrow3D();
  MathPoint3D basepoint=new MathPoint3D();
    
  
  int mode;    
    
  public static final int DRAW_VELOCITY=0;
  public static final int DRAW_VELOCITY_AND_ACCELERATION=1;
  public static final int DRAW_DREIBEIN=2;
  
  private Vector3D velocity=new Vector3D();
  private Vector3D acceleration=new Vector3D();
  private Vector3D normal=new Vector3D();
  
  /**
   * Bounds checked by setParameterPos; getParameterInterval hands out a clone, but
   * setParameterInterval keeps the caller's object, so later changes to it change the check.
   */
  Interval interval= new Interval(0,1);
  
  
  
  public void setMode(int style){
    mode=style;
  }
    

  public Dreibein(ParametricCurve3D curve){
    this();
    this.curve= curve;
  }
  
  public Interval getParameterInterval(){
    return (Interval)interval.clone();
  }
  
  public void setParameterInterval(Interval interval){
    this.interval=interval;
  }
  
  /**
   * Initialisiert den Dreibein-Modus auf DRAW_VELOCITY
   */
  public Dreibein(){
    arrowVelocity.setColor(Color.blue);
    arrowAcceleration.setColor(Color.green);
    arrowNormal.setColor(Color.orange);
    basepoint.setColor(Color.blue);
    // Hidden until the first successful prepaintcompute.
    draw=false;
  }
  
  public int getMode(){
    return mode;
  }
  
  /**
   * return Geschwindigkeitsvektor.
   * @throws Exception
   */
  private Vector3D calcVelocityVector()throws Exception{
    Vector3D velocity;
    try{
      velocity=curve.velocityVector(parameterpos);
    }
    catch(SingularPointException ex){
      draw=false;
      // A singular point becomes a plain Exception with the localized text followed by the failing
      // parameter value; draw is cleared first so the stale arrows are not shown.
      throw new Exception(Messages.getString("Dreibein.0")+parameterpos); //$NON-NLS-1$
    }     
    catch(DerivationException ex){
      draw=false;
      throw new Exception(ex.getMessage());
    }        
    return velocity;
  }  
  
  /**
   * return Beschleunigungsvektor.
   * @throws Exception
   */  
  private Vector3D calcAccelerationVector()throws Exception{
    Vector3D acceleration;
    try{
      acceleration=curve.accelerationVector(parameterpos);
    }
    catch(DerivationException ex){
       draw=false;
       throw new Exception(ex.getMessage());
    }        
    return acceleration;
  }  
  
  
  /**
   * Berechnet die Vektoren des Dreibeins. 
   */
  @Override
  public void prepaintcompute()throws Exception{
    
    Punkt3D base;
    // The curve is evaluated before draw is set, so an exception here leaves the flag as it was.
    base=curve.calcPoint(parameterpos);
    draw=true;
    basepoint.setCoordinates(base);
    
    switch(mode){
      case DRAW_VELOCITY:{
        velocity=calcVelocityVector();
        // The head is base plus velocity, so in this mode the arrow length equals the speed and is
        // not scaled.
        Punkt3D headV=base.add(velocity);
        arrowVelocity.setBase(base);
        arrowVelocity.setHead(headV);
        break;
      }
      case DRAW_VELOCITY_AND_ACCELERATION:{
        velocity=calcVelocityVector();
        Punkt3D headV=base.add(velocity);
        arrowVelocity.setBase(base);
        arrowVelocity.setHead(headV);     
        acceleration=calcAccelerationVector();
        Punkt3D headA=base.add(acceleration);
        arrowAcceleration.setBase(base);
        arrowAcceleration.setHead(headA);
        break;
      }
      case DRAW_DREIBEIN:{
        velocity= calcVelocityVector();
        acceleration= calcAccelerationVector();
        // Cross product of velocity and acceleration, perpendicular to both; the next line's
        // second cross product keeps only the part of the acceleration perpendicular to velocity.
        // Example: v=(1,0,0), a=(1,1,0) gives normal=(0,0,1) and
        // acceleration=(0,0,1)×(1,0,0)=(0,1,0).
        normal=velocity.crossProd(acceleration);
        acceleration=normal.crossProd(velocity);
        velocity.normalize();
        acceleration.normalize();
        normal.normalize();
        // All three unit vectors get the same length, half the value from maxBoundingBox, so the
        // trihedron scales with the scene rather than with the curve's speed.
        double scale=scene3d.getBoundingBox().maxBoundingBox()/2;
        velocity.scaleself(scale);
        acceleration.scaleself(scale);
        normal.scaleself(scale);
        
        Punkt3D headV=base.add(velocity);
        Punkt3D headA=base.add(acceleration);
        Punkt3D headN=base.add(normal);   
        
        arrowVelocity.setBase(base);
        arrowVelocity.setHead(headV);
        arrowAcceleration.setBase(base);
        arrowAcceleration.setHead(headA);
        arrowNormal.setBase(base);
        arrowNormal.setHead(headN);
        break;
      }
      default:{
      }
    }
  }  
  
  
  
  /**
   * Returns the field as left by the last prepaintcompute, so its meaning depends on the mode: raw
   * derivative in the first two modes, unit-scaled in DRAW_DREIBEIN, and a stale value where the
   * mode did not compute it.
   */
  public Vector3D getAccelerationVector(){
    return acceleration;
  }
  
  public Vector3D getVelocityVector(){
    return velocity;
  }
  
  public Vector3D getNormalVector(){
    return normal;
  }
  
  
  public double getParameterPos(){
    return parameterpos;
  }
  
  
  @Override
  public void draw(BufferedImage framebuffer, Graphics2D g2){
    if (draw==false) return;
    switch(mode){
      case DRAW_VELOCITY:{
        arrowVelocity.draw(framebuffer,g2);
        break;
      }
      case DRAW_VELOCITY_AND_ACCELERATION:{
        arrowVelocity.draw(framebuffer,g2);
        arrowAcceleration.draw(framebuffer,g2);
        break;
      }
      case DRAW_DREIBEIN:{
        arrowVelocity.draw(framebuffer,g2);
        arrowAcceleration.draw(framebuffer,g2);
        arrowNormal.draw(framebuffer,g2);
        break;
      }
      default:{
      }
    }
    // The base point is drawn for every mode, including an unknown one.
    basepoint.draw(framebuffer,g2);
  }  
  
  @Override
  public void setMathPanel3D(MathPanel3D panel){
    super.setMathPanel3D(panel);
    arrowVelocity.setMathPanel3D(panel);   
    arrowAcceleration.setMathPanel3D(panel);   
    arrowNormal.setMathPanel3D(panel);   
    basepoint.setMathPanel3D(panel);
  }  
  

  /**
   * Setzt den Parameter des Dreibeins. Hat sofortige Auswirkungen vor dem
   * nächsten Zeichnen. Wert muss im Parameterintervall liegen.
   * @throws IllegalArgumentException falls Parameter nicht im Parameterintervall liegt
   */
  public void setParameterPos(double param){
    // Rejects values outside the interval without changing the current position.
    if (interval.contains(param)==false) throw new IllegalArgumentException();
    parameterpos=param;
  }
  
  /**
   * Setzt die Kurve, dessen Dreibein gezeichnet werden soll.
   * Hat sofortige Auswirkungen vor dem nächsten Zeichnen.
   */
  public void setParametricCurve(ParametricCurve3D curve){
    this.curve=curve;
  }
  
}
