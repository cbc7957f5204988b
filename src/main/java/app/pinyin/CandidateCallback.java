/*
 * A single Function1 whose behaviour is picked by kind and which closes over the service and one
 * string, typed input or a label depending on the case. Most cases are predicates or mappers over
 * candidate strings, pinyin labels or T9PrefixCandidate entries, and they largely delegate to the
 * service's static pinyin helpers. Other cases take a View and act as click handlers: they change
 * the keyboard side, commit or delete clipboard text, commit a key or switch the input mode. Cases
 * 23 and 24 score a candidate through the active resolver session. The returned object depends on
 * the case and is a Boolean, a String or null, an Integer, or Unit.
 */
package app.pinyin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CandidateCallback implements Function1 {
    /**
     * Cases 0 to 28 are handled explicitly, and any other value falls through to the default path
     * mapping.
     */
    public final int kind;
    public final AiInputMethodService service;
    public final String text;

    /**
     * Builds a callback of any kind; the two-argument constructor below always builds kind 1.
     */
    public CandidateCallback(int i, AiInputMethodService aiInputMethodService, String str) {
        this.kind = i;
        this.service = aiInputMethodService;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        Object pinyinPathFor;
        Object obj2 = obj;
        switch (this.kind) {
            case 0:
                String label = (String) obj2;
                Intrinsics.checkNotNullParameter(label, "label");
                this.service.getClass();
                // Maps a label to its pinyin path against the stored input; cases 9, 11, 13, 15,
                // 19, 20, 25 and the default do the same with the label.
                return AiInputMethodService.pinyinPathFor(label, this.text);
            case 1:
                String label2 = (String) obj2;
                Intrinsics.checkNotNullParameter(label2, "label");
                // True only when the label's digit form equals the stored text exactly and the
                // service also prefers that label.
                return PinyinLexicon.toDigits(label2).equals(this.text) && this.service.isPreferredLabel(label2);
            case 2:
                String candidateText = (String) obj2;
                Intrinsics.checkNotNullParameter(candidateText, "candidate");
                // Blank candidates are rejected before either check runs.
                if (!StringsKt.isBlank(candidateText)) {
                    this.service.getClass();
                    // Both conditions must hold: the candidate must be Chinese and it must match
                    // the stored input as given.
                    if (AiInputMethodService.isChineseCandidate(candidateText) && AiInputMethodService.candidateMatchesInput(this.text, candidateText)) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 3:
                String candidateText2 = (String) obj2;
                Intrinsics.checkNotNullParameter(candidateText2, "candidate");
                if (!StringsKt.isBlank(candidateText2)) {
                    AiInputMethodService aiInputMethodService = this.service;
                    aiInputMethodService.getClass();
                    if (AiInputMethodService.isChineseCandidate(candidateText2)) {
                        // Unlike case 2, the stored text is converted to its digit form before
                        // matching.
                        String input = PinyinLexicon.toDigits(this.text);
                        z = AiInputMethodService.candidateMatchesInput(input, candidateText2);
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 4:
                View it = (View) obj2;
                Intrinsics.checkNotNullParameter(it, "it");
                AiInputMethodService aiInputMethodService2 = this.service;
                aiInputMethodService2.getClass();
                // Any value other than "left" is normalised to "right".
                String value = this.text.equals("left") ? "left" : "right";
                // Preferences are written and the layout rebuilt only when the side really
                // changes, and the change is flagged with sideChangedKey.
                if (!aiInputMethodService2.getInputSide().equals(value)) {
                    aiInputMethodService2.prefs().edit().putString(aiInputMethodService2.sidePrefKey, value).putBoolean(aiInputMethodService2.sideChangedKey, true).apply();
                    aiInputMethodService2.refreshLayout();
                }
                return Unit.INSTANCE;
            case 5:
                View it2 = (View) obj2;
                Intrinsics.checkNotNullParameter(it2, "it");
                String text = this.text;
                AiInputMethodService aiInputMethodService3 = this.service;
                // A blank result after transformText makes the click do nothing.
                String transformText = aiInputMethodService3.transformText(text);
                if (!StringsKt.isBlank(transformText)) {
                    try {
                        // A cached manager is used first, with the system clipboard service as
                        // fallback; if neither is available, copying is skipped.
                        ClipboardManager clipboardManager = aiInputMethodService3.clipboardManager;
                        if (clipboardManager == null) {
                            Object systemService = aiInputMethodService3.getSystemService("clipboard");
                            if (systemService instanceof ClipboardManager) {
                                clipboardManager = (ClipboardManager) systemService;
                            } else {
                                clipboardManager = null;
                            }
                        }
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(aiInputMethodService3.clipLabel, transformText));
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    aiInputMethodService3.commitText(transformText);
                    // Clearing lastSource before the relayout marks the committed text as no
                    // longer coming from a clip.
                    aiInputMethodService3.lastSource = null;
                    aiInputMethodService3.refreshLayout();
                }
                return Unit.INSTANCE;
            case 6:
                View it3 = (View) obj2;
                Intrinsics.checkNotNullParameter(it3, "it");
                String text2 = this.text;
                AiInputMethodService aiInputMethodService4 = this.service;
                String transformText2 = aiInputMethodService4.transformText(text2);
                if (!StringsKt.isBlank(transformText2)) {
                    ArrayList candidates = aiInputMethodService4.getCandidates();
                    ArrayList arrayList = new ArrayList();
                    // Every entry equal to the transformed text is dropped, and the rest keep
                    // their order.
                    for (Object obj3 : candidates) {
                        if (!Intrinsics.areEqual((String) obj3, transformText2)) {
                            arrayList.add(obj3);
                        }
                    }
                    aiInputMethodService4.updateCandidates(arrayList, O1.B_2.d);
                    // The background delete runs only when cloud sync is on and there is a
                    // non-blank sign-in token to send as the bearer credential.
                    if (aiInputMethodService4.isCloudSyncEnabled()) {
                        String syncToken = aiInputMethodService4.getSyncToken();
                        if (!StringsKt.isBlank(syncToken)) {
                            String transformText3 = aiInputMethodService4.transformText(transformText2);
                            if (!StringsKt.isBlank(transformText3)) {
                                aiInputMethodService4.executor.execute(new ClipboardDeleteTask(0, aiInputMethodService4, syncToken, transformText3));
                            }
                        }
                    }
                    // The system clipboard is emptied only when the deleted entry is the last
                    // committed text.
                    if (aiInputMethodService4.getLastCommitted().equals(transformText2)) {
                        ClipboardManager clipboardManager2 = aiInputMethodService4.clipboardManager;
                        if (clipboardManager2 == null) {
                            Object systemService4 = aiInputMethodService4.getSystemService("clipboard");
                            if (systemService4 instanceof ClipboardManager) {
                                clipboardManager2 = (ClipboardManager) systemService4;
                            }
                        }
                        try {
                            // From API 28 clearPrimaryClip is available; older versions overwrite
                            // the clip with an empty one.
                            if (Build.VERSION.SDK_INT >= 28) {
                                if (clipboardManager2 != null) {
                                    clipboardManager2.clearPrimaryClip();
                                }
                            } else if (clipboardManager2 != null) {
                                clipboardManager2.setPrimaryClip(ClipData.newPlainText("", ""));
                            }
                        } catch (Throwable th2) {
                            ResultKt.createFailure(th2);
                        }
                    }
                    // lastSource becomes "clipboard" whether or not the system clipboard was
                    // cleared.
                    aiInputMethodService4.lastSource = "clipboard";
                    aiInputMethodService4.refreshLayout();
                }
                return Unit.INSTANCE;
            case 7:
                String key = (String) obj2;
                Intrinsics.checkNotNullParameter(key, "label");
                AiInputMethodService aiInputMethodService5 = this.service;
                aiInputMethodService5.getClass();
                if (!StringsKt.isBlank(key)) {
                    String str = this.text;
                    // Inputs shorter than three characters never yield a partial path.
                    if (str.length() >= 3) {
                        String pinyinPathFor2 = AiInputMethodService.pinyinPathFor(key, str);
                        if (pinyinPathFor2 != null) {
                            ArrayList arrayList2 = new ArrayList();
                            int i = 0;
                            // Take leading syllables while they match the typed input in order.
                            for (String pinyinSyllable : (ArrayList<String>) AiInputMethodService.splitPinyinPath(pinyinPathFor2)) {
                                String normalizeKey = PinyinLexicon.normalizeKey(pinyinSyllable);
                                // Matching stops at a syllable that normalises to blank, that
                                // would run past the input, that does not occur at offset i, or
                                // that is blocked.
                                if (StringsKt.isBlank(normalizeKey) || normalizeKey.length() + i > str.length() || !StringsKt.startsWith(str, normalizeKey, i, false) || aiInputMethodService5.isBlocked(pinyinSyllable)) {
                                    break;
                                }
                                arrayList2.add(pinyinSyllable);
                                i += normalizeKey.length();
                            }
                            // A result comes back only when at least one syllable matched and some
                            // input is left over; if the keys normalise to "ni" and "hao", input
                            // "nihaom" leaves i = 5 < 6 and returns a result, while "nihao" covers
                            // all five characters and gives null.
                            if (!arrayList2.isEmpty() && i < str.length()) {
                                pinyinPathFor = O1.r_2.F(arrayList2, "'", null, null, null, 62);
                                return pinyinPathFor;
                            }
                        }
                    }
                }
                pinyinPathFor = null;
                return pinyinPathFor;
            case 8:
                String candidateText3 = (String) obj2;
                Intrinsics.checkNotNullParameter(candidateText3, "candidate");
                this.service.getClass();
                // Cases 8, 10 and 18 share this check, with no Chinese-text or blank test before
                // it.
                return Boolean.valueOf(AiInputMethodService.candidateMatchesInput(this.text, candidateText3));
            case 9:
                String label3 = (String) obj2;
                Intrinsics.checkNotNullParameter(label3, "label");
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label3, this.text);
            case 10:
                String candidateText4 = (String) obj2;
                Intrinsics.checkNotNullParameter(candidateText4, "candidate");
                this.service.getClass();
                return Boolean.valueOf(AiInputMethodService.candidateMatchesInput(this.text, candidateText4));
            case 11:
                String label4 = (String) obj2;
                Intrinsics.checkNotNullParameter(label4, "label");
                String text3 = this.text;
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label4, text3);
            case 12:
                String label5 = (String) obj2;
                Intrinsics.checkNotNullParameter(label5, "label");
                String text4 = this.text;
                AiInputMethodService aiInputMethodService6 = this.service;
                // Requires a pinyin match plus either a valid pinyin label or at least one lexicon
                // entry for it.
                return Boolean.valueOf(aiInputMethodService6.isPinyinMatch(label5, text4) && (PinyinLexicon.isValidPinyin(label5) || !PinyinLexicon.queryLexicon(1, label5).isEmpty()));
            case 13:
                String label6 = (String) obj2;
                Intrinsics.checkNotNullParameter(label6, "label");
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label6, this.text);
            case 14:
                String label7 = (String) obj2;
                Intrinsics.checkNotNullParameter(label7, "label");
                AiInputMethodService aiInputMethodService7 = this.service;
                aiInputMethodService7.getClass();
                ArrayList splitPinyinPath = AiInputMethodService.splitPinyinPath(label7);
                // An empty path is rejected, and a single blocked syllable anywhere rejects the
                // whole label.
                if (!splitPinyinPath.isEmpty()) {
                    Iterator it4 = splitPinyinPath.iterator();
                    while (it4.hasNext()) {
                        if (aiInputMethodService7.isBlocked((String) it4.next())) {
                            return Boolean.FALSE;
                        }
                    }
                    String str2 = this.text;
                    // A null text accepts any first syllable; otherwise the first syllable must
                    // equal the text exactly.
                    z = str2 == null || Intrinsics.areEqual(kotlin.collections.CollectionsKt.first(splitPinyinPath), str2);
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 15:
                String label8 = (String) obj2;
                Intrinsics.checkNotNullParameter(label8, "label");
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label8, this.text);
            case 16:
                View it5 = (View) obj2;
                Intrinsics.checkNotNullParameter(it5, "it");
                this.service.selectInputMode(this.text);
                return Unit.INSTANCE;
            case 17:
                T9PrefixCandidate entry = (T9PrefixCandidate) obj2;
                Intrinsics.checkNotNullParameter(entry, "candidate");
                AiInputMethodService aiInputMethodService8 = this.service;
                aiInputMethodService8.getClass();
                String str3 = entry.label;
                ArrayList splitPinyinPath2 = AiInputMethodService.splitPinyinPath(str3);
                String fullLabel = entry.fullLabel;
                ArrayList splitPinyinPath3 = AiInputMethodService.splitPinyinPath(fullLabel);
                // The label must split into at least one syllable and be preferred before anything
                // else is checked.
                if (!splitPinyinPath2.isEmpty() && aiInputMethodService8.isPreferredLabel(str3)) {
                    String digits = PinyinLexicon.toDigits(str3);
                    // The label's digit form must equal the input, and the full label must have
                    // the same number of syllables.
                    if (!digits.equals(this.text) || splitPinyinPath3.size() != splitPinyinPath2.size()) {
                        z = false;
                    } else {
                        String str4 = entry.text;
                        // The candidate needs exactly one character per syllable; "ni'hao"
                        // therefore accepts a two-character text only.
                        if (str4.length() != splitPinyinPath2.size()) {
                            z = false;
                        } else if (StringsKt.startsWith(fullLabel, str3, false) && AiInputMethodService.isChineseCandidate(str4)) {
                            z = true;
                        } else {
                            z = false;
                        }
                    }
                    return Boolean.valueOf(z);
                }
                z = false;
                return Boolean.valueOf(z);
            case 18:
                String candidateText5 = (String) obj2;
                Intrinsics.checkNotNullParameter(candidateText5, "candidate");
                this.service.getClass();
                return Boolean.valueOf(AiInputMethodService.candidateMatchesInput(this.text, candidateText5));
            case 19:
                String label9 = (String) obj2;
                Intrinsics.checkNotNullParameter(label9, "label");
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label9, this.text);
            case 20:
                String label10 = (String) obj2;
                Intrinsics.checkNotNullParameter(label10, "label");
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label10, this.text);
            case 21:
                View it6 = (View) obj2;
                Intrinsics.checkNotNullParameter(it6, "it");
                this.service.commitKey(this.text);
                return Unit.INSTANCE;
            case 22:
                View it7 = (View) obj2;
                Intrinsics.checkNotNullParameter(it7, "it");
                this.service.commitKey(this.text);
                return Unit.INSTANCE;
            case 23:
                String candidate = (String) obj2;
                Intrinsics.checkNotNullParameter(candidate, "it");
                // When no session is held, the current learning snapshot is used instead.
                ResolverPair inputSession = (ResolverPair) this.service.sessionRef.get();
                if (inputSession == null) {
                    inputSession = CandidateLearning.currentSnapshot();
                }
                CandidateRecord resolve = inputSession.resolveSingle("pinyin_t9", this.text, candidate);
                int i2 = 0;
                if (resolve != null) {
                    int i3 = resolve.score;
                    // A missing record or a negative score both give 0, so results are never below
                    // zero; case 24 is identical.
                    if (i3 >= 0) {
                        i2 = i3;
                    }
                }
                return Integer.valueOf(i2);
            case 24:
                String candidate2 = (String) obj2;
                Intrinsics.checkNotNullParameter(candidate2, "it");
                ResolverPair inputSession2 = (ResolverPair) this.service.sessionRef.get();
                if (inputSession2 == null) {
                    inputSession2 = CandidateLearning.currentSnapshot();
                }
                CandidateRecord resolve2 = inputSession2.resolveSingle("pinyin_t9", this.text, candidate2);
                int i4 = 0;
                if (resolve2 != null) {
                    int i5 = resolve2.score;
                    if (i5 >= 0) {
                        i4 = i5;
                    }
                }
                return Integer.valueOf(i4);
            case 25:
                String label11 = (String) obj2;
                Intrinsics.checkNotNullParameter(label11, "label");
                String text5 = this.text;
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(label11, text5);
            case 26:
                T9PrefixCandidate candidate3 = (T9PrefixCandidate) obj2;
                Intrinsics.checkNotNullParameter(candidate3, "entry");
                String text6 = this.text;
                this.service.getClass();
                // Cases 26, 27 and 28 map the entry's full label, not its short label.
                return AiInputMethodService.pinyinPathFor(candidate3.fullLabel, text6);
            case 27:
                T9PrefixCandidate candidate4 = (T9PrefixCandidate) obj2;
                Intrinsics.checkNotNullParameter(candidate4, "entry");
                String text7 = this.text;
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(candidate4.fullLabel, text7);
            case 28:
                T9PrefixCandidate candidate5 = (T9PrefixCandidate) obj2;
                Intrinsics.checkNotNullParameter(candidate5, "entry");
                String text8 = this.text;
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(candidate5.fullLabel, text8);
            default:
                String key2 = (String) obj2;
                Intrinsics.checkNotNullParameter(key2, "label");
                String text9 = this.text;
                this.service.getClass();
                return AiInputMethodService.pinyinPathFor(key2, text9);
        }
    }

    /**
     * Always builds kind 1, the digit-and-preferred-label predicate.
     */
    public CandidateCallback(AiInputMethodService aiInputMethodService, String str) {
        this.kind = 1;
        this.text = str;
        this.service = aiInputMethodService;
    }
}
