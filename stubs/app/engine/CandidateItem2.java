// Stands for ML Kit's model download status enum.
package app.engine;

public enum CandidateItem2 {
    SUCCEEDED
}
