// Stands for the second ML Kit log copy's download event message.
package app.vision;

import app.engine.DownloadEventBuilder;

public final class VisionDownloadEvent {
    public final Object errorCode;
    public final Object status;
    public final long failureCode;
    public final Object spec;
    public final long duration;

    public VisionDownloadEvent(DownloadEventBuilder builder) {
        this.errorCode = builder.errorCode;
        this.status = builder.status;
        this.failureCode = builder.failureCode;
        this.spec = builder.spec;
        this.duration = builder.duration;
    }
}
