/*
 * Single-argument function whose branch is picked by kind, with every kind reading and writing the
 * same caller-supplied LinkedHashMap. Kind 1 filters T9 prefix candidates and records each
 * accepted text with its label. Every other kind memoizes AiInputMethodService.resolveDigits per
 * input string. LinkedHashMap has no locking, so concurrent callers sharing one instance or map
 * must synchronize themselves.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MemoFunction implements Y1.l_2 {
    public final int kind;
    public final AiInputMethodService service;
    public final LinkedHashMap cache;

    /**
     * The two-argument form always builds the candidate filter of kind 1.
     */
    public MemoFunction(AiInputMethodService service, LinkedHashMap cache) {
        this.kind = 1;
        this.service = service;
        this.cache = cache;
    }

    /**
     * The argument order differs from the other constructor, and kind chooses the branch taken in
     * e.
     */
    public MemoFunction(LinkedHashMap cache, AiInputMethodService service, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.service = service;
    }

    @Override // Y1.l_2
    public final Object e(Object obj) {
        switch (this.kind) {
            case 0: {
                String digits = (String) obj;
                Intrinsics.checkNotNullParameter(digits, "digits");
                LinkedHashMap cache = this.cache;
                // To get, a stored null value looks the same as a missing key. So a digit string
                // that resolves to null is resolved again on every call instead of being served
                // from the map.
                Object value = cache.get(digits);
                if (value == null) {
                    value = AiInputMethodService.resolveDigits(this.service, digits);
                    cache.put(digits, value);
                }
                return (String) value;
            }
            case 1: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(candidate, "candidate");
                String text = candidate.text;
                String accepted = null;
                if (!StringsKt.isBlank(text)) {
                    this.service.getClass();
                    // A text is accepted only once. A later candidate with the same text finds the
                    // key already present and yields null, so of two candidates both reading "ni"
                    // only the first label is kept.
                    if (AiInputMethodService.isUsableCandidate(text) && !this.cache.containsKey(text)) {
                        accepted = text;
                    }
                }
                if (accepted != null) {
                    this.cache.put(accepted, candidate.label);
                    return accepted;
                }
                // Null marks a rejected candidate: blank, unusable or already-seen text.
                return null;
            }
            case 2: {
                String digits = (String) obj;
                Intrinsics.checkNotNullParameter(digits, "digits");
                LinkedHashMap cache = this.cache;
                Object value = cache.get(digits);
                if (value == null) {
                    value = AiInputMethodService.resolveDigits(this.service, digits);
                    cache.put(digits, value);
                }
                return (String) value;
            }
            case 3: {
                String digits = (String) obj;
                Intrinsics.checkNotNullParameter(digits, "digits");
                LinkedHashMap cache = this.cache;
                Object value = cache.get(digits);
                if (value == null) {
                    value = AiInputMethodService.resolveDigits(this.service, digits);
                    cache.put(digits, value);
                }
                return (String) value;
            }
            case 4: {
                String digits = (String) obj;
                Intrinsics.checkNotNullParameter(digits, "digits");
                LinkedHashMap cache = this.cache;
                Object value = cache.get(digits);
                if (value == null) {
                    value = AiInputMethodService.resolveDigits(this.service, digits);
                    cache.put(digits, value);
                }
                return (String) value;
            }
            // Same memoization as kinds 0, 2, 3 and 4, keyed here by the suffix string.
            default: {
                String suffix = (String) obj;
                Intrinsics.checkNotNullParameter(suffix, "suffix");
                LinkedHashMap cache = this.cache;
                Object value = cache.get(suffix);
                if (value == null) {
                    value = AiInputMethodService.resolveDigits(this.service, suffix);
                    cache.put(suffix, value);
                }
                return (String) value;
            }
        }
    }
}
