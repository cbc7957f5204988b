// Stands for an ML Kit log message builder (model spec: model info).
package app.records;

public final class SpecBuilder {
    public final int flags;
    public Object info;

    public SpecBuilder(int flags) {
        this.flags = flags;
    }
}
