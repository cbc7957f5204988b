/*
 * Pairs two schema lookups under a version: single-candidate lookups go to the primary resolver
 * and list lookups to the secondary one.
 */
package app.pinyin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResolverPair {
    public final long version;
    public final SchemaLookup primaryResolver;
    public final SchemaLookup secondaryResolver;

    public ResolverPair(long version, SchemaLookup primaryResolver, SchemaLookup secondaryResolver) {
        this.version = version;
        this.primaryResolver = primaryResolver;
        this.secondaryResolver = secondaryResolver;
    }

    public final CandidateRecord resolveSingle(String schemaId, String input, String candidate) {
        Intrinsics.checkNotNullParameter(schemaId, "schemaId");
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        // The result is cast to CandidateRecord, so a lookup returning another type fails here
        // with ClassCastException.
        return (CandidateRecord) primaryResolver.invoke(schemaId, input, candidate);
    }

    public final List resolveList(String schemaId, String input, int limit) {
        Intrinsics.checkNotNullParameter(schemaId, "schemaId");
        Intrinsics.checkNotNullParameter(input, "input");
        // limit is boxed to an Integer and passed through unchecked; the result is cast to List.
        return (List) secondaryResolver.invoke(schemaId, input, limit);
    }
}
