package uibk.mtk.parser.realparser;

/**
 * A named variable of parsed expressions; its value is set before they are evaluated.
 */
public class Variable implements Expr {

	public final String name;

	double value;

	public Variable(String name) {
		this.name = name;
	}


	public void setValue(double value) {
		this.value = value;
	}

	public double value() {
		return value;
	}
}
