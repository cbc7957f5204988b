/*
 * Four constants: EXACT, COMPLETION, LITERAL and MIXED, in that order.
 */
package app.pinyin;

public enum CandidateMatch {
    EXACT,
    COMPLETION,
    LITERAL,
    MIXED
}
