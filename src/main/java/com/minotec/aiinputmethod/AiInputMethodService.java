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
    public int traceVersion;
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
    public void onDictationResult(BackendDictationResult a0) { }
    public void onDictationFailed(Exception a0) { }
    public CandidateSessionState cancellationTracker;
    public long sessionToken;
    public String activeText;
    public void commitToken(String a0) { }
    public void handleLetterKey(String a0, boolean a1) { }
    public void confirmChinese() { }
    public boolean isStale() { return false; }
    public T9DictionaryChunkCandidates buildChunkCandidates(int a0, String a1, boolean a2) { return null; }
    /** Where the companion app keeps the custom phrases, in the local store, as [{text, code}]. */
    public String customPhrasesKey = "custom_phrases";

    public List customPhrases() {
        ArrayList phrases = new ArrayList();
        try {
            org.json.JSONArray array = new org.json.JSONArray(getLocalStore().getString(customPhrasesKey, "[]"));
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject item = array.getJSONObject(i);
                if (!item.optString("text").trim().isEmpty()) {
                    phrases.add(new CustomPhraseEntry(item.optString("text"), item.optString("code")));
                }
            }
        } catch (org.json.JSONException e) {
            android.util.Log.w(logTag, "custom phrases unreadable", e);
        }
        return phrases;
    }
    public String phraseDraft = "";
    public String panelMessage = "";
    public String highlightedPhrase = "";
    /**
     * Fills the candidate bar with the open panel. Clipboard: the history entries (tap inserts,
     * long press deletes) and the pinned cloud images. Phrases: add/manage in the app, the phrase
     * picked by a long press with pin and delete, then every phrase (tap inserts).
     */
    public void renderPanel() {
        if (!(candidateBar instanceof LinearLayout)) {
            return;
        }
        LinearLayout bar = (LinearLayout) candidateBar;
        if ("clipboard".equals(activePanel)) {
            bar.removeAllViews();
            requestCloudClipboardSync(this, false);
            if (clipboardLoading) {
                addPanelChip(bar, "处理中…", null, null);
            }
            for (Object item : getCandidates()) {
                String text = (String) item;
                addPanelChip(bar, text, v -> new CandidateCallback(5, this, text).invoke(v), v -> {
                    new CandidateCallback(6, this, text).invoke(v);
                    return true;
                });
            }
            for (Object item : pinnedImages) {
                CloudClipboardImageItem image = (CloudClipboardImageItem) item;
                addPanelChip(bar, "[图片]", v -> new ItemDismissHandler(this, image, 0).e(v), v -> {
                    new ItemDismissHandler(this, image, 2).e(v);
                    return true;
                });
            }
        } else if ("phrases".equals(activePanel)) {
            bar.removeAllViews();
            if (!panelMessage.isEmpty()) {
                addPanelChip(bar, panelMessage, null, null);
            }
            addPanelChip(bar, "添加", v -> openCompanionApp("open_phrase_add"), null);
            addPanelChip(bar, "管理", v -> openCompanionApp("open_phrase_manage"), null);
            if (!phraseDraft.isEmpty()) {
                CustomPhraseEntry picked = new CustomPhraseEntry(phraseDraft, "");
                addPanelChip(bar, "置顶", v -> new PhraseActionTask(this, picked, 0).call(), null);
                addPanelChip(bar, "删除", v -> new PhraseActionTask(this, picked, 2).call(), null);
            }
            for (Object item : customPhrases()) {
                CustomPhraseEntry phrase = (CustomPhraseEntry) item;
                TextView chip = addPanelChip(bar, phrase.text, v -> new PhraseActionTask(this, phrase, 1).call(), v -> {
                    new PhraseActionTask(this, phrase, 3).call();
                    return true;
                });
                if (phrase.text.equals(highlightedPhrase) || phrase.text.equals(phraseDraft)) {
                    chip.setTextColor(accentColor);
                }
            }
        }
    }

    /** One panel entry in the bar; its full text is the tag. */
    public TextView addPanelChip(LinearLayout bar, String text, View.OnClickListener click, View.OnLongClickListener longClick) {
        TextView chip = new TextView(this);
        chip.setText(text.length() > 16 ? text.substring(0, 16) + "…" : text);
        chip.setTag(text);
        chip.setTextSize(15f);
        chip.setGravity(android.view.Gravity.CENTER);
        chip.setPadding(dp(12), 0, dp(12), 0);
        chip.setOnClickListener(click);
        chip.setOnLongClickListener(longClick);
        bar.addView(chip, new LinearLayout.LayoutParams(-2, -1));
        return chip;
    }

    /** Opens the companion app with a launch extra (open_phrase_add, open_phrase_manage). */
    public void openCompanionApp(String extra) {
        startActivity(new android.content.Intent(this, MainActivity.class).putExtra(extra, true).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    public void showNotice(String a0) { }
    public void commitPhrase(String text, String shown, String code) {
        commitText(text);
    }
    public void saveCustomPhrases(ArrayList phrases) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (Object item : phrases) {
            CustomPhraseEntry phrase = (CustomPhraseEntry) item;
            array.put(new org.json.JSONObject(Map.of("text", phrase.text, "code", phrase.code)));
        }
        getLocalStore().edit().putString(customPhrasesKey, array.toString()).apply();
    }
    public static T9QueryPlan buildQueryPlan(int a0, Integer a1, String a2, String a3, String a4, Map a5) { return null; }
    public boolean isCandidateAllowed(String a0) { return false; }
    public static boolean isAllowedByStore(InputOption a0, ResolverPair a1) { return false; }
    public static boolean matchesRequest(T9LookupState a0, String a1, InputOption a2) { return false; }
    public List<InputOption> weightedOptions(T9QueryPlan a0, ResolverPair a1) { return null; }
    public String buildCandidateMetadata(T9LookupState a0) { return null; }
    public void uploadClipText(String text, String token) throws Exception {
        cloudClipboardCall("POST", "/v1/clipboard/items?project_key=" + java.net.URLEncoder.encode(projectKey, "UTF-8"), token,
                new org.json.JSONObject().put("project_key", projectKey).put("type", "text").put("text", text));
    }
    public String lastTextKey = "cloud_clipboard_last_text";
    public SharedPreferences prefs() { return null; }
    /** Keys of the clips uploaded or fetched (clipKey, or "image:" + digest), so they are not uploaded again. */
    public final Map<String, Long> rememberedClips = Collections.synchronizedMap(new LinkedHashMap<String, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 200;
        }
    });

    public void rememberClip(String key, long createdAtMs) {
        rememberedClips.put(key, createdAtMs);
    }
    public void uploadClipImage(CloudClipboardImageUpload upload, String token) throws Exception {
        cloudClipboardCall("POST", "/v1/clipboard/items?project_key=" + java.net.URLEncoder.encode(projectKey, "UTF-8"), token,
                new org.json.JSONObject().put("project_key", projectKey).put("type", "image").put("mime_type", upload.mimeType).put("base64", upload.base64));
    }
    public String lastImageKey = "cloud_clipboard_last_image";
    /** All the account's items, or (not full) those newer than latestClipTimeMs. */
    public CloudClipboardFetchResult fetchCloudClipboard(String token, boolean full) throws Exception {
        org.json.JSONObject reply = cloudClipboardCall("GET", "/v1/clipboard/items?project_key=" + java.net.URLEncoder.encode(projectKey, "UTF-8")
                + (full ? "" : "&since=" + latestClipTimeMs), token, null);
        org.json.JSONArray items = reply.getJSONArray("items");
        ArrayList texts = new ArrayList();
        ArrayList images = new ArrayList();
        for (int i = 0; i < items.length(); i++) {
            org.json.JSONObject item = items.getJSONObject(i);
            long createdAtMs = item.optLong("created_at_ms");
            if ("image".equals(item.optString("type"))) {
                images.add(new CloudClipboardImageItem(item.optInt("id"), item.optInt("content_size"), createdAtMs, item.optString("mime_type", null), item.getString("base64")));
            } else if (!item.optString("text").isEmpty()) {
                texts.add(new CloudClipboardTextItem(item.getString("text"), createdAtMs));
            }
        }
        return new CloudClipboardFetchResult(texts, images, reply.optLong("latest_created_at_ms"));
    }

    /** One JSON call to the cloud clipboard; a 401 throws PathStateException, any other failure IOException. */
    public org.json.JSONObject cloudClipboardCall(String method, String path, String token, org.json.JSONObject body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(cloudBaseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (java.io.OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code == 401) {
                throw new PathStateException("cloud clipboard unauthorized");
            }
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("cloud clipboard " + method + " " + path + " failed code=" + code);
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                return new org.json.JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
    public long lastFetchMs;
    public long lastFullFetchMs;
    public long latestClipTimeMs;
    public static String clipKey(String text) {
        try {
            return "text:" + android.util.Base64.encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(text.trim().getBytes(java.nio.charset.StandardCharsets.UTF_8)), 2);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
    public byte[] loadImageBytes(CloudClipboardImageItem image) {
        try {
            return android.util.Base64.decode(image.base64, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    /** Adds the fetched texts not in the history, each kept clipboardTtlMs from when it was made; true when one was added. */
    public boolean mergeTexts(List texts) {
        boolean changed = false;
        for (Object item : texts) {
            CloudClipboardTextItem text = (CloudClipboardTextItem) item;
            long expiresAtMs = text.createdAtMs + clipboardTtlMs;
            if (expiresAtMs > System.currentTimeMillis() && !text.text.trim().isEmpty() && !getCandidates().contains(text.text)) {
                clipboardHistory.add(new ClipboardHistoryEntry(text.text, expiresAtMs));
                changed = true;
            }
        }
        if (changed) {
            clipboardHistory.sort((a, b) -> Long.compare(b.expiresAtMs, a.expiresAtMs));
        }
        return changed;
    }
    /** Pins the fetched images not pinned yet (by id), newest first; true when one was added. */
    public boolean mergeImages(List images) {
        ArrayList merged = new ArrayList(pinnedImages);
        for (Object item : images) {
            boolean held = false;
            for (Object pinned : merged) {
                held |= ((CloudClipboardImageItem) pinned).id == ((CloudClipboardImageItem) item).id;
            }
            if (!held) {
                merged.add(item);
            }
        }
        if (merged.size() == pinnedImages.size()) {
            return false;
        }
        merged.sort(new SortComparator(8));
        pinnedImages = merged;
        return true;
    }
    public int failureCount;
    public long retryAtMs;
    public String pausedToken;
    public long retryBaseMs = 5000L;
    public long retryMaxMs = 300000L;
    public boolean syncRunning;
    public boolean syncRequested;
    public long fetchIntervalMs = 30000L;
    public long fullFetchIntervalMs = 600000L;
    public final ExecutorService cloudExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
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
    public Iterable supplementalLexicon = new ArrayList<>();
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
    public ClipboardManager clipboardManager;
    public CharSequence clipLabel = "AiInputMethod";
    public String lastSource;
    /** The clipboard history, newest first; entries expire at their expiresAtMs. */
    public final List<ClipboardHistoryEntry> clipboardHistory = new java.util.concurrent.CopyOnWriteArrayList<>();
    public long clipboardTtlMs = 24 * 3600_000L;
    public ClipboardListener clipboardListener;

    /** The texts of the clipboard history that have not expired. */
    public ArrayList getCandidates() {
        long now = System.currentTimeMillis();
        clipboardHistory.removeIf(entry -> entry.expiresAtMs <= now);
        ArrayList texts = new ArrayList();
        for (ClipboardHistoryEntry entry : clipboardHistory) {
            texts.add(entry.text);
        }
        return texts;
    }

    /** Keeps the clipboard entries whose text is listed. */
    public void updateCandidates(ArrayList texts, Map expiries) {
        clipboardHistory.removeIf(entry -> !texts.contains(entry.text));
    }

    public String transformText(String text) {
        return text == null ? "" : text;
    }

    /** Registers the clipboard listener; kept until unregisterClipboardListener. */
    public void registerClipboardListener() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardListener == null) {
            clipboardListener = new ClipboardListener(this);
            clipboardManager.addPrimaryClipChangedListener(clipboardListener);
        }
    }

    public void unregisterClipboardListener() {
        if (clipboardManager != null && clipboardListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        clipboardListener = null;
    }

    /** The system clipboard's image as an upload, signed "image:" + Base64 SHA-256 of its bytes; null when it holds none. */
    public CloudClipboardImageUpload clipImage() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = manager == null ? null : manager.getPrimaryClip();
        android.net.Uri uri = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getUri();
        String mimeType = uri == null ? null : getContentResolver().getType(uri);
        if (mimeType == null || !mimeType.startsWith("image/")) {
            return null;
        }
        try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] bytes = in.readAllBytes();
            return new CloudClipboardImageUpload(bytes, android.util.Base64.encodeToString(bytes, 2), mimeType,
                    "image:" + android.util.Base64.encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(bytes), 2));
        } catch (Exception e) {
            android.util.Log.w(logTag, "clipboard image unreadable", e);
            return null;
        }
    }
    public ExecutorService executor;
    /** The text of the system clipboard's clip, "" when it holds none. */
    public String getLastCommitted() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = manager == null ? null : manager.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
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
    /** Records the clipboard's text in the history, re-renders an open clipboard panel, and asks for a cloud sync. */
    public static void handleClipboardChange(AiInputMethodService service, int reason) {
        String text = service.getLastCommitted();
        if (!text.trim().isEmpty()) {
            service.clipboardHistory.removeIf(entry -> entry.text.equals(text));
            service.clipboardHistory.add(0, new ClipboardHistoryEntry(text, System.currentTimeMillis() + service.clipboardTtlMs));
            while (service.clipboardHistory.size() > 50) {
                service.clipboardHistory.remove(service.clipboardHistory.size() - 1);
            }
        }
        service.mainHandler.post(new AiInputMethodTask(service, 0));
        requestCloudClipboardSync(service, false);
    }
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
    /** Offers a pinned image to the editor as content (a FileProvider uri under cacheDir/clipboard_images). */
    public void onImageItemClick(CloudClipboardImageItem image) {
        byte[] bytes = loadImageBytes(image);
        InputConnection ic = getCurrentInputConnection();
        if (bytes == null || ic == null) {
            return;
        }
        try {
            String mimeType = image.mimeType == null ? "image/png" : image.mimeType;
            File file = new File(new File(getCacheDir(), "clipboard_images"), "cloud_clipboard_" + image.id + "." + mimeType.substring(mimeType.indexOf('/') + 1));
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), bytes);
            android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            if (!ic.commitContent(new android.view.inputmethod.InputContentInfo(uri, new android.content.ClipDescription("image", new String[]{mimeType})),
                    InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)) {
                showNotice("当前输入框不支持插入图片");
            }
        } catch (Exception e) {
            android.util.Log.w(logTag, "cloud clipboard image insert failed", e);
        }
    }
    public List pinnedImages = new ArrayList();
    /** The cloud clipboard setting the companion app keeps in the local store; off unless set. */
    public boolean isCloudSyncEnabled() {
        return getLocalStore().getBoolean("cloud_clipboard_enabled", false);
    }
    /** Bearer token of the signed-in account, kept by the companion app in the local store; "" when not signed in. */
    public String getSyncToken() {
        return getLocalStore().getString("auth_token", "");
    }
    public ExecutorService ioExecutor;
    public void refreshPinnedImages() {
        renderPanel();
    }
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
    public boolean usingSystemAsr;
    public boolean systemAsrResultReceived;
    public StringBuilder systemAsrBuffer;
    public boolean destroyed;
    public List<SupplementalLexiconEntry> supplementalWords = new ArrayList<>();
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
    public void refreshInputMethod() { }
    public String apiBaseUrl() { return null; }
    public String cloudBaseUrl() { return null; }
    public Pair<String, String> versionInfo() { return null; }
    public String deviceId() { return null; }
    public void finishSystemAsr(String a0, String a1, boolean a2) { }
    public static String textOf(StringBuilder a0) { return null; }
    public void restoreKeyboardView() { }
    public void rebuildKeyboard(boolean a0) { }
    public void commitBackendAsrResult(String a0, boolean a1) { }
    public void failBackendAsr(Object a0, String a1) { }
    /**
     * Starts one CloudClipboardSync pass on cloudExecutor when sync is on and signed in: uploads the
     * clipboard's text or image unless it was uploaded or fetched already, and fetches (in full every
     * fullFetchIntervalMs, else the items newer than latestClipTimeMs) when forced or fetchIntervalMs
     * has passed. A pass asked for while one runs follows it; after a failure passes wait for
     * retryAtMs, and after a 401 for another token.
     */
    public static void requestCloudClipboardSync(AiInputMethodService service, boolean force) {
        String token = service.getSyncToken();
        if (!service.isCloudSyncEnabled() || token.trim().isEmpty() || token.equals(service.pausedToken)) {
            return;
        }
        if (service.syncRunning) {
            service.syncRequested = true;
            return;
        }
        if (service.pausedToken != null) {
            service.pausedToken = null;
            service.retryAtMs = 0L;
        }
        long now = System.currentTimeMillis();
        if (now < service.retryAtMs) {
            return;
        }
        service.syncRequested = false;
        String text = service.getLastCommitted();
        String textKey = clipKey(text);
        boolean uploadText = !text.trim().isEmpty() && !text.equals(service.prefs().getString(service.lastTextKey, ""))
                && !service.rememberedClips.containsKey(textKey);
        CloudClipboardImageUpload image = service.clipImage();
        boolean uploadImage = image != null && !image.signature.equals(service.prefs().getString(service.lastImageKey, ""))
                && !service.rememberedClips.containsKey(image.signature);
        boolean full = now - service.lastFullFetchMs >= service.fullFetchIntervalMs;
        boolean fetch = force || full || now - service.lastFetchMs >= service.fetchIntervalMs;
        if (uploadText || uploadImage || fetch) {
            service.syncRunning = true;
            service.cloudExecutor.execute(new CloudClipboardSync(uploadText, service, text, token, textKey, uploadImage, image, fetch, full));
        }
    }
    public void refreshState(boolean a0) { }
    public void resetInput() { }
    public void clearComposition() { }
    public void openNineGrid() { }
    public ActionDispatcher dispatcher() { return null; }
    /** Puts a text for the clipboard panel (an AI-processed clip when processed) at the head of the history and shows it. */
    public void showClipboardText(String text, Object source, boolean processed) {
        if (!text.trim().isEmpty()) {
            clipboardHistory.removeIf(entry -> entry.text.equals(text));
            clipboardHistory.add(0, new ClipboardHistoryEntry(text, System.currentTimeMillis() + clipboardTtlMs));
        }
        renderPanel();
    }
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
    public T9PreparedInventory prepareInventory(T9LookupState a0) { return null; }
    // Keyboard background services (AiInputMethodTask kinds 1/20, 7, 10/17, 11): settings and
    // backend calls. The endpoints and their shapes are those of stubs/backend/LocalBackend.
    public String supplementalPrefsName = "voice_typing_ai_supplemental_lexicon";
    public String supplementalDataKey = "terms_json";
    public String supplementalVersionKey = "terms_version";
    public String supplementalFetchTimeKey = "fetched_at_ms";
    public long supplementalRefreshIntervalMs = 6 * 3600_000L;
    public String lastCheckedVersionKey = "last_checked_version";
    public String lastCheckTimeKey = "last_check_time_ms";
    public String infoKey = "update_info";
    public String pendingKey = "update_pending";
    public String backupKey = "update_backup";
    public long updateCheckIntervalMs = 12 * 3600_000L;

    /** Posts the background services the keyboard runs from its start. */
    void startBackgroundServices() {
        pendingConfigRefresh = new AiInputMethodTask(this, 1);
        mainHandler.post(pendingConfigRefresh);
        backgroundExecutor.execute(new AiInputMethodTask(this, 7));
        pendingSupplementalRefresh = new AiInputMethodTask(this, 10);
        mainHandler.post(pendingSupplementalRefresh);
        pendingUpdateCheck = new AiInputMethodTask(this, 11);
        mainHandler.post(pendingUpdateCheck);
    }

    /** Retries the runtime config refresh in 15 s, as kind 10 does for the lexicon. */
    public void scheduleConfigRefresh() {
        if (pendingConfigRefresh == null) {
            pendingConfigRefresh = new AiInputMethodTask(this, 1);
            mainHandler.postDelayed(pendingConfigRefresh, 15000L);
        }
    }

    public SharedPreferences updatePreferences() {
        return getSharedPreferences("ai_ime_keyboard_update", 0);
    }

    public BackendRuntimeConfig fetchRuntimeConfig() throws Exception {
        org.json.JSONObject json = new org.json.JSONObject(backendCall("GET", apiBaseUrl() + "/v1/client/runtime-config?project_key=" + encode(projectKey), null, null));
        return new BackendRuntimeConfig(json.optString("input_mode", "stream"), json.optBoolean("stream_enabled", true));
    }

    public SupplementalLexiconVersion remoteLexiconInfo() throws Exception {
        org.json.JSONObject json = new org.json.JSONObject(backendCall("GET", apiBaseUrl() + "/v1/lexicon/supplemental/info?project_key=" + encode(projectKey), null, null));
        return new SupplementalLexiconVersion(json.optString("version"), json.optString("updated_at"), json.optInt("active_count"));
    }

    public String downloadSupplementalLexicon() throws Exception {
        return backendCall("GET", apiBaseUrl() + "/v1/lexicon/supplemental?project_key=" + encode(projectKey), null, null);
    }

    /** Reads {"version", "terms": [{"text", "code", "weight", "keys": [...]}]}. */
    public List<SupplementalLexiconEntry> parseSupplementalLexicon(String data) throws org.json.JSONException {
        org.json.JSONArray terms = new org.json.JSONObject(data).optJSONArray("terms");
        List<SupplementalLexiconEntry> words = new ArrayList<>();
        for (int i = 0; terms != null && i < terms.length(); i++) {
            org.json.JSONObject term = terms.getJSONObject(i);
            org.json.JSONArray keys = term.optJSONArray("keys");
            List<String> keyList = new ArrayList<>();
            for (int k = 0; keys != null && k < keys.length(); k++) keyList.add(keys.getString(k));
            words.add(new SupplementalLexiconEntry(term.getString("text"), term.optString("code"), term.optInt("weight"), keyList));
        }
        return words;
    }

    public String parseLexiconVersion(String data) throws org.json.JSONException {
        String version = new org.json.JSONObject(data).optString("version");
        return version.isEmpty() ? null : version;
    }

    /** The update offered for this version, or null when the backend has none newer. */
    public KeyboardUpdateInfo fetchUpdateInfo(String version, String buildNumber) throws Exception {
        org.json.JSONObject json = new org.json.JSONObject(backendCall("GET", apiBaseUrl() + "/v1/client/update?project_key=" + encode(projectKey)
                + "&platform=android&version=" + encode(version) + "&build_number=" + encode(buildNumber), null, null));
        if (!json.optBoolean("has_update")) return null;
        return new KeyboardUpdateInfo(json.getString("name"), json.getString("version"), json.getString("build_number"),
                json.optBoolean("force_update"), json.isNull("action") ? null : json.getString("action"), json.getString("web_url"));
    }

    public static String encodeUpdateInfo(KeyboardUpdateInfo info) {
        try {
            return new org.json.JSONObject().put("name", info.name).put("version", info.version).put("build_number", info.buildNumber)
                    .put("force_update", info.forceUpdate).put("action", info.action).put("web_url", info.webUrl).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One JSON call to the backend; a non-2xx answer throws with the code and the body's "error". */
    String backendCall(String method, String url, String bearer, org.json.JSONObject body) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("Accept", "application/json");
            if (bearer != null) connection.setRequestProperty("Authorization", "Bearer " + bearer);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (java.io.OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            java.io.InputStream in = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
            java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
            if (in != null) {
                try (java.io.InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) text.write(buffer, 0, n);
                }
            }
            String reply = text.toString("UTF-8");
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + ": " + reply);
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
