/*
 * Bundles many one-argument callbacks of AiInputMethodService in one class: the constructor fixes
 * a case number, the service and a string key, and each call of e runs only the branch for that
 * number. Most branches either map a label or T9PrefixCandidate through the service's digit
 * helpers (labelForDigits, prefixForDigits, matchLabel) or decide whether to keep a candidate by
 * syllable count, PinyinLexicon validity, digit agreement with key and fitsLength. Case 27 expands
 * a mixed abbreviation label into up to 64 phrases, and case 28 edits the pinned toolbar tools
 * when a view is clicked. The three fields are final, and case 28 is the only branch that saves
 * anything, through savePinnedTools.
 */
package app.pinyin;

import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Candidate filters and mappers of the input method service; {@link #id} selects the behaviour.
 */
public final class ImeLambda implements Y1.l_2 {
    /**
     * Branch selector read on every call of e; the numbers 0 to 28 have their own branch, and any
     * other value falls to the default label mapping.
     */
    public final int id;
    public final AiInputMethodService service;
    /**
     * The string each branch compares against: several branches require PinyinLexicon.toDigits of
     * a label to equal or start with it, case 21 rejects an alternative equal to it, and case 28
     * treats it as the tool to toggle.
     */
    public final String key;

    public ImeLambda(int i, AiInputMethodService aiInputMethodService, String str) {
        this.id = i;
        this.service = aiInputMethodService;
        this.key = str;
    }

    @Override
    public final Object e(Object obj) {
        AiInputMethodService aiInputMethodService = this.service;
        String str = this.key;
        switch (this.id) {
            // Maps an entry to labelForDigits of its full label; whatever that helper returns,
            // null included, goes straight back to the caller.
            case 0: {
                Intrinsics.checkNotNullParameter((T9PrefixCandidate) obj, "entry");
                // getClass() is called only to throw a NullPointerException when service is null
                // before the static helper runs; the same call recurs in the other branches.
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits(((T9PrefixCandidate) obj).fullLabel, str);
            }
            // Cases 1, 10, 12, 14, 15, 20 and 23 to 26 repeat this label mapping, as does the
            // default branch; checkNotNullParameter throws on a null label, and only case 19
            // accepts null.
            case 1: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            // Cases 2, 3 and 4 are the same predicate: matchesDigits gets key first and the
            // candidate second, and its result is boxed as a Boolean.
            case 2: {
                Intrinsics.checkNotNullParameter((String) obj, "candidate");
                aiInputMethodService.getClass();
                return Boolean.valueOf(AiInputMethodService.matchesDigits(str, (String) obj));
            }
            case 3: {
                Intrinsics.checkNotNullParameter((String) obj, "candidate");
                aiInputMethodService.getClass();
                return Boolean.valueOf(AiInputMethodService.matchesDigits(str, (String) obj));
            }
            case 4: {
                Intrinsics.checkNotNullParameter((String) obj, "candidate");
                aiInputMethodService.getClass();
                return Boolean.valueOf(AiInputMethodService.matchesDigits(str, (String) obj));
            }
            // Calls the instance method matchLabel with the label first and key second, and
            // returns its result unchanged.
            case 5: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                return aiInputMethodService.matchLabel((String) obj, str);
            }
            // Returns a Triple of the entry, its completed pinyin and the split syllables, or null
            // to drop the entry. The entry is kept only when completedPinyin is non-null, the
            // pinyin splits into at least one syllable, every syllable is valid pinyin,
            // entry.completedSyllables equals the syllable count, the pinyin's digits equal key
            // exactly, and fitsLength accepts the syllable count for entry.text.
            case 6: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                String pinyin = AiInputMethodService.completedPinyin(entry.fullLabel);
                if (pinyin != null) {
                    ArrayList syllables = AiInputMethodService.splitSyllables(pinyin);
                    boolean allValid = true;
                    // Stops at the first invalid syllable; an empty list leaves allValid true,
                    // which is why emptiness is tested separately below.
                    for (Object syllable : syllables) {
                        if (!PinyinLexicon.isValidPinyin((String) syllable)) {
                            allValid = false;
                            break;
                        }
                    }
                    T9PrefixCandidate match = !syllables.isEmpty() && allValid && entry.completedSyllables == syllables.size() && PinyinLexicon.toDigits(pinyin).equals(str) && AiInputMethodService.fitsLength(syllables.size(), entry.text) ? entry : null;
                    if (match != null) {
                        return new Triple(entry, pinyin, syllables);
                    }
                }
                return null;
            }
            // Keeps a label only if it is exactly one valid syllable whose digits equal key.
            case 7: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return Boolean.valueOf(AiInputMethodService.splitSyllables((String) obj).size() == 1 && PinyinLexicon.isValidPinyin((String) obj) && PinyinLexicon.toDigits((String) obj).equals(str));
            }
            // Accepts an entry whose full label extends the matched label by completing its
            // unfinished last syllable. Traced: with 2 matched syllables lastIndex is 1 and the
            // full label may have 2 to 4 syllables; with 3 matched syllables it may have 3 to 5.
            case 8: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                String fullLabel = entry.fullLabel;
                String matched = AiInputMethodService.labelForDigits(fullLabel, str);
                if (matched == null) {
                    return false;
                }
                ArrayList syllables = AiInputMethodService.splitSyllables(matched);
                ArrayList fullSyllables = AiInputMethodService.splitSyllables(fullLabel);
                // lastIndex is the matched syllable count minus one; the guard below needs at
                // least 2 syllables, so by the time it is used it is at least 1.
                int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(syllables);
                String fullDigits = PinyinLexicon.toDigits(fullLabel);
                if (syllables.size() < 2) {
                    return false;
                }
                int size = syllables.size();
                int maxSize = syllables.size() + 2;
                int fullSize = fullSyllables.size();
                // the matched label may only end in an incomplete syllable that the full label continues
                if (size > fullSize || fullSize > maxSize || !O1.r_2.x(1, syllables).equals(kotlin.collections.CollectionsKt.take(fullSyllables, lastIndex))
                        || StringsKt.isBlank((CharSequence) kotlin.collections.CollectionsKt.last(syllables)) || PinyinLexicon.isValidPinyin((String) kotlin.collections.CollectionsKt.last(syllables))) {
                    return false;
                }
                // Reached only when the last matched syllable is non-blank and not valid pinyin.
                // The branch then needs the full syllable taken by O1.r_2.C at lastIndex to be
                // non-null and start with that fragment (case-sensitive, since ignoreCase is
                // false). It also needs the full label's digits to be strictly longer than key and
                // start with it, and fitsLength to accept the full syllable count.
                String next = (String) O1.r_2.C(lastIndex, fullSyllables);
                return next != null && StringsKt.startsWith(next, (String) kotlin.collections.CollectionsKt.last(syllables), false)
                        && fullDigits.length() > str.length() && StringsKt.startsWith(fullDigits, str, false)
                        && AiInputMethodService.fitsLength(fullSyllables.size(), entry.text);
            }
            // Accepts an entry with a non-null matched label of at least 2 syllables, a weight at
            // or above the service's minCandidateWeight, and no syllable that isAbbreviation
            // reports; fitsLength then decides on the matched count. The threshold is read from
            // the service on every call, so a change to it applies to the next entry.
            case 9: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                String matched = AiInputMethodService.labelForDigits(entry.fullLabel, str);
                if (matched != null) {
                    ArrayList syllables = AiInputMethodService.splitSyllables(matched);
                    int minWeight = aiInputMethodService.minCandidateWeight;
                    if (entry.weight >= minWeight && syllables.size() >= 2) {
                        for (Object syllable : syllables) {
                            if (aiInputMethodService.isAbbreviation((String) syllable)) {
                                return false;
                            }
                        }
                        return AiInputMethodService.fitsLength(syllables.size(), entry.text);
                    }
                }
                return false;
            }
            case 10: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            // Judges the whole full label, not a matched part: it needs at least 3 valid syllables
            // and digits equal to key. fitsLength is checked before the digit conversion, which is
            // skipped when fitsLength fails.
            case 11: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                String fullLabel = entry.fullLabel;
                ArrayList syllables = AiInputMethodService.splitSyllables(fullLabel);
                if (syllables.size() < 3) {
                    return false;
                }
                for (Object syllable : syllables) {
                    if (!PinyinLexicon.isValidPinyin((String) syllable)) {
                        return false;
                    }
                }
                return AiInputMethodService.fitsLength(syllables.size(), entry.text) && PinyinLexicon.toDigits(fullLabel).equals(str);
            }
            case 12: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            // Same shape as the label mappings, but calls prefixForDigits instead of
            // labelForDigits.
            case 13: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.prefixForDigits((String) obj, str);
            }
            case 14: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            case 15: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            // Accepts an entry whose matched label splits into a non-empty list of valid
            // syllables; fitsLength is judged on that matched count, not on the full label.
            case 16: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                String matched = AiInputMethodService.labelForDigits(entry.fullLabel, str);
                if (matched != null) {
                    ArrayList syllables = AiInputMethodService.splitSyllables(matched);
                    if (!syllables.isEmpty()) {
                        for (Object syllable : syllables) {
                            if (!PinyinLexicon.isValidPinyin((String) syllable)) {
                                return false;
                            }
                        }
                        return AiInputMethodService.fitsLength(syllables.size(), entry.text);
                    }
                }
                return false;
            }
            // Accepts an entry whose full label goes one step beyond the matched label in either
            // of two ways, and whose digits extend key. For example, with 2 valid matched
            // syllables, a 3-syllable full label whose first 2 syllables equal them sets appended.
            case 17: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                String fullLabel = entry.fullLabel;
                String matched = AiInputMethodService.labelForDigits(fullLabel, str);
                if (matched == null) {
                    return false;
                }
                ArrayList syllables = AiInputMethodService.splitSyllables(matched);
                ArrayList fullSyllables = AiInputMethodService.splitSyllables(fullLabel);
                String fullDigits = PinyinLexicon.toDigits(fullLabel);
                // allValid covers every matched syllable and feeds only appended; completed checks
                // its own syllables below.
                boolean allValid = true;
                for (Object syllable : syllables) {
                    if (!PinyinLexicon.isValidPinyin((String) syllable)) {
                        allValid = false;
                        break;
                    }
                }
                // the full label has exactly one more syllable after the matched ones
                boolean appended = allValid && fullSyllables.size() == syllables.size() + 1
                        && kotlin.collections.CollectionsKt.take(fullSyllables, syllables.size()).equals(syllables);
                // the full label longer completes the matched last syllable
                boolean completed = false;
                // completed needs equal syllable counts, validity of the syllables in leading, a
                // non-blank last matched syllable, and a last full syllable that starts with the
                // last matched one but differs from it.
                if (syllables.size() == fullSyllables.size() && O1.r_2.x(1, syllables).equals(O1.r_2.x(1, fullSyllables))) {
                    List leading = O1.r_2.x(1, syllables);
                    boolean leadingValid = true;
                    for (Object syllable : leading) {
                        if (!PinyinLexicon.isValidPinyin((String) syllable)) {
                            leadingValid = false;
                            break;
                        }
                    }
                    completed = leadingValid && !StringsKt.isBlank((CharSequence) kotlin.collections.CollectionsKt.last(syllables))
                            && StringsKt.startsWith((String) kotlin.collections.CollectionsKt.last(fullSyllables), (String) kotlin.collections.CollectionsKt.last(syllables), false)
                            && !Intrinsics.areEqual(kotlin.collections.CollectionsKt.last(fullSyllables), kotlin.collections.CollectionsKt.last(syllables));
                }
                // Either flag still needs at least 2 matched syllables, full-label digits strictly
                // longer than key and starting with it, and fitsLength on the full syllable count.
                return syllables.size() >= 2 && (completed || appended) && fullDigits.length() > str.length()
                        && StringsKt.startsWith(fullDigits, str, false) && AiInputMethodService.fitsLength(fullSyllables.size(), entry.text);
            }
            // Matches on the normalized entry.label, not on fullLabel; fullLabel only supplies the
            // syllable count for fitsLength and must split into at least one syllable. Once the
            // current thread is interrupted, every remaining entry is rejected before any other
            // work is done.
            case 18: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                aiInputMethodService.getClass();
                ArrayList syllables = AiInputMethodService.splitSyllables(entry.fullLabel);
                return !Thread.currentThread().isInterrupted() && !syllables.isEmpty()
                        && PinyinLexicon.normalizeKey(entry.label).equals(str) && AiInputMethodService.fitsLength(syllables.size(), entry.text);
            }
            // The only branch that accepts a null argument, returning null for it instead of
            // throwing.
            case 19: {
                String result;
                if (((String) obj) != null) {
                    aiInputMethodService.getClass();
                    result = AiInputMethodService.labelForDigits((String) obj, str);
                } else {
                    result = null;
                }
                return result;
            }
            case 20: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            // Keeps an alternative that differs from key and is a single valid syllable; the
            // two-argument constructor fixes this id.
            case 21: {
                Intrinsics.checkNotNullParameter((String) obj, "alternative");
                return Boolean.valueOf(!((String) obj).equals(str) && AiInputMethodService.splitSyllables((String) obj).size() == 1 && PinyinLexicon.isValidPinyin((String) obj));
            }
            // Needs a non-blank candidate that isChinese accepts before matchesDigits is
            // consulted; the && order skips the later checks at the first failure.
            case 22: {
                Intrinsics.checkNotNullParameter((String) obj, "candidate");
                return Boolean.valueOf(!StringsKt.isBlank((String) obj) && AiInputMethodService.isChinese((String) obj) && AiInputMethodService.matchesDigits(str, (String) obj));
            }
            case 23: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            case 24: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            case 25: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            case 26: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
            // Expands a label that mixes abbreviations and full syllables into up to 64 phrase
            // strings, paired with the original, untrimmed label; every rejection returns the
            // label paired with O1.A_2.d. Apostrophes are trimmed only from the ends, so inner
            // ones reach splitSyllables.
            case 27: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                String trimmed = StringsKt.trim((String) obj, '\'');
                ArrayList syllables = AiInputMethodService.splitSyllables(trimmed);
                // only 2 to 5 syllables that mix abbreviations and full syllables
                if (syllables.size() < 2 || syllables.size() > 5 || syllables.isEmpty()) {
                    return new Pair((String) obj, O1.A_2.d);
                }
                // At least one abbreviation is required here, and at least one non-abbreviation
                // below.
                boolean hasAbbreviation = false;
                Iterator it = syllables.iterator();
                while (it.hasNext()) {
                    if (aiInputMethodService.isAbbreviation((String) it.next())) {
                        hasAbbreviation = true;
                        break;
                    }
                }
                if (!hasAbbreviation || syllables.isEmpty()) {
                    return new Pair((String) obj, O1.A_2.d);
                }
                boolean hasFullSyllable = false;
                Iterator it1 = syllables.iterator();
                while (it1.hasNext()) {
                    if (!aiInputMethodService.isAbbreviation((String) it1.next())) {
                        hasFullSyllable = true;
                        break;
                    }
                }
                // A blank key skips the digit check; otherwise the trimmed label's digits must
                // equal key.
                if (!hasFullSyllable || (!StringsKt.isBlank(str) && !PinyinLexicon.toDigits(trimmed).equals(str))) {
                    return new Pair((String) obj, O1.A_2.d);
                }
                // The phrases are fetched before the options are built because both the
                // empty-option fallback and the final merge use them.
                List phrases = aiInputMethodService.phraseCandidates(str, trimmed, 64);
                // Builds one option list per syllable: preset candidates win when present,
                // abbreviations get abbreviationCandidates with the normalized key and a limit of
                // 4, and other syllables get the first 4 syllableCandidates.
                ArrayList options = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(syllables, 10));
                Iterator it2 = syllables.iterator();
                while (it2.hasNext()) {
                    String syllable = (String) it2.next();
                    String normalized = PinyinLexicon.normalizeKey(syllable);
                    options.add(aiInputMethodService.hasPresetCandidates(syllable) ? aiInputMethodService.presetCandidates(syllable)
                            : aiInputMethodService.isAbbreviation(syllable) ? aiInputMethodService.abbreviationCandidates(syllable, normalized, 4)
                            : kotlin.collections.CollectionsKt.take(aiInputMethodService.syllableCandidates(syllable), 4));
                }
                if (!options.isEmpty()) {
                    Iterator it3 = options.iterator();
                    while (it3.hasNext()) {
                        if (((List) it3.next()).isEmpty()) {
                            // a syllable without options: fall back to the matching phrases
                            ArrayList matching = new ArrayList();
                            for (Object phrase : phrases) {
                                if (aiInputMethodService.matchesSyllables((String) phrase, syllables)) {
                                    matching.add(phrase);
                                }
                            }
                            return new Pair((String) obj, kotlin.collections.CollectionsKt.take(matching, 64));
                        }
                    }
                }
                // The LinkedHashSet keeps whatever addCombinations adds in insertion order and
                // drops repeats, so the first-choice pass is added before any varied one.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ArrayList firstChoices = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator it4 = options.iterator();
                while (it4.hasNext()) {
                    firstChoices.add((String) kotlin.collections.CollectionsKt.first((List) it4.next()));
                }
                AiInputMethodService.addCombinations(linkedHashSet, aiInputMethodService, syllables, firstChoices);
                Iterator it5 = options.iterator();
                if (!it5.hasNext()) {
                    throw new NoSuchElementException();
                }
                // size becomes the length of the longest option list, which bounds the outer loop
                // below.
                int size = ((List) it5.next()).size();
                while (it5.hasNext()) {
                    int size2 = ((List) it5.next()).size();
                    if (size < size2) {
                        size = size2;
                    }
                }
                // vary one syllable at a time, keeping the first option for the others
                for (int i = 1; i < size; i++) {
                    int size3 = options.size();
                    for (int i2 = 0; i2 < size3; i2++) {
                        // For option lists of sizes 4, 2 and 3 the outer loop runs i = 1, 2, 3,
                        // and each pass tries every syllable position; a null from O1.r_2.C skips
                        // that position.
                        String option = (String) O1.r_2.C(i, (List) options.get(i2));
                        if (option != null) {
                            ArrayList combination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(options, 10));
                            int index = 0;
                            for (Object choices : options) {
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                combination.add(index == i2 ? option : (String) kotlin.collections.CollectionsKt.first((List) choices));
                                index = nextIndex;
                            }
                            AiInputMethodService.addCombinations(linkedHashSet, aiInputMethodService, syllables, combination);
                            // Stops as soon as the set holds 64 entries and returns it as a list,
                            // without merging in the phrases.
                            if (linkedHashSet.size() >= 64) {
                                return new Pair((String) obj, kotlin.collections.CollectionsKt.toList(linkedHashSet));
                            }
                        }
                    }
                }
                // Otherwise the result of O1.r_2.M over the phrases and the set is filtered by
                // LambdaDispatcher variant 5 with the syllables, deduplicated and cut to 64; the
                // sequence is lazy, so filtering stops once 64 pass.
                return new Pair((String) obj, SequencesKt.toList(SequencesKt.take(SequencesKt.distinct(SequencesKt.filter(O1.r_2.s(O1.r_2.M(phrases, linkedHashSet)),
                        new LambdaDispatcher(5, (Object) aiInputMethodService, (Object) syllables))), 64)));
            }
            // Click handler that toggles the tool named by key in the pinned list. Removal is
            // refused with a toast when the tool is in alwaysShownTools or when 3 or fewer tools
            // are pinned; e.g. with 4 pinned, one removal leaves 3 and the next is refused. Only a
            // changed list is saved and followed by refreshToolbar.
            case 28: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ArrayList tools = O1.r_2.X(aiInputMethodService.pinnedTools());
                if (tools.contains(str)) {
                    if (aiInputMethodService.alwaysShownTools.contains(str)) {
                        aiInputMethodService.showToast(aiInputMethodService.toolLabel(str).concat("入口已常驻显示"));
                    } else if (tools.size() <= 3) {
                        aiInputMethodService.showToast("至少保留 3 个常驻工具");
                    } else {
                        tools.remove(str);
                        aiInputMethodService.savePinnedTools(tools);
                        aiInputMethodService.refreshToolbar();
                    }
                } else {
                    Set exclusive = aiInputMethodService.exclusiveTools;
                    // Adding checks no upper limit. An exclusive tool keeps the count unchanged
                    // when another exclusive tool is pinned, and is appended otherwise.
                    if (exclusive.contains(str)) {
                        // replace the first pinned tool of the same group
                        int index = 0;
                        Iterator it = tools.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (exclusive.contains((String) it.next())) {
                                break;
                            }
                            index++;
                        }
                        // index is -1 only when the scan found no exclusive tool among the pinned
                        // ones.
                        if (index >= 0) {
                            tools.set(index, str);
                        } else {
                            tools.add(str);
                        }
                    } else {
                        tools.add(str);
                    }
                    aiInputMethodService.savePinnedTools(tools);
                    aiInputMethodService.refreshToolbar();
                }
                return Unit.INSTANCE;
            }
            // Any id without its own branch, including negative ones and those above 28, maps a
            // label through labelForDigits.
            default: {
                Intrinsics.checkNotNullParameter((String) obj, "label");
                aiInputMethodService.getClass();
                return AiInputMethodService.labelForDigits((String) obj, str);
            }
        }
    }

    /**
     * Second constructor that fixes id to 21, so instances built this way always run the
     * single-syllable alternative filter.
     */
    public ImeLambda(AiInputMethodService aiInputMethodService, String str) {
        this.id = 21;
        this.key = str;
        this.service = aiInputMethodService;
    }
}
