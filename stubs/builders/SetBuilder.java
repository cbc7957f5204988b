// Stands for kotlin.collections.builders.SetBuilder (kotlin-stdlib), the insertion-ordered set buildSet fills.
package builders;

import java.util.LinkedHashSet;

/**
 * Always mutable, unlike kotlin-stdlib's SetBuilder, which throws on any change once the set is
 * built.
 */
public final class SetBuilder extends LinkedHashSet implements lists.CandidateList {
}
