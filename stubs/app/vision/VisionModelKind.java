// Stands for the second ML Kit log copy's model type enum.
package app.vision;

public enum VisionModelKind {
    TYPE_UNKNOWN,
    BASE_TRANSLATE,
    BASE_DIGITAL_INK,
    CUSTOM
}
