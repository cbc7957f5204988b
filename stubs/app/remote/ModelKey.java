// Stands for ML Kit's RemoteModel.
package app.remote;

public abstract class ModelKey {
}
