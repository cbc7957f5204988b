/*
 * Exposes CompanionRank's index field as a PropertyRef; the single INDEX instance returns that int
 * boxed as an Integer from get.
 */
package app.pinyin;

import runtime.PropertyRef;

public final class IndexProperty extends PropertyRef {
    public static final IndexProperty INDEX = new IndexProperty(CompanionRank.class, "index", "getIndex()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((CompanionRank) obj).index);
    }

    public IndexProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
