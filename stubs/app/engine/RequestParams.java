// Stands for ML Kit's log request-parameters message builder.
package app.engine;

public final class RequestParams {
    public String packageName;
    public String appDigest;
    public Object languageTags;
    public Boolean enabled;
    public String modelName;
    public String languageHint;
    public String modelHash;
    public int maxAttempts;
    public int retryDelayMillis;
}
