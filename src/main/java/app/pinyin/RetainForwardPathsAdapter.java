/*
 * Wraps AiInputMethodService.retainForwardPaths as a one-argument function object. The comparator,
 * the endsAt set, the service and the previous-paths set are captured at construction, and e
 * supplies the incoming path list as the last argument. The super call records arity 1 and the
 * target's name and signature as Kotlin function-reference metadata.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RetainForwardPathsAdapter extends FunctionReferenceImpl implements Y1.l_2 {
    public final java.util.Comparator compareCandidateEvidence;
    public final Set endsAt;
    public final AiInputMethodService service;
    public final Set absolutePreviousPaths;

    public RetainForwardPathsAdapter(java.util.Comparator compareCandidateEvidence, Set endsAt,
            AiInputMethodService service, Set absolutePreviousPaths) {
        super(1, Intrinsics.Kotlin.class, "retainForwardPaths",
                "t9ExactDigitBoundaryChunkCombinationCandidatesImpl$retainForwardPaths(ILjava/util/Comparator;Ljava/util/Set;Lcom/minotec/aiinputmethod/AiInputMethodService;Ljava/util/Set;Ljava/util/List;)Ljava/util/List;",
                0);
        this.compareCandidateEvidence = compareCandidateEvidence;
        this.endsAt = endsAt;
        this.service = service;
        this.absolutePreviousPaths = absolutePreviousPaths;
    }

    @Override
    public final Object e(Object o) {
        // The argument must be a List; anything else fails the cast with ClassCastException.
        List paths = (List) o;
        Set absolutePreviousPaths = this.absolutePreviousPaths;
        return AiInputMethodService.retainForwardPaths(compareCandidateEvidence, endsAt, service,
                absolutePreviousPaths, paths);
    }
}
