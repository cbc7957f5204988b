// Stands for ML Kit's RemoteModel seen through its model name.
package app.models;

import app.remote.ModelKey;

public abstract class NamedModel extends ModelKey {
    public String modelName;
}
