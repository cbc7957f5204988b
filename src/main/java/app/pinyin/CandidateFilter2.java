/*
 * Chooses one of twenty-three checks by mode and tests a candidate object against a single string
 * argument. The argument is a digit key, a text prefix, a label or a length bound, depending on
 * the mode. test casts its input to the type that mode expects, so passing the wrong kind of
 * object raises ClassCastException. Most digit comparisons go through PinyinLexicon or
 * T9Ranker.isAuthoritativeMatch, while the default branch builds the key digits itself from the
 * letters of the entry's pinyin.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import callbacks.Transformer;
import runtime.ParamCheck;
import kotlin.text.StringsKt;

public final class CandidateFilter2 implements Transformer {

    /**
     * Values 0 to 21 select their own case; any other value, negative included, falls through to
     * the default entry-pinyin check.
     */
    public final int mode;
    /**
     * Each mode reads this differently. Modes 0, 5, 13 and 15 to 19 and the default use it as a
     * digit key. Modes 10 to 12 and 20 use it as a leading text, and mode 4 uses it as a length
     * bound. In mode 21 it is the text that must start with the prediction.
     */
    public final String argument;

    public CandidateFilter2(int mode, AiInputMethodService service, String argument) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object test(Object obj) {
        switch (this.mode) {
            case 0: {
                ExactDigitChunkPath path = (ExactDigitChunkPath) obj;
                ParamCheck.requireParameter(path, "path");
                String pathText = path.text;
                // These are the code points left after giving one to each single-syllable chunk.
                // For example, 4 code points with 1 single-syllable chunk leaves 3, and 3 >= 1
                // passes that condition.
                int remainingCodePoints = pathText.codePointCount(0, pathText.length()) - path.singleSyllableChunkCount;
                // Accepts only non-blank paths of two or more chunks. At least one chunk must not
                // be single-syllable, single-syllable chunks may use at most half the code points,
                // and the label digits must equal the argument.
                if (path.chunkCount >= 2 && !StringsKt.isBlank(pathText) && path.chunkCount > path.singleSyllableChunkCount && remainingCodePoints >= path.singleSyllableChunkCount && PinyinLexicon.labelDigits(path.label).equals(this.argument)) {
                    return true;
                }
                return false;
            }
            case 1: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) obj;
                ParamCheck.requireParameter(evidence, "");
                return ParamCheck.areEqual(evidence.text, this.argument);
            }
            case 2: {
                String label = (String) obj;
                ParamCheck.requireParameter(label, "label");
                return AiInputMethodService.matchesLabel(label, this.argument);
            }
            case 3: {
                T9PrefixCandidate prefixEntry = (T9PrefixCandidate) obj;
                ParamCheck.requireParameter(prefixEntry, "entry");
                // Modes 2 and 3 share AiInputMethodService.matchesLabel, but mode 3 applies it to
                // the entry's fullLabel rather than its label.
                return AiInputMethodService.matchesLabel(prefixEntry.fullLabel, this.argument);
            }
            case 4: {
                // Treats the input as an index and keeps it only if it falls before the end of the
                // argument. With argument "abc", indices 0 to 2 pass and 3 fails.
                return ((Integer) obj).intValue() < this.argument.length();
            }
            case 5: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) obj;
                ParamCheck.requireParameter(evidence, "item");
                String pinyin = evidence.pinyin;
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the lower-casing independent of the device locale.
                String lowerCase = StringsKt.trim(pinyin).toString().toLowerCase(locale);
                ParamCheck.requireValue(lowerCase, "toLowerCase(...)");
                // Apostrophes are trimmed from both ends before splitting. Blank pieces are
                // dropped below, so the syllable list holds only non-blank pieces.
                Iterable<String> pieces = StringsKt.split(StringsKt.trim(lowerCase, '\''), new char[0], false, 0);
                ArrayList syllables = new ArrayList();
                for (Object piece : pieces) {
                    if (!StringsKt.isBlank((String) piece)) {
                        syllables.add(piece);
                    }
                }
                // Returns false unless the digit key of evidence.pinyin as stored (not the trimmed
                // copy) equals the argument and at least one syllable remains.
                if (!PinyinLexicon.pinyinDigits(pinyin).equals(this.argument) || syllables.isEmpty()) {
                    return false;
                }
                boolean allValid;
                if (syllables.isEmpty()) {
                    allValid = true;
                } else {
                    // Stops at the first syllable that PinyinLexicon.isValidSyllable rejects.
                    Iterator it = syllables.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            allValid = true;
                            break;
                        }
                        if (!PinyinLexicon.isValidSyllable((String) it.next())) {
                            allValid = false;
                            break;
                        }
                    }
                }
                String evidenceText = evidence.text;
                // Requires exactly one code point of candidate text per syllable. For example,
                // three syllables need a text of three code points.
                return allValid && evidenceText.codePointCount(0, evidenceText.length()) == syllables.size();
            }
            case 6: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) obj;
                ParamCheck.requireParameter(evidence, "item");
                // Keeps evidence that is exact, uncorrected and accepted by
                // T9Ranker.isAuthoritativeMatch for the argument.
                return (!evidence.exact || evidence.correction || !T9Ranker.isAuthoritativeMatch(this.argument, evidence)) ? false : true;
            }
            case 7: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) obj;
                ParamCheck.requireParameter(evidence, "item");
                // Keeps uncorrected CHUNK_COMBINATION evidence that is an authoritative match and
                // has a positive composerSentenceScore. A score of zero fails.
                return (evidence.correction || !ParamCheck.areEqual(evidence.source, "CHUNK_COMBINATION") || evidence.composerSentenceScore <= 0 || !T9Ranker.isAuthoritativeMatch(this.argument, evidence)) ? false : true;
            }
            case 8: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) obj;
                ParamCheck.requireParameter(evidence, "item");
                // Keeps full lexicon entries that are neither generated nor corrected, span at
                // least two code points and are an authoritative match.
                return evidence.fullLexiconEntry && !evidence.generated && !evidence.correction && evidence.text.codePointCount(0, evidence.text.length()) >= 2 && T9Ranker.isAuthoritativeMatch(this.argument, evidence);
            }
            case 9: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) obj;
                ParamCheck.requireParameter(evidence, "item");
                // Keeps CHUNK_COMBINATION evidence whose terminal chunk has at least two
                // characters and that is an authoritative match. The correction flag is not
                // checked in this mode.
                return (!ParamCheck.areEqual(evidence.source, "CHUNK_COMBINATION") || evidence.terminalChunkCharacterCount < 2 || !T9Ranker.isAuthoritativeMatch(this.argument, evidence)) ? false : true;
            }
            case 10: {
                String word = (String) obj;
                ParamCheck.requireParameter(word, "");
                // Modes 10 to 12 are case-sensitive prefix tests, since ignoreCase is false. Mode
                // 11 reads a Word3's text, and mode 12 also requires CandidateEngine.isLatinWord.
                return StringsKt.startsWith(word, this.argument, false);
            }
            case 11: {
                Word3 wordEntry = (Word3) obj;
                ParamCheck.requireParameter(wordEntry, "");
                return StringsKt.startsWith(wordEntry.text, this.argument, false);
            }
            case 12: {
                String word = (String) obj;
                ParamCheck.requireParameter(word, "");
                return StringsKt.startsWith(word, this.argument, false) && CandidateEngine.isLatinWord(word);
            }
            case 13: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                ParamCheck.requireParameter(candidate, "candidate");
                // Keeps a candidate whose label equals its fullLabel and whose direct digits
                // differ from the argument, but where one of its digit variants equals the
                // argument.
                return ParamCheck.areEqual(candidate.label, candidate.fullLabel) && !PinyinLexicon.labelDigits(candidate.fullLabel).equals(this.argument) && PinyinLexicon.digitVariants(candidate.fullLabel).contains(this.argument);
            }
            case 14: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                ParamCheck.requireParameter(candidate, "candidate");
                // Keeps a candidate whose label equals the argument while its fullLabel is
                // different.
                return (!ParamCheck.areEqual(candidate.label, this.argument) || ParamCheck.areEqual(candidate.fullLabel, this.argument)) ? false : true;
            }
            case 15: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                ParamCheck.requireParameter(candidate, "candidate");
                // Needs at least two completed syllables and a label that reaches the argument,
                // either through its direct digits or through one of its variants.
                return candidate.completedSyllables >= 2 && (PinyinLexicon.labelDigits(candidate.label).equals(this.argument) || PinyinLexicon.digitVariants(candidate.label).contains(this.argument));
            }
            case 16: {
                String syllablePinyin = (String) obj;
                ParamCheck.requireParameter(syllablePinyin, "pinyin");
                String digits = PinyinLexicon.pinyinDigits(syllablePinyin);
                // Keeps syllables whose digit key extends the argument by one or two digits. With
                // argument "94", "946" and "9464" pass, while "94" (no extension) and "94642"
                // (three extra) fail.
                return StringsKt.startsWith(digits, this.argument, false) && digits.length() - this.argument.length() >= 1 && digits.length() - this.argument.length() <= 2;
            }
            case 17: {
                String label = (String) obj;
                ParamCheck.requireParameter(label, "label");
                Iterable<String> labelPieces = StringsKt.split(label, new char[0], false, 0);
                ArrayList labelSyllables = new ArrayList();
                for (Object labelPiece : labelPieces) {
                    if (!StringsKt.isBlank((String) labelPiece)) {
                        labelSyllables.add(labelPiece);
                    }
                }
                // Needs at least two non-blank pieces in the label, and the pinyin digits of the
                // whole label must equal the argument.
                return labelSyllables.size() >= 2 && PinyinLexicon.pinyinDigits(label).equals(this.argument);
            }
            case 18: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                ParamCheck.requireParameter(candidate, "candidate");
                // Keeps a candidate whose label equals its fullLabel, has at least one completed
                // syllable and whose fullLabel digits equal the argument. Unlike mode 13, no
                // variants are tried.
                return ParamCheck.areEqual(candidate.label, candidate.fullLabel) && candidate.completedSyllables >= 1 && PinyinLexicon.labelDigits(candidate.fullLabel).equals(this.argument);
            }
            case 19: {
                T9Segment segment = (T9Segment) obj;
                ParamCheck.requireParameter(segment, "");
                return ParamCheck.areEqual(segment.digits, this.argument);
            }
            case 20: {
                String syllable = (String) obj;
                ParamCheck.requireParameter(syllable, "syllable");
                // Keeps syllables that PinyinLexicon does not exclude and that strictly extend the
                // argument. A syllable equal to the argument fails on the length check.
                return (PinyinLexicon.isExcludedSyllable(syllable) || syllable.length() <= this.argument.length() || !StringsKt.startsWith(syllable, this.argument, false)) ? false : true;
            }
            case 21: {
                WeightedPrediction prediction = (WeightedPrediction) obj;
                ParamCheck.requireParameter(prediction, "prediction");
                // This reverses the direction of modes 10 to 12: the argument must begin with the
                // prediction text, so an empty prediction text always passes.
                return StringsKt.startsWith(this.argument, prediction.text, false);
            }
            default: {
                PinyinEntry pinyinEntry = (PinyinEntry) obj;
                ParamCheck.requireParameter(pinyinEntry, "entry");
                String entryPinyin = pinyinEntry.pinyin;
                // Splits at apostrophes. A leading, trailing or doubled apostrophe yields an empty
                // piece, which the loop below rejects.
                List entryPieces = StringsKt.split(entryPinyin, new char[]{'\''}, false, 0);
                // An empty syllable between separators rejects the entry
                for (Object piece : entryPieces) {
                    if (((String) piece).length() == 0) {
                        return false;
                    }
                }
                String entryText = pinyinEntry.text;
                // Continues only for non-empty text in which every code point passes
                // HanCharacterPredicate and the code point count equals the syllable count. For
                // example, a two-character text needs two syllables.
                if (entryText.length() > 0 && entryText.codePoints().allMatch(new HanCharacterPredicate(5)) && entryText.codePointCount(0, entryText.length()) == entryPieces.size()) {
                    // Map each pinyin letter to its nine-grid key digit
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < entryPinyin.length(); i++) {
                        char ch = entryPinyin.charAt(i);
                        // Letters follow the phone keypad, a-c to 2 through w-z to 9, with '{'
                        // being the character after 'z'. For example, "ni'hao" gives n 6, i 4, h
                        // 4, a 2, o 6, which is "64426".
                        if ('a' <= ch && ch < 'd') {
                            sb.append('2');
                        } else if ('d' <= ch && ch < 'g') {
                            sb.append('3');
                        } else if ('g' <= ch && ch < 'j') {
                            sb.append('4');
                        } else if ('j' <= ch && ch < 'm') {
                            sb.append('5');
                        } else if ('m' <= ch && ch < 'p') {
                            sb.append('6');
                        } else if ('p' <= ch && ch < 't') {
                            sb.append('7');
                        } else if ('t' <= ch && ch < 'w') {
                            sb.append('8');
                        } else if ('w' <= ch && ch < '{') {
                            sb.append('9');
                        } else if (ch != '\'') {
                            sb.append('?');
                        }
                    }
                    return ParamCheck.areEqual(sb.toString(), this.argument);
                }
                return false;
            }
        }
    }

    public CandidateFilter2(int mode, String argument) {
        this.mode = mode;
        this.argument = argument;
    }
}
