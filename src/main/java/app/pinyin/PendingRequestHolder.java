/*
 * Holds at most one pending SourceRequest; clearPendingIfStale drops it only when asked to, only
 * for a matching package and only for a newer generation.
 */
package app.pinyin;

public final class PendingRequestHolder {
    public SourceRequest pendingRequest;
    public final String owner;

    public PendingRequestHolder(String str) {
        this.owner = str;
    }

    public final void clearPendingIfStale(String str, long j, boolean shouldClear) {
        SourceRequest sourceRequest;
        if (shouldClear && (sourceRequest = this.pendingRequest) != null) {
            SourceRequest pendingRequest = sourceRequest;
            // Example: a pending generation 4 is cleared by j = 5 but kept for j = 4.
            if (str.equals(pendingRequest.sourcePackage) && j > pendingRequest.generation) {
                this.pendingRequest = null;
            }
        }
    }
}
