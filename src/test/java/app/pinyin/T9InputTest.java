package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.CancellationSignal;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.GlmT9Engine;
import com.minotec.aiinputmethod.KeyboardStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nine-grid pinyin (K3) through the service, then the segmentation and cancellation rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class T9InputTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier done) {
        KeyboardStart.waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps the digits one by one. After each lookup the strip shows the ranking in its order, as far
     * as it reaches: each new list goes through the strip's diff into the RecyclerView.
     */
    private static void type(AiInputMethodService service, String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) {
            KeyboardStart.tap(service, String.valueOf(digit));
            await(() -> service.composingSequence.equals(service.lookupState.sequence) && !service.lookupState.loading);
            String bar = KeyboardStart.bar(service);
            List<String> shown = bar.isEmpty() ? List.of() : Arrays.asList(bar.split(" \\| "));
            assertEquals(service.lookupState.displayCandidates.subList(0, shown.size()), shown);
        }
    }

    private static boolean shows(AiInputMethodService service, String text) {
        return KeyboardStart.candidate(service, text) != null;
    }

    /**
     * The lookup of the digits typed is final: its second stage's search is applied (it names what it
     * shows and has prepared it), or the decoder had no answer; no stage is left to replace the list.
     */
    private static boolean settled(AiInputMethodService service) {
        T9LookupState state = service.lookupState;
        return service.composingSequence.equals(state.sequence) && (state.visiblePrepared && !state.visibleIdentity.isEmpty()
                || "glm-unavailable".equals(state.candidateStage));
    }

    @Test
    public void digitsShowRankedCandidatesAndTapsCommitThem() throws Exception {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        EditText editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        com.minotec.aiinputmethod.KeyboardStart.awaitWarmUp(service);
        assertTrue(PinyinLexicon.isReady() && T9Ranker.config != null);
        service.switchKeyboard(KeyboardType.NINE_GRID, false);

        type(service, "6442694664");
        await(() -> settled(service) && shows(service, "你好"));
        assertEquals("ni'hao'zhong", service.lookupState.activePinyin);
        // The word of the longest leading digits ranks before the single characters.
        assertTrue(service.lookupState.displayCandidates.indexOf("你好") < service.lookupState.displayCandidates.indexOf("你"));
        // A partial selection holds the characters for their syllables; the rest looks itself up.
        KeyboardStart.tap(service, "你好");
        assertEquals("", editor.getText().toString());
        await(() -> settled(service) && "你好zhong".equals(service.composingDisplay()) && shows(service, "中")
                && "中".equals(service.lookupState.displayCandidates.get(0)));
        KeyboardStart.tap(service, "中");
        assertEquals("你好中", editor.getText().toString());
        assertEquals("", service.composingSequence);

        // 62 reads ma or na; the reading tapped on the rail keeps only its words.
        type(service, "62");
        await(() -> settled(service) && shows(service, "吗") && shows(service, "那"));
        tapRail(service, "na");
        await(() -> settled(service) && !shows(service, "吗") && shows(service, "那"));
        assertEquals("na", service.lookupState.selectedPinyin);
    }

    private static void tapRail(AiInputMethodService service, String text) {
        ViewGroup rail = service.inputRootView.findViewWithTag("pinyin_rail");
        for (int i = 0; i < rail.getChildCount(); i++) {
            if (text.contentEquals(((TextView) rail.getChildAt(i)).getText())) {
                rail.getChildAt(i).performClick();
                return;
            }
        }
        fail("no " + text + " on the rail");
    }

    /** 分词 moves the rail to the next syllable, or ends a lone one with a separator; a partial reading picked there is kept and looked up; ✕ drops it. */
    @Test
    public void segmentsAndRailRules() throws Exception {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        KeyboardStart.awaitWarmUp(service);
        service.switchKeyboard(KeyboardType.NINE_GRID, false);
        // The first syllable's rail: its readings, then a/o/e, then lone initials.
        List<String> labels = new java.util.ArrayList<>();
        for (Object option : service.collectRailOptions(AiInputMethodService.emptyLookupState(), "6", "", 0)) {
            labels.add(((T9RailPinyinOption) option).displayLabel);
        }
        assertEquals(List.of("o", "m", "n"), labels);
        type(service, "644");
        KeyboardStart.tap(service, "分词");
        await(() -> service.lookupState.railFocusIndex == 1 && !service.lookupState.loading);
        assertEquals(Integer.valueOf(1), service.candidateLookupIndex);
        T9RailPinyinOption focused = (T9RailPinyinOption) service.lookupState.preparedRailOptions.get(0);
        assertEquals("ni'h", focused.fullLabel);
        assertEquals(1, focused.segmentIndex);
        tapRail(service, "g");
        await(() -> "ni'g".equals(service.lookupState.selectedPinyin) && !service.lookupState.loading);
        assertEquals("ni'g", service.composingDisplay());
        tapRail(service, "✕");
        assertEquals("", service.composingSequence);
        // With a reading of one syllable, 分词 puts a separator after it.
        type(service, "94");
        KeyboardStart.tap(service, "分词");
        assertEquals("94'", service.composingSequence);
        assertEquals("64'4'", AiInputMethodService.normalizeSequence("''64''4'"));
        assertTrue(AiInputMethodService.acceptsSeparator("64") && !AiInputMethodService.acceptsSeparator("64'"));
    }

    /** The chevron opens all the candidates in a grid over the keys; a tap there commits and the keys come back. */
    @Test
    public void expandedGridCommitsAndCloses() throws Exception {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        EditText editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        KeyboardStart.awaitWarmUp(service);
        service.switchKeyboard(KeyboardType.NINE_GRID, false);
        type(service, "9");
        await(() -> shows(service, "一"));
        KeyboardStart.tap(service, "候选列表");
        assertTrue(service.expanded && service.keyboardView.getVisibility() == View.GONE);
        List<View> items = KeyboardStart.items(service.expandedGrid);
        assertTrue(items.size() > ((ViewGroup) service.candidateView).getChildCount());
        String last = ((TextView) items.get(items.size() - 1)).getText().toString();
        KeyboardStart.tap(service, last);
        assertEquals(last, editor.getText().toString());
        assertTrue(!service.expanded && service.expandedGrid == null);
        assertEquals(View.VISIBLE, service.keyboardView.getVisibility());
    }

    /** One decode through the service's stages, the picked reading and chosen characters handed on as its task does. */
    private static T9LookupState decode(AiInputMethodService service, String digits, String pinyin, Map<Integer, String> chosen) {
        service.lookupOptionsLocal.set(chosen);
        service.lookupLimitLocal.set(chosen.size());
        return service.buildLookupState(digits, pinyin, null);
    }

    @Test
    public void decodeStageRules() throws Exception {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        KeyboardStart.awaitWarmUp(service);
        // Prefix words finish the last syllable; initials spell the first letters.
        T9LookupState state = decode(service, "946644", "", Map.of());
        assertEquals("zhong'g", state.activePinyin);
        assertEquals("中国", state.candidates.get(0));
        state = decode(service, "94", "", Map.of());
        assertTrue(state.candidates.contains("中国"));
        assertEquals("z'g", state.initialDisplayPinyin);
        // Beside the active reading, the readings of fewest syllables first.
        assertEquals(List.of("xian", "xiao", "xi'an"), decode(service, "9426", "", Map.of()).labels);
        // A syllable picked on the rail stands whole in the active reading: xia then the rest, not xian.
        assertTrue(decode(service, "9426", "xia", Map.of()).activePinyin.startsWith("xia'"));
        // The active reading leads the readings even where it has more syllables.
        assertEquals("xi'an", decode(service, "9426", "xi", Map.of()).labels.get(0));
        // A key that no syllable spells reads as the start of the most frequent syllable it begins (yi).
        assertEquals("y", decode(service, "9", "", Map.of()).activePinyin);
        // Progressive: the leading words, longest first, and a leading word with the word of the rest.
        state = decode(service, "6442694664", "", Map.of());
        assertEquals(5, state.leadingPrefixDigitLengths.get("你好"));
        assertEquals(List.of("你好中"), state.generatedProgressiveCandidates);
        // Chunk combination: words that each spell a chunk make a sentence, the last chunk perhaps a word's start.
        state = decode(service, "64426946644", "", Map.of());
        assertEquals("ni'hao'zhong'g", state.chunkCombinationPinyin);
        assertTrue(state.chunkCombinationAuthoritativeIncompleteTerminalWords.contains("你好中国"));
        // After a composed word, a word whose last syllable the digits only begin.
        assertEquals(Set.of("你好中文"), decode(service, "644269466493", "", Map.of()).chunkCombinationAuthoritativeIncompleteTerminalWords);
        // A mistyped key: the words one key away are corrections, anchored on the word before the key.
        state = decode(service, "64436", "", Map.of());
        assertTrue(state.pendingCorrectionCandidates.contains("你好"));
        assertEquals(List.of("ni'hao", "你"), List.of(state.correctionPinyin, state.correctionAnchorText));
        // A leading word of two syllables anchors the word that goes on from it.
        state = decode(service, "644266", "", Map.of());
        assertEquals(List.of("ni'hao", "你好吗"), List.of(state.continuationAnchorPinyin, state.primaryContinuationCandidate));
        // Rime's decode of the reading, kept when its reading spells all the digits; the singles of the focused syllable.
        KeyboardStart.waitFor(() -> com.minotec.aiinputmethod.RimeNative.sessionReady);
        state = decode(service, "6442694664", "", Map.of());
        assertEquals("你好中", state.rimeT9PrimaryCandidate);
        assertEquals("ni'hao'zhong", state.rimeT9LiteralCandidateReadings.get("你好中"));
        assertEquals(List.of("你", "泥", "尼"), state.focusedSingleCandidates);
        assertEquals(List.of("ni"), state.focusedSingleRailLabels);
        // After 中 is chosen, only 中文 holds it, so the rest offers 文, which has no word of its own.
        state = decode(service, "94664936", "zhong", Map.of(0, "中"));
        assertEquals("文", state.candidates.get(0));
        assertEquals(Map.of("文", "wen"), state.remainingPrefixOptions);
        assertEquals("zhong'wen", state.activePinyin);
    }

    /**
     * The keyboard opens the native T9 decoder at warm-up, and its second stage (query plan, exact
     * pages, corrections) refines what the first shows: 你好 for ni'hao typed with 5 for its 6. Its list
     * replaces the first's and still holds what the digits spell: 你看 (你 then 看, no one word of the
     * lexicon); for 544 and 49, which no word spells in full, the words they begin; for 58 and 386, the
     * first's words typed as initials (今天) and corrections (他们), which the decoder is not asked for.
     */
    @Test
    public void secondStageAddsACorrection() throws Exception {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        KeyboardStart.awaitWarmUp(service);
        await(() -> GlmT9Engine.opened);
        service.switchKeyboard(KeyboardType.NINE_GRID, false);
        type(service, "54426");
        // The second stage's states name what they show (visibleIdentity); the correction stays in its list.
        await(() -> !service.lookupState.visibleIdentity.isEmpty() && shows(service, "你好"));
        assertEquals(CandidateKind.CORRECTION, ((InputOption) service.lookupState.fullCandidateOptions.get("你好")).kind);
        for (String digits : List.of("64526", "544", "49", "58", "386")) {
            KeyboardStart.tap(service, "清空");
            type(service, digits);
            await(() -> settled(service) && !service.lookupState.visibleIdentity.isEmpty());
            assertTrue(digits, digits.equals("64526") ? shows(service, "你看") : !KeyboardStart.bar(service).isEmpty());
        }
    }

    @Test
    public void secondStageRules() throws Exception {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        PinyinLexicon.INSTANCE.openDatabase(app);
        // The plan starts at the first syllable without a chosen character; a path that does not
        // spell the digits leaves nothing to look up.
        assertEquals("42694664", AiInputMethodService.buildQueryPlan(0, null, "6442694664", "", "ni'hao'zhong", Map.of(0, "你")).digits);
        assertNull(AiInputMethodService.buildQueryPlan(0, null, "6442", "", "ni'hao", Map.of()));
        // With no option covering the digits, the lexicon's words for them are the fallback.
        T9QueryPlan plan = AiInputMethodService.buildQueryPlan(0, null, "82", "", "ta", Map.of());
        ResolverPair store = CandidateLearning.currentSnapshot();
        assertFalse(AiInputMethodService.hasCompleteOption(plan, List.of()));
        List<InputOption> options = service.fallbackOptions(plan, store);
        assertTrue(AiInputMethodService.hasCompleteOption(plan, options));
        // Learned choices go first: 她 once chosen for 82 passes the heavier 他.
        Map<String, InputOption> byText = new LinkedHashMap<>();
        options.forEach(option -> byText.put(option.text, option));
        assertEquals(List.of("他", "她"), new ArrayList<>(byText.keySet()));
        T9LookupState state = T9LookupState.copy(service.lookupState, null, 0, 0, null, null, null, null, null, null, null, null, null,
                null, null, null, new ArrayList<>(byText.keySet()), null, null, null, null, null, null, null, byText, false, null, 0L,
                null, false, null, null, null, null, null, null, null, false, ~(0x800000 | 0x80000000), -1);
        CandidateLearning.recordSelection(app, "pinyin_t9", "82", "她", "ta");
        assertEquals(List.of("她", "他"), service.applyRanking(state, CandidateLearning.currentSnapshot()).candidates);
        // An exact match that the list lacked is shown once the search finds it.
        KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        KeyboardStart.awaitWarmUp(service);
        service.switchKeyboard(KeyboardType.NINE_GRID, false);
        type(service, "64426");
        await(() -> settled(service) && shows(service, "你好"));
        List<String> shown = new ArrayList<>(service.lookupState.displayCandidates);
        shown.remove("你好");
        Map<String, Object> shownOptions = new LinkedHashMap<>(service.lookupState.fullCandidateOptions);
        shownOptions.remove("你好");
        T9LookupState lacking = T9LookupState.copy(service.lookupState, null, 0, 0, null, null, null, null, null, null, null, null, null,
                null, null, null, null, shown, null, null, null, null, null, shown, shownOptions, false, null, 0L,
                null, false, null, null, null, null, null, null, null, false, ~(0x1000000 | 0x40000000 | 0x80000000), -1);
        T9LookupState searched = (T9LookupState) new CandidateSearchTask(service.lookupGeneration, service, lacking, store).a();
        assertTrue(searched.displayCandidates.contains("你好"));
    }

    @Test
    public void segmentationRules() {
        PinyinLexicon.INSTANCE.openDatabase(app);
        assertEquals("ni'h", AiInputMethodService.labelForDigits("nihao", "644"));
        assertNull(AiInputMethodService.labelForDigits("ni'hao", "645"));
        assertEquals(Arrays.asList("ni", "hao"), ReadingSegmenter.segment("64426", "ni'hao"));
        assertEquals(Arrays.asList("ni", "hao"), ReadingSegmenter.segment("64", "ni'hao"));
        assertNull(ReadingSegmenter.segment("6442", "ni'hao"));
        assertTrue(ReadingRules.requiresExactReading("xian"));
        assertFalse(ReadingRules.requiresExactReading("hao"));
        assertEquals("ni'hao", AiInputMethodService.alignPinyin("ni'hao", "64426"));
        assertEquals("ni'hao'zhong", AiInputMethodService.segmentPinyin("94664", "ni'hao"));
        // The ranking reads a reading syllable by syllable.
        assertTrue(T9Ranker.isSegmentedMatch("你好", "ni'hao", "64426"));
        assertEquals("ni'hao", T9Ranker.pickPinyinCandidate("64426", "你好", "ni'hao"));
        // An active path whose unfinished tail a chunk reading goes on from is not put down to group 1.
        T9CandidateEvidence tail = new T9CandidateEvidence("你好吗", "ni'hao'ma'zh", "ACTIVE_PATH", 0, 0L, 0L, 0, 0, false, false, false,
                0, 0, false, false, 0, 0L, true, 0, 0, false, false, 0);
        assertEquals(-1, T9Ranker.phoneticQueryGroup(tail, "644266294", true, 0, Set.of(), Set.of(), Set.of("ni'hao'ma'zhong"),
                false, new LinkedHashMap(), new LinkedHashMap(), false));
    }

    @Test
    public void supersededLookupsAreCancelled() {
        // A lookup whose id is no longer the newest stops, as T9LookupTask's runAsLookup does.
        NativeLookupGuard guard = new NativeLookupGuard();
        long first = guard.nextVersion();
        assertEquals("ran", guard.runAsLookup(first, () -> "ran"));
        guard.nextVersion();
        try {
            guard.runAsLookup(first, () -> "ran");
            fail();
        } catch (CancellationException expected) {
        }
        // The repeated-key check in CandidateTask2 stops once the lookup's signal is cancelled.
        CancellationSignal signal = new CancellationSignal();
        PinyinLexicon.runWithCancellationSignal(signal, () -> {
            DigitUtils.checkCancelled(new I1.d(3));
            signal.cancel();
            try {
                DigitUtils.checkCancelled(new I1.d(3));
                fail();
            } catch (CancellationException expected) {
            }
            return null;
        });
    }
}
