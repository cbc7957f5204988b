// Stands for ML Kit's model-name helper used when logging (the name as given).
package app.shared;

public final class ModelNames {
    private ModelNames() {}

    public static String normalize(String modelName) {
        return modelName;
    }
}
