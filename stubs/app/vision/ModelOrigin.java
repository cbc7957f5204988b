// Stands for the second ML Kit log copy's model origin enum.
package app.vision;

public enum ModelOrigin {
    CLOUD
}
