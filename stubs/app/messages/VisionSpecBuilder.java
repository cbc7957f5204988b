// Stands for the second ML Kit log copy's model spec builder (model info).
package app.messages;

public final class VisionSpecBuilder {
    public final int flags;
    public final boolean flag;
    public Object info;

    public VisionSpecBuilder(int flags, boolean flag) {
        this.flags = flags;
        this.flag = flag;
    }
}
