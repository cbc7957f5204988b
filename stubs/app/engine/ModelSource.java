// Stands for ML Kit's model origin enum.
package app.engine;

public enum ModelSource {
    CLOUD
}
