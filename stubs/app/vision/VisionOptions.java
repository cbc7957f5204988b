// Stands for the second ML Kit log copy's options (model name).
package app.vision;

public class VisionOptions {
    public String modelName;
}
