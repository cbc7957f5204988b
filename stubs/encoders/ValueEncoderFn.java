// Stands for com.google.firebase.encoders.ValueEncoder (shaded copy).
package encoders;

public interface ValueEncoderFn extends Encoder {
}
