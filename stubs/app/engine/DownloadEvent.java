// Stands for ML Kit's model download log event message.
package app.engine;

/**
 * Snapshots five builder fields at construction.
 */
public final class DownloadEvent {
    public final Object errorCode;
    public final Object status;
    public final long failureCode;
    public final Object spec;
    public final long duration;

    public DownloadEvent(DownloadEventBuilder builder) {
        this.errorCode = builder.errorCode;
        this.status = builder.status;
        this.failureCode = builder.failureCode;
        this.spec = builder.spec;
        this.duration = builder.duration;
    }
}
