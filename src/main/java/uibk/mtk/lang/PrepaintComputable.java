package uibk.mtk.lang;

/**
 * An item that computes its screen data before it is drawn. MathPanel3D calls prepaintcompute
 * after a repaint request, before any item draws.
 */
public interface PrepaintComputable {
	void prepaintcompute() throws Exception;
}
