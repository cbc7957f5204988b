// Stands for com.google.firebase.encoders.EncodingException (shaded copy).
package encoders;

/**
 * Has no (message, cause) constructor, unlike Firebase's EncodingException.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
