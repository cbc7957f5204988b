// Stands for ML Kit's TranslateModelLoader (R8 name app.wrapper.d): a = model files, b = download backoff, c = pending task, d = logger.
package app.wrapper;

public class d {
    public static final Logger d = new Logger();

    public final ModelFiles a;
    public final Backoff b = new Backoff();
    public Object c;

    public d(ModelFiles files) {
        this.a = files;
    }

    /** The model file manager: g = a model file exists. */
    public interface ModelFiles {
        boolean g();
    }

    /** Seconds to wait before the next download attempt. */
    public static final class Backoff {
        public double a;
    }

    public static final class Logger {
        public void a(String tag, String message) {
            android.util.Log.d(tag, message);
        }
    }
}
