/*
 * Describes one candidate lookup over the digit slice rawDigits[start, end) of a T9 input,
 * together with an apostrophe-separated pinyin path for the whole input. The constructor splits
 * the path into segments, keeps the first segmentIndex of them as a prefix and the segments after
 * end's boundary as a tail, and allocates caches. buildOption turns a text and reading pair into
 * an InputOption for part of the slice, padding its pinyin with the prefix, a resolved suffix and
 * the tail. correctionOption, initialsOption and digitsOption build options only for plans that
 * span the whole input. Every builder returns an option only if it matches rawDigits, and returns
 * null otherwise.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class T9QueryPlan {
    public final String rawDigits;
    public final String path;
    public final int start;
    public final int end;
    public final int segmentIndex;
    /**
     * Apostrophe-separated syllables that a reading must begin with; an empty value means there is
     * no constraint.
     */
    public final String requiredPrefix;
    public final String digits;
    public final ArrayList segments;
    /**
     * The path segments before segmentIndex, placed ahead of the reading in every exact
     * buildOption pinyin.
     */
    public final List remainingSegments;
    public final List tailSegments;
    /**
     * Where a suffix must stop: end when end falls on a segment boundary, otherwise the full input
     * length.
     */
    public final int endIndex;
    public final List requiredPrefixParts;
    /**
     * Maps each reading to its digit string; buildOption fills it.
     */
    public final HashMap readingCache;
    /**
     * Indexed by prefix length; holds the first length digits of the slice.
     */
    public final String[] pinyinCache;
    /**
     * Indexed by prefix length; holds the raw digits left after that prefix, up to endIndex.
     */
    public final String[] textCache;
    /**
     * Maps each reading to the last suffix and full path built for it.
     */
    public final HashMap optionCache;
    public final String firstSegment;

    public T9QueryPlan(int start, int end, int segmentIndex, String rawDigits, String path, String requiredPrefix) {
        this.rawDigits = rawDigits;
        this.path = path;
        this.start = start;
        this.end = end;
        this.segmentIndex = segmentIndex;
        this.requiredPrefix = requiredPrefix;
        // Throws StringIndexOutOfBoundsException unless 0 ≤ start ≤ end ≤ rawDigits.length().
        this.digits = rawDigits.substring(start, end);
        // Empty pieces are dropped, so "ni''hao'" produces the same segments as "ni'hao".
        Iterable pathParts = StringsKt.split(path, new char[]{'\''}, false, 0);
        ArrayList nonEmptyParts = new ArrayList();

        for (Object part : pathParts) {
            if (((String)part).length() > 0) {
                nonEmptyParts.add(part);
            }
        }

        this.segments = nonEmptyParts;
        this.remainingSegments = kotlin.collections.CollectionsKt.take(this.segments, segmentIndex);
        // Running digit offsets at which each path segment ends, starting with 0.
        Number offset = 0;
        int segmentCount = kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.segments, 9);
        List boundaries;
        if (segmentCount == 0) {
            boundaries = kotlin.collections.CollectionsKt.listOf(offset);
        } else {
            ArrayList offsets = new ArrayList(segmentCount + 1);
            offsets.add(offset);

            // Each segment's length is used as a digit count, one digit per pinyin letter. For
            // "ni'hao" the boundaries are [0, 2, 5].
            for (Object segment : this.segments) {
                offset = ((String)segment).length() + offset.intValue();
                offsets.add(offset);
            }

            boundaries = offsets;
        }

        // With those boundaries, end 2 gives index 1 and a tail of ["hao"], and end 5 gives index
        // 2 and no tail segments. End 3 is not a boundary.
        int boundaryIndex = boundaries.indexOf(this.end);
        List tail;
        if (boundaryIndex >= 0) {
            tail = kotlin.collections.CollectionsKt.drop(this.segments, boundaryIndex);
        } else {
            tail = O1.A_2.d;
        }

        this.tailSegments = tail;
        // So buildOption's suffixes stop at end only when the tail picks up from that point;
        // otherwise they run to the end of the input.
        this.endIndex = boundaryIndex >= 0 ? this.end : this.rawDigits.length();
        this.requiredPrefixParts = StringsKt.split(requiredPrefix, new char[]{'\''}, false, 0);
        this.readingCache = new HashMap();
        // One slot for each prefix length from 0 to digits.length(); buildOption uses only slots 1
        // and up.
        this.pinyinCache = new String[this.digits.length() + 1];
        this.textCache = new String[this.digits.length() + 1];
        this.optionCache = new HashMap();
        String segment = (String)O1.r_2.C(segmentIndex, this.segments);
        // Falls back to an empty string when the lookup returns null.
        this.firstSegment = segment == null ? "" : segment;
    }

    /**
     * Accepts a reading only when it has one apostrophe-separated syllable per code point of text,
     * every syllable passes PinyinInitials.isInitial, and the reading satisfies the required
     * prefix. Example: "你好" with "n'h" passes the count check, with two syllables for two code
     * points.
     */
    public final boolean matchesReading(String text, String reading) {
        List syllables = StringsKt.split(reading, new char[]{'\''}, false, 0);
        if (syllables.size() == text.codePointCount(0, text.length())) {
            if (!syllables.isEmpty()) {
                Iterator iterator = syllables.iterator();

                while (iterator.hasNext()) {
                    String syllable = (String)iterator.next();
                    if (!PinyinInitials.isInitial(syllable)) {
                        return false;
                    }
                }
            }

            if (this.matchesRequiredPrefix(reading)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies only to plans that cover the whole input. The reading's digits need only a fuzzy
     * match with rawDigits, and the option takes the plan's own path as its pinyin rather than
     * anything derived from the reading.
     */
    public final InputOption correctionOption(String text, String reading) {
        if (this.coversWholePath() && this.matchesReading(text, reading)) {
            String readingDigits = PinyinT9Matcher.pinyinToDigits(reading);
            String rawDigits = this.rawDigits;
            if (app.engine.PinyinFuzzyMatcher.isFuzzyDigitMatch(rawDigits, readingDigits)) {
                InputOption option = new InputOption(
                    text,
                    reading,
                    0,
                    rawDigits.length(),
                    CandidateKind.CORRECTION,
                    this.rawDigits,
                    this.path,
                    0,
                    256
                );
                if (option.matches(rawDigits)) {
                    return option;
                }
            }
        }

        return null;
    }

    /**
     * True only for a plan that runs from offset 0 to the end of the input, at segment 0, with no
     * required prefix.
     */
    public final boolean coversWholePath() {
        boolean covers = false;
        if (this.start == 0) {
            int length = this.rawDigits.length();
            if (this.end == length
                && this.segmentIndex == 0
                && this.requiredPrefix.length() == 0) {
                covers = true;
            }
        }

        return covers;
    }

    /**
     * Unlike correctionOption, this does not require an empty required prefix, although
     * matchesReading still checks it. The reading must have exactly one syllable per raw digit.
     * typedPinyin must equal the syllables joined through LambdaMapper(11), and that joined string
     * must map back to exactly rawDigits.
     */
    public final InputOption initialsOption(String text, String reading, String typedPinyin) {
        if (this.start == 0) {
            String rawDigits = this.rawDigits;
            int length = rawDigits.length();
            if (this.end == length
                && this.segmentIndex == 0
                && this.matchesReading(text, reading)) {
                List syllables = StringsKt.split(reading, new char[]{'\''}, false, 0);
                if (syllables.size() == rawDigits.length()) {
                    String joined = O1.r_2.F(syllables, "'", null, null, new LambdaMapper(11), 30);
                    if (typedPinyin.equals(joined)
                        && Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(joined), rawDigits)) {
                        InputOption option = new InputOption(
                            text, reading, 0, rawDigits.length(), CandidateKind.INITIALS, this.rawDigits, typedPinyin, 0, 256
                        );
                        if (option.matches(rawDigits)) {
                            return option;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Compares only the six constructor inputs, from which every other field is derived. hashCode
     * uses the same six fields, which keeps the two consistent when plans are used as map keys.
     */
    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (!(other instanceof T9QueryPlan)) {
                equal = false;
            } else {
                T9QueryPlan plan = (T9QueryPlan)other;
                if (!Intrinsics.areEqual(this.rawDigits, plan.rawDigits)) {
                    equal = false;
                } else if (!Intrinsics.areEqual(this.path, plan.path)) {
                    equal = false;
                } else if (this.start != plan.start) {
                    equal = false;
                } else if (this.end != plan.end) {
                    equal = false;
                } else if (this.segmentIndex != plan.segmentIndex) {
                    equal = false;
                } else if (!Intrinsics.areEqual(this.requiredPrefix, plan.requiredPrefix)) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    /**
     * The option must start where the plan starts and must match rawDigits. A MIXED_PREFIX option
     * then passes on length alone, needing at least four code points whatever its end. Other
     * options must end where the plan ends and pass CandidateRanking.isPrecisionMatch against the
     * slice digits.
     */
    public final boolean isAcceptable(InputOption option) {
        if (option.start == this.start && option.matches(this.rawDigits)) {
            CandidateKind kind = option.kind;
            String text = option.text;
            if (kind == CandidateKind.MIXED_PREFIX) {
                int count = text.codePointCount(0, text.length());
                return count >= 4;
            }

            if (option.end == this.end) {
                String pinyin = option.pinyin;
                if (CandidateRanking.isPrecisionMatch(text, pinyin, this.digits, pinyin, text)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks the required parts and the reading's syllables in step. A reading shorter than the
     * prefix is accepted as soon as it runs out, and syllables beyond the prefix are ignored.
     * Parts that are not treated as prefix-only must equal their syllable exactly.
     */
    public final boolean matchesRequiredPrefix(String reading) {
        if (this.requiredPrefix.length() == 0) {
            return true;
        }

        List syllables = StringsKt.split(reading, new char[]{'\''}, false, 0);
        int index = 0;
        Iterator iterator = this.requiredPrefixParts.iterator();

        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            String part = (String)iterator.next();
            String syllable = (String)O1.r_2.C(index, syllables);
            if (syllable == null) {
                return true;
            }

            // Single-letter parts and a trailing incomplete part only need to prefix the syllable.
            boolean prefixOnly = part.length() == 1 && !StringsKt.contains("", StringsKt.first(part), false)
                || index == kotlin.collections.CollectionsKt.getLastIndex(this.requiredPrefixParts) && !PinyinInitials.isInitial(part);
            if (prefixOnly) {
                if (!StringsKt.startsWith(syllable, part, false)) {
                    return false;
                }
            } else if (!syllable.equals(part)) {
                return false;
            }

            index = nextIndex;
        }

        return true;
    }

    /**
     * Drops options with more than 24 Han characters, and every acceptable option after the
     * second, while keeping the original order. The copy is made lazily: nothing is allocated
     * before the first drop, and if nothing is dropped the same list instance is returned.
     */
    public final List filterOptions(ArrayList options) {
        ArrayList filtered = null;
        int index = 0;
        int acceptedCount = 0;

        for (Object element : options) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            InputOption option = (InputOption)element;
            // Because of short-circuiting, the counter advances only for options that are within
            // the Han limit and pass isAcceptable. With three such options, the third is dropped.
            if (withinHanLimit(option)
                && (
                    !this.isAcceptable(option)
                        || ++acceptedCount <= 2
                )
            ) {
                if (filtered != null) {
                    filtered.add(option);
                }
            } else if (filtered == null) {
                // Every element before the first drop was kept, so copying options[0, index)
                // restores them before later kept options are appended.
                filtered = new ArrayList(options.size());
                filtered.addAll(options.subList(0, index));
            }

            index = nextIndex;
        }

        if (filtered != null) {
            return filtered;
        } else {
            return options;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals compares, using the usual multiplier of 31.
        int hash = (this.rawDigits.hashCode() * 31 + this.path.hashCode()) * 31;
        hash = (Integer.hashCode(this.start) + hash) * 31;
        hash = (Integer.hashCode(this.end) + hash) * 31;
        hash = (Integer.hashCode(this.segmentIndex) + hash) * 31;
        return this.requiredPrefix.hashCode() + hash;
    }

    /**
     * The whole-input counterpart of initialsOption. It asks PinyinSegmenter.formatSegmentation to
     * lay the reading over rawDigits, with PinyinT9Matcher.digitsFor as the digit mapping; a null
     * segmentation means no option is built.
     */
    public final InputOption digitsOption(String text, String reading) {
        if (this.start == 0) {
            String rawDigits = this.rawDigits;
            int length = rawDigits.length();
            if (this.end == length
                && this.segmentIndex == 0
                && this.matchesReading(text, reading)) {
                String segmented = PinyinSegmenter.formatSegmentation(
                    rawDigits,
                    reading,
                    new coroutine.FunctionAdapter(1, PinyinT9Matcher.INSTANCE, PinyinT9Matcher.class, "digitsFor", "digitsFor(Ljava/lang/String;)Ljava/lang/String;", 0, 20)
                );
                if (segmented != null) {
                    InputOption option = new InputOption(
                        text, reading, 0, rawDigits.length(), CandidateKind.INITIALS, this.rawDigits, segmented, 0, 256
                    );
                    if (option.matches(rawDigits)) {
                        return option;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches the reading against the first length digits of the slice, where 1 ≤ length ≤
     * digits.length(); any other length returns null. The match is exact when the reading's digits
     * equal that prefix. It is a completion when length covers the whole slice and the reading's
     * digits only begin with it.
     */
    public final InputOption buildOption(String text, String reading, int length, Y1.l_2 suffixResolver) {
        if (1 <= length) {
            String digits = this.digits;
            if (length <= digits.length()) {
                HashMap readingCache = this.readingCache;
                Object cached = readingCache.get(reading);
                if (cached == null) {
                    cached = PinyinT9Matcher.pinyinToDigits(reading);
                    readingCache.put(reading, cached);
                }

                String readingDigits = (String)cached;
                if (this.matchesRequiredPrefix(reading)) {
                    String[] pinyinCache = this.pinyinCache;
                    String digitPrefix = pinyinCache[length];
                    if (digitPrefix == null) {
                        digitPrefix = StringsKt.take(digits, length);
                        pinyinCache[length] = digitPrefix;
                    }

                    boolean exact = Intrinsics.areEqual(readingDigits, digitPrefix);
                    // A non-exact reading is one whose digits run past the typed slice.
                    if (exact || length == digits.length() && StringsKt.startsWith(readingDigits, digitPrefix, false)) {
                        int end = this.end;
                        int start = this.start;
                        String rawDigits = this.rawDigits;
                        // A non-exact match is kept only for a whole-input plan or for text of a
                        // single code point.
                        if (exact || start == 0 && end == rawDigits.length() || text.codePointCount(0, text.length()) == 1) {
                            String pinyin;
                            if (exact) {
                                String[] textCache = this.textCache;
                                String rest = textCache[length];
                                if (rest == null) {
                                    // The digits after the matched prefix, up to endIndex. The
                                    // resolver turns them into pinyin, and it is skipped when no
                                    // digits remain.
                                    rest = rawDigits.substring(start + length, this.endIndex);
                                    textCache[length] = rest;
                                }

                                String suffix;
                                if (rest.length() == 0) {
                                    suffix = "";
                                } else {
                                    suffix = (String)suffixResolver.e(rest);
                                }

                                HashMap optionCache = this.optionCache;
                                ResolvedPath resolved = (ResolvedPath)optionCache.get(reading);
                                // A cached path is reused only when the suffix is unchanged,
                                // because the suffix depends on length.
                                if (resolved != null && Intrinsics.areEqual(resolved.suffix, suffix)) {
                                    pinyin = resolved.fullPath;
                                } else {
                                    List syllables = StringsKt.split(reading, new char[]{'\''}, false, 0);
                                    ArrayList prefixed = O1.r_2.M(this.remainingSegments, syllables);
                                    Iterable suffixParts = StringsKt.split(suffix, new char[]{'\''}, false, 0);
                                    ArrayList nonEmptyParts = new ArrayList();

                                    for (Object part : suffixParts) {
                                        if (((String)part).length() > 0) {
                                            nonEmptyParts.add(part);
                                        }
                                    }

                                    // The full pinyin is remainingSegments, then the reading's
                                    // syllables, then the non-empty suffix parts, then
                                    // tailSegments, joined with apostrophes. Example: raw "64426",
                                    // path "ni'hao", a plan from 0 to 5 at segment 0, reading "ni"
                                    // and length 2. The reading's digits "64" equal the prefix,
                                    // the rest "426" goes to the resolver, and if it returns "hao"
                                    // the path is "ni'hao", whose digits equal the input.
                                    pinyin = O1.r_2.F(
                                        O1.r_2.M(O1.r_2.M(prefixed, nonEmptyParts), this.tailSegments),
                                        "'",
                                        null,
                                        null,
                                        null,
                                        62
                                    );
                                    // The assembled path must spell the whole input. A failure is
                                    // not cached, so it is rebuilt on the next call.
                                    if (!Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(pinyin), rawDigits)) {
                                        return null;
                                    }

                                    optionCache.put(reading, new ResolvedPath(suffix, pinyin));
                                }
                            } else {
                                pinyin = this.path;
                            }

                            // Non-exact on a whole-input plan gives COMPLETION, and any other
                            // non-exact match gives INITIAL_PREFIX. Exact and covering the whole
                            // input from 0 gives WHOLE. Exact from 0 with no required prefix gives
                            // SINGLE for one code point and PREFIX otherwise, and anything else
                            // gives SEGMENT. In the example above, "你" with length 2 of 5 becomes
                            // SINGLE.
                            CandidateKind kind = !exact && start == 0 && end == rawDigits.length() ? CandidateKind.COMPLETION
                                : !exact ? CandidateKind.INITIAL_PREFIX
                                : start == 0 && length == rawDigits.length() ? CandidateKind.WHOLE
                                : start <= 0 && this.requiredPrefix.length() <= 0
                                ? text.codePointCount(0, text.length()) == 1 ? CandidateKind.SINGLE : CandidateKind.PREFIX
                                : CandidateKind.SEGMENT;
                            int optionStart = this.start;
                            // The option's digits are only the matched prefix, and its end is
                            // start + length.
                            InputOption option = new InputOption(
                                text, reading, optionStart, optionStart + length, kind, digitPrefix, pinyin, this.segmentIndex, 256
                            );
                            if (option.matches(rawDigits)) {
                                return option;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Lists only the six constructor inputs.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GlmT9QueryPlan(rawDigits=")
            .append(this.rawDigits)
            .append(", path=")
            .append(this.path)
            .append(", start=")
            .append(this.start)
            .append(", end=")
            .append(this.end)
            .append(", segmentIndex=")
            .append(this.segmentIndex)
            .append(", requiredPrefix=");
        builder.append(this.requiredPrefix)
            .append(')');
        return builder.toString();
    }

    /**
     * Steps by code point, so a Han character outside the BMP counts once. Returns false at the
     * 25th Han character and true otherwise, ignoring characters of other scripts.
     */
    public static boolean withinHanLimit(InputOption option) {
        int index = 0;
        int hanCount = 0;

        while (true) {
            String text = option.text;
            if (index >= text.length()) {
                return true;
            }

            int codePoint = text.codePointAt(index);
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                ++hanCount;
                if (hanCount > 24) {
                    return false;
                }
            }

            index += Character.charCount(codePoint);
        }
    }
}
