/*
 * An IllegalStateException subtype that only carries a message.
 */
package app.pinyin;

public final class PathStateException extends IllegalStateException {
    public PathStateException(String message) {
        super(message);
    }
}
