/*
 * Acts as a per-element function over T9PrefixCandidate values, and the constructor that ran sets
 * which one. Mode 0 maps an entry to a new, longer candidate. Mode 1 returns a Boolean for
 * filtering. Both modes read the earlier syllable list kept in candidates, the text prefix, and
 * the digit string in term.
 */
package app.pinyin;

import app.pinyin.CollectionOps;
import functions.Transformer;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import kotlin.text.StringsKt;

/**
 * Mode 0 extends a prefix candidate with the syllables already typed; mode 1
 * tests whether a candidate continues those syllables and spells the given digits.
 */
public final class EntryTransformer implements Transformer {
    public final int mode;
    public final AiInputMethodService service;
    public final ArrayList candidates;
    public final String prefix;
    public final String term;

    /**
     * Taking prefix first selects mode 0, while the other constructor takes service first and
     * selects mode 1.
     */
    public EntryTransformer(String prefix, ArrayList candidates, AiInputMethodService service, String term) {
        this.mode = 0;
        this.prefix = prefix;
        this.candidates = candidates;
        this.service = service;
        this.term = term;
    }

    public EntryTransformer(AiInputMethodService service, ArrayList candidates, String prefix, String term) {
        this.mode = 1;
        this.service = service;
        this.candidates = candidates;
        this.prefix = prefix;
        this.term = term;
    }

    @Override
    public final Object transform(Object value) {
        T9PrefixCandidate entry = (T9PrefixCandidate) value;
        switch (mode) {
            case 0 -> {
                String text = this.prefix + entry.text;
                ArrayList readingCandidate = AiInputMethodService.splitSyllables(entry.label);
                ArrayList syllables = this.candidates;
                // Earlier syllables come first, then the label's syllables, joined by apostrophes.
                // For example, if the earlier syllables are [ni] and the label splits into [hao],
                // the result is ni'hao.
                String reading = CollectionOps.join(CollectionOps.concat(syllables, readingCandidate), "'", null, null, null, 62);
                // Built the same way from fullLabel rather than label, and passed as the last
                // constructor argument.
                String shortReading = CollectionOps.join(CollectionOps.concat(syllables, AiInputMethodService.splitSyllables(entry.fullLabel)), "'", null, null, null, 62);
                // The new candidate claims the whole digit string in term.
                int digitLength = this.term.length();
                // Every earlier syllable counts as completed, so the total is their count plus the
                // entry's own.
                int completedSyllables = syllables.size() + entry.completedSyllables;
                return new T9PrefixCandidate(
                    entry.weight,
                    digitLength,
                    completedSyllables,
                    text,
                    reading,
                    shortReading
                );
            }
            default -> {
                String label = entry.label;
                ArrayList readingCandidate = AiInputMethodService.splitSyllables(label);
                boolean result = false;
                // If the thread is interrupted, the entry fails without being checked.
                if (!Thread.currentThread().isInterrupted()) {
                    ArrayList syllables = this.candidates;
                    // The entry must have completed at least as many syllables as were typed
                    // before it.
                    if (entry.completedSyllables >= syllables.size()) {
                        String text = this.prefix;
                        // A null prefix skips the text check. The label must have more syllables
                        // than were typed and begin with exactly those syllables. For example,
                        // typed [ni] passes a label splitting into [ni, hao] but not [ni] or [na,
                        // hao].
                        if ((text == null || StringsKt.startsWith(entry.text, text, false))
                                && readingCandidate.size() > syllables.size()
                                && CollectionOps.take(readingCandidate, syllables.size()).equals(syllables)) {
                            // Finally, the label's digit spelling must equal term exactly.
                            if (PinyinLexicon.toDigits(label).equals(this.term)) {
                                result = true;
                            }
                        }
                    }
                }
                return result;
            }
        }
    }
}
