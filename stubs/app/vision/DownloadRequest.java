// Stands for the second ML Kit log copy's RemoteModelLoggingOptions.
package app.vision;

public final class DownloadRequest {
    public b1.j_2 modelType;
    public Object errorCode;
    public Object status;
    public int failureCode;
    public boolean logExactTime;
}
