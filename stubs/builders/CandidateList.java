// Stands for kotlin.collections.builders.ListBuilder (kotlin-stdlib), the list buildList fills.
package builders;

import java.util.ArrayList;

/**
 * Always mutable, unlike kotlin-stdlib's ListBuilder, which throws on any change once the list is
 * built.
 */
public final class CandidateList extends ArrayList {
    public CandidateList(int initialCapacity) {
        super(initialCapacity);
    }
}
