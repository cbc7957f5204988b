// Stands for androidx.activity's ActivityResultRegistry as R8 merged it (R.DelayedTask): callback.onResult = dispatchResult(requestCode, result).
package R;

public abstract class DelayedTask {
    public Callback callback;

    public interface Callback {
        void onResult(int requestCode, java.io.Serializable result);
    }
}
