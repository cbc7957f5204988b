/*
 * Logging options whose only varying part is modelType. Every other reported property is fixed
 * text inside toString.
 */
package app.engine;

public final class RemoteModelLoggingOptions {
    public final b1.j_2 modelType;

    public RemoteModelLoggingOptions(b1.j_2 modelType) {
        this.modelType = modelType;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RemoteModelLoggingOptions)) {
            return false;
        }
        // Equality reduces to modelType.equals on the two instances.
        RemoteModelLoggingOptions other = (RemoteModelLoggingOptions) obj;
        return ModelErrorCode.MODEL_HASH_MISMATCH.equals(ModelErrorCode.MODEL_HASH_MISMATCH) && this.modelType.equals(other.modelType) && CandidateItem2.SUCCEEDED.equals(CandidateItem2.SUCCEEDED);
    }

    public final int hashCode() {
        // Fixed values are folded in turn with the 1000003 multiplier and XOR, so only
        // modelType.hashCode() changes the result. This keeps the hash consistent with equals.
        return ((((((ModelErrorCode.MODEL_HASH_MISMATCH.hashCode() ^ 1000003) * 1000003 ^ 2483) * 1000003 ^ 1231) * 1000003
                ^ 1237) * 1000003 ^ this.modelType.hashCode()) * 1000003 ^ CandidateItem2.SUCCEEDED.hashCode()) * 1000003;
    }

    public final String toString() {
        return "RemoteModelLoggingOptions{errorCode=MODEL_HASH_MISMATCH, tfliteSchemaVersion=NA, shouldLogRoughDownloadTime=true, shouldLogExactDownloadTime=false, modelType=" + this.modelType.toString() + ", downloadStatus=SUCCEEDED, failureStatusCode=0}";
    }
}
