/*
 * Routes UI callbacks and small lookups for the input method to the shared AiInputMethodService,
 * choosing the behaviour by the mode fixed at construction. invoke casts its argument to the type
 * that mode expects: a View for click handlers, a String, an Integer index, a Part or a Boolean.
 * It returns Unit for actions, a String or Boolean for lookups and predicates, or a list of
 * ChineseToken for the letter query. Most branches check that the argument is non-null, then
 * change service state and call its refresh methods in a set order.
 */
package app.pinyin;

import android.util.Log;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.GlmT9Engine;
import com.minotec.aiinputmethod.RimeNative;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.text.StringsKt;

public final class InputActionHandler implements Functions.Transformer {
    public final AiInputMethodService service;
    /**
     * Selects the branch in invoke; 0 to 28 have their own cases and every other value takes the
     * default branch.
     */
    public final int mode;

    public InputActionHandler(AiInputMethodService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // Functions.Transformer
    public final Object invoke(Object obj) {
        List candidates;
        // Scratch flag shared by several cases; it starts false, so a case that never sets it acts
        // on or returns false.
        boolean result = false;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Holds a matched string in cases 13 and 25; it stays null when nothing matches.
        String match = null;
        switch (this.mode) {
            case 0: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                // Toggles the panel: collapsing goes through collapsePanel, while expanding only
                // clears panelDirty. refreshUi and then syncPanelState run in both directions;
                // mode 15 does the same.
                boolean wasExpanded = ime.panelExpanded;
                ime.panelExpanded = !wasExpanded;
                if (wasExpanded) {
                    ime.collapsePanel();
                } else {
                    ime.panelDirty = false;
                }
                ime.refreshUi();
                ime.syncPanelState();
                return unit;
            }
            case 1: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.openToolbarMenu();
                return unit;
            }
            case 2: {
                // Looks up the choice stored for the segment at this index; a missing entry yields
                // an empty string rather than null.
                String choice = (String) this.service.segmentChoices.get(Integer.valueOf(((Number) obj).intValue()));
                return choice == null ? "" : choice;
            }
            case 3: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.switchKeyboard();
                return unit;
            }
            case 4: {
                String text = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(text, "it");
                ime.applyText(text);
                return unit;
            }
            case 5: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                // Does nothing while a request is pending. Otherwise result becomes true only when
                // both pending source and pending result are blank. In that case nothing is
                // cleared and refreshUi runs only if panelDirty is set. When any pending text
                // exists, it is cleared, the request is cancelled and the UI is always refreshed.
                if (!ime.requestPending) {
                    if (StringsKt.isBlank(ime.pendingSource) && StringsKt.isBlank(ime.pendingResult)) {
                        result = true;
                    }
                    if (!result) {
                        ime.pendingSource = "";
                        ime.pendingResult = "";
                        ime.requestPending = false;
                        ime.cancelRequest();
                    }
                    ime.collapsePanel();
                    if (!result || ime.panelDirty) {
                        ime.refreshUi();
                    }
                    ime.syncPanelState();
                }
                return unit;
            }
            case 6: {
                String text = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(text, "it");
                ime.getClass();
                // Modes 6 and 12 return isChineseCandidate directly, with no blank check.
                return Boolean.valueOf(AiInputMethodService.isChineseCandidate(text));
            }
            case 7: {
                Part part = (Part) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(part, "part");
                // English parts return the typed text of composingInput from start to end; all
                // other parts return part.reading.
                return part.english ? ime.composingInput.substring(part.start, part.end) : part.reading;
            }
            case 8: {
                String label = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(label, "label");
                ime.getClass();
                ArrayList syllables = AiInputMethodService.splitSyllables(label);
                // true only for labels of two or more syllables of which none is valid
                if (syllables.size() >= 2) {
                    result = true;
                    Iterator it = syllables.iterator();
                    while (it.hasNext()) {
                        if (ime.isValidSyllable((String) it.next())) {
                            result = false;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(result);
            }
            case 9: {
                String label = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(label, "label");
                // Returns the weight the lexicon gives this pinyin label, looked up with the
                // application context.
                return PinyinLexicon.INSTANCE.getPinyinWeight(ime.getApplicationContext(), label);
            }
            case 10: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.openEditor("", "", "");
                return unit;
            }
            case 11: {
                String candidate = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(candidate, "candidate");
                // Blank candidates return false without calling isChineseCandidate; otherwise the
                // answer matches mode 12.
                if (!StringsKt.isBlank(candidate)) {
                    ime.getClass();
                    if (AiInputMethodService.isChineseCandidate(candidate)) {
                        result = true;
                    }
                }
                return Boolean.valueOf(result);
            }
            case 12: {
                String candidate = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(candidate, "candidate");
                ime.getClass();
                return Boolean.valueOf(AiInputMethodService.isChineseCandidate(candidate));
            }
            case 13: {
                String gap = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(gap, "gap");
                // The digit gap is first read as one pinyin spelling. That spelling is accepted
                // only if converting it back to digits gives exactly the gap and the service knows
                // it as pinyin. Otherwise the first result of lookupCandidates(1, gap), taken
                // through firstOrNull, is returned.
                String digitsToPinyin = PinyinLexicon.digitsToPinyin(gap);
                if (digitsToPinyin != null && PinyinLexicon.toDigits(digitsToPinyin).equals(gap) && ime.isKnownPinyin(digitsToPinyin)) {
                    match = digitsToPinyin;
                }
                return match == null ? (String) CollectionOps.ListOps.firstOrNull(ime.lookupCandidates(1, gap)) : match;
            }
            case 14: {
                AiInputMethodService ime = this.service;
                // The argument reports whether Rime is available; when it is not, only the status
                // is logged here.
                boolean available = ((Boolean) obj).booleanValue();
                if (!available) {
                    String logTag = ime.logTag;
                    Log.w(logTag, "Rime unavailable: " + RimeNative.status);
                }
                if (available) {
                    AiInputMethodService current = AiInputMethodService.instance;
                    ime.onRimeReady();
                    ime.refreshCandidates();
                    // Nine-grid segment and rail updates run only when Rime is ready and there is
                    // composing input.
                    if (ime.keyboardType == KeyboardType.NINE_GRID && !StringsKt.isBlank(ime.composingInput)) {
                        ime.updateSegments();
                        ime.updatePinyinRail();
                    }
                }
                // With Rime ready and input already composed, the input goes through tryRimeInput,
                // and updateComposition is the fallback when that returns false. Otherwise only
                // the UI is refreshed, and only if a candidate view exists.
                if (!available || StringsKt.isBlank(ime.composingInput)) {
                    if (ime.candidateView != null) {
                        ime.refreshUi();
                    }
                } else if (!ime.tryRimeInput()) {
                    ime.updateComposition();
                }
                return unit;
            }
            case 15: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                boolean wasExpanded = ime.panelExpanded;
                ime.panelExpanded = !wasExpanded;
                if (wasExpanded) {
                    ime.collapsePanel();
                } else {
                    ime.panelDirty = false;
                }
                ime.refreshUi();
                ime.syncPanelState();
                return unit;
            }
            case 16: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.switchKeyboard();
                return unit;
            }
            case 17: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                AiInputMethodService.handleBack(ime);
                return unit;
            }
            case 18: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                // Clears selection mode, typed input and rail label before resetComposition, then
                // rebuilds candidates, composition, UI and toolbar from that empty state.
                ime.selectionMode = false;
                ime.composingInput = "";
                ime.railLabel = "";
                ime.resetComposition();
                ime.refreshCandidates();
                ime.updateComposition();
                ime.refreshUi();
                ime.refreshToolbar();
                return unit;
            }
            case 19: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                // Modes 19, 20 and 21 all dismiss the panel and nothing else.
                ime.dismissPanel();
                return unit;
            }
            case 20: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.dismissPanel();
                return unit;
            }
            case 21: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.dismissPanel();
                return unit;
            }
            case 22: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.resetPanel();
                ime.refreshUi();
                return unit;
            }
            case 23: {
                // Same lookup as mode 2 but on pinyinSegments, again returning an empty string for
                // a missing index.
                String segment = (String) this.service.pinyinSegments.get(Integer.valueOf(((Number) obj).intValue()));
                return segment == null ? "" : segment;
            }
            case 24: {
                String fragment = (String) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(fragment, "fragment");
                LettersResult lettersResult = GlmT9Engine.INSTANCE.queryLetters(fragment);
                // A null result and a null candidate list both fall back to O1.A_2.d, so the
                // filter below always has a list to walk.
                if (lettersResult == null || (candidates = lettersResult.candidates) == null) {
                    candidates = O1.A_2.d;
                }
                ArrayList allowed = new ArrayList();
                Iterator it = candidates.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Keeps only candidates whose word passes isAllowedWord. Each kept candidate
                    // becomes a ChineseToken with its word, pinyin, consumed letter count and
                    // weight, in the engine's order.
                    if (ime.isAllowedWord(((LettersCandidate) next).word)) {
                        allowed.add(next);
                    }
                }
                ArrayList tokens = new ArrayList(CollectionOps.MapOps.collectionSizeOrDefault(allowed, 10));
                Iterator allowedIterator = allowed.iterator();
                while (allowedIterator.hasNext()) {
                    LettersCandidate lettersCandidate = (LettersCandidate) allowedIterator.next();
                    tokens.add(new ChineseToken(lettersCandidate.word, lettersCandidate.pinyin, lettersCandidate.consumedLetters, lettersCandidate.weight));
                }
                return tokens;
            }
            case 25: {
                View clickedView = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(clickedView, "clickedView");
                Object tag = clickedView.getTag();
                // Clicks on views whose tag is not a T9RailPinyinOption do nothing.
                T9RailPinyinOption option = tag instanceof T9RailPinyinOption ? (T9RailPinyinOption) tag : null;
                if (option != null) {
                    String digits = AiInputMethodService.normalizeDigits(ime.composingInput);
                    String fullLabel = option.fullLabel;
                    String matched = AiInputMethodService.matchLabel(fullLabel, digits);
                    // If the option's full label matches the normalized digits and canCommitDirect
                    // allows it, the matched pinyin is committed at once and no rail state
                    // changes.
                    if (matched != null && ime.canCommitDirect(matched, digits)) {
                        match = matched;
                    }
                    if (match != null) {
                        ime.commitPinyin(matched);
                    } else {
                        int syllableCount = AiInputMethodService.splitSyllables(fullLabel).size();
                        // An empty syllable list would give -1; raising it to 0 keeps the coerceIn
                        // range valid, because coerceIn rejects a maximum below its minimum.
                        int lastIndex = syllableCount - 1;
                        if (lastIndex < 0) {
                            lastIndex = 0;
                        }
                        // Clamps the tapped segment into the label's syllables; for example,
                        // segmentIndex 5 on a three-syllable label becomes 2.
                        int segment = kotlin.ranges.RangesKt.coerceIn(option.segmentIndex, 0, lastIndex);
                        LinkedHashMap choices = ime.segmentChoices;
                        // Pushes the rail label, cursor, end, segment, the choices passed through
                        // CollectionOps.Capacity.copy and the lock flag onto railHistory before
                        // any of them change.
                        ime.railHistory.add(new T9SegmentSnapshot(ime.railLabel, ime.railCursor, ime.railEnd, ime.railSegment, CollectionOps.Capacity.copy(choices), ime.railLocked, ""));
                        ime.railLabel = fullLabel;
                        ime.railEdited = true;
                        ime.railSegment = segment;
                        if (!ime.strictNineGrid || ime.keyboardType != KeyboardType.NINE_GRID) {
                            // drop choices made for this segment and every later one
                            Iterable keySet = choices.keySet();
                            // Keys are gathered into a separate list first, because removing
                            // entries from a LinkedHashMap while iterating its keySet throws
                            // ConcurrentModificationException.
                            ArrayList stale = new ArrayList();
                            Iterator it = keySet.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                if (((Number) next).intValue() >= segment) {
                                    stale.add(next);
                                }
                            }
                            Iterator staleIterator = CollectionOps.ListOps.reversed(stale).iterator();
                            while (staleIterator.hasNext()) {
                                choices.remove(Integer.valueOf(((Number) staleIterator.next()).intValue()));
                            }
                            // railEnd is one past the chosen segment but at most the syllable
                            // count, and the cursor is then clamped to the last index. With three
                            // syllables, segment 1 gives end 2 and cursor 2, while segment 2 gives
                            // end 3 and cursor 2.
                            int end = segment + 1;
                            if (end > syllableCount) {
                                end = syllableCount;
                            }
                            ime.railEnd = end;
                            int upper = lastIndex >= 0 ? lastIndex : 0;
                            ime.railCursor = kotlin.ranges.RangesKt.coerceIn(end, 0, upper);
                        } else {
                            // In strict nine-grid mode the rail is locked, and end and cursor both
                            // stay on the chosen segment instead of moving past it; stale choices
                            // are dropped the same way.
                            ime.railLocked = true;
                            Iterable keySet = choices.keySet();
                            ArrayList stale = new ArrayList();
                            Iterator it = keySet.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                if (((Number) next).intValue() >= segment) {
                                    stale.add(next);
                                }
                            }
                            Iterator staleIterator = CollectionOps.ListOps.reversed(stale).iterator();
                            while (staleIterator.hasNext()) {
                                choices.remove(Integer.valueOf(((Number) staleIterator.next()).intValue()));
                            }
                            ime.railEnd = segment;
                            ime.railCursor = segment;
                        }
                        // Composition, segments and UI are refreshed in that order, after every
                        // rail field has been set.
                        ime.updateComposition();
                        ime.updateSegments();
                        ime.refreshUi();
                    }
                }
                return unit;
            }
            case 26: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.openMenu();
                return unit;
            }
            case 27: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                // Asks the platform to hide the input method window, with no flags.
                ime.requestHideSelf(0);
                return unit;
            }
            case 28: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.startDictation("dictate_large");
                return unit;
            }
            // Any mode without its own case clears activePanel and refreshes the UI.
            default: {
                View view = (View) obj;
                AiInputMethodService ime = this.service;
                Checks.ParamCheck.checkParameter(view, "it");
                ime.activePanel = null;
                ime.refreshUi();
                return unit;
            }
        }
    }
}
