package uibk.mtk.math.functions;

/**
 * Thrown where a numerical derivative is NaN or infinite.
 */
public class DerivationException extends Exception {

	public DerivationException(String message) {
		super(message);
	}
}
