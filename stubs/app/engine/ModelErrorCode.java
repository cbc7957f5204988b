// Stands for ML Kit's model download error code enum.
package app.engine;

public enum ModelErrorCode {
    MODEL_HASH_MISMATCH
}
