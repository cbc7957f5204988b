package app.pinyin;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlin.Pair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scores and orders T9 candidate evidence. Ranking coefficients start from bundled defaults and can be
 * replaced from the ranking config asset.
 */
public final class T9Ranker {
    public static final T9Ranker INSTANCE = new T9Ranker();
    public static final Object SOURCE_WEIGHTS;
    public static volatile RankingConfig config;

    static {
        SOURCE_WEIGHTS = O1.G_2.e(new Pair[] {
                new Pair("LEARNED_EXACT", 3_600_000.0),
                new Pair("AUTHORITATIVE_EXACT", 3_500_000.0),
                new Pair("EXACT", 3_400_000.0),
                new Pair("CUSTOM_EXACT", 3_300_000.0),
                new Pair("SAME_KEY_SINGLE", 3_200_000.0),
                new Pair("ACTIVE_PATH", 2_800_000.0),
                new Pair("CHUNK_COMBINATION", 2_700_000.0),
                new Pair("RIME_T9", 4_000_000.0),
                new Pair("RIME_T9_CONSENSUS", 2_850_000.0),
                new Pair("RIME_T9_FALLBACK", 2_700_000.0),
                new Pair("GENERATED_OR_TAIL", 2_200_000.0),
                new Pair("LEARNED_OTHER", 2_000_000.0),
                new Pair("SUPPLEMENTAL", 1_500_000.0),
                new Pair("RIME_SESSION", 1_200_000.0),
                new Pair("CORRECTION", 500_000.0)});
        config = new RankingConfig(2, "bundled-default", 400_000.0, 300_000.0, 100_000.0, 100.0,
                600_000.0, 350_000.0, 150_000.0, 1_000_000.0, (Map) SOURCE_WEIGHTS);
    }

    public static String pickPinyinCandidate(String rawDigits, String candidate, String candidatePinyin) {
        String digits = digitsOnly(rawDigits);
        String normalized = normalizePinyin(candidatePinyin);
        if (!kotlin.text.StringsKt.isBlank(digits) && !kotlin.text.StringsKt.isBlank(candidate) && !kotlin.text.StringsKt.isBlank(normalized)) {
            List<String> syllables = syllablesOf(normalized);
            String result = normalized;
            if (!PinyinLexicon.toDigits(normalized).equals(digits) || syllables.isEmpty()) {
                result = null;
            } else if (!allValidSyllables(syllables)) {
                result = null;
            } else if (candidate.codePointCount(0, candidate.length()) != syllables.size()) {
                result = null;
            }
            if (result != null) {
                return result;
            }
        }
        return "";
    }

    public static long minSegmentScore(String text, String pinyin) {
        List<String> syllables = syllablesOf(normalizePinyin(pinyin));
        int[] codePoints = text.codePoints().toArray();
        if (codePoints.length <= 2 && syllables.size() == codePoints.length && !syllables.isEmpty()) {
            long minimum = Long.MAX_VALUE;
            for (int index = 0; index < syllables.size(); index++) {
                String character = new String(Character.toChars(codePoints[index]));
                long weight = PinyinLexicon.getWeight(syllables.get(index), character);
                if (weight <= 0L) {
                    return 0L;
                }
                minimum = Math.min(minimum, weight);
            }
            return minimum == Long.MAX_VALUE ? 0L : minimum;
        }
        return 0L;
    }

    public static int comparePenalty(String digits, T9CandidateEvidence item) {
        if (!item.correction && item.exact && item.fullLexiconEntry) {
            String text = item.text;
            if (text.codePointCount(0, text.length()) == 1) {
                String pinyin = item.pinyin;
                if (PinyinLexicon.isValidPinyin(pinyin) && PinyinLexicon.toDigits(pinyin).equals(digits)) {
                    return 0;
                }
            }
        }
        return 1;
    }

    public static T9DecodeSnapshot rank(Context context, T9DecodeRequest request, Y1.l_2 discovery) {
        return INSTANCE.rankForDigits(context, request, discovery, new R1.b_2(2));
    }

    public static void throwIfSuperseded() {
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException("Superseded T9 request");
        }
    }

    public static boolean shouldPreferCandidate(String preferredCandidate, String topCandidate, int dismissals,
                                                int selections, int frequency, String rivalCandidate,
                                                int rivalSelections, int selectionLimit) {
        int[] preferred = preferredCandidate.codePoints().toArray();
        int[] rival = rivalCandidate.codePoints().toArray();
        int differences;
        if (preferred.length == rival.length) {
            differences = 0;
            for (int index = 0; index < preferred.length; index++) {
                if (preferred[index] != rival[index]) {
                    differences++;
                }
            }
        } else {
            differences = Integer.MAX_VALUE;
        }
        boolean strongEvidence = preferred.length >= 5 && dismissals == 0 && 1 <= selections && selections < 3
                && frequency >= 1000 && rivalSelections > 0;
        return !kotlin.text.StringsKt.isBlank(preferredCandidate) && preferredCandidate.equals(topCandidate) && !kotlin.text.StringsKt.isBlank(rivalCandidate)
                && !rivalCandidate.equals(preferredCandidate) && (differences <= 2 || strongEvidence)
                && selections > 0 && frequency >= 300 && dismissals <= rivalSelections
                && selections < selectionLimit;
    }

    public static boolean isSegmentedMatch(String text, String pinyin, String rawDigits) {
        String digits = digitsOnly(rawDigits);
        String normalized = normalizePinyin(pinyin);
        List syllables = kotlin.text.StringsKt.split(normalized, new char[]{'\''}, false, 0);
        if (digits.length() != 0 && text.length() != 0) {
            if (!allValidSyllables(syllables)) {
                return false;
            }
            if (syllables.size() == text.codePointCount(0, text.length())
                    && text.codePoints().allMatch(new HanCharacterPredicate(1))) {
                String pinyinDigits = PinyinLexicon.toDigits(normalized);
                if (pinyinDigits.length() > 0 && (digits.startsWith(pinyinDigits) || pinyinDigits.startsWith(digits))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void loadConfig(Context context) throws IOException, JSONException {
        InputStream stream = context.getAssets().open("rime/minimal/t9_ranking_config.json");
        Charset charset = kotlin.text.Charsets.UTF_8;
        JSONObject object;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192)) {
            object = new JSONObject(kotlin.io.TextStreamsKt.readText(reader));
        }
        int version = object.getInt("version");
        if (version != 2) {
            throw new IllegalArgumentException("unsupported T9 ranking config " + version);
        }
        String checksum = object.getString("dataset_sha256").toLowerCase(Locale.ROOT);
        Pattern pattern = Pattern.compile("[0-9a-f]{64}");
        if (!pattern.matcher(checksum).matches()) {
            throw new IllegalArgumentException("invalid T9 ranking dataset checksum");
        }
        JSONObject confidence = object.getJSONObject("source_confidence");
        Set keys = ((Map) SOURCE_WEIGHTS).keySet();
        int capacity = kotlin.collections.MapsKt.mapCapacity(keys.size());
        Map<String, Double> weights = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object key : keys) {
            String source = (String) key;
            double weight = confidence.getDouble(source);
            if (!(weight >= 0.0) || Double.isInfinite(weight) || Double.isNaN(weight)) {
                throw new IllegalArgumentException("invalid T9 source coefficient " + source);
            }
            weights.put(source, weight);
        }
        T9Ranker.config = new RankingConfig(version, checksum, readCoefficient(object, "lexical_coefficient"),
                readCoefficient(object, "coherence_coefficient"),
                readCoefficient(object, "character_prior_coefficient"),
                readCoefficient(object, "productive_prefix_weight_scale"),
                readCoefficient(object, "learning_coefficient"), readCoefficient(object, "segmentation_penalty"),
                readCoefficient(object, "generated_penalty"), readCoefficient(object, "correction_penalty"),
                weights);
    }

    public static final double readCoefficient(JSONObject object, String name) throws JSONException {
        double value = object.getDouble(name);
        if (!(value > 0.0) || Double.isInfinite(value) || Double.isNaN(value)) {
            throw new IllegalArgumentException("invalid T9 ranking coefficient ".concat(name));
        }
        return value;
    }

    public static T9DecodeSnapshot rankCandidates(T9Ranker ranker, T9DecodeRequest request, String activePinyin,
                                                  List<String> railPinyin,
                                                  AbstractList<T9CandidateEvidence> evidence, int limit,
                                                  long startedNanos, boolean reorderPresentation,
                                                  int defaultMask) {
        // Bits 0x20 and 0x40 of defaultMask select the defaults for startedNanos and reorderPresentation.
        if ((defaultMask & 0x20) != 0) {
            startedNanos = System.nanoTime();
        }
        boolean reorder = (defaultMask & 0x40) != 0 ? false : reorderPresentation;
        throwIfSuperseded();
        if (limit > 0 && !evidence.isEmpty()) {
            String digitSequence = request.digits;
            boolean hasSegmentedEvidence = false;
            for (T9CandidateEvidence item : evidence) {
                if (!item.correction && (item.exact || item.fullLexiconEntry
                        && !item.generated && isSegmentedMatch(item.text, item.pinyin, digitSequence))) {
                    hasSegmentedEvidence = true;
                    break;
                }
            }
            String selectedPinyin = normalizePinyin(request.selectedPinyin);
            normalizePinyin(activePinyin);
            String digits = digitsOnly(digitSequence);

            LinkedHashMap<String, List<T9CandidateEvidence>> rimeByPinyin = new LinkedHashMap<>();
            e2.f_2 rimeIterator = new e2.f_2(e2.k.d(kotlin.sequences.SequencesKt.filter(O1.r_2.s(evidence), new CandidateLookup2(24)),
                    new CandidateLookup2(29)));
            while (rimeIterator.hasNext()) {
                T9CandidateEvidence item = (T9CandidateEvidence) rimeIterator.next();
                rimeByPinyin.computeIfAbsent(normalizedPinyin(item), ignored -> new ArrayList<>()).add(item);
            }
            LinkedHashMap<String, Set> textsByPinyin = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(rimeByPinyin.size()));
            for (Map.Entry<String, List<T9CandidateEvidence>> entry : rimeByPinyin.entrySet()) {
                ArrayList<String> texts = new ArrayList<>(entry.getValue().size());
                for (T9CandidateEvidence item : entry.getValue()) {
                    texts.add(item.text);
                }
                textsByPinyin.put(entry.getKey(), kotlin.collections.CollectionsKt.toSet(texts));
            }

            LinkedHashMap<Integer, List<T9CandidateEvidence>> evidenceByLength = new LinkedHashMap<>();
            e2.f_2 lengthIterator = new e2.f_2(e2.k.d(O1.r_2.s(evidence), new LambdaMapper(0)));
            while (lengthIterator.hasNext()) {
                T9CandidateEvidence item = (T9CandidateEvidence) lengthIterator.next();
                Integer length = item.text.codePointCount(0, item.text.length());
                evidenceByLength.computeIfAbsent(length, ignored -> new ArrayList<>()).add(item);
            }

            e2.f_2 frequencyIterator = new e2.f_2(e2.k.d(kotlin.sequences.SequencesKt.filter(O1.r_2.s(evidence), new CandidateLookup2(25)),
                    new CandidateFilter2(5, digits)));
            Integer maxFrequency = null;
            while (frequencyIterator.hasNext()) {
                Integer frequency = ((T9CandidateEvidence) frequencyIterator.next()).lexicalWeight;
                if (maxFrequency == null || maxFrequency.compareTo(frequency) < 0) {
                    maxFrequency = frequency;
                }
            }
            int maxExactFrequency = maxFrequency != null ? Math.max(0, maxFrequency) : 0;

            Set exactPinyin = kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(O1.r_2.s(evidence), new CandidateFilter2(6, digits)),
                    NormalizedPinyinRank.NORMALIZED_PINYIN_RANK), NotBlankPredicate.INSTANCE));
            LinkedHashMap<String, Set> primaryPinyinByText =
                    pinyinByText(e2.k.d(O1.r_2.s(evidence), new CandidateFilter2(7, digits)));
            LinkedHashMap<String, Set> retainedPinyinByText =
                    pinyinByText(e2.k.d(O1.r_2.s(evidence), new FilterPredicate2(primaryPinyinByText, digits)));
            Set retainedPinyin = kotlin.collections.CollectionsKt.toSet(O1.t_2.m(retainedPinyinByText.values()));
            LinkedHashMap<String, Set> fallbackPinyinByText =
                    pinyinByText(e2.k.d(O1.r_2.s(evidence), new CandidateFilter2(8, digits)));

            boolean learnedSegmented = false;
            for (T9CandidateEvidence item : evidence) {
                if (item.fullLexiconEntry && !item.generated && !item.correction) {
                    String text = item.text;
                    if (text.codePointCount(0, text.length()) >= 2
                            && (kotlin.text.StringsKt.isBlank(selectedPinyin) || normalizedPinyin(item).equals(selectedPinyin))) {
                        String pinyin = item.pinyin;
                        if (!PinyinLexicon.normalizeKey(pinyin).equals(digits)
                                && isSegmentedMatch(text, pinyin, digits)) {
                            learnedSegmented = true;
                            break;
                        }
                    }
                }
            }

            Set chunkPinyin = kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.filter(O1.r_2.s(evidence), new CandidateFilter2(9, digits)),
                    new CorrectionFilter(retainedPinyinByText, 2)), NormalizedPinyinRank.NORMALIZED_PINYIN_RANK));

            boolean retainedConsensus = false;
            for (T9CandidateEvidence item : evidence) {
                String normalized = normalizedPinyin(item);
                List<String> syllables = syllablesOf(normalized);
                String text = item.text;
                int length = text.codePointCount(0, text.length());
                if (item.retainedImmediatePrefix) {
                    int tail = item.terminalChunkCharacterCount;
                    if (tail >= 2 || tail == 1 && length >= 4) {
                        if (PinyinLexicon.toDigits(normalized).equals(digits) && length == syllables.size()) {
                            String last = lastOrNull(syllables);
                            if (last != null && !PinyinLexicon.isValidPinyin(last)) {
                                retainedConsensus = true;
                                break;
                            }
                        }
                    }
                }
            }

            boolean activePathSupported = false;
            if (retainedPinyin.isEmpty()) {
                for (T9CandidateEvidence item : evidence) {
                    if ("ACTIVE_PATH".equals(item.source) && item.lexicalWeight > 0) {
                        String pinyin = item.pinyin;
                        if (PinyinLexicon.normalizeKey(pinyin).equals(digits)) {
                            String last = lastOrNull(syllablesOf(normalizePinyin(pinyin)));
                            if (last != null && !PinyinLexicon.isValidPinyin(last)) {
                                activePathSupported = true;
                                break;
                            }
                        }
                    }
                }
            }

            CandidateComparator7 order = new CandidateComparator7(digits, hasSegmentedEvidence, request, activePathSupported,
                    maxExactFrequency, retainedPinyin, exactPinyin, chunkPinyin, retainedConsensus,
                    retainedPinyinByText, fallbackPinyinByText, learnedSegmented);
            LinkedHashMap<String, Pair> bestByText = new LinkedHashMap<>();
            for (T9CandidateEvidence item : evidence) {
                throwIfSuperseded();
                if (kotlin.text.StringsKt.isBlank(item.text)) {
                    continue;
                }
                String itemPinyin = normalizePinyin(item.pinyin);
                if (!kotlin.text.StringsKt.isBlank(selectedPinyin) && !kotlin.text.StringsKt.isBlank(itemPinyin) && !itemPinyin.equals(selectedPinyin)) {
                    continue;
                }
                String source = item.source;
                String text = item.text;
                boolean rimeConflict = false;
                if ("RIME_T9".equals(source)) {
                    Set texts = textsByPinyin.get(normalizedPinyin(item));
                    if (texts == null) {
                        texts = O1.C_2.d;
                    }
                    for (Object other : texts) {
                        if (!Objects.equals(other, text)) {
                            rimeConflict = true;
                            break;
                        }
                    }
                }
                boolean consensusOutweighed = false;
                if ("RIME_T9_CONSENSUS".equals(source)) {
                    List sameLength = evidenceByLength.get(text.codePointCount(0, text.length()));
                    if (sameLength == null) {
                        sameLength = O1.A_2.d;
                    }
                    boolean leading = false;
                    for (Object element : sameLength) {
                        T9CandidateEvidence other = (T9CandidateEvidence) element;
                        if (Objects.equals(other.text, text) && other.sourceOrder == 0) {
                            leading = true;
                            break;
                        }
                    }
                    if (!leading) {
                        for (Object element : sameLength) {
                            T9CandidateEvidence other = (T9CandidateEvidence) element;
                            if (!Objects.equals(other.text, text)
                                    && !normalizedPinyin(other).equals(normalizedPinyin(item))) {
                                long threshold = item.coherenceWeight + 1000000L;
                                if (other.coherenceWeight >= threshold) {
                                    consensusOutweighed = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                String sourceOverride = "AUTHORITATIVE_EXACT";
                if ((!item.correction || !item.fullLexiconEntry) && !rimeConflict) {
                    sourceOverride = consensusOutweighed ? "CHUNK_COMBINATION" : null;
                }
                RankingConfig current = T9Ranker.config;
                int length = Math.max(1, text.codePointCount(0, text.length()));
                double lexicalScore = current.lexicalCoefficient * Math.log1p(Math.max(0, item.lexicalWeight));
                long segmentWeight;
                if (length == 3 && item.coherenceWeight < 50000L) {
                    segmentWeight = 0L;
                } else {
                    segmentWeight = item.coherenceWeight;
                }
                double coherenceScore = current.coherenceCoefficient
                        * Math.log1p(segmentWeight < 0L ? 0L : segmentWeight);
                double correctionPenalty = 0.0;
                double priorScore;
                if (length <= 2) {
                    priorScore = Math.log1p(Math.max(0L, item.characterPriorWeight)) * current.characterPriorCoefficient;
                } else {
                    priorScore = 0.0;
                }
                int netSelections = Math.max(0, item.userSelectionCount - item.userDismissCount);
                double learningScore;
                if (netSelections >= 1) {
                    learningScore = current.learningCoefficient * Math.log1p(netSelections);
                } else {
                    learningScore = 0.0;
                }
                double productiveScore = Math.min(Math.max(item.productivePrefixWeight, 0), 1000000)
                        * current.productivePrefixWeightScale;
                List<String> syllables = syllablesOf(item.pinyin);
                int size = syllables.size();
                String weightSource = sourceOverride == null ? item.source : sourceOverride;
                Double sourceConfidence = (Double) ((Map) current.sourceConfidence).get(weightSource);
                double sourceWeight = sourceConfidence != null ? sourceConfidence.doubleValue() : 0.0;
                int[] codePoints = item.text.codePoints().toArray();
                double repeatScore;
                if (2 <= length && length < 4 && codePoints.length == syllables.size()) {
                    Collection<Integer> distinctCodePoints = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(codePoints.length));
                    for (int codePoint : codePoints) {
                        distinctCodePoints.add(codePoint);
                    }
                    if (distinctCodePoints.size() == 1 && new LinkedHashSet<>(syllables).size() == 1
                            && item.lexicalWeight >= 10000 && segmentWeight >= 50000L) {
                        repeatScore = coherenceScore;
                    } else {
                        repeatScore = 0.0;
                    }
                } else {
                    repeatScore = 0.0;
                }
                double segmentationPenalty;
                String lastSyllable = lastOrNull(syllables);
                if (length + 1 == size && lastSyllable != null && !PinyinLexicon.isValidPinyin(lastSyllable)) {
                    segmentationPenalty = 0.0;
                } else {
                    segmentationPenalty = current.segmentationPenalty * Math.abs(length - size);
                }
                double generatedPenalty = item.generated ? current.generatedPenalty : 0.0;
                if (item.correction) {
                    correctionPenalty = current.correctionPenalty;
                }
                double orderPenalty;
                switch (item.source) {
                    case "RIME_T9_FALLBACK":
                    case "GENERATED_OR_TAIL":
                    case "RIME_T9":
                    case "RIME_T9_CONSENSUS":
                        orderPenalty = item.sourceOrder * 100.0;
                        break;
                    case "CHUNK_COMBINATION":
                        orderPenalty = item.retainedImmediatePrefix ? item.sourceOrder : item.sourceOrder * 10000.0;
                        break;
                    default:
                        orderPenalty = item.sourceOrder;
                        break;
                }
                double score = sourceWeight + lexicalScore + coherenceScore + repeatScore + priorScore
                        + productiveScore + learningScore - segmentationPenalty - generatedPenalty
                        - correctionPenalty - orderPenalty - item.abbreviatedSyllables * current.segmentationPenalty;
                Pair best = bestByText.get(text);
                Pair scored = new Pair(item, score);
                if (best == null || order.compare(scored, best) < 0) {
                    bestByText.put(text, scored);
                }
            }

            Collection<Pair> bestValues = bestByText.values();
            List sorted = kotlin.collections.CollectionsKt.sortedWith(bestValues, order);
            List ranked;
            if (kotlin.text.StringsKt.isBlank(selectedPinyin) && sorted.size() >= 2) {
                Pair top = (Pair) kotlin.collections.CollectionsKt.first(sorted);
                e2.g_2 rivals = e2.k.d(kotlin.sequences.SequencesKt.drop(O1.r_2.s(sorted), 1), new LambdaDispatcher(18, top, digits));
                Pair preferred = (Pair) kotlin.sequences.SequencesKt.minWithOrNull(rivals, new ChainedComparator(
                        new ChainedComparator(new ChainedComparator(new KindComparator(23), 15), 16), 17));
                if (preferred != null) {
                    List head = kotlin.collections.CollectionsKt.listOf(preferred);
                    ArrayList rest = new ArrayList<>();
                    for (Object element : sorted) {
                        if (!Objects.equals(((T9CandidateEvidence) ((Pair) element).getFirst()).text,
                                ((T9CandidateEvidence) preferred.getFirst()).text)) {
                            rest.add(element);
                        }
                    }
                    ranked = O1.r_2.M(head, rest);
                } else {
                    ranked = sorted;
                }
            } else {
                ranked = sorted;
            }

            e2.f_2 orderIterator = new e2.f_2(e2.k.d(O1.r_2.s(evidence), new CandidateLookup2(28)));
            LinkedHashMap<String, List<T9CandidateEvidence>> orderGroups = new LinkedHashMap<>();
            while (orderIterator.hasNext()) {
                T9CandidateEvidence item = (T9CandidateEvidence) orderIterator.next();
                orderGroups.computeIfAbsent(item.text, ignored -> new ArrayList<>()).add(item);
            }
            LinkedHashMap<String, Integer> minOrderByText = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(orderGroups.size()));
            for (Map.Entry<String, List<T9CandidateEvidence>> entry : orderGroups.entrySet()) {
                Iterator<T9CandidateEvidence> iterator = entry.getValue().iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                int minimum = iterator.next().sourceOrder;
                while (iterator.hasNext()) {
                    int lexicalOrder = iterator.next().sourceOrder;
                    if (minimum > lexicalOrder) {
                        minimum = lexicalOrder;
                    }
                }
                minOrderByText.put(entry.getKey(), minimum);
            }

            LinkedHashSet<String> promotedTexts = new LinkedHashSet<>();
            List chunkIndices = O1.A_2.d;
            List output;
            if (kotlin.text.StringsKt.isBlank(selectedPinyin) && ranked.size() >= 3) {
                Pair top = (Pair) kotlin.collections.CollectionsKt.first(ranked);
                T9CandidateEvidence topEvidence = (T9CandidateEvidence) top.getFirst();
                int[] topCodePoints = topEvidence.text.codePoints().toArray();
                String topPinyin = normalizePinyin(topEvidence.pinyin);
                int topGroup = phoneticQueryGroup(topEvidence, request.digits, activePathSupported,
                        maxExactFrequency, retainedPinyin, exactPinyin, chunkPinyin, retainedConsensus,
                        retainedPinyinByText, fallbackPinyinByText, learnedSegmented);
                if (topCodePoints.length >= 4) {
                    int tail = topEvidence.terminalChunkCharacterCount;
                    String head = "";
                    String tailText;
                    if (1 <= tail && tail <= topCodePoints.length) {
                        tailText = new String(topCodePoints, topCodePoints.length - tail, tail);
                    } else {
                        tailText = "";
                    }
                    if (1 <= tail && tail <= topCodePoints.length) {
                        head = new String(topCodePoints, 0, topCodePoints.length - tail);
                    }
                    List<String> topSyllables = syllablesOf(topPinyin);
                    String tailSyllable = (String) O1.r_2.C(topSyllables.size() - tail, topSyllables);
                    O1.q_2 rivalIndices = O1.r_2.s(kotlin.collections.CollectionsKt.drop(O1.s_2.d(ranked), 1));
                    List chunkCandidates = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.mapNotNull(rivalIndices,
                            new CandidateMapper3(ranked, minOrderByText, topCodePoints, topPinyin, request,
                                    activePathSupported, maxExactFrequency, retainedPinyin, exactPinyin, chunkPinyin,
                                    retainedConsensus, retainedPinyinByText, fallbackPinyinByText, learnedSegmented,
                                    topGroup, tailText, tail, head, tailSyllable)));
                    O1.q_2 merged = O1.r_2.s(O1.r_2.M(
                            bestByKey(e2.k.d(O1.r_2.s(chunkCandidates), SameTerminalProperty.instance)),
                            bestByKey(e2.k.d(O1.r_2.s(chunkCandidates), AlternateTerminalOnsetProperty.instance))));
                    PinyinReference selector = PinyinReference.INSTANCE;
                    chunkIndices = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.take(new W1.g_2(merged, selector, 1), 2),
                            IndexProperty.INDEX));
                }
                for (Object index : chunkIndices) {
                    promotedTexts.add(((T9CandidateEvidence) ((Pair) ranked.get(((Number) index).intValue())).getFirst()).text);
                }
                if (!chunkIndices.isEmpty()) {
                    List builder = kotlin.collections.CollectionsKt.createListBuilder();
                    builder.add(kotlin.collections.CollectionsKt.first(ranked));
                    for (Object index : chunkIndices) {
                        builder.add(ranked.get(((Number) index).intValue()));
                    }
                    int position = 0;
                    for (Object element : ranked) {
                        if (position != 0 && !chunkIndices.contains(position)) {
                            builder.add(element);
                        }
                        position++;
                    }
                    output = kotlin.collections.CollectionsKt.build(builder);
                } else {
                    output = ranked;
                }
            } else {
                output = ranked;
            }

            if (kotlin.text.StringsKt.isBlank(selectedPinyin) && output.size() >= 3) {
                Pair first = (Pair) kotlin.collections.CollectionsKt.first(output);
                String firstText = ((T9CandidateEvidence) first.getFirst()).text;
                if (firstText.codePointCount(0, firstText.length()) >= 4) {
                    int[] firstCodePoints = firstText.codePoints().toArray();
                    List builder = kotlin.collections.CollectionsKt.createListBuilder();
                    builder.add(first);
                    O1.E_2 indexed = O1.r_2.a0(kotlin.collections.CollectionsKt.drop(output, 1));
                    ChunkOverlap overlap = new ChunkOverlap(firstCodePoints, promotedTexts, firstText, 10);
                    ChunkOverlapComparator overlapComparator = new ChunkOverlapComparator(24, overlap, firstText);
                    List sortedIndexed = kotlin.collections.CollectionsKt.sortedWith(indexed, new ChainedComparator(overlapComparator, 24));
                    ArrayList rest = new ArrayList<>(sortedIndexed.size());
                    for (Object element : sortedIndexed) {
                        rest.add((Pair) ((collections.IndexedPair) element).value);
                    }
                    builder.addAll(rest);
                    output = kotlin.collections.CollectionsKt.build(builder);
                }
            }

            Pair best = (Pair) kotlin.collections.CollectionsKt.firstOrNull(sorted);
            T9CandidateEvidence bestEvidence;
            if (best == null || (bestEvidence = (T9CandidateEvidence) best.getFirst()) == null
                    || comparePenalty(digits, bestEvidence) != 0) {
                if (reorder) {
                    output = CandidateRanking.reorderPresentation(request, activePinyin, ranked, output, evidence);
                }
            } else {
                // A confident exact top reading keeps the plain score order.
                output = sorted;
            }

            List limited = kotlin.collections.CollectionsKt.take(output, limit);
            ArrayList<String> candidates = new ArrayList<>(limited.size());
            for (Object element : limited) {
                candidates.add(((T9CandidateEvidence) ((Pair) element).getFirst()).text);
            }
            int evidenceCapacity = kotlin.collections.MapsKt.mapCapacity(limited.size());
            Map<String, T9CandidateEvidence> evidenceByText =
                    new LinkedHashMap<>(evidenceCapacity < 16 ? 16 : evidenceCapacity);
            for (Object element : limited) {
                T9CandidateEvidence item = (T9CandidateEvidence) ((Pair) element).getFirst();
                evidenceByText.put(item.text, item);
            }
            int scoredCount = bestByText.size();
            long elapsedNanos = System.nanoTime() - startedNanos;
            int scoreCapacity = kotlin.collections.MapsKt.mapCapacity(limited.size());
            Map<String, Double> scoreByText = new LinkedHashMap<>(scoreCapacity < 16 ? 16 : scoreCapacity);
            for (Object element : limited) {
                Pair pair = (Pair) element;
                T9CandidateEvidence item = (T9CandidateEvidence) pair.getFirst();
                scoreByText.put(item.text, ((Number) pair.getSecond()).doubleValue());
            }
            return new T9DecodeSnapshot(request, activePinyin, railPinyin, candidates, evidenceByText, scoredCount,
                    elapsedNanos, scoreByText);
        }
        long elapsedNanos = System.nanoTime() - startedNanos;
        return new T9DecodeSnapshot(request, activePinyin, railPinyin, O1.A_2.d, O1.B_2.d, 0, elapsedNanos,
                O1.B_2.d);
    }

    public static final List bestByKey(e2.g_2 candidates) {
        LinkedHashMap<String, List<CompanionRank>> byKey = new LinkedHashMap<>();
        e2.f_2 iterator = new e2.f_2(candidates);
        while (iterator.hasNext()) {
            CompanionRank candidate = (CompanionRank) iterator.next();
            byKey.computeIfAbsent(candidate.pinyin, ignored -> new ArrayList<>()).add(candidate);
        }
        ArrayList<CompanionRank> best = new ArrayList<>();
        for (List<CompanionRank> group : byKey.values()) {
            CompanionRank candidate = (CompanionRank) kotlin.collections.CollectionsKt.minWithOrNull(group, new ChainedComparator(
                    new ChainedComparator(new ChainedComparator(new KindComparator(25), 22), 23), 21));
            if (candidate != null) {
                best.add(candidate);
            }
        }
        return kotlin.collections.CollectionsKt.sortedWith(best, new ChainedComparator(
                new ChainedComparator(new ChainedComparator(new KindComparator(24), 19), 20), 18));
    }

    public static final boolean isAuthoritativeMatch(String digits, T9CandidateEvidence item) {
        List<String> syllables = syllablesOf(normalizePinyin(item.pinyin));
        if (PinyinLexicon.normalizeKey(item.pinyin).equals(digits) && !syllables.isEmpty()) {
            if (!allValidSyllables(syllables)) {
                return false;
            }
            String text = item.text;
            if (text.codePointCount(0, text.length()) == syllables.size()) {
                return true;
            }
        }
        return false;
    }

    public static final String normalizedPinyin(T9CandidateEvidence item) {
        return normalizePinyin(item.pinyin);
    }

    public static boolean matchesTopCandidate(String pinyin, List rankedCandidates) {
        if (!kotlin.text.StringsKt.isBlank(pinyin)) {
            String top = rankedCandidates.isEmpty() ? null : (String) rankedCandidates.get(0);
            if (top == null) {
                top = "";
            }
            if (!kotlin.text.StringsKt.isBlank(top) && (top.equals(pinyin) || top.startsWith(pinyin) || pinyin.startsWith(top))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPrefixExpansion(String digitSequence, String canonicalDigits, String prefixText,
                                            String prefixPinyin, int length, boolean retainedPrior,
                                            int lexicalOrder) {
        List<String> syllables = syllablesOf(normalizePinyin(prefixPinyin));
        int wordLength = prefixText.codePointCount(0, prefixText.length());
        if (digitSequence.length() == canonicalDigits.length() + 1 && digitSequence.startsWith(canonicalDigits)
                && length == 0 && !retainedPrior && lexicalOrder <= 1 && wordLength >= 3
                && wordLength == syllables.size()) {
            if (!allValidSyllables(syllables)) {
                return false;
            }
            if (PinyinLexicon.toDigits(prefixPinyin).equals(canonicalDigits)) {
                return true;
            }
        }
        return false;
    }

    public static int phoneticQueryGroup(T9CandidateEvidence item, String rawDigits, boolean activePathSupported,
                                         int maxFrequency, Set retainedPinyin, Set exactPinyin, Set chunkPinyin,
                                         boolean retainedConsensus, LinkedHashMap retainedByText,
                                         LinkedHashMap fallbackByText, boolean learnedSegmented) {
        boolean exactMatch = item.fullLexiconEntry;
        if (!exactMatch || !item.correction) {
            if (!exactMatch || item.abbreviatedSyllables <= 0) {
                String digits = digitsOnly(rawDigits);
                String pinyin = item.pinyin;
                String pinyinDigits = PinyinLexicon.normalizeKey(pinyin);
                List<String> syllables = syllablesOf(normalizePinyin(pinyin));
                String text = item.text;
                int length = text.codePointCount(0, text.length());
                String normalized = normalizePinyin(pinyin);
                boolean exactKnown = exactPinyin.contains(normalized);
                boolean allValid = !syllables.isEmpty() && allValidSyllables(syllables);
                Set emptySet = O1.C_2.d;
                boolean generated = item.generated;
                if (learnedSegmented && generated && length >= 2
                        && item.userSelectionCount <= item.userDismissCount && pinyinDigits.equals(digits)
                        && allValid && length == syllables.size()) {
                    Set fallback = (Set) fallbackByText.get(text);
                    if (!(fallback == null ? emptySet : fallback).contains(normalized)) {
                        Set retained = (Set) retainedByText.get(text);
                        if (!(retained == null ? emptySet : retained).contains(normalized)) {
                            return 4;
                        }
                    }
                }
                String lastSyllable = lastOrNull(syllables);
                boolean partialTail = lastSyllable != null && !PinyinLexicon.isValidPinyin(lastSyllable);
                e2.g_2 lengths = e2.k.d(kotlin.sequences.SequencesKt.map(O1.r_2.s(!retainedPinyin.isEmpty() ? retainedPinyin : exactPinyin),
                        new CandidateLookup2(26)), new CandidateLookup2(27));
                e2.f_2 lengthIterator = new e2.f_2(lengths);
                Comparable shortest;
                if (!lengthIterator.hasNext()) {
                    shortest = null;
                } else {
                    shortest = (Comparable) lengthIterator.next();
                    while (lengthIterator.hasNext()) {
                        Comparable next = (Comparable) lengthIterator.next();
                        if (shortest.compareTo(next) > 0) {
                            shortest = next;
                        }
                    }
                }
                Integer shortestLength = (Integer) shortest;
                boolean withinShortest = shortestLength == null || syllables.size() <= shortestLength.intValue();
                int tail = item.terminalChunkCharacterCount;
                boolean retainedExact = item.retainedImmediatePrefix && (tail >= 2 || tail == 1 && length >= 4)
                        && !kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits) && length == syllables.size()
                        && withinShortest;
                String source = item.source;
                boolean activeTail = "ACTIVE_PATH".equals(source) && item.authoritativeIncompleteTerminalWord && !kotlin.text.StringsKt.isBlank(digits)
                        && pinyinDigits.equals(digits) && partialTail && length >= 3
                        && length + 1 == syllables.size();
                boolean activePath = "ACTIVE_PATH".equals(source);
                boolean lexiconPhrase = item.crossBoundaryContinuation;
                int frequency = item.lexicalWeight;
                boolean strongPath = (activePath || lexiconPhrase
                        && (frequency >= 100000 || length >= 7 && frequency >= 1000)) && frequency > 0
                        && (lexiconPhrase || !exactKnown) && !kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits)
                        && length == syllables.size() && (maxFrequency <= 0 || frequency >= maxFrequency * 6L);
                boolean shortActivePath = "ACTIVE_PATH".equals(source) && retainedPinyin.isEmpty() && !exactKnown
                        && frequency > 0 && !kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits) && allValid
                        && length == syllables.size() + 1 && (maxFrequency <= 0 || frequency >= maxFrequency * 12L);
                if (activeTail) {
                    if (retainedConsensus) {
                        return 0;
                    }
                    if (!chunkPinyin.isEmpty()) {
                        boolean extended = false;
                        for (Object value : chunkPinyin) {
                            if (((String) value).startsWith(normalized)) {
                                extended = true;
                                break;
                            }
                        }
                        if (!extended) {
                            return 1;
                        }
                    }
                } else if ((!retainedExact || !partialTail) && (!retainedExact || tail != 1 || length != 4)) {
                    if (retainedExact) {
                        return 0;
                    }
                    if (!lexiconPhrase || !strongPath || !partialTail) {
                        if (strongPath || shortActivePath) {
                            return 0;
                        }
                        if (!kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits) && allValid
                                && length == syllables.size()) {
                            Set retained = (Set) retainedByText.get(text);
                            if ((retained == null ? emptySet : retained).contains(normalized)) {
                                return 0;
                            }
                        }
                        if (!kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits) && allValid
                                && length == syllables.size()
                                && (!generated && (item.exact || "SAME_KEY_SINGLE".equals(source))
                                || "RIME_T9".equals(source) && item.independentDecoderSupport)) {
                            return 0;
                        }
                        if (kotlin.text.StringsKt.isBlank(digits) || !pinyinDigits.equals(digits) || length <= syllables.size()) {
                            if (!kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits) && "ACTIVE_PATH".equals(source)
                                    && frequency > 0 && (length == syllables.size() || partialTail)
                                    || !kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits) && partialTail
                                    && frequency > 1) {
                                return 1;
                            }
                            if (!kotlin.text.StringsKt.isBlank(digits) && pinyinDigits.equals(digits)
                                    && ("GENERATED_OR_TAIL".equals(source) || generated && length == syllables.size())) {
                                if (!activePathSupported) {
                                    return 1;
                                }
                            } else if ((kotlin.text.StringsKt.isBlank(pinyinDigits) || !digits.startsWith(pinyinDigits))
                                    && (kotlin.text.StringsKt.isBlank(digits) || !pinyinDigits.equals(digits))) {
                                return 3;
                            }
                        }
                        return 2;
                    }
                }
                return -1;
            }
            if (maxFrequency <= 0) {
                return 0;
            }
            return 1;
        }
        return 0;
    }

    public final T9DecodeSnapshot rankForDigits(Context context, T9DecodeRequest request, Y1.l_2 learnedLookup,
                                                Y1.p_2 matcher) {
        long startedNanos = System.nanoTime();
        String digits = digitsOnly(request.digits);
        FullLexiconReader index = PinyinLexicon.digitIndex;
        Iterable entries = O1.A_2.d;
        if (index != null && !kotlin.text.StringsKt.isBlank(digits) && !Thread.currentThread().isInterrupted()) {
            List found = index.lookupDigits(digits);
            if (!found.isEmpty()) {
                entries = PinyinLexicon.queryBatch(found, Integer.MAX_VALUE, Integer.MIN_VALUE);
            }
        }
        LinkedHashMap<String, Object> phraseWeights = new LinkedHashMap<>();
        LinkedHashMap<String, Object> minimumWeights = new LinkedHashMap<>();
        ArrayList<LexiconEntry> matched = new ArrayList<>();
        for (Object element : entries) {
            LexiconEntry entry = (LexiconEntry) element;
            throwIfSuperseded();
            if ((Boolean) matcher.c(entry.key, entry.text)) {
                matched.add(entry);
            }
        }
        ArrayList<T9CandidateEvidence> evidence = new ArrayList<>(matched.size());
        int sequence = 0;
        for (LexiconEntry entry : matched) {
            throwIfSuperseded();
            CandidateRecord learned = (CandidateRecord) learnedLookup.e(entry.text);
            Object phraseWeight = phraseWeights.get(entry.text);
            if (phraseWeight == null) {
                phraseWeight = PinyinPredictor.instance.phraseScore(context, entry.text);
                phraseWeights.put(entry.text, phraseWeight);
            }
            long phraseWeightValue = ((Number) phraseWeight).longValue();
            String cacheKey = entry.key + '\u0000' + entry.text;
            Object minimumWeight = minimumWeights.get(cacheKey);
            if (minimumWeight == null) {
                minimumWeight = minSegmentScore(entry.text, entry.key);
                minimumWeights.put(cacheKey, minimumWeight);
            }
            long minimumWeightValue = ((Number) minimumWeight).longValue();
            int learnedSelections = learned != null ? learned.selectionCount : 0;
            int learnedDismissals = learned != null ? learned.dismissCount : 0;
            evidence.add(new T9CandidateEvidence(entry.text, entry.key, "AUTHORITATIVE_EXACT", entry.frequency,
                    phraseWeightValue, minimumWeightValue, learnedSelections, learnedDismissals, true, false, false,
                    sequence, sequence, false, false, 0, 0L, false, 0, 0, false, false, 0, 8380416));
            sequence++;
        }
        ArrayList<String> railPinyin = new ArrayList<>(evidence.size());
        for (T9CandidateEvidence item : evidence) {
            railPinyin.add(item.pinyin);
        }
        return rankCandidates(this, request, "", kotlin.collections.CollectionsKt.distinct(railPinyin), evidence, 64, startedNanos, false, 64);
    }

    /** Keeps only the dial digits 2-9. */
    private static String digitsOnly(String raw) {
        StringBuilder builder = new StringBuilder();
        int length = raw.length();
        for (int index = 0; index < length; index++) {
            char character = raw.charAt(index);
            if ('2' <= character && character <= '9') {
                builder.append(character);
            }
        }
        return builder.toString();
    }

    /** Trims, lowercases and strips surrounding apostrophes. */
    private static String normalizePinyin(String pinyin) {
        String lower = kotlin.text.StringsKt.trim(pinyin).toString().toLowerCase(Locale.ROOT);
        return kotlin.text.StringsKt.trim(lower, '\'');
    }

    private static List<String> syllablesOf(String pinyin) {
        List<String> syllables = new ArrayList<>();
        for (Object part : kotlin.text.StringsKt.split(pinyin, new char[]{'\''}, false, 0)) {
            if (!kotlin.text.StringsKt.isBlank((String) part)) {
                syllables.add((String) part);
            }
        }
        return syllables;
    }

    private static boolean allValidSyllables(List<?> syllables) {
        for (Object syllable : syllables) {
            if (!PinyinLexicon.isValidPinyin((String) syllable)) {
                return false;
            }
        }
        return true;
    }

    private static String lastOrNull(List<String> values) {
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static LinkedHashMap<String, Set> pinyinByText(e2.g_2 filtered) {
        LinkedHashMap<String, List<T9CandidateEvidence>> grouped = new LinkedHashMap<>();
        e2.f_2 iterator = new e2.f_2(filtered);
        while (iterator.hasNext()) {
            T9CandidateEvidence item = (T9CandidateEvidence) iterator.next();
            grouped.computeIfAbsent(item.text, ignored -> new ArrayList<>()).add(item);
        }
        LinkedHashMap<String, Set> result = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(grouped.size()));
        for (Map.Entry<String, List<T9CandidateEvidence>> entry : grouped.entrySet()) {
            ArrayList<String> pinyins = new ArrayList<>(entry.getValue().size());
            for (T9CandidateEvidence item : entry.getValue()) {
                pinyins.add(normalizedPinyin(item));
            }
            result.put(entry.getKey(), kotlin.collections.CollectionsKt.toSet(pinyins));
        }
        return result;
    }
}
