// Stands for kotlin.collections.CollectionsKt (listOf, listOfNotNull, buildList's build) (kotlin-stdlib).
package app.engine;

import builders.CandidateList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CandidateFactory {
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List labelsFor(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    public static CandidateList normalize(CandidateList builder) {
        return builder;
    }
}
