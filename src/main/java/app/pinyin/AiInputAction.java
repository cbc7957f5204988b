/*
 * Runs one keyboard action, chosen by the kind code given at construction, against the shared
 * AiInputMethodService; every branch of call() returns VoidResult.INSTANCE. Most kinds hand off
 * directly to a single service method, such as a tap or hold on one nine-grid digit, delete,
 * space, or a switch of keyboard. Kinds 2, 4 and 16 carry their own logic: 2 toggles the language
 * or English transfer, 4 is the separator or pinyin-cycle key, and 16 is the enter key. All state
 * read or written lives on the service, so each branch depends on fields like composingSequence,
 * keyboardType and languageMode being current when call() runs.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.ranges.RangesKt;
import check.ParamCheck;
import kotlin.collections.CollectionsKt;
import functions.Callable2;
import hashing.HashUtils;
import result.VoidResult;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class AiInputAction implements Callable2 {
    /**
     * Selects the branch in call(). Values with no case of their own fall to the default branch,
     * which taps nine-grid key 6. These include 25 and any negative number.
     */
    public final int kind;
    public final AiInputMethodService service;

    public AiInputAction(AiInputMethodService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object call() {
        // Stays empty unless alignPinyin returns a value in case 4, so splitPinyinPath may be
        // given an empty string.
        String replacementText = "";
        switch (kind) {
            case 0: {
                // Commits a full-width comma only when languageMode equals "zh". Every other mode
                // value gets the ASCII comma.
                service.commitText(ParamCheck.areEqual(service.languageMode, "zh") ? "，" : ",");
                return VoidResult.INSTANCE;
            }
            case 1: {
                // Kinds 1 and 13 both route to handleDeleteKey, just as kinds 3 and 17 both route
                // to handleSpaceKey.
                service.handleDeleteKey();
                return VoidResult.INSTANCE;
            }
            case 2: {
                AiInputMethodService callable = service;
                PendingCandidateState pendingState = callable.pendingCandidateState;
                boolean handled = true;
                // The pending candidate is resolved first only while text is being composed. If it
                // is still active afterwards, the whole toggle is skipped and nothing else
                // changes.
                if (pendingState.active && callable.composingSequence.length() != 0) {
                    callable.resolvePendingCandidate();
                    handled = !pendingState.active;
                }
                if (!handled) {
                    return VoidResult.INSTANCE;
                }
                // Shift drops to lower case before any branch below runs, including the early
                // return into English transfer.
                callable.shiftState = ShiftState.LOWER;
                callable.applyShiftState();
                boolean transferActive = callable.englishTransferActive;
                KeyboardType nineGrid = KeyboardType.NINE_GRID;
                if (transferActive && callable.keyboardType == KeyboardType.FULL) {
                    // Leaving the full keyboard restores the nine-grid state saved when English input began,
                    // provided the typed letters still match it.
                    T9EnglishTransferSnapshot transferSnapshot = callable.englishTransferSnapshot;
                    // Only a to z survive the filter, since '{' is the character right after 'z'.
                    // For example, composing "Hi2" lowercases to "hi2" and filters to "hi", the
                    // value compared with transferredLetters.
                    String exitLetters = callable.composingSequence.toLowerCase(Locale.ROOT);
                    ParamCheck.checkNotNullExpressionValue(exitLetters, "toLowerCase(...)");
                    StringBuilder filteredLetters = new StringBuilder();
                    for (int index = 0; index < exitLetters.length(); index++) {
                        char currentCharacter = exitLetters.charAt(index);
                        if ('a' <= currentCharacter && currentCharacter < '{') {
                            filteredLetters.append(currentCharacter);
                        }
                    }
                    String normalizedExitLetters = filteredLetters.toString();
                    // The transfer flags are cleared and the keyboard is forced to nine-grid
                    // Chinese before the snapshot test, so both outcomes below leave the service
                    // in that mode.
                    callable.englishTransferActive = false;
                    callable.englishTransferSnapshot = null;
                    callable.keyboardType = nineGrid;
                    callable.previousKeyboardType = nineGrid;
                    callable.languageMode = "zh";
                    callable.resetLookup();
                    // The saved state is restored only when a snapshot exists and the filtered
                    // letters are unchanged. The restored fields are written after resetLookup
                    // returns, so they are the values that remain.
                    if (transferSnapshot != null && ParamCheck.areEqual(normalizedExitLetters, transferSnapshot.transferredLetters)) {
                        callable.composingSequence = transferSnapshot.composingSequence;
                        callable.selectedPinyin = transferSnapshot.selectedPinyin;
                        callable.focusIndex = transferSnapshot.focusIndex;
                        callable.confirmedSegmentCount = transferSnapshot.confirmedSegmentCount;
                        callable.candidateLookupIndex = transferSnapshot.candidateLookupIndex;
                        // The selected characters and selection history are cleared and refilled
                        // in place rather than replaced, so the service keeps its own collection
                        // objects.
                        LinkedHashMap selectedCharacters = callable.selectedCharacters;
                        selectedCharacters.clear();
                        selectedCharacters.putAll(transferSnapshot.selectedCharacters);
                        callable.expandedSegmentLookupActive = transferSnapshot.expandedSegmentLookupActive;
                        ArrayList selectionHistory = callable.selectionHistory;
                        selectionHistory.clear();
                        selectionHistory.addAll(transferSnapshot.selectionHistory);
                        // Segment selection is not saved in the snapshot but derived here. It is
                        // on when any segment was confirmed or any character picked.
                        callable.segmentSelectionActive = callable.confirmedSegmentCount > 0 || !selectedCharacters.isEmpty();
                        callable.updateComposingDisplay();
                        callable.updateCandidates();
                        callable.updatePinyinOptions();
                        callable.refreshUi();
                    } else {
                        // When there is no snapshot or the letters differ, the typed letters are
                        // committed as plain text unless blank. The composition and selected
                        // pinyin are then emptied.
                        if (!StringsKt.isBlank(callable.composingSequence)) {
                            callable.commitText(callable.composingSequence);
                        }
                        callable.composingSequence = "";
                        callable.selectedPinyin = "";
                        callable.resetSegments();
                        callable.updateComposingDisplay();
                        callable.clearCandidates();
                        callable.refreshUi();
                    }
                } else {
                    // On the nine-grid keyboard with no active transfer, this key starts English
                    // transfer instead of toggling the language.
                    if (callable.keyboardType == nineGrid) {
                        callable.enterEnglishTransfer();
                        return VoidResult.INSTANCE;
                    }
                    callable.englishTransferActive = false;
                    callable.englishTransferSnapshot = null;
                    // Before leaving English, its composing letters are committed and cleared.
                    // Chinese composition is kept and looked up again after the flip.
                    if (ParamCheck.areEqual(callable.languageMode, "en") && !StringsKt.isBlank(callable.composingSequence)) {
                        callable.commitText(callable.composingSequence);
                        callable.composingSequence = "";
                    }
                    // Flips "zh" to "en". Any other value, "en" included, becomes "zh".
                    callable.languageMode = ParamCheck.areEqual(callable.languageMode, "zh") ? "en" : "zh";
                    callable.resetLookup();
                    callable.selectedPinyin = "";
                    callable.resetSegments();
                    callable.updateComposingDisplay();
                    // Candidates are rebuilt only when composition remains after the flip;
                    // otherwise they are cleared.
                    if (StringsKt.isBlank(callable.composingSequence)) {
                        callable.clearCandidates();
                    } else {
                        callable.updateCandidates();
                    }
                    callable.refreshUi();
                }
                return VoidResult.INSTANCE;
            }
            case 3: {
                service.handleSpaceKey();
                return VoidResult.INSTANCE;
            }
            case 4: {
                AiInputMethodService aiInputMethodService = service;
                // With composition, kind 4 acts only on the nine-grid keyboard and does nothing on
                // any other. With blank composition it opens the symbol keyboard.
                if (!StringsKt.isBlank(aiInputMethodService.composingSequence)) {
                    KeyboardType keyboardType = aiInputMethodService.keyboardType;
                    KeyboardType nineGrid = KeyboardType.NINE_GRID;
                    if (keyboardType == nineGrid && !StringsKt.isBlank(aiInputMethodService.composingSequence)) {
                        // Cycles to the next pinyin reading of the composed digit sequence.
                        T9LookupState lookupState = aiInputMethodService.currentLookupState();
                        String selectedPinyin = lookupState.activePinyin;
                        if (StringsKt.isBlank(selectedPinyin)) {
                            // Falls back to the first lookup label, then to an empty string.
                            selectedPinyin = (String) CollectionsKt.firstOrNull(lookupState.labels);
                            if (selectedPinyin == null) {
                                selectedPinyin = "";
                            }
                        }
                        String pinyin = AiInputMethodService.alignPinyin(selectedPinyin, AiInputMethodService.normalizeSequence(aiInputMethodService.composingSequence));
                        if (pinyin != null) {
                            replacementText = pinyin;
                        }
                        int itemCount = AiInputMethodService.splitPinyinPath(replacementText).size();
                        // Cycling needs at least two pinyin options; with one or none a separator
                        // is inserted instead when the sequence accepts one.
                        if (!StringsKt.isBlank(replacementText) && itemCount > 1) {
                            aiInputMethodService.segmentSelectionActive = true;
                            // The focus is clamped into range and then advanced with wraparound,
                            // and candidateLookupIndex gets the same value. With three options,
                            // focus 2 wraps to 0 and focus 0 moves to 1; an out-of-range focus of
                            // 7 is first clamped to 2, so it also wraps to 0.
                            int baseIndex = RangesKt.coerceIn(aiInputMethodService.focusIndex, 0, itemCount - 1);
                            if (itemCount > 1) {
                                baseIndex = (baseIndex + 1) % itemCount;
                            }
                            aiInputMethodService.focusIndex = baseIndex;
                            aiInputMethodService.candidateLookupIndex = baseIndex;
                            aiInputMethodService.updateComposingDisplay();
                            aiInputMethodService.updatePinyinOptions();
                            aiInputMethodService.refreshUi();
                        } else if (AiInputMethodService.acceptsSeparator(aiInputMethodService.composingSequence)
                                && StringsKt.last(aiInputMethodService.composingSequence) != '\'') {
                            // A separator is added only when acceptsSeparator allows it and the
                            // sequence does not already end in an apostrophe, so repeated presses
                            // never stack two. last() cannot meet an empty string here because the
                            // sequence was checked non-blank. The lookup is reset before the
                            // apostrophe is appended, segments are cleared, and
                            // requestLookup(true) runs on the new sequence.
                            aiInputMethodService.resetLookup();
                            aiInputMethodService.composingSequence = HashUtils.appendChar(new StringBuilder(), aiInputMethodService.composingSequence, '\'');
                            aiInputMethodService.selectedPinyin = "";
                            aiInputMethodService.resetSegments();
                            aiInputMethodService.updateCandidates();
                            aiInputMethodService.updatePinyinOptions();
                            aiInputMethodService.requestLookup(true);
                        }
                    }
                } else {
                    aiInputMethodService.switchKeyboard(KeyboardType.SYMBOL, false);
                }
                return VoidResult.INSTANCE;
            }
            case 5: {
                // Each of digits 2 to 9 has a tap kind and a hold kind: 15/18 for 2, 19/20 for 3,
                // 21/22 for 4, 23/24 for 5, default/5 for 6, 6/7 for 7, 8/9 for 8 and 10/11 for 9.
                service.holdNineGridKey("6");
                return VoidResult.INSTANCE;
            }
            case 6: {
                service.tapNineGridKey("7");
                return VoidResult.INSTANCE;
            }
            case 7: {
                service.holdNineGridKey("7");
                return VoidResult.INSTANCE;
            }
            case 8: {
                service.tapNineGridKey("8");
                return VoidResult.INSTANCE;
            }
            case 9: {
                service.holdNineGridKey("8");
                return VoidResult.INSTANCE;
            }
            case 10: {
                service.tapNineGridKey("9");
                return VoidResult.INSTANCE;
            }
            case 11: {
                service.holdNineGridKey("9");
                return VoidResult.INSTANCE;
            }
            case 12: {
                KeyboardType number = KeyboardType.NUMBER;
                service.switchKeyboard(number, false);
                return VoidResult.INSTANCE;
            }
            case 13: {
                service.handleDeleteKey();
                return VoidResult.INSTANCE;
            }
            case 14: {
                service.enterEnglishTransfer();
                return VoidResult.INSTANCE;
            }
            case 15: {
                service.tapNineGridKey("2");
                return VoidResult.INSTANCE;
            }
            case 16: {
                AiInputMethodService aiInputMethodService = service;
                // Enter commits composition when either the raw sequence or the composing text is
                // non-empty. Only when both are empty does it try, in order of precedence, the
                // editor action, insertion into the target, or a plain newline.
                if (aiInputMethodService.composingSequence.length() > 0 || aiInputMethodService.composingText.length() > 0) {
                    aiInputMethodService.commitComposing();
                } else if (aiInputMethodService.editorActionEnabled) {
                    aiInputMethodService.performEditorAction();
                } else if (aiInputMethodService.targetInputMode) {
                    // Pending edits are finished and the target connection restored before the
                    // newline is inserted. The boolean from insertIntoTarget picks between the
                    // success status and a failure message; the failure message is set directly,
                    // the UI refreshed, and scheduleStatusClear called.
                    aiInputMethodService.finishPendingEdits();
                    aiInputMethodService.restoreTargetConnection();
                    if (aiInputMethodService.insertIntoTarget("\n", true)) {
                        aiInputMethodService.showStatus("已换行");
                    } else {
                        aiInputMethodService.statusMessage = "当前没有可输入的光标";
                        aiInputMethodService.refreshUi();
                        aiInputMethodService.scheduleStatusClear();
                    }
                } else {
                    aiInputMethodService.commitText("\n");
                }
                return VoidResult.INSTANCE;
            }
            case 17: {
                service.handleSpaceKey();
                return VoidResult.INSTANCE;
            }
            case 18: {
                service.holdNineGridKey("2");
                return VoidResult.INSTANCE;
            }
            case 19: {
                service.tapNineGridKey("3");
                return VoidResult.INSTANCE;
            }
            case 20: {
                service.holdNineGridKey("3");
                return VoidResult.INSTANCE;
            }
            case 21: {
                service.tapNineGridKey("4");
                return VoidResult.INSTANCE;
            }
            case 22: {
                service.holdNineGridKey("4");
                return VoidResult.INSTANCE;
            }
            case 23: {
                service.tapNineGridKey("5");
                return VoidResult.INSTANCE;
            }
            case 24: {
                service.holdNineGridKey("5");
                return VoidResult.INSTANCE;
            }
            default: {
                service.tapNineGridKey("6");
                return VoidResult.INSTANCE;
            }
        }
    }
}
