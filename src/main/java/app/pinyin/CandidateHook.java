/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package app.pinyin;

public interface CandidateHook {}
