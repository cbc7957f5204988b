/*
 * Hands a result held by the task to a MethodResult on whichever thread runs it, choosing the
 * casts by kind; kinds other than 17 and 19 do nothing.
 */
package Tasks;

import StringFormats.MethodResult;

/**
 * Runnable posted to the main thread, selected by kind: 17 answers a Flutter call with the text
 * read from the history store, 19 with the merged monthly usage, or an error when the merge
 * failed.
 */
public final class AiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public AiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17:
                ((MethodResult) this.first).success(this.second);
                return;
            case 19: {
                Object value = ((N1.f_2) this.first).d;
                MethodResult callback = (MethodResult) this.second;
                // When N1.f_2.a(value) gives null, value itself goes to success; otherwise the
                // error carries code sync_monthly_usage, the throwable's message and null details.
                Throwable failure = N1.f_2.a(value);
                if (failure == null) {
                    callback.success(value);
                } else {
                    callback.error("sync_monthly_usage", failure.getMessage(), null);
                }
                return;
            }
        }
    }
}
