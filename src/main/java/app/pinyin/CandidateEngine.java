/*
 * Builds and ranks English suggestions for Latin-letter input and interleaves them into a Chinese
 * candidate list. buildCandidates looks words up in LookupIndex, scores them, keeps the best two
 * plus a literal entry when needed, and returns a CandidateSnapshot with a fallback score for
 * Chinese candidates. mergeCandidates later uses that snapshot to slot English texts into the
 * Chinese list. countSyllableSplits measures how well input divides into entries of the static
 * pinyinSyllables set and feeds both the literal score and the fallback.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class CandidateEngine {
    /** 拼音音节集合（懒加载，用于分割计数）
     *  Lazily loaded set of Pinyin syllables (used for split counting)
     */
    public static final N1.g_2 pinyinSyllables = new N1.g_2(new I1.d(4));

    // ──────────────────── 英文候选识别 / English candidate recognition ────────────────────

    public static boolean isLatinWord(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // Accepts 1 to 32 characters; empty input and anything of 33 or more are rejected before
        // scanning.
        if (input.length() < 1 || input.length() >= 33) return false;
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // Only ASCII letters pass, since '{' follows 'z' and '[' follows 'Z': "Hello" is
            // accepted, while "hi5", "é" or a space are rejected.
            if (!(('a' <= ch && ch < '{') || ('A' <= ch && ch < '['))) return false;
        }
        return true;
    }

    /**
     * chineseCandidates are the Chinese texts already found; they seed extra word lookups and earn
     * a bonus for English words whose text matches one of them.
     */
    public static CandidateSnapshot buildCandidates(EngineRequest request, ArrayList chineseCandidates) {
        Intrinsics.checkNotNullParameter(request, "request");
        String input = request.input;

        // Input holding anything but ASCII letters, or of the wrong length, returns a snapshot
        // without any English lookup.
        if (!isLatinWord(input)) {
            return new CandidateSnapshot(request, O1.A_2.d, 0.0, 12);
        }

        Locale loc = Locale.US;
        String lowercaseInput = q.a_2.m(loc, "US", input, loc, "toLowerCase(...)");
        ArrayList chineseCollection = chineseCandidates;
        ArrayList lowerChineseCandidates = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chineseCollection, 10));
        for (String cand : (ArrayList<String>) chineseCollection) {
            Locale locInner = Locale.US;
            String lower = q.a_2.m(locInner, "US", cand, locInner, "toLowerCase(...)");
            lowerChineseCandidates.add(lower);
        }
        // The converted candidate texts go into a hash set, so the bonus check below costs one
        // lookup per word.
        HashSet<String> lowerChineseSet = kotlin.collections.CollectionsKt.toHashSet(lowerChineseCandidates);

        LookupIndex lookupIndex = LookupIndex.INSTANCE;
        Word3 exactWord = LookupIndex.find(lowercaseInput);

        // Completions (24 requested) and Chinese-derived words are gathered only for inputs of
        // three or more letters; shorter input relies on the exact lookup alone.
        List topCompletions = input.length() >= 3
                ? LookupIndex.topMatches(24, lowercaseInput)
                : O1.A_2.d;

        // The pipeline maps, filters against lowercaseInput, drops duplicates, keeps at most 16,
        // and resolves each through LookupIndex.word, discarding null results.
        List segmentedCandidates = input.length() >= 3
                ? SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.take(SequencesKt.distinct(SequencesKt.filter(SequencesKt.map(O1.r_2.s(chineseCandidates),
                                new LambdaMapper(12)),
                                new CandidateFilter2(12, lowercaseInput))), 16),
                        new coroutine.FunctionAdapter(1, lookupIndex, LookupIndex.class, "word", "word(Ljava/lang/String;)Lcom/minotec/aiinputmethod/EnglishCandidateLexicon$Word;", 0, 21)))
                : O1.A_2.d;

        // Merge order is exact word, then completions, then Chinese-derived words; the dedupe
        // below keeps the first occurrence of each text, so an earlier source wins.
        ArrayList mergedWords = O1.r_2.M(O1.r_2.M(kotlin.collections.CollectionsKt.listOfNotNull(exactWord), topCompletions), segmentedCandidates);

        HashSet seenTexts = new HashSet();
        ArrayList<Word3> uniqueWords = new ArrayList<>();
        Iterator wordIter = mergedWords.iterator();
        while (wordIter.hasNext()) {
            Word3 word = (Word3) wordIter.next();
            boolean added = seenTexts.add(word.text);
            if (added) uniqueWords.add(word);
        }

        ArrayList<Option2> options = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(uniqueWords, 10));
        for (Word3 word : uniqueWords) {
            boolean isExact = Intrinsics.areEqual(word.text, lowercaseInput);
            double score;
            // Inputs under three letters give every word a flat 25, so score does not separate
            // them.
            if (input.length() < 3) {
                score = 25.0;
            } else {
                // Base by commonLevel: 0 gives 110, 10 gives 85, 20 gives 70, anything else 55.
                double baseScore = word.commonLevel != 0
                        ? (word.commonLevel != 10
                        ? (word.commonLevel != 20 ? 55.0 : 70.0)
                        : 85.0)
                        : 110.0;

                double completionPenalty;
                if (isExact) {
                    completionPenalty = 0.0;
                } else {
                    // Non-exact words pay 8 per extra character plus 6, and 18 more for
                    // three-letter input. Example: input "hel", word "hello" at level 10 scores 85
                    // - (16 + 6 + 18) = 45, or 57 if "hello" is also a Chinese candidate.
                    double penaltyExtra = (input.length() == 3) ? 18.0 : 0.0;
                    int lengthDiff = word.text.length() - input.length();
                    completionPenalty = lengthDiff * 8.0 + 6.0 + penaltyExtra;
                }
                double chineseBonus = lowerChineseSet.contains(word.text) ? 12.0 : 0.0;
                score = baseScore - completionPenalty + chineseBonus;
            }
            String formattedWord = adjustCase(word.text, input);

            options.add(new Option2(
                    formattedWord,
                    isExact ? CandidateMatch.EXACT : CandidateMatch.COMPLETION,
                    input.length(),
                    score,
                    O1.A_2.d
            ));
        }

        // Sort options
        List<Option2> sortedOptions = kotlin.collections.CollectionsKt.sortedWith(options, new SortKeyComparator2(3));

        Option2 exactOptionMatch = null;
        for (Option2 opt : sortedOptions) {
            if (opt.kind == CandidateMatch.EXACT) {
                exactOptionMatch = opt;
                break;
            }
        }
        Double exactScore = exactOptionMatch != null ? exactOptionMatch.score : null;

        // Completions only survive when they outscore the exact match
        ArrayList filteredOptions = new ArrayList();
        Iterator<Option2> sortedIter = sortedOptions.iterator();
        while (sortedIter.hasNext()) {
            Option2 opt = sortedIter.next();
            // With an exact match present, a completion survives only with a strictly higher
            // score, so ties are dropped; with none, everything is kept.
            boolean keepDirectly = opt.kind == CandidateMatch.EXACT || exactScore == null || opt.score > exactScore;
            if (keepDirectly) {
                filteredOptions.add(opt);
            }
        }

        ArrayList<Option2> segmentOptions = O1.r_2.X(kotlin.collections.CollectionsKt.take(filteredOptions, 2));
        boolean hasExactCandidate = false;
        for (Option2 opt : segmentOptions) {
            // The comparison uses the raw input, case included, so a case-adjusted text equal to
            // what was typed counts as already present.
            if (Intrinsics.areEqual(opt.text, input)) {
                hasExactCandidate = true;
                break;
            }
        }

        if (!hasExactCandidate) {
            // A competitive literal needs three or more letters, no dictionary entry, some kept
            // option, and at least two lone-consonant splits; the isEmpty check also keeps first()
            // below from failing.
            boolean useSegmentedLiteral = (input.length() >= 3) && (exactWord == null) && !segmentOptions.isEmpty();
            boolean validSegmentation = true;

            if (useSegmentedLiteral) {
                int splits = countSyllableSplits(lowercaseInput);
                validSegmentation = splits >= 2;
            }

            // Example: a best kept option at 45 with a qualifying split gives the literal 57;
            // otherwise the literal gets -100.
            double literalScore = useSegmentedLiteral && validSegmentation
                    ? (((Option2) kotlin.collections.CollectionsKt.first(segmentOptions)).score + 12.0)
                    : -100.0;

            segmentOptions.add(new Option2(
                    input,
                    CandidateMatch.LITERAL,
                    input.length(),
                    literalScore,
                    O1.A_2.d
            ));
        }

        List<Option2> finalizedOptions = kotlin.collections.CollectionsKt.sortedWith(segmentOptions, new SortKeyComparator2(4));

        double fallbackChinese = 150.0;
        // The fallback stays 150 for inputs under three letters or inputs that are themselves one
        // syllable.
        if (lowercaseInput.length() >= 3 && !((HashSet) pinyinSyllables.a()).contains(lowercaseInput)) {
            int splitCount = countSyllableSplits(lowercaseInput);
            // 0 splits gives 80, 1 gives 88, 2 to 99 gives 52, and 100, the unsplittable marker,
            // gives 28.
            if (splitCount == 0) {
                fallbackChinese = 80.0;
            } else if (splitCount == 1) {
                fallbackChinese = 88.0;
            } else if (splitCount < 100) {
                fallbackChinese = 52.0;
            } else {
                fallbackChinese = 28.0;
            }
        }

        return new CandidateSnapshot(request, finalizedOptions, fallbackChinese, 4);
    }

    // ──────────────────── 大小写调整 / Case adjustment ────────────────────

    public static String adjustCase(String word, String input) {
        Intrinsics.checkNotNullParameter(word, "word");
        Intrinsics.checkNotNullParameter(input, "input");

        // Any character that is not uppercase means the input is not all caps, and only the first
        // letter's case carries over: "Hel" turns "hello" into "Hello", while "hel" leaves it
        // unchanged.
        for (int i = 0; i < input.length(); i++) {
            if (!Character.isUpperCase(input.charAt(i))) {
                Character firstChar = StringsKt.firstOrNull(input);
                String result = word;
                if (firstChar != null && Character.isUpperCase(firstChar)) {
                    if (word.length() > 0) {
                        char upperFirst = Character.toUpperCase(word.charAt(0));
                        String rest = word.substring(1);
                        Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                        result = upperFirst + rest;
                    }
                }
                return result;
            }
        }

        // Reached only when every input character is uppercase, including empty input and a single
        // capital: "H" or "HEL" both give "HELLO". Locale.US keeps locale-specific case rules out.
        Locale usLoc = Locale.US;
        Intrinsics.checkNotNullExpressionValue(usLoc, "US");
        String uppercase = word.toUpperCase(usLoc);
        Intrinsics.checkNotNullExpressionValue(uppercase, "toUpperCase(...)");
        return uppercase;
    }

    // ──────────────────── 候选合并 / Candidate merging ────────────────────

    public static List mergeCandidates(List chinese, CandidateSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(chinese, "chinese");

        List englishOptions = snapshot.options;
        // With no English options the same Chinese list instance is returned untouched.
        if (englishOptions.isEmpty()) return chinese;

        HashSet chineseSet = kotlin.collections.CollectionsKt.toHashSet(chinese);
        ArrayList englishOnly = new ArrayList();
        Iterator optIter = englishOptions.iterator();
        while (optIter.hasNext()) {
            Option2 opt = (Option2) optIter.next();
            // English options whose text already appears among the Chinese candidates are dropped;
            // the Chinese copy keeps its place.
            boolean notInChinese = !chineseSet.contains(opt.text);
            if (notInChinese) englishOnly.add(opt);
        }

        List englishSorted = kotlin.collections.CollectionsKt.sortedWith(englishOnly, new SortKeyComparator2(5));
        if (englishSorted.isEmpty()) return chinese;

        // Highest Chinese score at or after each position
        double[] suffixMax = new double[chinese.size()];
        double runningMax = Double.NEGATIVE_INFINITY;
        int suffixIdx = chinese.size() - 1;
        while (suffixIdx >= 0) {
            Object chineWord = chinese.get(suffixIdx);
            Double chineseScore = (Double) snapshot.chineseScores.get(chineWord);
            // suffixMax[i] is the best score among Chinese candidates from i onward, with
            // fallbackChineseScore standing in for texts missing from chineseScores.
            runningMax = Math.max(runningMax, chineseScore != null ? chineseScore : snapshot.fallbackChineseScore);
            suffixMax[suffixIdx] = runningMax;
            suffixIdx--;
        }

        ArrayList merged = new ArrayList(chinese.size() + englishSorted.size());
        int engIdx = 0;
        int chiIdx = 0;

        Iterator chiIter = chinese.iterator();
        while (chiIter.hasNext()) {
            Object chiRaw = chiIter.next();
            int idx = chiIdx + 1;
            if (chiIdx < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String chiText = (String) chiRaw;

            // An English option goes before Chinese word i only if it beats every Chinese score
            // from i onward. Example: Chinese A=90, B=60 and English X=70 give A, X, B. The loop
            // stops at the first option that fails, so the ones after it wait as well.
            while (engIdx < englishSorted.size() && ((Option2) englishSorted.get(engIdx)).score > suffixMax[chiIdx]) {
                merged.add(((Option2) englishSorted.get(engIdx)).text);
                engIdx++;
            }
            merged.add(chiText);
            chiIdx = idx;
        }

        // Options that never beat a suffix maximum are appended after all Chinese candidates.
        while (engIdx < englishSorted.size()) {
            merged.add(((Option2) englishSorted.get(engIdx)).text);
            engIdx++;
        }

        return merged;
    }

    // ──────────────────── 音节分割计数 / Syllable split counting ────────────────────

    public static int countSyllableSplits(String word) {
        // Dynamic programming over prefixes: ans[i] is the fewest lone-consonant pieces covering
        // the first i letters, and 100 marks a prefix as unreachable.
        int[] ans = new int[word.length() + 1];
        for (int i = 0; i < ans.length; i++) ans[i] = 100;
        ans[0] = 0;

        for (int startIdx = 0; startIdx < word.length(); startIdx++) {
            if (ans[startIdx] == 100) continue;

            int remaining = word.length();
            // Syllables of up to six letters are tried, capped at the word's end; a whole syllable
            // adds no cost.
            int maxEnd = (remaining < startIdx + 6) ? remaining : startIdx + 6;
            int endIdx = startIdx + 1;

            if (endIdx <= maxEnd) {
                int end = endIdx;
                while (true) {
                    HashSet syllables = (HashSet) pinyinSyllables.a();
                    String substr = word.substring(startIdx, end);
                    Intrinsics.checkNotNullExpressionValue(substr, "substring(...)");
                    if (syllables.contains(substr)) {
                        ans[end] = Math.min(ans[end], ans[startIdx]);
                    }
                    if (end == maxEnd) break;
                    end++;
                }
            }

            // A letter from this list may also stand alone at cost one. For example, "nh" costs 2
            // if none of "n", "nh" or "h" is in the syllable set.
            if (StringsKt.contains("bpmfdtnlgkhjqxrzcswy", word.charAt(startIdx), false)) {
                ans[startIdx + 1] = Math.min(ans[startIdx + 1], ans[startIdx] + 1);
            }
        }

        if (ans.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // The result is 0 for a word fully covered by syllables and for the empty word, or 100
        // when some stretch can be covered neither way.
        return ans[word.length()];
    }
}
