// Stands for com.google.firebase.encoders.ObjectEncoder (shaded copy).
package encoders;

public interface ChainInvoker extends Encoder {
}
