// Stands for the second ML Kit log copy's shared logger.
package app.vision;

import app.core.Logger;

public final class ModelLogs {
    public static final Logger logger = new Logger("RemoteModelUtils");
}
