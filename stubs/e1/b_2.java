// Stands for ML Kit's on-device Translator (R8 name e1.b_2) with its model manager: i = ready task, a = downloadModelIfNeeded, c = translate; it translates nothing for real (hands back "[target] text") and fails while a language model is not downloaded.
package e1;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import P0.r_2;

public class b_2 {
    // Languages whose model was "downloaded"; modelsReachable = false makes downloads fail, as without a network.
    public static final Set<String> downloadedModels = ConcurrentHashMap.newKeySet();
    public static volatile boolean modelsReachable = true;

    public final String source;
    public final String target;
    public final r_2 i = new r_2().set(null);

    public b_2(String source, String target) {
        this.source = source;
        this.target = target;
    }

    /**
     * The conditions are ignored here, whereas ML Kit waits for them, such as Wi-Fi, before
     * downloading.
     */
    public r_2 a(a1.b_2 conditions) {
        if (!modelsReachable && !(downloadedModels.contains(source) && downloadedModels.contains(target))) {
            return new r_2().fail(new X0.a_2("Failed to download translation model " + source + "->" + target));
        }
        downloadedModels.add(source);
        downloadedModels.add(target);
        return new r_2().set(null);
    }

    public r_2 c(String text) {
        if (!downloadedModels.contains(source) || !downloadedModels.contains(target)) {
            return new r_2().fail(new X0.a_2("Translation model not downloaded: " + source + "->" + target));
        }
        return new r_2().set("[" + target + "] " + text);
    }
}
