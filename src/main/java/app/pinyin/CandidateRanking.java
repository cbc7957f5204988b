/*
 * Decides whether a decoded candidate is a precise match for a T9 digit sequence, and reorders a
 * presented candidate list so that protected texts stay only when their evidence supports them.
 * isPrecisionMatch compares the candidate's length with a floor taken from the active pinyin
 * syllables or the primary text, and checks the digit form of its pinyin against the typed digits.
 * reorderPresentation keeps the head of the presentation list, unlocks at most two protected texts
 * by checking their evidence in ranked order, and rebuilds the list. Both methods are static and
 * read only the shared EXACT_MATCH_KINDS set.
 */
package app.pinyin;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import lambdas.PrefixPredicate;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class CandidateRanking {
    /**
     * Evidence sources that give coverage on their own when the evidence is also flagged exact and
     * is not generated; the source string must match an entry exactly, including case.
     */
    public static final Set EXACT_MATCH_KINDS = kotlin.collections.SetsKt.setOf(new String[]{"AUTHORITATIVE_EXACT", "CUSTOM_EXACT", "LEARNED_EXACT"});

    /**
     * Lengths are counted in Unicode code points, so a character outside the Basic Multilingual
     * Plane counts once rather than as two chars.
     */
    public static boolean isPrecisionMatch(String text, String pinyin, String digits, String activePinyin, String primaryText) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(activePinyin, "activePinyin");
        Intrinsics.checkNotNullParameter(primaryText, "primaryText");
        int candidateLength = text.codePointCount(0, text.length());
        // Candidates shorter than four code points, and empty digit input, are never precision
        // matches.
        if (candidateLength < 4 || digits.length() == 0) {
            return false;
        }
        // Counts only the non-blank pieces between apostrophes: "ni''hao'" splits into ["ni", "",
        // "hao", ""] and gives 2. The overflow throw can only fire past Integer.MAX_VALUE
        // syllables.
        List<String> syllables = StringsKt.split(activePinyin, new char[]{'\''}, false, 0);
        int activeSyllableLength = 0;
        if (!syllables.isEmpty()) {
            for (String it : syllables) {
                if (!StringsKt.isBlank(it) && (activeSyllableLength = activeSyllableLength + 1) < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int primaryLength = primaryText.codePointCount(0, primaryText.length());
        Integer valueOf = activeSyllableLength;
        // The floor is the syllable count when at least four syllables are active, and otherwise
        // the larger of the primary text's length and 4. For "zhong'guo", a five-character primary
        // text gives a floor of 5 and a three-character one gives 4.
        if (activeSyllableLength < 4) {
            valueOf = null;
        }
        int precisionFloor = valueOf != null ? valueOf.intValue() : primaryLength >= 4 ? primaryLength : 4;


        // Only a non-empty digit form of the candidate's pinyin can decide the result early; an
        // empty one falls through to the final length and primary-text test.
        String pinyinDigits = PinyinLexicon.toDigits(pinyin);
        if (pinyinDigits.length() > 0) {
            // The candidate's pinyin covers all the typed digits, either equal to them or longer,
            // and that is accepted whatever its length.
            if (pinyinDigits.equals(digits) || StringsKt.startsWith(pinyinDigits, digits, false)) {
                return true;
            }
            // A short candidate whose pinyin uses only a leading part of the digits is rejected.
            // With digits "94664", pinyin digits "9466" and a floor of 5, a four-character text
            // returns false here.
            if (candidateLength < precisionFloor && StringsKt.startsWith(digits, pinyinDigits, false)) {
                return false;
            }
        }
        // Otherwise the text must reach the floor and must not be a strict leading piece of the
        // primary text. With a floor of 4 and primary "ABCDEF", "ABCD" fails and "ABCE" passes.
        return (text.equals(primaryText) || !StringsKt.startsWith(primaryText, text, false)) && candidateLength >= precisionFloor;
    }

    /**
     * Precondition: request and rankedEvidence are used without null checks, list elements are
     * kotlin Pairs whose first value is a T9CandidateEvidence, and allEvidence holds
     * T9CandidateEvidence directly. The input list itself is returned when it is empty or nothing
     * is protected.
     */
    public static List reorderPresentation(T9DecodeRequest request, String activePinyin, List rankedEvidence, List presentationOrdered, AbstractList allEvidence) {
        Intrinsics.checkNotNullParameter(activePinyin, "activePinyin");
        Intrinsics.checkNotNullParameter(presentationOrdered, "presentationOrdered");
        Intrinsics.checkNotNullParameter(allEvidence, "allEvidence");
        // This head pair is put first in every rebuilt list, whether or not its text is protected.
        Pair pair = (Pair) kotlin.collections.CollectionsKt.firstOrNull(presentationOrdered);
        if (pair == null) {
            return presentationOrdered;
        }

        StringBuilder digitBuilder = new StringBuilder();
        for (char ch : request.digits.toCharArray()) {
            // Keeps only the digits '2' through '9', since ':' is the character after '9'. '0',
            // '1', apostrophes and other separators are dropped before matching.
            if ('2' <= ch && ch < ':') {
                digitBuilder.append(ch);
            }
        }
        String digits = digitBuilder.toString();

        // A set of texts, checked against candidate texts below, taken from the presentation list.
        // Any text in it leaves the output unless it is unlocked.
        Set protectedPrefix = SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(SequencesKt.map(
                O1.r_2.s(presentationOrdered), new EvidenceSelector(20)), new PrefixPredicate(digits, activePinyin, pair, 7)), new EvidenceSelector(21)));

        if (protectedPrefix.isEmpty()) {
            return presentationOrdered;
        }

        // Groups all evidence by text in first-seen order, so every record for a repeated text is
        // judged together.
        Map evidenceByText = new LinkedHashMap();
        Iterator evidenceIt = allEvidence.iterator();
        while (evidenceIt.hasNext()) {
            Object next = evidenceIt.next();
            String evidenceText = ((T9CandidateEvidence) next).text;
            List evidenceList = (List) evidenceByText.get(evidenceText);
            if (evidenceList == null) {
                evidenceList = new ArrayList();
                evidenceByText.put(evidenceText, evidenceList);
            }
            evidenceList.add(next);
        }

        Set unlockedPrefix = new LinkedHashSet();

        // 默认首位保护
        T9CandidateEvidence headEvidence = (T9CandidateEvidence) pair.getFirst();
        // The head counts toward the limit of two unlocked texts, which leaves one slot for a
        // ranked candidate when the head's text is protected.
        if (protectedPrefix.contains(headEvidence.text)) {
            unlockedPrefix.add(headEvidence.text);
        }

        Iterator rankedIt = rankedEvidence.iterator();
        while (rankedIt.hasNext()) {
            T9CandidateEvidence candidate = (T9CandidateEvidence) ((Pair) rankedIt.next()).getFirst();
            // Stops once two texts are unlocked, so at most one ranked text joins a protected
            // head, or two join an unprotected one.
            if (unlockedPrefix.size() >= 2) {
                break;
            }
            // Unprotected texts keep their presentation place and need no check, and already
            // unlocked texts are not checked twice.
            if (!protectedPrefix.contains(candidate.text) || unlockedPrefix.contains(candidate.text)) {
                continue;
            }

            Iterable candidateEvidence = (List) evidenceByText.get(candidate.text);
            if (candidateEvidence == null) {
                candidateEvidence = O1.A_2.d;
            }

            List matchingEvidence = new ArrayList();
            Iterator candidateIt = candidateEvidence.iterator();
            while (candidateIt.hasNext()) {
                Object next = candidateIt.next();
                T9CandidateEvidence current = (T9CandidateEvidence) next;

                // Correction evidence never contributes to coverage.
                if (!current.correction) {
                    String pinyin = T9Ranker.pickPinyinCandidate(digits, current.text, current.pinyin);
                    // Evidence with no pinyin for these digits is kept only if it is a full,
                    // non-generated lexicon entry that T9Ranker.isSegmentedMatch accepts.
                    if (StringsKt.isBlank(pinyin)
                            && (!current.fullLexiconEntry || current.generated || !T9Ranker.isSegmentedMatch(current.text, current.pinyin, digits))) {
                        continue;
                    }
                    // When a pinyin has been selected, only evidence whose pinyin matches it after
                    // trimming, lower-casing and stripping outer apostrophes counts. For example,
                    // " Ni'Hao' " matches "ni'hao".
                    String selected = request.selectedPinyin;
                    if (!StringsKt.isBlank(selected)) {
                        String candidatePinyin = StringsKt.trim(current.pinyin).toString();
                        // Locale.ROOT keeps lower-casing independent of the device locale, for
                        // example of Turkish dotted and dotless i.
                        Locale locale = Locale.ROOT;
                        String lowerCandidate = candidatePinyin.toLowerCase(locale);
                        lowerCandidate = StringsKt.trim(lowerCandidate, '\'');

                        String lowerSelected = StringsKt.trim(selected).toString().toLowerCase(locale);
                        if (!Intrinsics.areEqual(lowerCandidate, StringsKt.trim(lowerSelected, '\''))) {
                            continue;
                        }
                    }
                    matchingEvidence.add(next);
                }
            }

            // Direct coverage means any non-generated record that is a full lexicon entry, or is
            // exact with a source in EXACT_MATCH_KINDS.
            boolean hasValidCoverage = false;

            Iterator evidenceScoreIt = matchingEvidence.iterator();
            while (evidenceScoreIt.hasNext()) {
                T9CandidateEvidence evidence = (T9CandidateEvidence) evidenceScoreIt.next();
                if (!evidence.generated) {
                    if (evidence.fullLexiconEntry) {
                        hasValidCoverage = true;
                        break;
                    }
                    if (evidence.exact && CandidateRanking.EXACT_MATCH_KINDS.contains(evidence.source)) {
                        hasValidCoverage = true;
                        break;
                    }
                }
            }

            if (!hasValidCoverage) {
                // Groups use the same trim, lower-case and apostrophe normalization as the
                // selected-pinyin check. One qualifying group is enough, and its two conditions
                // may be met by different records.
                Map pinyinGroupedEvidence = new LinkedHashMap();
                Iterator pinyinGroupIt = matchingEvidence.iterator();
                while (pinyinGroupIt.hasNext()) {
                    Object next = pinyinGroupIt.next();
                    String pinyinText = ((T9CandidateEvidence) next).pinyin;
                    String normalizedPinyin = StringsKt.trim(pinyinText).toString()
                            .toLowerCase(Locale.ROOT);
                    normalizedPinyin = StringsKt.trim(normalizedPinyin, '\'');

                    List groupList = (List) pinyinGroupedEvidence.get(normalizedPinyin);
                    if (groupList == null) {
                        groupList = new ArrayList();
                        pinyinGroupedEvidence.put(normalizedPinyin, groupList);
                    }
                    groupList.add(next);
                }

                Collection groupedValues = pinyinGroupedEvidence.values();
                if (groupedValues != null && groupedValues.isEmpty()) {
                    hasValidCoverage = false;
                } else {
                    // A pinyin group counts when it has a scored chunk combination and independent decoder support
                    outer:
                    for (Object o : groupedValues) {
                        List group = (List) o;
                        if (group != null && group.isEmpty()) {
                            continue;
                        }
                        boolean hasChunkCombination = false;
                        Iterator groupEvidenceIt = group.iterator();
                        while (groupEvidenceIt.hasNext()) {
                            T9CandidateEvidence evidence = (T9CandidateEvidence) groupEvidenceIt.next();
                            if (Intrinsics.areEqual(evidence.source, "CHUNK_COMBINATION") && evidence.composerSentenceScore > 0L) {
                                hasChunkCombination = true;
                                break;
                            }
                        }
                        if (!hasChunkCombination || group.isEmpty()) {
                            continue;
                        }
                        Iterator anyMatch = group.iterator();
                        while (anyMatch.hasNext()) {
                            if (((T9CandidateEvidence) anyMatch.next()).independentDecoderSupport) {
                                hasValidCoverage = true;
                                break outer;
                            }
                        }
                    }
                }
            }

            // A text without coverage stays locked and disappears from the result, because its
            // presentation entries are filtered out below.
            if (hasValidCoverage) {
                unlockedPrefix.add(candidate.text);
            }
        }

        // The result is built as the head pair, then the unlocked ranked entries in ranked order,
        // then the unprotected presentation entries in presentation order.
        List builder = kotlin.collections.CollectionsKt.createListBuilder();
        builder.add(pair);

        Iterator rankedContinuationIt = rankedEvidence.iterator();
        while (rankedContinuationIt.hasNext()) {
            Object next = rankedContinuationIt.next();
            Pair entry = (Pair) next;
            // Every ranked pair with an unlocked text is added, so a text repeated in
            // rankedEvidence appears more than once. The head's text is skipped to avoid a second
            // copy of it.
            if (unlockedPrefix.contains(((T9CandidateEvidence) entry.getFirst()).text)
                    && !Intrinsics.areEqual(((T9CandidateEvidence) entry.getFirst()).text, headEvidence.text)) {
                builder.add(next);
            }
        }

        Iterator presentationIt = presentationOrdered.iterator();
        while (presentationIt.hasNext()) {
            Object next = presentationIt.next();
            Pair entry = (Pair) next;
            // Protected texts are excluded here whether unlocked or not. Example: protected {A, B,
            // C}, unprotected head X, ranked C, A, B, with C and A covered, gives X, C, A, then
            // the rest; B is dropped.
            if (!protectedPrefix.contains(((T9CandidateEvidence) entry.getFirst()).text)
                    && !Intrinsics.areEqual(((T9CandidateEvidence) entry.getFirst()).text, headEvidence.text)) {
                builder.add(next);
            }
        }

        // Returns the read-only list made by the Kotlin list builder.
        return kotlin.collections.CollectionsKt.build(builder);
    }
}
