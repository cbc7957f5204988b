// Stands for ML Kit's RemoteModelUtils logger.
package app.engine;

import app.core.Logger;

public final class DownloadLogs {
    public static final Logger logger = new Logger("RemoteModelUtils");
}
