/*
 * Answers every input, null included, with the shared EmptyList.INSTANCE and never reads the
 * input.
 */
package app.pinyin;

import collections.EmptyList;

import java.util.List;

/** Code-table hits for an English input, placed before LookupIndex's prefix words. No code table ships with the app's data, so there are none. */
public final class CodeLookup {
    private CodeLookup() {}

    public static List codesFor(String input) {
        return EmptyList.INSTANCE;
    }
}
