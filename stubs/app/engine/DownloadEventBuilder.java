// Stands for ML Kit's model download log event builder.
package app.engine;

public final class DownloadEventBuilder {
    public final int flags;
    public Object errorCode;
    public Object status;
    public long failureCode;
    public Object spec;
    public long duration;

    public DownloadEventBuilder(int flags) {
        this.flags = flags;
    }
}
