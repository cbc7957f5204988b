/*
 * Bundles the candidates, segments and rail alternatives of one query, and compares, hashes and
 * prints them as a value over the three lists.
 */
package app.pinyin;

import java.util.ArrayList;

public final class QueryResult {
    public final ArrayList candidates;
    public final ArrayList railAlternatives;
    public final ArrayList segments;

    public QueryResult(ArrayList candidates, ArrayList segments, ArrayList railAlternatives) {
        this.candidates = candidates;
        this.segments = segments;
        this.railAlternatives = railAlternatives;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryResult)) {
            return false;
        }
        QueryResult queryResult = (QueryResult) obj;
        // ArrayList equality goes element by element in order, so results with the same contents
        // in the same order are equal.
        return this.candidates.equals(queryResult.candidates) && this.segments.equals(queryResult.segments) && this.railAlternatives.equals(queryResult.railAlternatives);
    }

    public final int hashCode() {
        // Computes (candidates * 31 + segments) * 31 + railAlternatives from the lists' own
        // hashes.
        return this.railAlternatives.hashCode() + ((this.segments.hashCode() + (this.candidates.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "QueryResult(candidates=" + this.candidates + ", segments=" + this.segments + ", railAlternatives=" + this.railAlternatives + ')';
    }
}
