/*
 * Looks up when a text was last chosen, through the running input service's record of recent
 * choices.
 */
package app.pinyin;

import android.content.Context;

import com.minotec.aiinputmethod.AiInputMethodService;

/**
 * When each word was last chosen on the keyboard (its recent choices); SortComparator2 kind 3 puts
 * the most recently used first.
 */
public final class UsageStore {
    public static final UsageStore INSTANCE = new UsageStore();

    public Long usageTimeOf(Context context, String text) {
        AiInputMethodService service = AiInputMethodService.instance;
        // With no running service, the time falls back to 0.
        long time = service == null ? 0L : service.lastChosenAt(text, null);
        // A zero time means no recorded choice and becomes null, so callers must handle null as
        // "never used."
        return time == 0L ? null : Long.valueOf(time);
    }
}
