package com.minotec.aiinputmethod;

import android.inputmethodservice.InputMethodService;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputConnection;
import app.pinyin.*;
import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import kotlin.Pair;
import java.util.*;

public final class AiInputMethodService extends InputMethodService {
    public static final class Zq {}
    public static AiInputMethodService instance;
    public static final AiInputMethodService Companion = null;
    public static final AiInputMethodService companion = null;
    public SharedPreferences getLocalStore() { return null; }
    public void resetDefaultMode() { }
    public KeyboardType keyboardType;
    public Runnable pendingTask;
    public String microphonePermissionPendingKey;
    public String microphonePermissionRequestedAtKey;
    public PinyinRequest lastRequest;
    public boolean micActive;
    public void clearState() { }
    public PendingRequestHolder getPendingHolder() { return null; }
    public boolean isMicAvailable() { return false; }
    public long generation;
    public String statusMessage;
    public String displayMessage;
    public void refreshKeyboard() { }
    public int minWeight;
    public static void resetInputState(AiInputMethodService a0) { }
    public List<String> tokenize(String a0) { return null; }
    public static void clearCandidates(AiInputMethodService a0) { }
    public static ArrayList<String> splitSyllables(String a0) { return null; }
    public static boolean matchesSegmentation(int a0, String a1) { return false; }
    public List<String> resolvePath(String a0) { return null; }
    public static boolean isValidWord(String a0) { return false; }
    public boolean isKnownWord(String a0) { return false; }
    public boolean isT9LookupCancelled() { return false; }
    public int minimumScore;
    public boolean isPreferredCharacter(String a0) { return false; }
    public static Long rankPath(AiInputMethodService a0, ExactDigitChunkPath a1) { return null; }
    public int singleSyllablePenalty;
    public List<String> composingSegments() { return null; }
    public static String normalizeDigits(String a0) { return null; }
    public boolean shouldSkipLookup() { return false; }
    public T9LookupState buildLookupState(String a0, String a1, Integer a2) { return null; }
    public static void addCandidate(AiInputMethodService a0, String a1, ArrayList a2, T9LookupState a3, LinkedHashMap a4, String a5, String a6, int a7, String a8, boolean a9, boolean a10, boolean a11, int a12, Object a13, Object a14, int a15) { }
    public static List<CandidateRankGroup> rankGroups(String a0, List a1) { return null; }
    public static void addCandidate(AiInputMethodService a0, String a1, ArrayList a2, T9LookupState a3, LinkedHashMap a4, String a5, String a6, int a7, String a8, boolean a9, boolean a10, boolean a11, int a12, Long a13, Integer a14, int a15) { }
    public AtomicReference resolverRef;
    public static void mergeRanked(T9DecodeSnapshot a0, ArrayList a1) { }
    public static String alignPinyin(String a0, String a1) { return null; }
    public T9LookupState normalizeState(T9LookupState a0) { return null; }
    public T9LookupState mergeWithPrevious(T9LookupState a0, T9LookupState a1) { return null; }
    public List<String> topCandidates(T9LookupState a0, int a1) { return null; }
    public Handler mainHandler;
    public T9PreparedInventory extendInventory(T9PreparedInventory a0, int a1, String a2, int a3) { return null; }
    public static boolean isCandidateOfLength(int a0, String a1) { return false; }
    public boolean isConsistent(String a0, List a1) { return false; }
    public void registerView(CandidateView a0, int a1, ImeTask a2) { }
    public PinyinRequest currentPinyinRequest() { return null; }
    public String composingText;
    public long lastInputTime;
    public CandidateSnapshot currentSearchState() { return null; }
    public static String normalizeInput(String a0) { return null; }
    public boolean shouldSkipPublish() { return false; }
    public static List exactOptions(LinkedHashMap a0, String a1, AiInputMethodService a2, boolean a3, Map a4, LinkedHashMap a5, String a6) { return null; }
    public int textPadding;
    public int dp(int a0) { return 0; }
    public void applyTextSize(CandidateView a0, float a1) { }
    public int boldColor;
    public T9LookupState lookupState;
    public String currentInput;
    public boolean acceptsCandidate(String a0) { return false; }
    public CandidateAdapter3 candidateAdapter;
    public String stage;
    public String finalStage;
    public CandidateSnapshot englishWords() { return null; }
    public String keyFor(long a0) { return null; }
    public CandidateAdapter3 t9Adapter;
    public long traceCounter;
    public long traceKeyId;
    public long traceVersion;
    public List<String> recentCandidates(int a0) { return null; }
    public String traceInput;
    public long learningKeyId;
    public void setKeyboardType(KeyboardType a0, boolean a1) { }
    public List<FullPinyinRailOption> railOptions() { return null; }
    public LinkedHashMap segmentDigitMap;
    public LinkedHashMap segmentOptionMap;
    public boolean segmentSelectionActive;
    public int focusIndex;
    public ArrayList railSegments;
    public ArrayList selectionHistory;
    public void refreshCandidates() { }
    public void updateCandidateView() { }
    public String currentInputText() { return null; }
    public void applyInput(String a0) { }
    public void resetComposition() { }
    public void clearSegmentState() { }
    public void clearCandidateState() { }
    public int inputRevision;
    public String lastInputText;
    public String lastCorrectionText;
    public boolean correctionActive;
    public String pendingInput;
    public void restoreComposition() { }
    public boolean suppressCandidates;
    public void updateInputState() { }
    public void notifyInputChanged() { }
    public String actionQuery;
    public boolean resolveCandidate(String a0, ArrayList a1) { return false; }
    public static String decodeLabelKey(String a0) { return null; }
    public static String completeKey(String a0, String a1) { return null; }
    public static boolean matchesSyllableCount(int a0, String a1) { return false; }
    public String activeRoleId;
    public String pendingRoleTarget;
    public void setRoleTitle(String a0) { }
    public String userId() { return null; }
    public void showToast(String a0) { }
    public String activeRoleCommand;
    public String lastRoleId;
    public String lastRoleTitle;
    public boolean roleEnabled;
    public void resetRoleState() { }
    public String roleDisplayText;
    public void showMessage(String a0) { }
    public static List<T9PrefixCandidate> buildCandidates(boolean a0, Map a1, LinkedHashMap a2, AiInputMethodService a3, String a4) { return null; }
    public View keyboardView;
    public Runnable statusTicker;
    public boolean isSessionActive() { return false; }
    public long statusPollDelayMs;
    public static void updateStatus(AiInputMethodService a0, int a1) { }
    public boolean canPoll() { return false; }
    public void pollActive() { }
    public ExecutorService backgroundExecutor;
    public long pollIntervalMs;
    public void stopPolling() { }
    public int elapsedSeconds;
    public long startTimeMs;
    public boolean timerRunning;
    public void updateTimerDisplay() { }
    public static String labelForText(String a0, String a1) { return null; }
    public static String labelOf(String a0) { return null; }
    public boolean panelExpanded;
    public void collapsePanel() { }
    public boolean panelDirty;
    public void refreshUi() { }
    public void syncPanelState() { }
    public void openToolbarMenu() { }
    public LinkedHashMap segmentChoices;
    public void switchKeyboard() { }
    public void applyText(String a0) { }
    public boolean requestPending;
    public String pendingSource;
    public String pendingResult;
    public void cancelRequest() { }
    public static boolean isChineseCandidate(String a0) { return false; }
    public String composingInput;
    public boolean isValidSyllable(String a0) { return false; }
    public void openEditor(String a0, String a1, String a2) { }
    public boolean isKnownPinyin(String a0) { return false; }
    public List<String> lookupCandidates(int a0, String a1) { return null; }
    public String logTag;
    public void onRimeReady() { }
    public void updateSegments() { }
    public void updatePinyinRail() { }
    public View candidateView;
    public boolean tryRimeInput() { return false; }
    public void updateComposition() { }
    public static void handleBack(AiInputMethodService a0) { }
    public boolean selectionMode;
    public String railLabel;
    public void refreshToolbar() { }
    public void dismissPanel() { }
    public void resetPanel() { }
    public LinkedHashMap pinyinSegments;
    public boolean isAllowedWord(String a0) { return false; }
    public static String matchLabel(String a0, String a1) { return null; }
    public boolean canCommitDirect(String a0, String a1) { return false; }
    public void commitPinyin(String a0) { }
    public int railCursor;
    public int railEnd;
    public int railSegment;
    public boolean railLocked;
    public List railHistory;
    public boolean railEdited;
    public boolean strictNineGrid;
    public void openMenu() { }
    public void startDictation(String a0) { }
    public String activePanel;
    public Object realtimeConnection;
    public boolean realtimeOpened;
    public String statusText;
    public void updateStatusText() { }
    public boolean realtimeStopping;
    public boolean realtimeActive;
    public int pressGeneration;
    public static boolean resolvePendingPress(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public String pendingLetter;
    public NineGridPopupTask pendingLongPressTask;
    public Integer longPressIndex;
    public Map<Integer, TapDigitRecord> pressRecords;
    public KeyboardFrame keyboardFrame;
    public List<String> nineGridGroups;
    public void dismissLetterPopup() { }
    public int letterCellWidthDp;
    public int letterPopupHeightDp;
    public Drawable roundedBackground(int a0, int a1, Integer a2) { return null; }
    public ArrayList<String> popupLetters;
    public ArrayList<TextView> popupLetterViews;
    public LinearLayout letterPopup;
    public int popupLeft;
    public int popupCellWidth;
    public int popupLowercaseCount;
    public void refreshLetterPopup() { }
    public LinkedHashMap touchPointers;
    public String composing;
    public List<String> keySequence;
    public void showKeyFeedback(View a0, int a1) { }
    public void dismissPopup() { }
    public float touchDownX;
    public float touchDownY;
    public Integer activePointerId;
    public NineGridPopupTask longPressTask;
    public long longPressDelay;
    public Runnable pendingKeyDown;
    public void moveTouchPopup(View a0, float a1) { }
    public int selectedIndex;
    public List candidateItems;
    public void resetSelection() { }
    public String pendingSuffix;
    public void updateComposing() { }
    public long wubiRequestId;
    public String pendingWubiText;
    public String pendingWubiPinyin;
    public long wubiLookupVersion;
    public boolean isKeyboardActive(KeyboardType a0) { return false; }
    public void requestWubiLookup(boolean a0) { }
    public WubiLookupSnapshot wubiSnapshot;
    public List<String> wubiCandidateKeys;
    public int extraCandidateKeys;
    public List<String> wubiSnapshotKeys;
    public String wubiSnapshotText;
    public void refreshCandidateBar() { }
    public PendingCandidateState pendingCandidateState;
    public void applyPendingCandidate(Object a0) { }
    public static void commitCandidate$default(AiInputMethodService a0, String a1, Object a2, int a3) { }
    public Runnable pendingLookup;
    public static boolean shouldStartLookup(int a0, AiInputMethodService a1, T9LookupState a2, ResolverPair a3) { return false; }
    public Future lookupFuture;
    public ExecutorService lookupExecutor;
    public Thread lookupThread;
    public int lookupGeneration;
    public static boolean shouldContinueLookup(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public String lookupInput;
    public static boolean isLookupCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public ThreadLocal<Integer> lookupGenerationLocal;
    public ThreadLocal<ResolverPair> lookupRequestLocal;
    public void finishLookup(long a0, String a1, int a2) { }
    public ThreadLocal<Map> lookupOptionsLocal;
    public ThreadLocal<Integer> lookupLimitLocal;
    public ThreadLocal<CandidateMergeStep> mergeStepLocal;
    public ThreadLocal<SourceDigitsHandler> sourceDigitsLocal;
    public void commitText(String a0) { }
    public String languageMode;
    public void handleDeleteKey() { }
    public String composingSequence;
    public void resolvePendingCandidate() { }
    public ShiftState shiftState;
    public void applyShiftState() { }
    public boolean englishTransferActive;
    public T9EnglishTransferSnapshot englishTransferSnapshot;
    public void resetLookup() { }
    public String selectedPinyin;
    public int confirmedSegmentCount;
    public int candidateLookupIndex;
    public LinkedHashMap selectedCharacters;
    public boolean expandedSegmentLookupActive;
    public void updateComposingDisplay() { }
    public void updateCandidates() { }
    public void updatePinyinOptions() { }
    public void resetSegments() { }
    public void clearCandidates() { }
    public void enterEnglishTransfer() { }
    public void handleSpaceKey() { }
    public T9LookupState currentLookupState() { return null; }
    public static List<String> splitPinyinOptions(String a0) { return null; }
    public void requestLookup(boolean a0) { }
    public void switchKeyboard(KeyboardType a0, boolean a1) { }
    public void holdNineGridKey(String a0) { }
    public void tapNineGridKey(String a0) { }
    public void commitComposing() { }
    public boolean editorActionEnabled;
    public void performEditorAction() { }
    public boolean targetInputMode;
    public void finishPendingEdits() { }
    public void restoreTargetConnection() { }
    public boolean insertIntoTarget(String a0, boolean a1) { return false; }
    public void showStatus(String a0) { }
    public void scheduleStatusClear() { }
    public void applyCandidateLearning(CandidateLearningSnapshot a0, String a1) { }
    public void commitCandidateText(String a0) { }
    public void recordCommittedText(String a0) { }
    public void refreshComposingText() { }
    public String candidateQuery;
    public void refreshCandidateQuery() { }
    public void resetComposingState() { }
    public void updateInputView() { }
    public static long pathScore(AiInputMethodService a0, ExactDigitChunkPath a1) { return 0; }
    public static boolean isAlwaysAllowedCandidate(String a0) { return false; }
    public static String labelForDigits(String a0, String a1) { return null; }
    public int minimumPrefixWeight;
    public static boolean startsWithSyllables(String a0, ArrayList a1) { return false; }
    public static boolean isAcceptableText(String a0) { return false; }
    public boolean dictationEnabled;
    public BackendDictationResult uploadAudio(File a0, boolean a1, boolean a2, boolean a3) { return null; }
    public CandidateSessionState cancellationTracker;
    public long sessionToken;
    public String activeText;
    public void commitToken(String a0) { }
    public void handleLetterKey(String a0, boolean a1) { }
    public void confirmChinese() { }
    public boolean isStale() { return false; }
    public T9DictionaryChunkCandidates buildChunkCandidates(int a0, String a1, boolean a2) { return null; }
    public List customPhrases() { return null; }
    public String phraseDraft;
    public String panelMessage;
    public String highlightedPhrase;
    public void renderPanel() { }
    public void showNotice(String a0) { }
    public void commitPhrase(String a0, String a1, String a2) { }
    public void saveCustomPhrases(ArrayList a0) { }
    public static T9QueryPlan buildQueryPlan(int a0, Integer a1, String a2, String a3, String a4, Map a5) { return null; }
    public boolean isCandidateAllowed(String a0) { return false; }
    public static boolean isAllowedByStore(InputOption a0, ResolverPair a1) { return false; }
    public static boolean matchesRequest(T9LookupState a0, String a1, InputOption a2) { return false; }
    public List<InputOption> weightedOptions(T9QueryPlan a0, ResolverPair a1) { return null; }
    public String buildCandidateMetadata(T9LookupState a0) { return null; }
    public void uploadClipText(String a0, String a1) { }
    public String lastTextKey;
    public SharedPreferences prefs() { return null; }
    public void rememberClip(String a0, long a1) { }
    public void uploadClipImage(CloudClipboardImageUpload a0, String a1) { }
    public String lastImageKey;
    public CloudClipboardFetchResult fetchCloudClipboard(String a0, boolean a1) { return null; }
    public long lastFetchMs;
    public long lastFullFetchMs;
    public long latestClipTimeMs;
    public static String clipKey(String a0) { return null; }
    public byte[] loadImageBytes(CloudClipboardImageItem a0) { return null; }
    public boolean mergeTexts(Object a0) { return false; }
    public boolean mergeImages(Object a0) { return false; }
    public int failureCount;
    public long retryAtMs;
    public String pausedToken;
    public long retryBaseMs;
    public long retryMaxMs;
    public boolean syncRunning;
    public boolean syncRequested;
    public int maxInset;
    public int convertInset(int a0) { return 0; }
    public int getDefaultInsetHeight() { return 0; }
    public int navigationBarInset;
    public void applyInsets() { }
    public Object computeCandidates(String a0, String a1, int a2, ResolverPair a3, List a4) { return null; }
    public static boolean isGenerationCurrent(int a0, AiInputMethodService a1, T9LookupState a2, ResolverPair a3) { return false; }
    public WeightedLruCache resultCache;
    public void refreshCandidateView() { }
    public void updateCandidates(boolean a0) { }
    public boolean strictRefresh;
    public int lastCodePointCount;
    public void applyText(String a0, boolean a1) { }
    public Object keyboardMode;
    public long traceSessionId;
    public int traceKeyIndex;
    public InputOption pendingOption;
    public void commitCandidate(String a0, Object a1) { }
    public CandidateSnapshot currentSnapshot() { return null; }
    public void commitSnapshotCandidate(String a0, Object a1) { }
    public String candidateContext() { return null; }
    public static String resolveLabel(String a0, String a1) { return null; }
    public static Integer segmentScore(AiInputMethodService a0, String a1, List a2) { return null; }
    public static List<String> splitSegments(String a0) { return null; }
    public boolean isKnownSegment(String a0) { return false; }
    public static Integer prefixScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static Integer labelScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static Integer matchScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static Integer chunkScore(Character a0, LinkedHashMap a1, AiInputMethodService a2, ExactDigitChunkPath a3) { return null; }
    public static boolean matchesLabel(String a0, String a1) { return false; }
    public static ArrayList splitLabel(String a0) { return null; }
    public boolean isRejectedSegment(String a0) { return false; }
    public static boolean matchesCandidate(String a0, String a1) { return false; }
    public int translationGeneration;
    public String translationSourceText;
    public static String normalizeTranslation(String a0) { return null; }
    public String translationPreviewStatus;
    public String realtimeTranslatedText;
    public void commitTranslation(String a0, String a1) { }
    public boolean translationRunning;
    public void stopTranslation() { }
    public void clearTranslationState() { }
    public void clearComposingTranslation() { }
    public void updateToolbar() { }
    public String lastErrorText;
    public void showStatus() { }
    public void refreshInputView() { }
    public boolean finalTranslationPending;
    public boolean isTranslationPreviewShown() { return false; }
    public String translationPreviewText;
    public String translatedComposingText;
    public boolean translationReplacesText;
    public void replaceWithTranslation(InputConnection a0, String a1) { }
    public boolean translatedComposingActive;
    public ExtractedText readSelection(InputConnection a0) { return null; }
    public int translatedComposingStart;
    public int translatedComposingLength;
    public void refreshVoicePanel() { }
    public long wubiRequestToken;
    public String wubiScope;
    public long inputEpoch;
    public String currentQuery;
    public boolean wubiLookupPending;
    public boolean isKeyboardAvailable(KeyboardType a0) { return false; }
    public void refreshWubiLookup(boolean a0) { }
    public List<String> wubiCandidateTexts;
    public boolean isCandidateUpdateSuppressed() { return false; }
    public void updateWubiCandidates() { }
    public static boolean isValidCandidateText(String a0) { return false; }
    public static boolean matchesSyllables(String a0, ArrayList a1) { return false; }
    public boolean isValidPinyin(String a0) { return false; }
    public static boolean matchesDigitPrefix(String a0, String a1) { return false; }
    public static boolean isLongEnough(int a0, String a1) { return false; }
    public int candidateIndex(String a0) { return 0; }
    public static List<String> pinyinReadingsOf(String a0) { return null; }
    public boolean voiceSessionActive;
    public boolean voiceSessionStopping;
    public static String readVoiceText(AiInputMethodService a0, Bundle a1) { return null; }
    public boolean isAllowedText(String a0) { return false; }
    public static boolean isAllowedOption(InputOption a0, ResolverPair a1) { return false; }
    public static boolean hasCompleteOption(T9QueryPlan a0, ArrayList a1) { return false; }
    public static boolean hasCompleteOption(T9QueryPlan a0, List a1) { return false; }
    public List fallbackOptions(T9QueryPlan a0, ResolverPair a1) { return null; }
    public static String segmentPinyin(String a0, String a1) { return null; }
    public Iterable supplementalLexicon;
    public static ArrayList<String> splitPinyinPath(String a0) { return null; }
    public String buildCandidateUi(T9LookupState a0) { return null; }
    public static boolean isValidWordText(String a0) { return false; }
    public String translate(String a0) { return null; }
    public int translationRequestId;
    public boolean translationLoading;
    public String translationResult;
    public String translationMessage;
    public void showTranslationEmpty() { }
    public void showTranslationResult(boolean a0) { }
    public Runnable pending;
    public String pinyinKey;
    public String pinyinTail;
    public Integer candidateIndex;
    public int cursorStart;
    public int cursorEnd() { return 0; }
    public Map candidates;
    public void refreshCandidates(boolean a0) { }
    public long connectTimeoutMs;
    public long streamTimeoutMs;
    public boolean streamReady;
    public String projectKey;
    public String mode() { return null; }
    public String translateTo() { return null; }
    public String command() { return null; }
    public Object sessionLock;
    public void onCandidateListScrolledToEnd() { }
    public static Integer priorScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static boolean acceptT9Result(int a0, AiInputMethodService a1, T9LookupState a2, ResolverPair a3) { return false; }
    public String pendingCommit;
    public Object t9Marker;
    public static String pinyinPathFor(String a0, String a1) { return null; }
    public boolean isPreferredLabel(String a0) { return false; }
    public static boolean candidateMatchesInput(String a0, String a1) { return false; }
    public String getInputSide() { return null; }
    public String sideChangedKey;
    public String sidePrefKey;
    public void refreshLayout() { }
    public String transformText(String a0) { return null; }
    public ClipboardManager clipboardManager;
    public CharSequence clipLabel;
    public String lastSource;
    public ArrayList getCandidates() { return null; }
    public boolean isEngineReady() { return false; }
    public String currentPinyin() { return null; }
    public ExecutorService executor;
    public String getLastCommitted() { return null; }
    public boolean isBlocked(String a0) { return false; }
    public boolean isPinyinMatch(String a0, String a1) { return false; }
    public void selectInputMode(String a0) { }
    public void commitKey(String a0) { }
    public AtomicReference sessionRef;
    public CandidateLookup3 wubiIndex;
    public String processText(String a0, boolean a1) { return null; }
    public int requestGeneration;
    public static boolean isRequestCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public String currentHint;
    public Integer currentLimit;
    public int currentCursor;
    public int currentSelection() { return 0; }
    public Map currentOptions;
    public void invalidateCandidateBar() { }
    public boolean isValidCandidate(String a0) { return false; }
    public boolean acceptsCandidate(int a0, String a1) { return false; }
    public Serializable translateText(String a0) { return null; }
    public KeyboardType previousKeyboardType;
    public void insertText(String a0, Object a1) { }
    public long keyTraceCounter;
    public static String resolveDigits(AiInputMethodService a0, String a1) { return null; }
    public static boolean isUsableCandidate(String a0) { return false; }
    public static void handleClipboardChange(AiInputMethodService a0, int a1) { }
    public static Object validatedEntry(LinkedHashMap a0, AiInputMethodService a1, String a2, RimeSessionCandidate a3) { return null; }
    public long candidateRequestId;
    public void showCandidates(ArrayList a0) { }
    public View phraseList;
    public void refreshPhraseList() { }
    public String scheduledInput;
    public RecognitionTask pendingRecognition;
    public float smoothedLevel;
    public float[] bandLevels;
    public ArrayList waveformViews;
    public boolean isAnimating;
    public VoiceOverlayView voiceOverlay;
    public void refreshOverlay() { }
    public int t9RequestId;
    public String t9Digits;
    public String t9TextBeforeCursor;
    public Integer t9SelectionSignature;
    public int t9SelectionStart;
    public int currentSelectionEnd() { return 0; }
    public Map t9Extras;
    public void publishCandidates() { }
    public void loadMoreCandidates() { }
    public Map currentEvidenceMap() { return null; }
    public static CharSequence displayText(AiInputMethodService a0, String a1) { return null; }
    public boolean expanded;
    public int accentColor;
    public ArrayList performRequest(String a0, String a1, Object a2) { return null; }
    public long remoteRequestGeneration;
    public String remoteRequestKey;
    public void refreshRemoteCandidates(boolean a0) { }
    public long editorSessionId;
    public boolean editorSessionReady;
    public static boolean isExcludedEditor(EditorInfo a0) { return false; }
    public boolean inputSuspended;
    public boolean inputSwitching;
    public boolean isVoiceResumeEnabled() { return false; }
    public String voiceServiceKey() { return null; }
    public PendingRequestHolder voiceResumeTracker() { return null; }
    public String currentPackageName() { return null; }
    public void startVoiceInput(boolean a0) { }
    public boolean holdKeyDisabled;
    public float holdDownY;
    public boolean longPressFired;
    public boolean holdActiveOnDown;
    public boolean holdActive;
    public boolean cancelZoneEntered;
    public Runnable pendingLongPress;
    public long longPressDelayMs;
    public void onHoldKeyTap() { }
    public void cancelHold() { }
    public void refreshHoldState() { }
    public void finishHold() { }
    public int cancelSwipeDistance;
    public float resizeStartY;
    public int resizeStartHeight;
    public int keyboardHeight;
    public int toHeightUnits(int a0) { return 0; }
    public c2.d heightRange() { return null; }
    public TextView heightLabel;
    public String formatHeightLabel() { return null; }
    public boolean resizeFramePending;
    public View inputRootView;
    public void applyHeight(int a0, boolean a1) { }
    public void finishResize() { }
    public boolean altLayoutMode;
    public void refreshAltLayout() { }
    public static String normalize(String a0, String a1) { return null; }
    public static boolean isWithinLimit(int a0, String a1) { return false; }
    public boolean matchesCandidates(String a0, List a1) { return false; }
    public void onCandidateClick(View a0, int a1) { }
    public String activeQuery;
    public String activeInputKey;
    public long activeVersion;
    public boolean acceptsInputMode(KeyboardType a0) { return false; }
    public String activeKeyboardLayout;
    public View getSymbolPanel() { return null; }
    public PinyinRequest currentRequest() { return null; }
    public void setCandidatesVisible(boolean a0) { }
    public int retryCount;
    public String pendingQuery;
    public PendingCandidateState pendingState;
    public void postResult(Object a0) { }
    public String lastQuery;
    public Map valueMap;
    public FullPinyinSegmentInventory candidateGroup;
    public List candidateList;
    public List resultList;
    public CandidateSnapshot sourceSettings;
    public String lastInputKey;
    public List lastResultList;
    public static boolean matchesDigits(String a0, String a1) { return false; }
    public static String completedPinyin(String a0) { return null; }
    public static boolean fitsLength(int a0, String a1) { return false; }
    public int minCandidateWeight;
    public boolean isAbbreviation(String a0) { return false; }
    public static String prefixForDigits(String a0, String a1) { return null; }
    public static boolean isChinese(String a0) { return false; }
    public List phraseCandidates(String a0, String a1, int a2) { return null; }
    public boolean hasPresetCandidates(String a0) { return false; }
    public List<String> presetCandidates(String a0) { return null; }
    public List<String> abbreviationCandidates(String a0, String a1, int a2) { return null; }
    public List<String> syllableCandidates(String a0) { return null; }
    public static void addCombinations(LinkedHashSet a0, AiInputMethodService a1, ArrayList a2, ArrayList a3) { }
    public List<String> pinnedTools() { return null; }
    public Set<String> alwaysShownTools;
    public String toolLabel(String a0) { return null; }
    public void savePinnedTools(ArrayList a0) { }
    public Set<String> exclusiveTools;
    public static long scorePathText(LinkedHashMap a0, AiInputMethodService a1, String a2, String a3) { return 0; }
    public String pendingT9Text;
    public int t9Version;
    public String t9Sequence;
    public String t9Pinyin;
    public Integer t9CandidateIndex;
    public int t9Focus;
    public int confirmedSegmentCount() { return 0; }
    public Map t9SelectedCharacters;
    public void refreshT9Candidates() { }
    public void onActivePinyinChanged() { }
    public static void syncT9Selection(int a0, int a1, AiInputMethodService a2, Integer a3, String a4, String a5, Map a6) { }
    public ArrayList sendBackendRequest(String a0, String a1, ArrayList a2) { return null; }
    public ThreadLocal<Integer> t9LookupVersion;
    public ThreadLocal<ResolverPair> t9LookupSnapshot;
    public int currentT9Version;
    public static boolean isT9LookupCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public void finishT9Lookup(long a0, String a1, int a2) { }
    public T9LexiconCompositionEvidence lexiconEvidence(String a0, ArrayList a1) { return null; }
    public long evidenceScore(String a0, T9LexiconCompositionEvidence a1) { return 0; }
    public String draggedCandidateText;
    public Drawable createCandidateBackground(boolean a0) { return null; }
    public String lookupPinyin;
    public Integer lookupFuzzyKey;
    public int lookupStateToken;
    public int layoutCode() { return 0; }
    public Map lookupSettings;
    public void onT9StateChanged() { }
    public int scaledHeight(int a0) { return 0; }
    public static long recencyScore(AiInputMethodService a0, String a1, String a2, boolean a3) { return 0; }
    public int frequencyCap;
    public static String describeSpeechError(AiInputMethodService a0, int a1) { return null; }
    public float[] voiceBarLevels;
    public void performKeyFeedback(View a0, int a1) { }
    public void onRepeatKeyPressed() { }
    public boolean voiceProcessing;
    public float spaceTouchStartY;
    public boolean spaceVoiceActive;
    public boolean spaceVoiceAiSelected;
    public boolean spaceVoiceCancelSelected;
    public Runnable spaceLongPressTask;
    public long spaceLongPressDelay;
    public int voiceCancelDistanceDp;
    public void cancelSpaceLongPress() { }
    public boolean hasPendingVoiceText() { return false; }
    public void submitVoiceResult() { }
    public View voiceAiTarget;
    public View voiceCancelTarget;
    public boolean voiceRecording;
    public boolean voiceStarting;
    public void hideVoicePanel() { }
    public void stopVoiceRecognition(boolean a0) { }
    public void cancelVoiceInput() { }
    public void updateVoiceOverlay() { }
    public void updateSpaceVoiceHint() { }
    public String pressedSlideKey;
    public Drawable slideKeyBackground(boolean a0) { return null; }
    public void finishSlideSelection(View a0, float a1, boolean a2) { }
    public static String slideKeyAt(View a0, float a1) { return null; }
    public boolean isVoiceActive;
    public boolean voiceCancelled;
    public String voiceStatusText;
    public String voiceHintText;
    public void stopVoiceRecording() { }
    public boolean awaitingRecognition;
    public boolean voiceInputActive;
    public boolean voiceInputFinishing;
    public String realtimeTranscript;
    public String voiceDraftText;
    public void showVoicePreview(String a0) { }
    public Object asrConnection;
    public void onImageItemClick(CloudClipboardImageItem a0) { }
    public List pinnedImages;
    public boolean isCloudSyncEnabled() { return false; }
    public String getSyncToken() { return null; }
    public ExecutorService ioExecutor;
    public void refreshPinnedImages() { }
    public void handleUpdate(KeyboardUpdateInfo a0) { }
    public String dismissedUntilKey;
    public long dismissDurationMs;
    public String dismissedVersionKey;
    public SharedPreferences getPrefs() { return null; }
    public KeyboardUpdateInfo pendingUpdate;
    public void refreshUpdateUi() { }
    public boolean panelVisible;
    public boolean panelPending;
    public boolean applyPanelState(boolean a0) { return false; }
    public static Integer rankCandidate(int a0, String a1) { return null; }
    public static String wholeLabel(AiInputMethodService a0, String a1, String a2) { return null; }
    public String lexiconSource;
    public boolean isKnownOption(String a0) { return false; }
    public static Integer candidateContextScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public Integer pairScore(String a0, String a1) { return null; }
    public static Integer candidateGroupScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public Integer continuationScore(String a0, String a1) { return null; }
    public static String digitsOf(String a0) { return null; }
    public boolean isInputStopped() { return false; }
    public static void applyFlagChange(AiInputMethodService a0, boolean a1) { }
    public static boolean matchesInputLength(int a0, String a1) { return false; }
    public static boolean isFavored(String a0) { return false; }
    public static Integer scoreIn(String a0, LinkedHashMap a1) { return null; }
    public Integer matchScore(String a0, List a1) { return null; }
    public boolean isKnownSyllable(String a0) { return false; }
    public static boolean isEnglishWord(String a0) { return false; }
    public void applyFlags(boolean a0, boolean a1) { }
    public boolean isRecording;
    public void onAudioChunk(byte[] a0, int a1, int a2) { }
    public KeyboardUpdateInfo fetchUpdateInfo(String a0, String a1) { return null; }
    public String backupKey;
    public String pendingKey;
    public String infoKey;
    public static String encodeUpdateInfo(KeyboardUpdateInfo a0) { return null; }
    public CandidateSnapshot getCandidateSnapshot() { return null; }
    public String currentInputKey;
    public CandidateSnapshot pendingSnapshot;
    public LocalTranslatorHandle getTranslatorHandle(String a0, String a1) { return null; }
    public Object translatorLock;
    public Map<String, LocalTranslatorHandle> translatorHandles;
    public String translationStatus;
    public void updateTranslationBar() { }
    public int suggestionRequestId;
    public String suggestionQuery;
    public List<String> suggestions;
    public List<TranslateTargetOption> translateTargets;
    public static int targetWidthDp(TranslateTargetOption a0) { return 0; }
    public static String convertText(String a0) { return null; }
    public String processText(String a0) { return null; }
    public void commitToEditor(String a0) { }
    public void recordCommit(String a0) { }
    public String lastInput;
    public void resetComposing() { }
    public void clearSuggestions() { }
    public void updateKeyboard() { }
    public String rimeInput;
    public String rimeSchemaId;
    public RimeSessionState rimeState;
    public static String filterText(String a0) { return null; }
    public String resolveText(String a0) { return null; }
    public static String normalizeText(String a0) { return null; }
    public String expandText(String a0) { return null; }
    public static String toDigitSequence(String a0) { return null; }
    public static String formatSequence(String a0) { return null; }
    public List collectRailOptions(T9LookupState a0, String a1, String a2, int a3) { return null; }
    public static String normalizeSequence(String a0) { return null; }
    public static boolean acceptsSeparator(String a0) { return false; }
    public boolean matchesComponentSyllables(String a0, ArrayList<String> a1) { return false; }
    public void onCandidateLongPress(TextView a0, int a1) { }
    public static void handleVoiceText(AiInputMethodService a0, String a1, String a2) { }
    public void finishVoiceInput(String a0, Object a1, boolean a2) { }
    public float toPixels(int a0) { return 0; }
    public static boolean isInsideView(View a0, float a1, float a2) { return false; }
    public List finalizeRailOptions(List a0) { return null; }
    public static String resolvePinyin(String a0, String a1) { return null; }
    public View candidateBar;
    public Runnable pendingConfigRefresh;
    public boolean isVoiceMode;
    public Object backendAsrSession;
    public boolean configRefreshRunning;
    public Runnable pendingPrewarm;
    public boolean prewarmStarted;
    public boolean layoutRefreshPosted;
    public Runnable pendingSupplementalRefresh;
    public boolean supplementalRefreshRunning;
    public Runnable pendingUpdateCheck;
    public boolean updateCheckRunning;
    public String lastCheckedVersionKey;
    public String lastCheckTimeKey;
    public long updateCheckIntervalMs;
    public boolean usingSystemAsr;
    public boolean systemAsrResultReceived;
    public StringBuilder systemAsrBuffer;
    public boolean destroyed;
    public String supplementalPrefsName;
    public String supplementalDataKey;
    public String supplementalFetchTimeKey;
    public String supplementalVersionKey;
    public List<String> supplementalWords;
    public long supplementalRefreshIntervalMs;
    public Runnable deferredRebuild;
    public boolean rebuildRequested;
    public BackendRuntimeConfig runtimeConfig;
    public long runtimeConfigTime;
    public boolean backendAsrStreaming;
    public boolean backendAsrFinished;
    public long backendAsrStartTime;
    public long backendAsrLastUpdateTime;
    public String backendAsrPartialText;
    public Runnable backendAsrFinalTimeout;
    public Runnable pendingEngineInit;
    public boolean engineInitStarted;
    public boolean engineRefreshing;
    public boolean clipboardLoading;
    public KeyboardType defaultKeyboardType;
    public boolean translationMode;
    public String translationInput;
    public String translationPreview;
    public boolean translationPending;
    public boolean translationInFlight;
    public boolean translationStreaming;
    public boolean translationComplete;
    public String lastFieldText;
    public String cachedFieldText;
    public String defaultTarget;
    public String selectedTarget;
    public String targetMode;
    public String lastModeName;
    public View activeOverlay;
    public long lastShiftTapTime;
    public int mSyncToken;
    public Object mLastResult;
    public ThreadPoolExecutor mWorkerExecutor;
    public boolean mRequestActive;
    public int mRequestSeq;
    public String mRequestText;
    public boolean mRequestFinished;
    public void renderCandidates() { }
    public void scheduleConfigRefresh() { }
    public void refreshInputMethod() { }
    public String apiBaseUrl() { return null; }
    public String cloudBaseUrl() { return null; }
    public Pair<String, String> versionInfo() { return null; }
    public String deviceId() { return null; }
    public SharedPreferences updatePreferences() { return null; }
    public void finishSystemAsr(String a0, String a1, boolean a2) { }
    public static String textOf(StringBuilder a0) { return null; }
    public void restoreKeyboardView() { }
    public List<String> parseSupplementalLexicon(String a0) { return null; }
    public SupplementalLexiconVersion remoteLexiconInfo() { return null; }
    public String downloadSupplementalLexicon() { return null; }
    public String parseLexiconVersion(String a0) { return null; }
    public void rebuildKeyboard(boolean a0) { }
    public BackendRuntimeConfig fetchRuntimeConfig() { return null; }
    public void commitBackendAsrResult(String a0, boolean a1) { }
    public void failBackendAsr(Object a0, String a1) { }
    public static void setKeepVisible(AiInputMethodService a0, boolean a1) { }
    public void refreshState(boolean a0) { }
    public void resetInput() { }
    public void clearComposition() { }
    public void openNineGrid() { }
    public ActionDispatcher dispatcher() { return null; }
    public void showClipboardText(String a0, Object a1, boolean a2) { }
    public void handlePrimaryKey() { }
    public void handleSecondaryKey() { }
    public void cancelTranslation() { }
    public void clearTranslationCallbacks() { }
    public void clearTranslationCache() { }
    public void clearTranslationHistory() { }
    public void updateComposingView() { }
    public void updateCandidateBar() { }
    public void updateTranslationPanel() { }
    public void clearComposingText() { }
    public void finishComposing(InputConnection a0) { }
    public void resetAfterClear() { }
    public void handleToolbarKey() { }
    public void handlePanelKey() { }
    public static void handleShortcutKey(AiInputMethodService a0) { }
    public String resolveTarget(String a0) { return null; }
    public void applyTarget(String a0, String a1) { }
    public void saveTarget() { }
    public void handleToggleKey(boolean a0) { }
    public void applyEditorInfo(EditorInfo a0) { }
    public void logModeChange(String a0, String a1, String a2) { }
    public String currentModeName() { return null; }
    public void updatePreviewTexts(String a0, String a1, String a2) { }
    public Integer createPanelContent() { return null; }
    public void dismissPopups(String a0) { }
    public void handleRimeSessionState(RimeSessionState a0) { }
    public void finishRequest(boolean a0) { }
    public void applyPendingKeyboardTool(boolean a0) { }
    public static String completeSuffix(String a0, String a1) { return null; }
    public T9LookupState applyRanking(T9LookupState a0, ResolverPair a1) { return null; }
    public static boolean isT9ResultCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public static boolean isT9SessionCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public T9LookupState resolveT9State(T9LookupState a0, ResolverPair a1) { return null; }
    public void updateCandidates(ArrayList a0, Map a1) { }
    public T9PreparedInventory prepareInventory(T9LookupState a0) { return null; }
}
