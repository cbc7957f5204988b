// Stands for com.google.firebase.encoders.ObjectEncoder (second shaded copy).
package app.encoders;

public interface ChainInvoker {
    /**
     * Unlike ObjectEncoder's encode, this method does not declare IOException.
     */
    void encode(Object value, Object context);
}
