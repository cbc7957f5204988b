// Stands for ML Kit's ModelType enum (R8 name b1.j_2); ordinals as DispatchTask reads them (2 translate, 4 custom, 5 digital ink).
package b1;

public enum j_2 {
    UNKNOWN,
    BASE,
    TRANSLATE,
    AUTOML,
    CUSTOM,
    DIGITAL_INK
}
