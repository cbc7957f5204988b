// Stands for ML Kit's logged model type enum.
package app.engine;

public enum ModelKind {
    TYPE_UNKNOWN,
    BASE_TRANSLATE,
    BASE_DIGITAL_INK,
    CUSTOM
}
