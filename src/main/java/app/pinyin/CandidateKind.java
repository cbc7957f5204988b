/*
 * Ten constants naming candidate kinds, with no behavior attached.
 */
package app.pinyin;

public enum CandidateKind {
    WHOLE,
    PREFIX,
    SINGLE,
    COMPLETION,
    INITIALS,
    INITIAL_PREFIX,
    CORRECTION,
    SEGMENT,
    CUSTOM,
    MIXED_PREFIX
}
