/*
 * Enumerates the three modes an engine can run in. No behaviour is attached to the constants.
 */
package app.pinyin;

public enum EngineMode {
    RIME_DIGITS,
    RIME_FULL_PINYIN,
    LEXICON_COMPOSITION
}
