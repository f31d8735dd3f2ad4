package uibk.mtk.lang;

/**
 * Thrown by the parsers for input that they can not read; the message says what is wrong.
 */
public class InputException extends Exception {

	public InputException(String message) {
		super(message);
	}
}
