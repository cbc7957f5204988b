// Stands for com.google.firebase.encoders.ObjectEncoder (third shaded copy).
package app.chain;

public interface ChainInvoker {
    /**
     * Unlike ObjectEncoder's encode, this method does not declare IOException.
     */
    void invoke(Object value, Object target);
}
