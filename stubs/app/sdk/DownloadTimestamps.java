// Stands for ML Kit's SharedPrefManager download-time records (kept in memory here).
package app.sdk;

import app.remote.ModelKey;

import java.util.HashMap;

public class DownloadTimestamps extends b1.k {
    private final HashMap starts = new HashMap();
    private final HashMap ends = new HashMap();

    public String currentHash() {
        return c();
    }

    /**
     * Nothing writes starts, so this always returns 0, unlike ML Kit.
     */
    public synchronized long getDownloadStart(ModelKey model) {
        Long time = (Long) starts.get(model);
        return time == null ? 0L : time;
    }

    public synchronized long getDownloadEnd(ModelKey model) {
        Long time = (Long) ends.get(model);
        return time == null ? 0L : time;
    }

    public synchronized void setDownloadEnd(ModelKey model, long time) {
        ends.put(model, time);
    }
}
