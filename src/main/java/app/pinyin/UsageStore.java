package app.pinyin;

import android.content.Context;

/**
 * When each word was last used, kept in the app's preferences; SortComparator2 kind 3 puts the most
 * recently used first.
 */
public final class UsageStore {
    public static final UsageStore INSTANCE = new UsageStore();

    public Long usageTimeOf(Context context, String text) {
        long time = context.getSharedPreferences("ai_ime_word_usage", 0).getLong(text, 0L);
        return time == 0L ? null : Long.valueOf(time);
    }
}
