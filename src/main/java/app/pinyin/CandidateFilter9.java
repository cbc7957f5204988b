/*
 * Acts as a predicate whose test depends on mode. Mode 0 checks a candidate's length and fixed
 * characters, mode 1 checks an exact digit chunk path, and any other mode asks the service whether
 * a chunk path's text is consistent with a list taken from a split pinyin list. The map
 * constructor always sets mode 0; the other constructor takes the mode explicitly.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;

public final class CandidateFilter9 implements functions.Transformer {
    public final int mode;
    public final AiInputMethodService service;
    public final int length;
    /**
     * Holds a position-to-character map in mode 0, an input string in mode 1 and a list of split
     * pinyin otherwise; transform casts it to match the mode.
     */
    public final Object data;

    public CandidateFilter9(AiInputMethodService service, int length, Map map) {
        this.mode = 0;
        this.service = service;
        this.length = length;
        this.data = map;
    }

    @Override // functions.Transformer
    public final Object transform(Object obj) {
        switch (this.mode) {
            case 0:
                String candidate = (String) obj;
                Checks.ParamCheck.checkNotNullParameter(candidate, "candidate");
                this.service.getClass();
                boolean matches = false;
                if (AiInputMethodService.isCandidateOfLength(this.length, candidate)) {
                    int[] codes = candidate.codePoints().toArray();
                    // Counts code points, not chars, so a character outside the BMP counts as one
                    // position.
                    if (codes.length == this.length) {
                        // Every fixed position must hold the expected character
                        matches = true;
                        Map map = (Map) this.data;
                        if (!map.isEmpty()) {
                            Iterator it = map.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                int intValue = ((Number) entry.getKey()).intValue();
                                String value = (String) entry.getValue();
                                // Keys at or past length are skipped, and an empty map lets any
                                // candidate of the right length pass. Example: length 2 with {1:
                                // "b"} accepts "ab" and rejects "ac".
                                if (intValue < this.length) {
                                    char[] output = Character.toChars(codes[intValue]);
                                    Checks.ParamCheck.checkNotNullExpressionValue(output, "toChars(...)");
                                    if (!new String(output).equals(value)) {
                                        matches = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                return Boolean.valueOf(matches);
            case 1:
                ExactDigitChunkPath path = (ExactDigitChunkPath) obj;
                Checks.ParamCheck.checkNotNullParameter(path, "path");
                String text = path.text;
                if (StringsKt.isBlank(text)) {
                    return Boolean.FALSE;
                }
                this.service.getClass();
                // Every syllable of the label must be valid pinyin; a single bad syllable rejects
                // the path.
                ArrayList chunks = AiInputMethodService.splitSyllables(path.label);
                Iterator it2 = chunks.iterator();
                while (it2.hasNext()) {
                    if (!PinyinLexicon.isValidPinyin((String) it2.next())) {
                        return Boolean.FALSE;
                    }
                }
                // When fewer than 4 characters of data lie beyond length, only a text of exactly 3
                // code points passes. Example: data of 10 chars with length 8 leaves 2, so a
                // 2-character text fails; with length 5, 5 remain and any text passes.
                boolean accepted = !(((String) this.data).length() - this.length < 4 && text.codePointCount(0, text.length()) != 3);
                return Boolean.valueOf(accepted);
            default:
                ChunkPath path2 = (ChunkPath) obj;
                Checks.ParamCheck.checkNotNullParameter(path2, "path");
                List rest = CollectionOps.ListOps.tail((ArrayList) this.data, this.length);
                String text2 = path2.text;
                return this.service.isConsistent(text2, rest);
        }
    }

    public CandidateFilter9(AiInputMethodService service, Serializable splitPinyins, int length, int mode) {
        this.mode = mode;
        this.service = service;
        this.data = splitPinyins;
        this.length = length;
    }
}
