/*
 * Lists fifteen candidate origins; CandidateRankGroup stores one per group and compares it by
 * identity.
 */
package app.pinyin;

public enum CandidateSource {
    LEARNED_EXACT,
    AUTHORITATIVE_EXACT,
    EXACT,
    CUSTOM_EXACT,
    ACTIVE_PATH,
    SAME_KEY_SINGLE,
    CORRECTION,
    CHUNK_COMBINATION,
    RIME_T9,
    RIME_T9_CONSENSUS,
    RIME_T9_FALLBACK,
    GENERATED_OR_TAIL,
    LEARNED_OTHER,
    SUPPLEMENTAL,
    RIME_SESSION;

    CandidateSource() {}
}
