package uibk.mtk.math.functions;

/**
 * Checked exception thrown by velocityVector when the velocity length is below 1% of the estimated
 * derivative error.
 */
public class SingularPointException extends Exception
{

    /**
     * Constructs a <code>SingularPointException</code> with no specified
     * detail message.
     */
    public SingularPointException()
    {
        super();
    }

    /**
     * Constructs a <code>SingularPointException</code> with the specified
     * detail message. A detail message is a String that describes this
     * particular exception.
     * 
     * @param s the String containing a detail message
     */
    public SingularPointException( String s )
    {
        super( s );
    }
}
