/*
 * Builds a titled Swing control panel that steers the camera of a MathPanel3D's Scene3D: it
 * switches between perspective and parallel projection, steps the viewing distance, snaps to a
 * coordinate plane and restores the default view. Every widget is created in initComponents and
 * registered with this object, so all clicks reach actionPerformed. That method dispatches on the
 * action command string, changes the scene, then repaints the panel. The plane names shown in the
 * combo box are also the keys matched when a plane is picked, so both constructors set them before
 * initComponents fills the box.
 */
package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.swing.base.ButtonNoFocus;
import uibk.mtk.swing.base.TitledPanel;

public class PanelView3D extends TitledPanel implements ActionListener {
 
  /**
   * Passes the enabled state on to the two distance buttons and the default-view button only; the
   * radio buttons, combo box and labels keep whatever state they had.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled); 
    buttonnearer.setEnabled(enabled);
    buttonfarer.setEnabled(enabled);
    buttonDefaultView.setEnabled(enabled);

  }

    /**
     * Step added to or subtracted from the scene distance per click, e.g. a distance of 2.0
     * becomes 1.9 on "nearer" and 2.1 on "farer"; no lower or upper bound is applied here.
     */
    private static final double DISTANCE_OFFEST = 0.1;
    // Interface
    protected JButton  buttonDefaultView;
    protected JComboBox comboPlanes;
    protected JLabel labeldistance, labelplanes;
    protected JRadioButton optParallelProj,optPerspectiveProj;
    protected ButtonNoFocus buttonnearer, buttonfarer;

// MathPanel3D reference
    MathPanel3D mathpanel3d;
    // String resources 
    private final static String STRTITLE = Messages.getString("PanelView3D.0"); //$NON-NLS-1$
    private final static String STRPERSPECTIVE = Messages.getString("PanelView3D.1"); //$NON-NLS-1$
    private final static String STRPARALLEL =Messages.getString("PanelView3D.2"); //$NON-NLS-1$
    private final static String STRPLANE =Messages.getString("PanelView3D.3"); //$NON-NLS-1$
    /**
     * These are instance fields rather than constants because the second constructor replaces
     * them, and actionPerformed compares the selected combo item against them with equals.
     */
    private String strplanexy =Messages.getString("PanelView3D.4"); //$NON-NLS-1$
    private String strplanexz =Messages.getString("PanelView3D.5"); //$NON-NLS-1$
    private String strplaneyz =Messages.getString("PanelView3D.6"); //$NON-NLS-1$
    private final static String STRDISTANCE =Messages.getString("PanelView3D.7");
    private final static String STRDEFAULT =Messages.getString("PanelView3D.8"); 
    
    
    public PanelView3D(MathPanel3D mathpanel3d) {
        super(STRTITLE);
        
        // Only this constructor checks for null; the other one stores whatever it is given, so a
        // null panel there fails only at the first action.
        if (mathpanel3d == null)
            throw new NullPointerException(Messages.getString("PanelView3D.9"));
        
        this.mathpanel3d = mathpanel3d;
        initComponents();
    }

    /**
     * planenames must hold at least three entries, in the order XY, XZ, YZ, or the array access
     * throws.
     */
    public PanelView3D(MathPanel3D mathpanel3d, String []planenames) {
        super(STRTITLE);
        this.mathpanel3d = mathpanel3d;
        // plane names must be set before the combo box is filled
        strplanexy = planenames[0];
        strplanexz = planenames[1];
        strplaneyz = planenames[2];
        initComponents();
    }
    
    void initComponents(){
        setLayout(new GridBagLayout());
        setMaximumSize(new Dimension(2000, 280));

        buttonDefaultView = new JButton (STRDEFAULT );
        
        optParallelProj = new JRadioButton(STRPARALLEL);
        optPerspectiveProj = new JRadioButton(STRPERSPECTIVE);
        
        ButtonGroup groupProjectionOpt = new ButtonGroup();
        groupProjectionOpt.add(optParallelProj);
        groupProjectionOpt.add(optPerspectiveProj);
        // setSelected fires no ActionEvent here, so the scene's projection type is not set by this
        // call; it only makes the distance buttons, which start enabled, agree with the shown
        // choice.
        optPerspectiveProj.setSelected(true);
        optPerspectiveProj.setActionCommand("perspective");
        optParallelProj.setActionCommand("parallel");
        optPerspectiveProj.addActionListener(this);
        optParallelProj.addActionListener(this);
        
        // getResource resolves these paths relative to this class's package, so the icons must sit
        // in a res folder beside it.
        URL urlIconPlus = getClass().getResource("res/plus.gif");
        URL urlIconMinus = getClass().getResource("res/minus.gif");
        buttonnearer = new ButtonNoFocus(new ImageIcon(urlIconPlus));
        buttonfarer = new ButtonNoFocus(new ImageIcon(urlIconMinus));
      
        buttonnearer.setActionCommand("nearer");
        buttonfarer.setActionCommand("farer");
        buttonDefaultView.setActionCommand("defaultview");
        
        buttonDefaultView.addActionListener(this);
        buttonfarer.addActionListener(this);
        buttonnearer.addActionListener(this);
        labeldistance = new JLabel (STRDISTANCE );
        
        
        labelplanes = new JLabel (STRPLANE );
        // The item order XY, XZ, YZ puts the XY name first, so it is the initially selected entry.
        comboPlanes = new JComboBox<String>(new String[] { strplanexy, strplanexz,strplaneyz });
        comboPlanes.addActionListener(this);
        comboPlanes.setActionCommand("planes");
        comboPlanes.setPreferredSize(new Dimension(100, 20));
        comboPlanes.setMaximumSize(new Dimension(100, 20));
        comboPlanes.setMinimumSize(new Dimension(100, 20));
         
        
        // placing components
        add(optPerspectiveProj,  new GridBagConstraints(0, 0, 3, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Row 0 holds the perspective option spanning three columns. Row 1 holds the distance
        // label, indented 30 px, followed by the farther and nearer buttons. Row 2 holds the
        // parallel option and row 3 the plane label and two-column combo. Row 4 is left empty, and
        // the default button sits centered in row 5 with a 50 px top gap.
        add(labeldistance,  new GridBagConstraints(0, 1, 1, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 0), 0, 0));
        add(buttonfarer,  new GridBagConstraints(1, 1, 1, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        add(buttonnearer,  new GridBagConstraints(2, 1, 1, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        add(optParallelProj,  new GridBagConstraints(0, 2, 3, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(labelplanes,  new GridBagConstraints(0, 3, 1, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));
        add(comboPlanes,  new GridBagConstraints(1, 3, 2, 1, 0.0,0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 5, 0, 0), 0, 0));
        add(buttonDefaultView,  new GridBagConstraints(0, 5, 3, 1, 0.0,0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(50, 0, 0, 0), 0, 0));

    }

    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent ev) {
        // The branches are separate ifs rather than else-ifs; since every command string is
        // distinct, at most one of them runs per event.
        if(ev.getActionCommand().equals("nearer")){
            double dist= mathpanel3d.getScene3D().getDistance();
            mathpanel3d.getScene3D().setDistance(dist-DISTANCE_OFFEST);
            mathpanel3d.repaint();
        }
        if(ev.getActionCommand().equals("farer")){
            double dist= mathpanel3d.getScene3D().getDistance();
            mathpanel3d.getScene3D().setDistance(dist+DISTANCE_OFFEST);
            mathpanel3d.repaint();
        }
        if(ev.getActionCommand().equals("planes")){
            // The cast holds because comboPlanes is the only component given the "planes" command.
            JComboBox cb = (JComboBox) ev.getSource();
            String strplane =(String)cb.getSelectedItem();
            // All three tests run. If two names were equal, say XY and XZ, both projections would
            // be applied in turn and the XZ one would be left in effect.
            if (strplane.equals(strplanexy)) mathpanel3d.getScene3D().projectXYPlane();
            if (strplane.equals(strplanexz)) mathpanel3d.getScene3D().projectXZPlane();
            if (strplane.equals(strplaneyz)) mathpanel3d.getScene3D().projectYZPlane();
            
            mathpanel3d.repaint();
        }
        
        if(ev.getActionCommand().equals("defaultview")){
            // Only the scene and the projection controls are reset; the combo box keeps its
            // current selection.
            mathpanel3d.getScene3D().defaultview();
            // setSelected fires no ActionEvent, so the "perspective" branch does not run and the
            // distance buttons and their label are re-enabled here instead.
            optPerspectiveProj.setSelected(true);
            buttonfarer.setEnabled(true);
            buttonnearer.setEnabled(true);
            labeldistance.setEnabled(true);
            mathpanel3d.repaint();
        }
           
        
        if(ev.getActionCommand().equals("perspective")){
            mathpanel3d.getScene3D().setProjectionType(Scene3D.PROJECT_PERSPECTIVE);
            buttonfarer.setEnabled(true);
            buttonnearer.setEnabled(true);
            labeldistance.setEnabled(true);
            mathpanel3d.repaint();
        }
        
        if(ev.getActionCommand().equals("parallel")){
            // The distance controls stay disabled until the perspective or default-view branch
            // turns them back on.
            mathpanel3d.getScene3D().setProjectionType(Scene3D.PROJECT_PARALLEL);
            buttonfarer.setEnabled(false);
            buttonnearer.setEnabled(false);
            labeldistance.setEnabled(false);
            mathpanel3d.repaint();
        }
    }
}
