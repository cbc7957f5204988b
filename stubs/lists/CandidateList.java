// Stands for the Set that kotlin.collections.SetsKt.buildSet returns (kotlin-stdlib), as PinyinResult holds it.
package lists;

import java.util.Set;

public interface CandidateList extends Set {
}
