/*
 * Wraps a call to AiInputMethodService.exactOptions as a one-argument function object. The
 * dictionary, input, service, fuzzy flag, pinyin map and boundary map are fixed at construction,
 * and each call to e supplies only the chunk string. The super call records arity 1 and the
 * target's name and signature for Kotlin reflection.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ExactOptionsFunction extends FunctionReferenceImpl implements Y1.l_2 {
    public final LinkedHashMap $dict;
    public final String $input;
    public final AiInputMethodService $service;
    public final boolean $fuzzy;
    public final Object $pinyinMap;
    public final LinkedHashMap $boundaryMap;

    public ExactOptionsFunction(LinkedHashMap dict, String input, AiInputMethodService service, boolean fuzzy, Map pinyinMap, LinkedHashMap boundaryMap) {
        super(1, Intrinsics.Kotlin.class, "exactOptions", "t9ExactDigitBoundaryChunkCombinationCandidatesImpl$exactOptions(Ljava/util/Map;Ljava/lang/String;Lcom/minotec/aiinputmethod/AiInputMethodService;ZLjava/util/Map;Ljava/util/Map;Ljava/lang/String;)Ljava/util/List;", 0);
        this.$dict = dict;
        this.$input = input;
        this.$service = service;
        this.$fuzzy = fuzzy;
        this.$pinyinMap = pinyinMap;
        this.$boundaryMap = boundaryMap;
    }

    @Override
    public final Object e(Object p0) {
        // The argument must be a String, and the stored pinyin map is cast back to Map on each
        // call; a value of another type fails with ClassCastException.
        String chunk = (String) p0;
        LinkedHashMap linkedHashMap = this.$dict;
        return AiInputMethodService.exactOptions(linkedHashMap, this.$input, this.$service, this.$fuzzy, (Map) this.$pinyinMap, this.$boundaryMap, chunk);
    }
}
