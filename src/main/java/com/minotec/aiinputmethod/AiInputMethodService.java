package com.minotec.aiinputmethod;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pinyin.*;

import R.ImeTask;

import java.io.File;
import java.io.Serializable;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The keyboard: an input method with nine-grid, full, number and symbol keyboards, a toolbar and a
 * candidate bar, all built in code from the app's view classes. Text reaches the editor through the
 * current InputConnection.
 */
public final class AiInputMethodService extends InputMethodService {
    /** The live service, set in onCreate and cleared in onDestroy. */
    public static AiInputMethodService instance;
    /** Kotlin companion leftovers: the files read them into unused locals. */
    public static AiInputMethodService Companion;
    public static AiInputMethodService companion;

    public static final String[] NINE_GRID_LABELS = {"ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
    public static final String[] FULL_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    public static final String[] SYMBOLS = {
            "，", "。", "？", "！", "、", "：", "；", "…",
            "“", "”", "‘", "’", "（", "）", "《", "》",
            "@", "#", "%", "&", "*", "+", "-", "=",
            "/", "\\", "_", "~", "·", "$", "^", "|"};
    /** Tool ids the toolbar can show, in menu order, with their labels. */
    public static final String[] TOOLS = {"voice", "translate", "clipboard", "phrases", "ai", "role"};
    public static final String[] TOOL_LABELS = {"语音", "翻译", "剪贴板", "常用语", "AI", "角色"};

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String logTag = "AiInputMethod";
    public final ExecutorService lookupExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ExecutorService fullLookupExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService predictionExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor mWorkerExecutor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(4));
    public final ExecutorService translateWarmupExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(5));
    // Finished T9 states by key, weighed by their candidate count.
    public final app.wrapper.TypedDelegate chunkLattice = new app.wrapper.TypedDelegate(10);
    public final WeightedLruCache resultCache = new WeightedLruCache(64, 4096, state -> ((T9LookupState) state).candidates.size() + 1);
    public final CandidateSessionState cancellationTracker = new CandidateSessionState();
    public final PendingCandidateState pendingCandidateState = new PendingCandidateState();
    public final PendingCandidateState pendingState = pendingCandidateState;
    /** The voice-resume tracker (KeyActionHandler kind 7), made on first use. */
    public final kotlin.Lazy<Object> pendingHolder = kotlin.LazyKt.lazy(new KeyActionHandler(this, 7));
    /** AudioManager and Vibrator of the key feedback, fetched on first use. */
    public final kotlin.Lazy<Object> keyClickAudio = kotlin.LazyKt.lazy(new KeyActionHandler(this, 8));
    public final kotlin.Lazy<Object> keyVibrator = kotlin.LazyKt.lazy(new KeyActionHandler(this, 9));

    /** Project key of the backend, a setting in the app's local store (see loadSettings). */
    public String projectKey = "";
    public final String localStoreName = "voice_typing_ai_local_store";
    public final String pendingKeyboardToolKey = "android_pending_app_keyboard_tool";
    public final String pinnedToolsKey = "android_keyboard_pinned_tools";
    /** Keyboard height in dp (prefs()), set with the height handle and kept for the next start. */
    public final String keyboardHeightKey = "android_keyboard_height";
    public final String microphonePermissionPendingKey = "android_microphone_permission_pending";
    public final String microphonePermissionRequestedAtKey = "android_microphone_permission_requested_at";
    public final Set<String> alwaysShownTools = new LinkedHashSet<>(Arrays.asList("voice"));
    /** Tools that share one toolbar slot: pinning one replaces the other. */
    public final Set<String> exclusiveTools = new LinkedHashSet<>(Arrays.asList("ai", "role"));

    // Keyboard state.
    public KeyboardType keyboardType = KeyboardType.NINE_GRID;
    public KeyboardType defaultKeyboardType = KeyboardType.NINE_GRID;
    public KeyboardType previousKeyboardType = KeyboardType.NINE_GRID;
    public ShiftState shiftState = ShiftState.LOWER;
    public long lastShiftTapTime;
    public String languageMode = "zh";
    public final List<String> keySequence = Arrays.asList(NINE_GRID_LABELS);

    // Composing state: composingSequence holds nine-grid digits or English letters, composingText
    // the full-keyboard pinyin letters.
    public String composingSequence = "";
    public String composingText = "";
    public String currentInput = "";
    public String selectedPinyin = "";
    public int focusIndex;
    public int confirmedSegmentCount;
    public Integer candidateLookupIndex;
    public final LinkedHashMap selectedCharacters = new LinkedHashMap();
    public final ArrayList selectionHistory = new ArrayList();
    public boolean segmentSelectionActive;
    public boolean expandedSegmentLookupActive;
    public boolean englishTransferActive;
    public T9EnglishTransferSnapshot englishTransferSnapshot;
    public T9LookupState lookupState = emptyLookupState();
    public List candidateList = new ArrayList();
    public long lastInputTime;

    // Editor state.
    public boolean editorActionEnabled;
    public boolean targetInputMode;
    public String lastFieldText = "";
    public String cachedFieldText = "";
    public String statusMessage = "";
    public String displayMessage = "";
    public String activePanel = "";
    public View activeOverlay;
    public boolean destroyed;
    public String lastModeName = "";

    // Views.
    public KeyboardFrame keyboardFrame;
    public View inputRootView;
    public View keyboardView;
    public View candidateBar;
    public View candidateView;
    public CursorView composingView;
    public LinearLayout toolbarView;
    public TextView statusView;
    /** Buttons of the open panel, and the panel expanded over the keys while it shows. */
    public LinearLayout panelHeader;
    public CandidatePanelLayout expandedPanel;
    public final List<TextView> letterKeys = new ArrayList<>();
    /** Keyboard the key area was last built for; refreshUi rebuilds when keyboardType moved on. */
    public KeyboardType builtKeyboardType;
    public int keyboardHeight = 240;
    public final int accentColor = Color.rgb(37, 99, 235);
    public final int boldColor = Color.rgb(16, 26, 51);
    public final int textPadding = 12;
    public final long spaceLongPressDelay = 450L;
    public final long longPressDelay = 350L;
    public final long longPressDelayMs = 350L;
    public final int voiceCancelDistanceDp = 90;
    public String pressedSlideKey;

    public static T9LookupState emptyLookupState() {
        return new T9LookupState("", null, null, 0, 0, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, 0L, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, false, -1, Integer.MAX_VALUE);
    }

    // ---- Lifecycle ----

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Companion = this;
        companion = this;
        destroyed = false;
        loadSettings();
        // Engine warm-up: learning store, T9 lexicon and ranking config, prediction lexicon.
        pendingPrewarm = new AiInputMethodTask(this, 8);
        mainHandler.post(pendingPrewarm);
        // The native T9 decoder opens off the main thread (GlmT9Engine.open).
        backgroundExecutor.execute(new AiInputMethodTask(this, 12));
        startBackgroundServices();
        registerClipboardListener();
        // librime is deployed and its session opened off the main thread (startEngineInit).
        mainHandler.post(new AiInputMethodTask(this, 26));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (isRecording) {
            cancelVoiceInput();
        }
        unregisterClipboardListener();
        cloudExecutor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        lookupExecutor.shutdownNow();
        fullLookupExecutor.shutdownNow();
        if (rimeDispatcher != null) {
            // The librime typing session ends after the actions already queued on its worker.
            rimeDispatcher.closed = true;
            rimeDispatcher.executor.execute(new RimeSyncTask());
            rimeDispatcher.executor.shutdown();
        }
        backgroundExecutor.shutdownNow();
        predictionExecutor.shutdownNow();
        ioExecutor.shutdownNow();
        executor.shutdownNow();
        mWorkerExecutor.shutdownNow();
        translateWarmupExecutor.shutdownNow();
        if (instance == this) {
            instance = null;
            Companion = null;
            companion = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    @Override
    public View onCreateInputView() {
        KeyboardFrame frame = new KeyboardFrame(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(232, 236, 242));
        statusView = new TextView(this);
        statusView.setTextSize(12f);
        statusView.setVisibility(View.GONE);
        root.addView(statusView, new LinearLayout.LayoutParams(-1, -2));
        composingView = new CursorView(this, true, false);
        composingView.setTextSize(15f);
        composingView.setPadding(dp(10), 0, dp(10), 0);
        root.addView(composingView, new LinearLayout.LayoutParams(-1, -2));
        toolbarView = new LinearLayout(this);
        toolbarView.setOrientation(LinearLayout.HORIZONTAL);
        toolbarView.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(toolbarView, new LinearLayout.LayoutParams(-1, dp(scaledHeight(40))));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(bar);
        // One line: the open panel's row or the candidate strip, then the panel's buttons.
        LinearLayout panelLine = new LinearLayout(this);
        panelLine.addView(scroll, new LinearLayout.LayoutParams(0, -1, 1f));
        root.addView(panelLine, new LinearLayout.LayoutParams(-1, dp(scaledHeight(44))));
        candidateBar = bar;
        // Candidates show in a RecyclerView strip; the bar's row above holds the panels and the tool menu.
        candidateAdapter = new CandidateAdapter3(this, false);
        t9Adapter = candidateAdapter;
        RecyclerView strip = new RecyclerView(this);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(candidateAdapter);
        panelLine.addView(strip, new LinearLayout.LayoutParams(0, -1, 1f));
        candidateView = strip;
        // The strip's chevron (it follows expanded) opens all the composition's candidates over the keys.
        ArrowIconView2 arrow = new ArrowIconView2(this, 1);
        candidateChevron = arrow;
        arrow.setTag("候选列表");
        arrow.setOnClickListener(v -> toggleCandidateList());
        panelLine.addView(arrow, new LinearLayout.LayoutParams(dp(36), -1));
        // The open panel's buttons: expand it over the keys, hide or show it, close it.
        panelHeader = new LinearLayout(this);
        View expand = new ArrowIconView(this, true);
        expand.setTag("展开");
        expand.setOnClickListener(v -> (keyboardType == KeyboardType.NINE_GRID ? new InputActionHandler(this, 0)
                : keyboardType == KeyboardType.FULL ? new InputActionHandler(this, 15) : new ClickAction(this, true, 0)).e(v));
        panelHeader.addView(expand, new LinearLayout.LayoutParams(dp(36), -1));
        addKey(panelHeader, "—", 0f, v -> new ClickAction(this, panelVisible).e(v)).setLayoutParams(new LinearLayout.LayoutParams(dp(36), -1));
        // Its ✕ closes the panel also while it is hidden (the panel's own ✕ is in its row).
        TextView close = addKey(panelHeader, "✕", 0f, v -> new KeyActionHandler(this, keyboardType == KeyboardType.FULL ? 12 : 2).invoke());
        close.setTag("关闭面板");
        close.setLayoutParams(new LinearLayout.LayoutParams(dp(36), -1));
        panelLine.addView(panelHeader, new LinearLayout.LayoutParams(-2, -1));
        LinearLayout keys = new LinearLayout(this);
        keys.setOrientation(LinearLayout.VERTICAL);
        // The keys' row also holds the one-handed side column (refreshAltLayout).
        LinearLayout keyArea = new LinearLayout(this);
        keyArea.addView(keys, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(keyArea, new LinearLayout.LayoutParams(-1, -2));
        keyboardView = keys;
        frame.addView(root, new FrameLayout.LayoutParams(-1, -2));
        keyboardFrame = frame;
        inputRootView = root;
        maxInset = dp(48);
        frame.setOnApplyWindowInsetsListener(new NavigationBarInsetsListener(this));
        rebuildKeyboard(false);
        refreshToolbar();
        renderCandidates();
        refreshUpdateUi();
        return frame;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        if (!restarting) {
            clearComposition();
        }
        applyEditorInfo(attribute);
        // Each editor takes a new generation; voice prepared on the app's return resumes in a later one.
        editorSessionId = ++generation;
        if (getPendingHolder().pendingRequest != null) {
            mainHandler.post(new AiInputMethodTask(this, 15));
            mainHandler.postDelayed(new DelayedUpdateTask(this, editorSessionId, getCurrentInputConnection()), 300L);
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        editorSessionReady = true;
        loadSettings();
        applyEditorInfo(info);
        int inputClass = info == null ? 0 : info.inputType & InputType.TYPE_MASK_CLASS;
        if (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE) {
            switchKeyboard(KeyboardType.NUMBER, true);
        } else if (keyboardType == KeyboardType.NUMBER || keyboardType == KeyboardType.SYMBOL) {
            switchKeyboard(defaultKeyboardType, true);
        } else {
            rebuildKeyboard(false);
        }
        applyPendingKeyboardTool(false);
        refreshUi();
        startPolling();
        fetchPhrases();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        stopPolling();
    }

    @Override
    public void onFinishInput() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
        clearComposition();
        editorSessionReady = false;
        super.onFinishInput();
    }

    /** The system hid the window while voice runs: the keyboard stays up (AiInputMethodTask 19). */
    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        if (isRecording) {
            mainHandler.post(new AiInputMethodTask(this, 19));
        }
    }

    public void applyEditorInfo(EditorInfo info) {
        lastModeName = currentModeName();
        if (info == null) {
            editorActionEnabled = false;
            return;
        }
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        boolean multiLine = (info.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        editorActionEnabled = !multiLine && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED;
    }

    public String currentModeName() {
        return keyboardType.name().toLowerCase(Locale.ROOT) + (keyboardType == KeyboardType.FULL ? "_" + languageMode : "");
    }

    public void logModeChange(String reason, String from, String to) {
        Log.i(logTag, "mode " + reason + " " + from + " -> " + to);
    }

    // ---- Preferences and backend settings ----

    public SharedPreferences getLocalStore() {
        return getSharedPreferences(localStoreName, Context.MODE_PRIVATE);
    }

    public SharedPreferences prefs() {
        return getSharedPreferences("ai_input_method_keyboard", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs();
    }

    /** Base URL of the backend, a setting in the app's local store; blank when not set. */
    public String apiBaseUrl() {
        return trimSlash(getLocalStore().getString("api_base_url", ""));
    }

    /** Base URL of the cloud clipboard; falls back to apiBaseUrl. */
    public String cloudBaseUrl() {
        String url = trimSlash(getLocalStore().getString("cloud_base_url", ""));
        return url.isEmpty() ? apiBaseUrl() : url;
    }

    /** Reads the backend settings that are kept as fields. */
    public void loadSettings() {
        projectKey = getLocalStore().getString("project_key", "");
        // The app's lexicon config (lexicon.config): when enabled, learned words queue in its outbox.
        BackgroundExecutor.current = getLocalStore().getString("lexicon.config", "");
        keyboardHeight = prefs().getInt(keyboardHeightKey, keyboardHeight);
    }

    public static String trimSlash(String url) {
        String text = url == null ? "" : url.trim();
        while (text.endsWith("/")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    public Pair<String, String> versionInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return new Pair<>(info.versionName == null ? "" : info.versionName, String.valueOf(info.getLongVersionCode()));
        } catch (Exception e) {
            return new Pair<>("", "0");
        }
    }

    public String deviceId() {
        String id = prefs().getString("device_id", "");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("device_id", id).apply();
        }
        return id;
    }

    // ---- Sizes and drawables ----

    public int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Scales a height in dp by the keyboard height setting (240 dp is 100%). */
    public int scaledHeight(int value) {
        return Math.round(value * keyboardHeight / 240f);
    }

    public Drawable roundedBackground(int color, int radiusDp, Integer strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(radiusDp));
        if (strokeColor != null) {
            drawable.setStroke(dp(1), strokeColor);
        }
        return drawable;
    }

    public Drawable slideKeyBackground(boolean highlighted) {
        return roundedBackground(highlighted ? Color.rgb(210, 222, 245) : Color.WHITE, 6, null);
    }

    /** Key feedback: the system's click sound for the kind of key (7 delete, 6 space) and a short vibration. */
    public void performKeyFeedback(View view, int kind) {
        ((android.media.AudioManager) keyClickAudio.getValue()).playSoundEffect(kind == 7 ? android.media.AudioManager.FX_KEYPRESS_DELETE
                : kind == 6 ? android.media.AudioManager.FX_KEYPRESS_SPACEBAR : android.media.AudioManager.FX_KEYPRESS_STANDARD);
        android.os.Vibrator vibrator = (android.os.Vibrator) keyVibrator.getValue();
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(android.os.VibrationEffect.createOneShot(12, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public void showKeyFeedback(View view, int kind) {
        performKeyFeedback(view, kind);
    }

    public static boolean isInsideView(View view, float rawX, float rawY) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth() && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    // ---- Keyboard views ----

    public void rebuildKeyboard(boolean force) {
        if (!(keyboardView instanceof LinearLayout)) {
            return;
        }
        if (isRecording && !force) {
            // The keys stay while voice runs (a key may be held); the rebuild follows the session (kind 18).
            rebuildRequested = true;
            if (deferredRebuild == null) {
                deferredRebuild = new AiInputMethodTask(this, 18);
            }
            return;
        }
        LinearLayout keys = (LinearLayout) keyboardView;
        keys.removeAllViews();
        letterKeys.clear();
        switch (keyboardType) {
            case FULL:
            case WUBI:
                buildFullKeyboard(keys);
                break;
            case NUMBER:
                buildNumberKeyboard(keys);
                break;
            case SYMBOL:
                buildSymbolKeyboard(keys);
                break;
            case VOICE:
                buildVoiceKeyboard(keys);
                break;
            default:
                buildNineGridKeyboard(keys);
                break;
        }
        builtKeyboardType = keyboardType;
        rebuildRequested = false;
        refreshAltLayout();
    }

    public LinearLayout addRow(LinearLayout keys) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        keys.addView(row, new LinearLayout.LayoutParams(-1, dp(scaledHeight(52))));
        return row;
    }

    public TextView addKey(LinearLayout row, String label, float weight, View.OnClickListener click) {
        CenteredTextView key = new CenteredTextView(this);
        key.setText(label);
        key.setTextSize(18f);
        key.setTextColor(Color.rgb(17, 17, 17));
        key.setGravity(Gravity.CENTER);
        key.setTag(label);
        key.setBackground(roundedBackground(Color.WHITE, 6, null));
        if (click != null) {
            key.setOnClickListener(click);
            key.setOnTouchListener(new TouchPressListener());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, weight);
        params.setMargins(dp(3), dp(3), dp(3), dp(3));
        row.addView(key, params);
        return key;
    }

    public void addActionKey(LinearLayout row, String label, float weight, AiInputAction action) {
        int kind = keyboardType == KeyboardType.NINE_GRID ? 0 : keyboardType == KeyboardType.NUMBER ? 2 : keyboardType == KeyboardType.SYMBOL ? 3 : 1;
        addKey(row, label, weight, new ClickDispatcher(new ClickHandler(action, kind)));
    }

    public TextView addHandlerKey(LinearLayout row, String label, float weight, int kind) {
        KeyActionHandler handler = new KeyActionHandler(this, kind);
        return addKey(row, label, weight, v -> handler.invoke());
    }

    public void addDeleteKey(LinearLayout row, float weight) {
        TextView key = addKey(row, "⌫", weight, null);
        key.setOnTouchListener(new KeyTouchListener(new Ref.ObjectRef(), this));
    }

    public void addSpaceKey(LinearLayout row, float weight) {
        TextView key = addKey(row, "空格", weight, null);
        key.setOnTouchListener(new KeyTouchListener(1, this, new AiInputAction(this, 3)));
    }

    public void buildNineGridKeyboard(LinearLayout keys) {
        // Digit keys tap on press and commit the digit itself on a long press.
        int[] tapKinds = {15, 19, 21, 23, 25, 6, 8, 10};
        int[] holdKinds = {18, 20, 22, 24, 5, 7, 9, 11};
        LinearLayout row1 = addRow(keys);
        addActionKey(row1, "分词", 1f, new AiInputAction(this, 4));
        addNineGridKey(row1, 0, tapKinds, holdKinds);
        addNineGridKey(row1, 1, tapKinds, holdKinds);
        addDeleteKey(row1, 1f);
        LinearLayout row2 = addRow(keys);
        addNineGridKey(row2, 2, tapKinds, holdKinds);
        addNineGridKey(row2, 3, tapKinds, holdKinds);
        addNineGridKey(row2, 4, tapKinds, holdKinds);
        addHandlerKey(row2, "清空", 1f, 3);
        LinearLayout row3 = addRow(keys);
        addNineGridKey(row3, 5, tapKinds, holdKinds);
        addNineGridKey(row3, 6, tapKinds, holdKinds);
        addNineGridKey(row3, 7, tapKinds, holdKinds);
        addActionKey(row3, "换行", 1f, new AiInputAction(this, 16));
        LinearLayout row4 = addRow(keys);
        addHandlerKey(row4, "符号", 1f, 18);
        addActionKey(row4, "123", 1f, new AiInputAction(this, 12));
        addActionKey(row4, "，", 1f, new AiInputAction(this, 0));
        addSpaceKey(row4, 2f);
        addActionKey(row4, "中/英", 1f, new AiInputAction(this, 2));
    }

    public void addNineGridKey(LinearLayout row, int index, int[] tapKinds, int[] holdKinds) {
        String label = NINE_GRID_LABELS[index];
        TextView key = addKey(row, (index + 2) + "\n" + label, 1f, null);
        key.setTextSize(16f);
        key.setTag(label);
        key.setOnTouchListener(new T9TouchListener(this, label, new AiInputAction(this, tapKinds[index]), new AiInputAction(this, holdKinds[index])));
    }

    public void buildFullKeyboard(LinearLayout keys) {
        for (int r = 0; r < FULL_ROWS.length; r++) {
            LinearLayout row = addRow(keys);
            if (r == 2) {
                // Shift clicks on release (a double tap locks caps); a long press toggles caps lock.
                TextView shift = addHandlerKey(row, shiftState == ShiftState.CAPS_LOCK ? "⇪" : "⇧", 1.5f, 28);
                KeyActionHandler capsLock = new KeyActionHandler(this, 27);
                shift.setOnTouchListener(null);
                shift.setOnLongClickListener(v -> {
                    capsLock.invoke();
                    return true;
                });
            }
            for (char c : FULL_ROWS[r].toCharArray()) {
                ServiceTask2 letterKey = new ServiceTask2(3, this, String.valueOf(c));
                letterKeys.add(addKey(row, letterKey.text, 1f, v -> letterKey.a()));
            }
            if (r == 2) {
                addDeleteKey(row, 1.5f);
            }
        }
        LinearLayout row4 = addRow(keys);
        addHandlerKey(row4, "123", 1.2f, 29);
        addHandlerKey(row4, "符号", 1.2f, 14);
        addActionKey(row4, "中/英", 1.2f, new AiInputAction(this, 2));
        addSpaceKey(row4, 4f);
        addActionKey(row4, "换行", 1.6f, new AiInputAction(this, 16));
        applyShiftState();
    }

    public void buildNumberKeyboard(LinearLayout keys) {
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}};
        String[] side = {".", "@", "%"};
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = addRow(keys);
            for (String digit : rows[r]) {
                ServiceTask2 digitKey = new ServiceTask2(2, this, digit);
                addKey(row, digit, 1f, v -> digitKey.a());
            }
            ServiceTask2 sideKey = new ServiceTask2(4, this, side[r]);
            addKey(row, sideKey.text, 1f, v -> sideKey.a());
            if (r == 0) {
                addDeleteKey(row, 1f);
            } else if (r == 1) {
                addHandlerKey(row, "清空", 1f, 3);
            } else {
                addActionKey(row, "换行", 1f, new AiInputAction(this, 16));
            }
        }
        LinearLayout row4 = addRow(keys);
        addHandlerKey(row4, "返回", 1f, 0);
        addHandlerKey(row4, "符号", 1f, 19);
        ServiceTask2 zeroKey = new ServiceTask2(5, this, "0");
        addKey(row4, "0", 1f, v -> zeroKey.a());
        addSpaceKey(row4, 2f);
    }

    public void buildSymbolKeyboard(LinearLayout keys) {
        for (int r = 0; r < SYMBOLS.length / 8; r++) {
            LinearLayout row = addRow(keys);
            for (int i = 0; i < 8; i++) {
                String symbol = SYMBOLS[r * 8 + i];
                CandidateCallback symbolKey = new CandidateCallback(r < 2 ? 21 : 22, this, symbol);
                // A row is a slide row: the key under the finger at release is the one typed.
                addKey(row, symbol, 1f, symbolKey::invoke).setOnTouchListener(new KeyTouchListener(2, this, symbol));
            }
        }
        LinearLayout row5 = addRow(keys);
        addHandlerKey(row5, "返回", 1.5f, 20);
        addHandlerKey(row5, "123", 1.5f, 29);
        addSpaceKey(row5, 3f);
        addDeleteKey(row5, 1.5f);
        addActionKey(row5, "换行", 1.5f, new AiInputAction(this, 16));
    }

    /** The voice keyboard: the voice key (tap, hold, swipe up to cancel) and the large dictation button. */
    public void buildVoiceKeyboard(LinearLayout keys) {
        TextView voiceKey = addKey(addRow(keys), "按住说话", 1f, null);
        voiceKey.setOnTouchListener(new CandidateTouchListener(this, 0));
        LinearLayout row = addRow(keys);
        addHandlerKey(row, "返回", 1f, 20);
        InputActionHandler dictate = new InputActionHandler(this, 28);
        addKey(row, "点击说话", 2f, v -> dictate.invoke(v));
        addDeleteKey(row, 1f);
        addActionKey(row, "换行", 1f, new AiInputAction(this, 16));
    }

    public void refreshKeyboard() {
        if (keyboardType == KeyboardType.FULL && !letterKeys.isEmpty()) {
            rebuildKeyboard(false);
        }
        refreshUi();
    }

    public void applyShiftState() {
        boolean upper = shiftState != ShiftState.LOWER && !isChineseFull();
        for (TextView key : letterKeys) {
            String label = String.valueOf(key.getTag());
            key.setText(upper ? label.toUpperCase(Locale.ROOT) : label);
        }
    }

    public boolean isChineseFull() {
        return keyboardType == KeyboardType.FULL && "zh".equals(languageMode) && !englishTransferActive;
    }

    // ---- Toolbar ----

    public List<String> pinnedTools() {
        String saved = prefs().getString(pinnedToolsKey, null);
        if (saved == null) {
            return new ArrayList<>(Arrays.asList("voice", "translate", "clipboard", "phrases"));
        }
        ArrayList<String> tools = new ArrayList<>();
        for (String tool : saved.split(",")) {
            if (!tool.trim().isEmpty() && !tools.contains(tool.trim())) {
                tools.add(tool.trim());
            }
        }
        return tools;
    }

    public void savePinnedTools(ArrayList tools) {
        prefs().edit().putString(pinnedToolsKey, TextUtils.join(",", tools)).apply();
    }

    public String toolLabel(String tool) {
        int index = Arrays.asList(TOOLS).indexOf(tool);
        if (index >= 0) {
            return TOOL_LABELS[index];
        }
        return Intrinsics.areEqual(tool, lastRoleId) && !lastRoleTitle.isEmpty() ? lastRoleTitle : tool;
    }

    public void refreshToolbar() {
        LinearLayout bar = toolbarView;
        if (bar == null) {
            return;
        }
        bar.removeAllViews();
        for (String tool : pinnedTools()) {
            TextView button = new TextView(this);
            button.setText(toolLabel(tool));
            button.setTag(tool);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(14f);
            button.setPadding(dp(10), 0, dp(10), 0);
            button.setOnClickListener(new ClickDispatcher(new LambdaDispatcher(3, this, new ActionItem(tool))));
            button.setOnTouchListener(new TouchPressListener());
            bar.addView(button, new LinearLayout.LayoutParams(-2, -1));
        }
        View spacer = new View(this);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        // Dragging the handle up or down sets the keyboard height (CandidateTouchListener mode 1).
        ArrowIconView2 handle = new ArrowIconView2(this, 0);
        handle.setTag("高度");
        handle.setContentDescription("拖动调整键盘高度");
        handle.setOnTouchListener(new CandidateTouchListener(this, 1));
        bar.addView(handle, new LinearLayout.LayoutParams(dp(32), -1));
        heightLabel = new TextView(this);
        heightLabel.setText(formatHeightLabel());
        heightLabel.setTextSize(11f);
        heightLabel.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(heightLabel, new LinearLayout.LayoutParams(-2, -1));
        TextView layoutSwitch = new TextView(this);
        layoutSwitch.setText(keyboardType == KeyboardType.FULL ? KeyboardType.NINE_GRID.label : KeyboardType.FULL.label);
        layoutSwitch.setTag(layoutSwitch.getText().toString());
        layoutSwitch.setGravity(Gravity.CENTER);
        layoutSwitch.setPadding(dp(10), 0, dp(10), 0);
        KeyActionHandler toFull = new KeyActionHandler(this, 21);
        layoutSwitch.setOnClickListener(keyboardType == KeyboardType.NINE_GRID ? new ClickDispatcher(new InputActionHandler(this, 3))
                : keyboardType == KeyboardType.FULL ? new ClickDispatcher(new InputActionHandler(this, 16)) : v -> toFull.invoke());
        layoutSwitch.setOnTouchListener(new TouchPressListener());
        bar.addView(layoutSwitch, new LinearLayout.LayoutParams(-2, -1));
        TextView menu = new TextView(this);
        menu.setText("⋯");
        menu.setGravity(Gravity.CENTER);
        menu.setPadding(dp(10), 0, dp(10), 0);
        menu.setTag("⋯");
        // The menu opens the toolbox, or closes it when it is open (ClickAction 2).
        Y1.l_2 openMenu = keyboardType == KeyboardType.NINE_GRID ? it -> new KeyActionHandler(this, 4).invoke()
                : new InputActionHandler(this, keyboardType == KeyboardType.FULL || keyboardType == KeyboardType.WUBI ? 1 : 26);
        menu.setOnClickListener(v -> ("toolbox".equals(activePanel) ? new ClickAction(this, true, 2) : openMenu).e(v));
        menu.setOnTouchListener(new TouchPressListener());
        bar.addView(menu, new LinearLayout.LayoutParams(-2, -1));
        IconView close = new IconView(this, ToolbarButton.CLOSE, Color.rgb(90, 90, 90));
        close.setOnClickListener(new ClickDispatcher(keyboardType == KeyboardType.VOICE ? new InputActionHandler(this, 27)
                : new ImeCallbacks(this, keyboardType == KeyboardType.NINE_GRID ? 0 : keyboardType == KeyboardType.FULL || keyboardType == KeyboardType.WUBI ? 3 : 5)));
        bar.addView(close, new LinearLayout.LayoutParams(dp(36), -1));
    }

    public void updateToolbar() {
        refreshToolbar();
    }

    /** Opens the tool menu: every tool, tapped to pin or unpin it. */
    public void openToolbarMenu() {
        if (!(candidateBar instanceof LinearLayout)) {
            return;
        }
        activePanel = "toolbox";
        panelVisible = true;
        showPanelRow(true);
        LinearLayout bar = (LinearLayout) candidateBar;
        bar.removeAllViews();
        addPanelChip(bar, "✕", new ClickDispatcher(new InputActionHandler(this, 21)), null);
        List<String> pinned = pinnedTools();
        for (String tool : TOOLS) {
            ImeLambda toggle = new ImeLambda(28, this, tool);
            addPanelChip(bar, (pinned.contains(tool) ? "✓" : "+") + toolLabel(tool), v -> {
                toggle.e(v);
                openToolbarMenu();
            }, null).setTag(tool);
        }
        // Then the keyboard modes: a ModeOption each, switched to by LambdaDispatcher case 0.
        for (KeyboardType type : new KeyboardType[] {KeyboardType.NINE_GRID, KeyboardType.FULL, KeyboardType.WUBI}) {
            ModeOption option = new ModeOption(type, type.label.substring(0, 1), type.label);
            LambdaDispatcher pick = new LambdaDispatcher(0, this, option);
            addPanelChip(bar, option.description, v -> {
                activePanel = "";
                pick.invoke(v);
            }, null);
        }
        for (KeyboardType type : new KeyboardType[] {KeyboardType.NUMBER, KeyboardType.SYMBOL}) {
            CandidateCallback mode = new CandidateCallback(16, this, type.label);
            addPanelChip(bar, type.label, mode::invoke, null);
        }
        addPanelChip(bar, "重输", new ClickDispatcher(new ImeCallbacks(this, 2)), null);
        // One-handed keys, on the right to begin with (CandidateCallback 4; the side column moves them).
        CandidateCallback oneHanded = new CandidateCallback(4, this, "right");
        addPanelChip(bar, "单手", v -> {
            activePanel = "";
            oneHanded.invoke(v);
        }, null);
    }

    public void openTool(String tool) {
        switch (tool) {
            case "voice":
                (keyboardType == KeyboardType.FULL ? new KeyActionHandler(this, 11) : new KeyActionHandler(this, 1)).invoke();
                break;
            case "phrases":
                new KeyActionHandler(this, 13).invoke();
                break;
            case "translate":
                (translationMode ? new KeyActionHandler(this, 16) : new KeyActionHandler(this, 17)).invoke();
                break;
            default:
                for (RoleTool role : roleTools()) {
                    if (role.id.equals(tool)) {
                        // A role pinned on the toolbar is picked as in the 角色 panel.
                        new LambdaDispatcher(17, this, role).invoke(null);
                        return;
                    }
                }
                activePanel = Intrinsics.areEqual(activePanel, tool) ? "" : tool;
                panelVisible = true;
                refreshUi();
                break;
        }
    }

    /**
     * Applies the keyboard tool that the app stored under android_pending_app_keyboard_tool:
     * an enabled tool is pinned (and a role tool with a command becomes the active role), a
     * disabled one is unpinned. The pending entry is removed once applied.
     */
    public void applyPendingKeyboardTool(boolean fromApp) {
        SharedPreferences store = getLocalStore();
        String raw = store.getString(pendingKeyboardToolKey, null);
        if (raw == null || raw.trim().isEmpty()) {
            return;
        }
        store.edit().remove(pendingKeyboardToolKey).apply();
        JSONObject payload;
        try {
            payload = new JSONObject(raw);
        } catch (JSONException e) {
            Log.w(logTag, "pending keyboard tool unreadable", e);
            return;
        }
        String tool = payload.optString("tool", "").trim();
        if (tool.isEmpty()) {
            return;
        }
        boolean enabled = payload.optBoolean("enabled", true);
        String title = payload.optString("title", "").trim();
        String command = payload.optString("command", "").trim();
        String mode = payload.optString("mode", "").trim();
        ArrayList<String> tools = new ArrayList<>(pinnedTools());
        if (enabled) {
            if (!tools.contains(tool)) {
                int index = -1;
                if (exclusiveTools.contains(tool)) {
                    for (int i = 0; i < tools.size(); i++) {
                        if (exclusiveTools.contains(tools.get(i))) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    tools.set(index, tool);
                } else {
                    tools.add(tool);
                }
                savePinnedTools(tools);
            }
            if (!command.isEmpty()) {
                activeRoleId = tool;
                activeRoleCommand = command;
                lastRoleId = tool;
                lastRoleTitle = title.isEmpty() ? tool : title;
                saveRoleTool(tool, new RoleTool(tool, lastRoleTitle, payload.optString("description", ""), command));
            }
            if ("voice".equals(mode)) {
                keyboardType = KeyboardType.VOICE;
            }
            statusMessage = (title.isEmpty() ? toolLabel(tool) : title) + "已添加到键盘";
        } else if (tools.contains(tool) && !alwaysShownTools.contains(tool)) {
            tools.remove(tool);
            savePinnedTools(tools);
            if (Intrinsics.areEqual(activeRoleId, tool)) {
                activeRoleId = "";
                activeRoleCommand = "";
            }
            saveRoleTool(tool, null);
            statusMessage = (title.isEmpty() ? toolLabel(tool) : title) + "已从键盘移除";
        }
        if (fromApp) {
            // Handed over from the app's channel: the toolbar follows on the keyboard's own handler.
            Log.i(logTag, "keyboard tool applied " + tool + " enabled=" + enabled);
            mainHandler.post(new AiInputMethodTask(this, 22));
        } else {
            refreshToolbar();
        }
        refreshUi();
    }

    // ---- Status ----

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String text) {
        showStatus(text);
    }

    public void showNotice(String text) {
        showStatus(text);
    }

    public void showStatus(String text) {
        statusMessage = text == null ? "" : text;
        refreshUi();
        scheduleStatusClear();
    }

    public void scheduleStatusClear() {
        String shown = statusMessage;
        mainHandler.postDelayed(() -> {
            if (Intrinsics.areEqual(statusMessage, shown)) {
                statusMessage = "";
                refreshUi();
            }
        }, 2500L);
    }

    // ---- Refresh ----

    public void refreshUi() {
        if (activePanel == null) {
            activePanel = "";
        }
        if (keyboardView != null && builtKeyboardType != keyboardType) {
            rebuildKeyboard(false);
            refreshToolbar();
        }
        applyShiftState();
        updateTranslationBar();
        if (statusView != null) {
            statusView.setText(statusMessage);
            statusView.setVisibility(statusMessage.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The composing line, and with it the rail (updatePinyinOptions).
        updateComposingView();
        syncPanelState();
        renderCandidates();
    }

    public void updateComposingView() {
        if (composingView != null) {
            String shown = composingDisplay();
            composingView.setText(shown);
            composingView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        }
        updatePinyinOptions();
    }

    /** The composing text shown above the keys: pinyin letters, or the nine-grid digits. */
    public String composingDisplay() {
        if (!composingText.isEmpty()) {
            // Keys typed while a confirm waits for its candidates follow the composition.
            return composingText + O1.r_2.F(pendingCandidateState.actions, "", null, null, new CandidateLookup2(23), 30);
        }
        if (keyboardType == KeyboardType.NINE_GRID && !composingSequence.isEmpty()) {
            // The segment table, each segment shown as the characters chosen for it (InputActionHandler 2)
            // or its syllable (23); digits past it are spelled after it (13).
            InputActionHandler chosen = new InputActionHandler(this, 2), segment = new InputActionHandler(this, 23);
            ArrayList<String> parts = new ArrayList<>();
            StringBuilder keys = new StringBuilder();
            for (int i = 0; i < pinyinSegments.size(); i++) {
                String text = (String) chosen.invoke(i), syllable = (String) segment.invoke(i);
                parts.add(text.isEmpty() ? syllable : text);
                keys.append(PinyinLexicon.toDigits(syllable));
            }
            String digits = normalizeDigits(composingSequence);
            if (digits.length() > keys.length() && digits.startsWith(keys.toString())) {
                Object rest = new InputActionHandler(this, 13).invoke(digits.substring(keys.length()));
                parts.add(rest == null ? digits.substring(keys.length()) : (String) rest);
            }
            StringBuilder shown = new StringBuilder();
            for (Object part : parts) {
                if (shown.length() > 0 && shown.charAt(shown.length() - 1) < 128 && ((String) part).charAt(0) < 128) {
                    shown.append('\'');
                }
                shown.append((String) part);
            }
            return shown.toString();
        }
        return composingSequence;
    }

    public void updateComposingDisplay() {
        updateComposingView();
    }

    public void updateComposing() {
        updateComposingView();
    }

    public void refreshComposingText() {
        updateComposingView();
    }

    public void updateKeyboard() {
        refreshUi();
    }

    public void refreshInputMethod() {
        refreshUi();
    }

    public void refreshLayout() {
        if (toolbarView != null) {
            toolbarView.getLayoutParams().height = dp(scaledHeight(40));
            ((View) candidateView.getParent()).getLayoutParams().height = dp(scaledHeight(44));
        }
        rebuildKeyboard(false);
        refreshUi();
    }

    // ---- Height, insets and the one-handed side ----

    /** Pixels dragged on the height handle, in the dp of keyboardHeight. */
    public int toHeightUnits(int px) {
        return Math.round(px / getResources().getDisplayMetrics().density);
    }

    /** Heights the handle allows, in dp: from 160 up to 60% of the screen (at least the standard 240). */
    public c2.d heightRange() {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new c2.d(160, Math.max(240, Math.round(metrics.heightPixels / metrics.density * 0.6f)), 1);
    }

    /** The height as a share of the standard 240 dp, e.g. "125%". */
    public String formatHeightLabel() {
        return Math.round(keyboardHeight * 100f / 240) + "%";
    }

    /**
     * Sets the keyboard height within heightRange; the keys are laid out again once on the next
     * pass (AiInputMethodTask 9, guarded by layoutRefreshPosted), and persist keeps the height.
     */
    public void applyHeight(int height, boolean persist) {
        c2.d range = heightRange();
        keyboardHeight = kotlin.ranges.RangesKt.coerceIn(height, range.d, range.e);
        if (persist) {
            prefs().edit().putInt(keyboardHeightKey, keyboardHeight).apply();
        }
        if (heightLabel != null) {
            heightLabel.setText(formatHeightLabel());
        }
        if (!layoutRefreshPosted) {
            layoutRefreshPosted = true;
            mainHandler.post(new AiInputMethodTask(this, 9));
        }
    }

    /** The end of a drag on the height handle: the height is kept for the next start. */
    public void finishResize() {
        applyHeight(keyboardHeight, true);
    }

    /**
     * One-handed layout (altLayoutMode) while a side is chosen: the keys keep to that side, beside
     * a column whose buttons move them to the other side or give them the whole width again.
     */
    public void refreshAltLayout() {
        LinearLayout area = (LinearLayout) keyboardView.getParent();
        String side = getInputSide();
        altLayoutMode = !side.isEmpty();
        area.removeAllViews();
        area.addView(keyboardView, new LinearLayout.LayoutParams(0, -2, altLayoutMode ? 4f : 1f));
        if (!altLayoutMode) {
            return;
        }
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        String other = "left".equals(side) ? "right" : "left";
        CandidateCallback move = new CandidateCallback(4, this, other);
        addKey(column, "left".equals(side) ? "▶" : "◀", 1f, move::invoke);
        addKey(column, "⇔", 1f, v -> {
            prefs().edit().putBoolean(sideChangedKey, false).apply();
            refreshLayout();
        });
        for (int i = 0; i < column.getChildCount(); i++) {
            column.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(-1, dp(scaledHeight(52))));
        }
        area.addView(column, "left".equals(side) ? 1 : 0, new LinearLayout.LayoutParams(0, -2, 1f));
    }

    /** The side the one-handed keys keep to, "left" or "right"; "" while they take the whole width. */
    public String getInputSide() {
        SharedPreferences store = prefs();
        return store.getBoolean(sideChangedKey, false) ? store.getString(sidePrefKey, "right") : "";
    }

    /** Bottom padding for a navigation bar inset of that many pixels: the bar's own height. */
    public int convertInset(int px) {
        return px;
    }

    /** Bottom padding kept below the keys when no navigation bar takes room, scaled with the keyboard. */
    public int getDefaultInsetHeight() {
        return dp(scaledHeight(4));
    }

    /** Keeps the keys above the navigation bar: navigationBarInset is the input view's bottom padding. */
    public void applyInsets() {
        if (inputRootView != null) {
            inputRootView.setPadding(0, 0, 0, navigationBarInset);
        }
    }

    /**
     * Shows the candidates: mixed ones built since (BackgroundTask2 kind 2) join them, and a
     * composition changed on the full-keyboard rail is looked up again.
     */
    public void refreshCandidates() {
        CandidateSnapshot mixed = pendingSnapshot;
        pendingSnapshot = null;
        if (mixed != null && mixed.request.input.equals(composingText)) {
            sourceSettings = mixed;
            candidateList = CandidateEngine.mergeCandidates(candidateList, mixed);
        }
        if (isChineseFull() && !composingText.isEmpty() && !composingText.equals(activeQuery)) {
            updateComposition();
        }
        renderCandidates();
    }

    public void updateCandidateBar() {
        renderCandidates();
    }

    public void refreshCandidateBar() {
        if (keyboardType == KeyboardType.WUBI) {
            updateWubiCandidates();
            return;
        }
        renderCandidates();
    }

    /** Shows candidateList in the candidate strip (CandidateAdapter3); a tap on one commits it. */
    public void renderCandidates() {
        if (!(candidateBar instanceof LinearLayout)) {
            return;
        }
        boolean open = isPanelOpen();
        panelHeader.setVisibility(open ? View.VISIBLE : View.GONE);
        showPanelRow(open && panelVisible);
        if (open && panelVisible) {
            if ("toolbox".equals(activePanel)) {
                openToolbarMenu();
            } else {
                renderPanel();
            }
            // The row fills the bar's width and keeps its scroll (a re-render must not move the
            // entry under the finger).
            candidateBar.post(new ScrollWidthSync((LinearLayout) candidateBar, false, 0));
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        for (Object item : candidateList.isEmpty() && composingSequence.isEmpty() && composingText.isEmpty() ? suggestions : candidateList) {
            texts.add(String.valueOf(item));
        }
        candidateAdapter.updateCandidates(texts, expanded);
        refreshCandidateList();
    }

    /**
     * The expanded grid over the keys: all the composition's candidates, the nine-grid's through
     * CandidateAdapter2 (its phrases starred), the full keyboard's through CandidateAdapter, each item
     * as wide as its text; a tap commits. Without candidates it closes and the keys come back.
     */
    public void refreshExpandedGrid() {
        LinkedHashSet<String> items = new LinkedHashSet<>();
        for (Object item : candidateList) {
            items.add(String.valueOf(item));
        }
        boolean nineGrid = keyboardType == KeyboardType.NINE_GRID;
        if (nineGrid) {
            items.addAll(lookupState.fullCandidateInventory);
        }
        ViewGroup keyArea = (ViewGroup) keyboardView.getParent();
        keyArea.removeView(expandedGrid);
        expandedGrid = null;
        candidateChevron.setVisibility(items.isEmpty() || isPanelOpen() ? View.GONE : View.VISIBLE);
        candidateChevron.invalidate();
        if (!expanded || keyboardType == KeyboardType.WUBI || items.isEmpty() || isPanelOpen()) {
            return;
        }
        keyboardView.setVisibility(View.GONE);
        ArrayList<String> list = new ArrayList<>(items);
        GridLayoutManager layout = new GridLayoutManager(this, 4);
        T.L_2 adapter;
        if (nineGrid) {
            T9ExpandedGridRequest request = new T9ExpandedGridRequest(keyFor(CandidateLearning.snapshot.version), composingSequence, composingDisplay(),
                    selectedPinyin, focusIndex, candidateLookupIndex, confirmedSegmentCount, new LinkedHashMap(selectedCharacters),
                    expandedSegmentLookupActive, lookupState.preparedRailOptions == null ? new ArrayList() : lookupState.preparedRailOptions, 4);
            adapter = new CandidateAdapter2(this, new ExpandedGridSnapshot(request, list, new LinkedHashMap(lookupState.visibleOptions), list.get(0),
                    new HashSet(lookupState.decoratedCustomPhrases)));
            expandedGrid = new ResizingRecyclerView(this, adapter, 0);
            layout.setSpanSizeLookup(new ItemWidthCalculator(adapter, 0));
        } else {
            // Its items are bound under the composition's request, as the strip's are.
            PinyinRequest request = currentPinyinRequest();
            adapter = new CandidateAdapter(this, list, request == null || candidateGroup != null && request.equals(candidateGroup.request) ? candidateGroup
                    : new FullPinyinSegmentInventory(request, new LinkedHashMap()), composingText, 4);
            expandedGrid = new ResizingRecyclerView(this, adapter, 1);
            layout.setSpanSizeLookup(new ItemWidthCalculator(adapter, 1));
        }
        expandedGrid.setLayoutManager(layout);
        expandedGrid.setAdapter(adapter);
        keyArea.addView(expandedGrid, 0, new LinearLayout.LayoutParams(0, keyboardView.getHeight() > 0 ? keyboardView.getHeight() : dp(scaledHeight(220)), 1f));
    }

    /** The toolbox, the clipboard or the phrases panel is open. */
    public boolean isPanelOpen() {
        return "toolbox".equals(activePanel) || "clipboard".equals(activePanel) || "phrases".equals(activePanel)
                || "role".equals(activePanel) || "ai".equals(activePanel);
    }

    /** The bar's row (panels, tool menu) and the candidate strip take turns in the same place. */
    public void showPanelRow(boolean panel) {
        ((View) candidateBar.getParent()).setVisibility(panel ? View.VISIBLE : View.GONE);
        candidateView.setVisibility(panel ? View.GONE : View.VISIBLE);
    }

    public void registerView(CandidateView view, int kind, app.pinyin.ImeTask task) {
        view.setOnClickListener(new CandidateClickListener(this, kind, task));
        view.setOnTouchListener(this::dropCandidate);
    }

    public void updateCandidates() {
        if (composingSequence.isEmpty() && composingText.isEmpty()) {
            candidateList = new ArrayList();
        }
        renderCandidates();
    }

    public void clearCandidates() {
        candidateList = new ArrayList();
        lastQuery = "";
        wubiSnapshotText = "";
        renderCandidates();
    }

    public static void clearCandidates(AiInputMethodService service) {
        service.clearCandidates();
    }

    // ---- Text in the editor ----

    public void commitText(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null || text == null) {
            return;
        }
        if (isRecording && voiceRecording) {
            voiceInsertions.add(new VoiceInsertion(voiceDraftText.length(), text));
            showVoicePreview(voiceDraftText);
            return;
        }
        // Typed text gathers for translation; dictated text comes back from the backend already translated (translate_to).
        // The full keyboard's letters leave the editor with the commit.
        if (translationMode && !isRecording) {
            if (!composingText.isEmpty()) {
                ic.setComposingText("", 1);
            }
            appendTranslationInput(text);
            return;
        }
        ic.commitText(text, 1);
        lastInputTime = SystemClock.uptimeMillis();
    }

    public void insertText(String text, Object source) {
        commitText(text);
    }

    /** Commits a candidate in place of the composition. */
    public void commitCandidate(String text, Object option) {
        if (selectRimeCandidate(text, null)) {
            return;
        }
        recordCommit(text);
        CandidateLearningSnapshot learned = learningSnapshot(text);
        applyCandidateLearning(learned, text);
        if (learned != null && keyboardType == KeyboardType.NINE_GRID) {
            // Nine-grid: the candidate takes the digits its reading spells after the characters
            // already chosen. Short of the end, its characters are chosen for their syllables and
            // the rest is looked up again (partial selection); at the end all are committed.
            String digits = learned.rawT9Digits;
            String reading = learned.activeT9Pinyin;
            String pinned = pinnedDigits();
            int used = (digits.startsWith(pinned) ? pinned.length() : 0) + learned.input.length();
            if (used < digits.length() && reading != null && splitSyllables(reading).size() == text.codePointCount(0, text.length())) {
                List<String> syllables = splitPinyinPath(selectedPinyin);
                pinned = String.join("'", syllables.subList(0, Math.min(confirmedSegmentCount, syllables.size())));
                CandidateLookup2 character = new CandidateLookup2(16);
                text.codePoints().forEach(c -> selectedCharacters.put(confirmedSegmentCount++, (String) character.transform(c)));
                selectedPinyin = pinned.isEmpty() ? labelOf(reading) : pinned + "'" + labelOf(reading);
                requestLookup(true);
                updateComposingDisplay();
                refreshUi();
                return;
            }
            text = String.join("", new TreeMap<Integer, String>(selectedCharacters).values()) + text;
            selectedPinyin = "";
            if (used < digits.length()) {
                commitText(text);
                composingSequence = digits.substring(used);
                currentInput = composingSequence;
                resetSegments();
                requestLookup(true);
                updateComposingDisplay();
                return;
            }
        }
        commitText(text);
        composingSequence = "";
        composingText = "";
        currentInput = "";
        resetLookup();
        resetSegments();
        clearCandidates();
        refreshUi();
    }

    /**
     * Where the learning store keeps a candidate of the composition: the full keyboard's letters
     * (their syllables are its reading), or the nine-grid digits that its reading spells.
     */
    public CandidateLearningSnapshot learningSnapshot(String text) {
        if (keyboardType == KeyboardType.FULL && !composingText.isEmpty()) {
            return new CandidateLearningSnapshot(keyboardType, lexiconSource, composingText, "", String.join("'", splitSyllables(composingText)));
        }
        if (keyboardType != KeyboardType.NINE_GRID || composingSequence.isEmpty()) {
            return null;
        }
        String reading = (String) lookupState.candidateReadings.get(text);
        if (reading == null) {
            reading = (String) lookupState.candidateLabels.get(text);
        }
        String digits = normalizeDigits(composingSequence);
        int start = digits.startsWith(pinnedDigits()) ? pinnedDigits().length() : 0;
        // A correction stands for all the digits, whatever its reading spells.
        int used = reading == null || lookupState.pendingCorrectionCandidates.contains(text) ? digits.length()
                : Math.min(digits.length(), start + PinyinLexicon.toDigits(reading).length());
        return new CandidateLearningSnapshot(keyboardType, "pinyin_t9", digits.substring(start, used), digits, reading);
    }

    /** The digits the characters chosen so far take (partial selection). */
    public String pinnedDigits() {
        List<String> syllables = splitPinyinPath(selectedPinyin);
        return PinyinLexicon.toDigits(String.join("'", syllables.subList(0, Math.min(confirmedSegmentCount, syllables.size()))));
    }

    /** Forgets a candidate of the composition (a dismissal in the learning store) and looks the composition up again. */
    public void forgetCandidate(String text) {
        CandidateLearningSnapshot learned = learningSnapshot(text);
        if (learned == null) {
            return;
        }
        CandidateLearning.recordDismiss(this, learned.schemaId, learned.input, text, learned.activeT9Pinyin == null ? "" : learned.activeT9Pinyin);
        if (keyboardType == KeyboardType.NINE_GRID) {
            // The state shown is looked up again under the new learning, unless the input moved on.
            pending = new PendingStateCheck(cursorStart, cursorEnd(), this, candidateIndex, pinyinKey, pinyinTail, candidates);
            mainHandler.post(pending);
        } else {
            refreshCandidateQuery();
        }
    }

    /**
     * Selects a candidate of librime's session (NativeSchemaCall): librime's commit comes back
     * through handleRimeSessionState, then FilterPredicate 0 learns it and runs then. Keys typed
     * until then are kept, as while a confirm waits, and replayed after it. False when the text
     * is none of the session's candidates for the composition.
     */
    public boolean selectRimeCandidate(String text, functions.Callable2 then) {
        if (!isChineseFull() || rimeState == null || !composingText.equals(rimeState.input)) {
            return false;
        }
        for (Object item : rimeState.candidates) {
            if (((RimeSessionCandidate) item).text.equals(text)) {
                pendingCandidateState.update(new Pair(text, item), null);
                dispatcher().dispatch(new FilterPredicate(this, learningSnapshot(text), text, new functions.Callable2() {
                    @Override
                    public Object a() {
                        ReplayTask typed = pendingReplay();
                        if (then != null) {
                            then.a();
                        }
                        return typed.a();
                    }
                }), new NativeSchemaCall(((RimeSessionCandidate) item).index, "pinyin"));
                return true;
            }
        }
        return false;
    }

    public static void commitCandidate$default(AiInputMethodService service, String text, Object option, int mask) {
        service.commitCandidate(text, (mask & 2) != 0 ? null : option);
    }

    /** Commits the composition as typed: the pinyin letters or the nine-grid sequence. */
    public void commitComposing() {
        String text = !composingText.isEmpty() ? composingText : composingSequence;
        commitText(text);
        finishComposing(getCurrentInputConnection());
        clearCandidates();
        refreshUi();
    }

    public void clearComposition() {
        pendingCandidateState.reset();
        composingSequence = "";
        composingText = "";
        currentInput = "";
        selectedPinyin = "";
        resetLookup();
        resetSegments();
        candidateList = new ArrayList();
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.setComposingText("", 1);
        }
    }

    public void clearComposingText() {
        clearComposition();
        refreshUi();
    }

    public void resetInput() {
        clearComposition();
    }

    public void resetComposing() {
        composingText = "";
        composingSequence = "";
        currentInput = "";
        updateComposingView();
    }

    public void finishComposing(InputConnection ic) {
        composingSequence = "";
        composingText = "";
        currentInput = "";
        resetLookup();
        resetSegments();
        if (ic != null) {
            ic.finishComposingText();
        }
    }

    public void resetAfterClear() {
        clearCandidates();
        lastFieldText = "";
        updateComposingView();
    }

    public void resetLookup() {
        lookupState = emptyLookupState();
        pinyinSegments.clear();
        candidateLookupIndex = null;
        focusIndex = 0;
    }

    public void resetSegments() {
        confirmedSegmentCount = 0;
        selectedCharacters.clear();
        selectionHistory.clear();
        segmentSelectionActive = false;
        expandedSegmentLookupActive = false;
        railEdited = false;
        railLabel = "";
    }

    public T9LookupState currentLookupState() {
        return lookupState;
    }

    /** Nine-grid digit: appended to the sequence, which then drives the T9 lookup. */
    public void tapNineGridKey(String digit) {
        if (pendingCandidateState.active) {
            resolvePendingCandidate();
        }
        composingSequence = composingSequence + digit;
        currentInput = composingSequence;
        lastInputTime = SystemClock.uptimeMillis();
        requestLookup(false);
        // The composition, strip and keys are redrawn once the key's own work is done (ServiceTask 1).
        mainHandler.post(new ServiceTask(++mSyncToken, this, currentInput));
    }

    /** The digit itself chosen on a nine-grid key's long press: typed after the composition. */
    public void holdNineGridKey(String digit) {
        commitToken(digit);
    }

    /** Letter key on the full keyboard. */
    public void handleLetterKey(String letter, boolean fromReplay) {
        if (isChineseFull() || keyboardType == KeyboardType.WUBI) {
            if (pendingCandidateState.active) {
                // A confirm waits for its candidates, or a tap for librime's commit: the letter is kept and replayed after it.
                pendingCandidateState.update(pendingCandidateState.candidate, new ChineseLetter(letter));
                updateComposingView();
                return;
            }
            composingText = composingText + letter.toLowerCase(Locale.ROOT);
            currentInput = composingText;
            lastInputTime = SystemClock.uptimeMillis();
            updateComposition();
            refreshUi();
            return;
        }
        if (!composingText.isEmpty()) {
            commitComposing();
        }
        boolean upper = shiftState != ShiftState.LOWER;
        commitText(upper ? letter.toUpperCase(Locale.ROOT) : letter.toLowerCase(Locale.ROOT));
        // A single shift applies to one letter; caps lock stays.
        if (shiftState == ShiftState.SHIFTED) {
            shiftState = ShiftState.LOWER;
            lastShiftTapTime = 0L;
            applyShiftState();
            rebuildKeyboard(false);
        }
    }

    public void handleDeleteKey() {
        if (isRecording && voiceRecording) {
            deleteVoiceInsertion();
            return;
        }
        if (pendingCandidateState.active) {
            // Takes back the last key kept while a confirm waits, or at last the confirm itself.
            if (pendingCandidateState.actions.isEmpty()) {
                pendingCandidateState.reset();
            } else {
                pendingCandidateState.actions.remove(pendingCandidateState.actions.size() - 1);
            }
            updateComposingView();
            return;
        }
        InputConnection ic = getCurrentInputConnection();
        if (!composingText.isEmpty()) {
            composingText = composingText.substring(0, composingText.length() - 1);
            currentInput = composingText;
            if (ic != null) {
                ic.setComposingText(composingText, 1);
            }
            if (composingText.isEmpty()) {
                clearCandidates();
            }
            refreshCandidateQuery();
            refreshUi();
            return;
        }
        if (!composingSequence.isEmpty()) {
            composingSequence = composingSequence.substring(0, composingSequence.length() - 1);
            currentInput = composingSequence;
            resetSegments();
            if (composingSequence.isEmpty()) {
                resetLookup();
                clearCandidates();
            } else {
                requestLookup(false);
            }
            refreshUi();
            return;
        }
        if (ic == null) {
            return;
        }
        CharSequence selected = ic.getSelectedText(0);
        if (selected != null && selected.length() > 0) {
            ic.commitText("", 1);
        } else {
            ic.deleteSurroundingTextInCodePoints(1, 0);
        }
    }

    public void cancelSpaceLongPress() {
        if (spaceLongPressTask != null) {
            mainHandler.removeCallbacks(spaceLongPressTask);
            spaceLongPressTask = null;
        }
    }

    public void onRepeatKeyPressed() {
        handleDeleteKey();
    }

    public void handleSpaceKey() {
        if (!composingText.isEmpty() || (!composingSequence.isEmpty() && keyboardType == KeyboardType.NINE_GRID)) {
            confirmChinese();
            return;
        }
        if (!composingSequence.isEmpty()) {
            commitComposing();
        }
        commitText(" ");
    }

    public void performEditorAction() {
        InputConnection ic = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        if (ic == null || info == null) {
            return;
        }
        ic.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    public void finishPendingEdits() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
    }

    public void restoreTargetConnection() {
    }

    public boolean insertIntoTarget(String text, boolean select) {
        InputConnection ic = getCurrentInputConnection();
        return ic != null && ic.commitText(text, 1);
    }

    public void resolvePendingCandidate() {
        pendingCandidateState.reset();
    }

    /** From the nine-grid to the full keyboard for English letters, keeping the nine-grid state. */
    public void enterEnglishTransfer() {
        englishTransferSnapshot = new T9EnglishTransferSnapshot(composingSequence, selectedPinyin, focusIndex,
                confirmedSegmentCount, candidateLookupIndex, new LinkedHashMap(selectedCharacters),
                expandedSegmentLookupActive, new ArrayList(selectionHistory), "");
        englishTransferActive = true;
        composingSequence = "";
        currentInput = "";
        clearCandidates();
        keyboardType = KeyboardType.FULL;
        languageMode = "en";
        rebuildKeyboard(false);
        refreshToolbar();
        refreshUi();
    }

    // ---- Keyboard switching ----

    public void switchKeyboard(KeyboardType type, boolean force) {
        if (type == null) {
            return;
        }
        if (type == keyboardType && !force) {
            return;
        }
        String from = currentModeName();
        if (!composingText.isEmpty() || !composingSequence.isEmpty()) {
            clearComposition();
        }
        if (keyboardType != KeyboardType.NUMBER && keyboardType != KeyboardType.SYMBOL) {
            previousKeyboardType = keyboardType;
        }
        if (type == KeyboardType.NINE_GRID || type == KeyboardType.FULL || type == KeyboardType.WUBI) {
            defaultKeyboardType = type;
            englishTransferActive = false;
            englishTransferSnapshot = null;
            if (type == KeyboardType.NINE_GRID) {
                languageMode = "zh";
            }
        }
        keyboardType = type;
        rebuildKeyboard(force);
        refreshToolbar();
        refreshUi();
        logModeChange("switch", from, currentModeName());
    }

    public void setKeyboardType(KeyboardType type, boolean force) {
        switchKeyboard(type, force);
    }

    public void resetDefaultMode() {
        keyboardType = defaultKeyboardType;
    }

    public void openNineGrid() {
        switchKeyboard(KeyboardType.NINE_GRID, false);
    }

    public void restoreKeyboardView() {
        if (keyboardType == KeyboardType.VOICE) {
            keyboardType = defaultKeyboardType;
        }
        rebuildKeyboard(false);
        refreshUi();
    }

    /** Primary key (KeyActionHandler 1/11, the toolbar's 语音): the voice keyboard, left again after its session. */
    public void handlePrimaryKey() {
        switchKeyboard(KeyboardType.VOICE, false);
    }

    /** Secondary key: leaves a panel, or switches between the nine-grid and full keyboards. */
    public void handleSecondaryKey() {
        if (!TextUtils.isEmpty(activePanel)) {
            new InputActionHandler(this, 29).invoke(keyboardView);
            return;
        }
        switchKeyboard();
    }

    public void handleToolbarKey() {
        openToolbarMenu();
    }

    /** The panel key (KeyActionHandler 13, the toolbar's phrases tool) opens or closes the phrases panel. */
    public void handlePanelKey() {
        activePanel = "phrases".equals(activePanel) ? "" : "phrases";
        if (!activePanel.isEmpty()) {
            fetchPhrases();
        }
        refreshUi();
    }

    public static void handleShortcutKey(AiInputMethodService service) {
        service.switchKeyboard(KeyboardType.SYMBOL, false);
    }

    /** Translation mode off or on (KeyActionHandler 16/17); text selected in the editor when it turns on is translated in its place. */
    public void handleToggleKey(boolean on) {
        translationMode = on;
        showStatus(on ? "已开启中英互译" : "已关闭中英互译");
        InputConnection ic = getCurrentInputConnection();
        CharSequence selected = on && ic != null ? ic.getSelectedText(0) : null;
        if (selected != null && selected.length() > 0) {
            translationReplacesText = true;
            appendTranslationInput(selected.toString());
        }
    }

    /** Height of the expanded panel in pixels: the candidate row and the keys. */
    public Integer createPanelContent() {
        return dp(scaledHeight(44)) + ((View) keyboardView.getParent()).getHeight();
    }

    /** Closes the popups: the expanded panel (an outside touch) and the toolbox. */
    public void dismissPopups(String reason) {
        activeOverlay = null;
        if ("toolbox".equals(activePanel)) {
            activePanel = "";
        }
        refreshUi();
    }

    /** A new press or a cancelled one closes the letter popup that a long press left open. */
    public void dismissPopup() {
        resetSelection();
    }

    // ---- Members of the T9, Rime, voice, translation, clipboard and backend jobs ----

    public Runnable pendingTask;
    public PinyinRequest lastRequest;
    public boolean micActive;
    public long generation;
    public int minWeight;
    public int minimumScore;
    public int singleSyllablePenalty;
    public AtomicReference resolverRef = new AtomicReference();
    public CandidateAdapter3 candidateAdapter;
    public String stage = "";
    public String finalStage = "";
    public CandidateAdapter3 t9Adapter;
    public long traceCounter;
    public long traceKeyId;
    public int traceVersion;
    public String traceInput = "";
    public long learningKeyId;
    public LinkedHashMap segmentDigitMap = new LinkedHashMap<>();
    public LinkedHashMap segmentOptionMap = new LinkedHashMap<>();
    public ArrayList railSegments = new ArrayList<>();
    public int inputRevision;
    public String lastInputText = "";
    public String lastCorrectionText = "";
    public boolean correctionActive;
    public String pendingInput = "";
    public boolean suppressCandidates;
    public String actionQuery = "";
    public String activeRoleId = "";
    public String pendingRoleTarget = "";
    public String activeRoleCommand = "";
    public String lastRoleId = "";
    public String lastRoleTitle = "";
    public boolean roleEnabled;
    public String roleDisplayText = "";
    public Runnable statusTicker;
    public long statusPollDelayMs = 200L;
    public long pollIntervalMs = 5000L;
    public int elapsedSeconds;
    public long startTimeMs;
    public boolean timerRunning;
    public boolean panelExpanded;
    public boolean panelDirty;
    /** The rail's segment choices are the characters chosen for the syllables (InputActionHandler 2, 25). */
    public LinkedHashMap segmentChoices = selectedCharacters;
    public boolean requestPending;
    public String pendingSource = "";
    public String pendingResult = "";
    public String composingInput = "";
    public boolean selectionMode;
    public String railLabel = "";
    public LinkedHashMap pinyinSegments = new LinkedHashMap<>();
    public int railCursor;
    public int railEnd;
    public int railSegment;
    public boolean railLocked;
    /** The rail's undo snapshots (T9SegmentSnapshot) are the selection history. */
    public List railHistory = selectionHistory;
    public boolean railEdited;
    public boolean strictNineGrid;
    public Object realtimeConnection;
    public boolean realtimeOpened;
    public String statusText = "";
    public boolean realtimeStopping;
    public boolean realtimeActive;
    public int pressGeneration;
    public String pendingLetter = "";
    public int letterCellWidthDp = 40;
    public int letterPopupHeightDp = 52;
    public ArrayList<String> popupLetters = new ArrayList<>();
    public ArrayList<TextView> popupLetterViews = new ArrayList<>();
    public LinearLayout letterPopup;
    public int popupLeft;
    public int popupCellWidth;
    public int popupLowercaseCount;
    public LinkedHashMap touchPointers = new LinkedHashMap<>();
    public float touchDownX;
    public float touchDownY;
    public Integer activePointerId;
    public NineGridPopupTask longPressTask;
    public int selectedIndex = -1;
    public String pendingSuffix = "";
    public long wubiRequestId;
    public String pendingWubiText = "";
    public String pendingWubiPinyin = "";
    public long wubiLookupVersion;
    public WubiLookupSnapshot wubiSnapshot;
    public List<String> wubiCandidateKeys = new ArrayList<>();
    public int extraCandidateKeys;
    public List<String> wubiSnapshotKeys = new ArrayList<>();
    public String wubiSnapshotText = "";
    public Runnable pendingLookup;
    public Future lookupFuture;
    public Thread lookupThread;
    public int lookupGeneration;
    public String lookupInput = "";
    public ThreadLocal<Integer> lookupGenerationLocal = new ThreadLocal<>();
    public ThreadLocal<ResolverPair> lookupRequestLocal = new ThreadLocal<>();
    public ThreadLocal<Map> lookupOptionsLocal = new ThreadLocal<>();
    public ThreadLocal<Integer> lookupLimitLocal = new ThreadLocal<>();
    public ThreadLocal<CandidateMergeStep> mergeStepLocal = new ThreadLocal<>();
    public ThreadLocal<SourceDigitsHandler> sourceDigitsLocal = new ThreadLocal<>();
    public String candidateQuery = "";
    public int minimumPrefixWeight;
    public boolean dictationEnabled;
    public long sessionToken;
    public String activeText = "";
    public String phraseDraft = "";
    public String panelMessage = "";
    public String highlightedPhrase = "";
    public long lastFetchMs;
    public long lastFullFetchMs;
    public long latestClipTimeMs;
    public int failureCount;
    public long retryAtMs;
    public String pausedToken = "";
    public boolean syncRunning;
    public int maxInset;
    public int navigationBarInset;
    public boolean strictRefresh;
    public int lastCodePointCount;
    public long traceSessionId;
    public int traceKeyIndex;
    public InputOption pendingOption;
    public int translationGeneration;
    public String translationSourceText = "";
    public String translationPreviewStatus = "";
    public String realtimeTranslatedText = "";
    public boolean translationRunning;
    public String lastErrorText = "";
    public boolean finalTranslationPending;
    public String translationPreviewText = "";
    public String translatedComposingText = "";
    public boolean translationReplacesText;
    public boolean translatedComposingActive;
    public int translatedComposingStart;
    public int translatedComposingLength;
    public long wubiRequestToken;
    public String wubiScope = "";
    public long inputEpoch;
    public String currentQuery = "";
    public boolean wubiLookupPending;
    public List<String> wubiCandidateTexts = new ArrayList<>();
    public boolean voiceSessionActive;
    public boolean voiceSessionStopping;
    public int translationRequestId;
    public boolean translationLoading;
    public String translationResult = "";
    public String translationMessage = "";
    public Runnable pending;
    public String pinyinKey = "";
    public String pinyinTail = "";
    public Integer candidateIndex;
    public int cursorStart;
    public Map candidates = new LinkedHashMap<>();
    public long connectTimeoutMs = 3000L;
    public long streamTimeoutMs = 10000L;
    public long translationTimeoutMs = 10000L;
    public boolean streamReady;
    public Object sessionLock = new Object();
    public String pendingCommit = "";
    public Object t9Marker;
    /** One-handed layout (prefs()): on once a side is chosen, and the side, "left" or "right". */
    public String sideChangedKey = "android_keyboard_one_handed";
    public String sidePrefKey = "android_keyboard_side";
    public ClipboardManager clipboardManager;
    public CharSequence clipLabel;
    public String lastSource = "";
    public AtomicReference sessionRef = new AtomicReference();
    public CandidateLookup3 wubiIndex;
    public int requestGeneration;
    public String currentHint = "";
    public Integer currentLimit;
    public int currentCursor;
    public Map currentOptions = new LinkedHashMap<>();
    public long keyTraceCounter;
    public long candidateRequestId;
    public View phraseList;
    public String scheduledInput = "";
    public RecognitionTask pendingRecognition;
    public float smoothedLevel;
    public float[] bandLevels = new float[29];
    public ArrayList waveformViews = new ArrayList<>();
    public boolean isAnimating;
    public VoiceOverlayView voiceOverlay;
    public int t9RequestId;
    public String t9Digits = "";
    public String t9TextBeforeCursor = "";
    public Integer t9SelectionSignature;
    public int t9SelectionStart;
    public Map t9Extras = new LinkedHashMap<>();
    public boolean expanded;
    public View candidateChevron;
    public RecyclerView expandedGrid;
    public long remoteRequestGeneration;
    public String remoteRequestKey = "";
    public long editorSessionId;
    public boolean editorSessionReady;
    public boolean inputSuspended;
    public boolean inputSwitching;
    public boolean holdKeyDisabled;
    public float holdDownY;
    public boolean longPressFired;
    public boolean holdActiveOnDown;
    public boolean holdActive;
    public boolean cancelZoneEntered;
    public ServiceRunnable pendingLongPress;
    public int cancelSwipeDistance = voiceCancelDistanceDp;
    public float resizeStartY;
    public int resizeStartHeight;
    public TextView heightLabel;
    public boolean resizeFramePending;
    public boolean altLayoutMode;
    public String activeQuery = "";
    public String activeInputKey = "";
    public long activeVersion;
    public String activeKeyboardLayout = "";
    public int retryCount;
    public String pendingQuery = "";
    public String lastQuery = "";
    public Map valueMap = new LinkedHashMap<>();
    public FullPinyinSegmentInventory candidateGroup;
    public List resultList = new ArrayList<>();
    public CandidateSnapshot sourceSettings;
    public String lastInputKey = "";
    public List lastResultList = new ArrayList<>();
    public int minCandidateWeight;
    public String pendingT9Text = "";
    public int t9Version;
    public String t9Sequence = "";
    public String t9Pinyin = "";
    public Integer t9CandidateIndex;
    public int t9Focus;
    public Map t9SelectedCharacters = new LinkedHashMap<>();
    public ThreadLocal<Integer> t9LookupVersion = new ThreadLocal<>();
    public ThreadLocal<ResolverPair> t9LookupSnapshot = new ThreadLocal<>();
    public int currentT9Version;
    public String draggedCandidateText = "";
    public String lookupPinyin = "";
    public Integer lookupFuzzyKey;
    public int lookupStateToken;
    public Map lookupSettings = new LinkedHashMap<>();
    public int frequencyCap;
    public float[] voiceBarLevels = new float[29];
    public boolean voiceProcessing;
    public float spaceTouchStartY;
    public boolean spaceVoiceActive;
    public boolean spaceVoiceAiSelected;
    public boolean spaceVoiceCancelSelected;
    public Runnable spaceLongPressTask;
    public View voiceAiTarget;
    public View voiceCancelTarget;
    public boolean voiceRecording;
    public boolean voiceStarting;
    public boolean isVoiceActive;
    public boolean voiceCancelled;
    public String voiceStatusText = "";
    public String voiceHintText = "";
    public boolean awaitingRecognition;
    public boolean voiceInputActive;
    public boolean voiceInputFinishing;
    public String realtimeTranscript = "";
    public String voiceDraftText = "";
    public asr.AsrConnection asrConnection;
    public List pinnedImages = new ArrayList<>();
    public String dismissedUntilKey = "update_dismissed_until_ms";
    public long dismissDurationMs = 24 * 3600_000L;
    public String dismissedVersionKey = "update_dismissed_version";
    public KeyboardUpdateInfo pendingUpdate;
    public boolean panelVisible = true;
    public boolean panelPending;
    /** The learning store's schema of the full keyboard's candidates. */
    public String lexiconSource = "pinyin";
    public boolean isRecording;
    public String currentInputKey = "";
    public CandidateSnapshot pendingSnapshot;
    public Object translatorLock = new Object();
    public Map<String, LocalTranslatorHandle> translatorHandles = new LinkedHashMap<>();
    public String translationStatus = "";
    public int suggestionRequestId;
    public String suggestionQuery = "";
    public List<String> suggestions = new ArrayList<>();
    public List<TranslateTargetOption> translateTargets = new ArrayList<>(Arrays.asList(new TranslateTargetOption(),
            new TranslateTargetOption("en", "译英文", "en"), new TranslateTargetOption("zh", "译中文", "zh"),
            new TranslateTargetOption("ja", "译日文", "ja"), new TranslateTargetOption("ko", "译韩文", "ko"),
            new TranslateTargetOption("th", "译泰文", "th")));
    public String lastInput = "";
    public String rimeInput = "";
    public String rimeSchemaId = "";
    public RimeSessionState rimeState;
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
    public StringBuilder systemAsrBuffer = new StringBuilder();
    public Runnable deferredRebuild;
    public boolean rebuildRequested;
    public BackendRuntimeConfig runtimeConfig;
    public long runtimeConfigTime;
    public boolean backendAsrStreaming;
    public boolean backendAsrFinished;
    public long backendAsrStartTime;
    public long backendAsrLastUpdateTime;
    public String backendAsrPartialText = "";
    public Runnable backendAsrFinalTimeout;
    public Runnable pendingEngineInit;
    public boolean engineInitStarted;
    public boolean engineRefreshing;
    public boolean clipboardLoading;
    public boolean translationMode;
    public String translationInput = "";
    public String translationPreview = "";
    public boolean translationPending;
    public boolean translationInFlight;
    public boolean translationStreaming;
    public boolean translationComplete;
    public String defaultTarget = "auto";
    public String selectedTarget = "";
    public String targetMode = "";
    public int mSyncToken;
    public Object mLastResult;
    public boolean mRequestActive;
    public int mRequestSeq;
    public String mRequestText = "";
    public boolean mRequestFinished;

    /** Drops the voice session left over from the trip to the app for the microphone permission. */
    public void clearState() {
        if (isRecording) {
            cancelVoiceInput();
        }
        holdActive = false;
    }

    public PendingRequestHolder getPendingHolder() {
        return (PendingRequestHolder) pendingHolder.getValue();
    }

    public boolean isMicAvailable() {
        return checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
    /** Reset button: the composition and its candidates are dropped. */
    public static void resetInputState(AiInputMethodService service) {
        service.clearComposingText();
    }
    public List<String> tokenize(String text) { return new ArrayList<>(); }
    public static ArrayList<String> splitSyllables(String pinyin) {
        // Each apostrophe part is split into its best syllables ("nihao" -> ni, hao); a part that
        // spells no syllables stays whole.
        ArrayList<String> syllables = new ArrayList<>();
        for (String part : splitPinyinPath(pinyin)) {
            Segmentation best = PinyinLexicon.segment(0, part.length(), part, new LinkedHashMap());
            if (best == null) {
                syllables.add(part);
            } else {
                for (Object syllable : (List) best.parts) {
                    syllables.add((String) syllable);
                }
            }
        }
        return syllables;
    }
    public static boolean matchesSegmentation(int length, String text) { return isCandidateOfLength(length, text); }
    public List<String> resolvePath(String text) { return pinyinReadingsOf(text); }
    /** A known English word, or a word of the lexicon. */
    public static boolean isValidWord(String word) { return isEnglishWord(word) || !PinyinLexicon.lookupWord(word).isEmpty(); }
    public boolean isKnownWord(String word) { return isEnglishWord(word); }
    public boolean isT9LookupCancelled() {
        // The lookup on this thread was interrupted or a newer one started.
        Integer generation = lookupGenerationLocal.get();
        return Thread.currentThread().isInterrupted() || generation != null && generation != lookupGeneration;
    }
    /** A one-letter rail label that is only an initial (b, p, m...): the rail shows it after the readings and after a, o, e. */
    public boolean isPreferredCharacter(String label) {
        return !PinyinLexicon.isValidSyllable(label) || PinyinLexicon.isExcludedSyllable(label);
    }
    public static Long rankPath(AiInputMethodService service, ExactDigitChunkPath path) {
        // Ascending key: the best path (score less coherence and single-syllable penalties) first.
        long singles = Math.max(0, path.singleSyllableChunkCount - 1);
        return -(path.score - path.coherenceScore * 300L - singles * service.singleSyllablePenalty);
    }
    public List<String> composingSegments() {
        // Syllables the user fixed on the rail, in order.
        ArrayList<String> segments = new ArrayList<>();
        if (selectedPinyin != null) {
            segments.addAll(splitPinyinPath(selectedPinyin));
        }
        return segments;
    }
    public static String normalizeDigits(String input) {
        // Only the digit keys count; apostrophes and letters are dropped.
        StringBuilder digits = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if ('0' <= c && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
    public boolean shouldSkipLookup() {
        return keyboardType != KeyboardType.NINE_GRID || Thread.currentThread().isInterrupted();
    }
    public T9LookupState buildLookupState(String sequence, String pickedPinyin, Integer segmentIndex) {
        // The nine-grid decode, stage by stage, each filling its fields of the state. The first
        // syllables of the picked reading pickedPinyin may hold characters already chosen (partial
        // selection: the map and count this lookup's task hands on); the stages decode the
        // digits after them, within the rest of the picked reading.
        String digits = normalizeDigits(sequence);
        ArrayList<String> picked = splitPinyinPath(pickedPinyin == null ? "" : pickedPinyin);
        Map chosen = lookupOptionsLocal.get();
        LinkedHashMap pins = new LinkedHashMap(chosen == null ? Collections.emptyMap() : chosen);
        Integer count = lookupLimitLocal.get();
        int confirmed = pins.isEmpty() || count == null ? 0 : Math.min(picked.size(), count);
        String pinnedPinyin = String.join("'", picked.subList(0, confirmed));
        String pinnedText = String.join("", new TreeMap<Integer, String>(pins).values());
        String pinnedDigits = PinyinLexicon.toDigits(pinnedPinyin);
        if (!digits.startsWith(pinnedDigits)) {
            pins.clear();
            confirmed = 0;
            pinnedPinyin = pinnedText = pinnedDigits = "";
        }
        String target = digits.substring(pinnedDigits.length());
        String railPinyin = String.join("'", picked.subList(confirmed, picked.size()));
        String railDigits = PinyinLexicon.toDigits(railPinyin);
        if (!target.startsWith(railDigits)) {
            railPinyin = railDigits = "";
        }

        // Prefix words: the words the digits spell, finish or begin, within the picked reading;
        // each gets its reading over the digits. Progressive words: those of the leading digits,
        // longest first, and the paths a leading word and the word of the rest make. Initials:
        // the words whose syllables start with the keys ("94": 中国).
        // The index: the words by reading, each text's heaviest weight, each reading's heaviest word.
        WeightedStringMaps index = new WeightedStringMaps(new LinkedHashMap<String, List>(), new LinkedHashMap(), new LinkedHashMap());
        LinkedHashMap memo = new LinkedHashMap();
        LinkedHashMap weights = (LinkedHashMap) index.weightsByKey;
        MemoFunction spelled = new MemoFunction(new LinkedHashMap(), this, 0);
        FilterPredicate onRail = new FilterPredicate(weights.keySet(), this, railDigits, railPinyin);
        List words = onRail(railPinyin, onRail, buildCandidates(true, memo, weights, this, target));
        List exact = SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(words), new ImeLambda(6, this, target)));
        String exactPinyin = exact.isEmpty() ? "" : (String) ((Triple) exact.get(0)).getSecond();
        LinkedHashMap<String, List> byReading = (LinkedHashMap<String, List>) index.candidatesByKey;
        for (Object item : exact) {
            byReading.put((String) ((Triple) item).getSecond(), new ArrayList());
        }
        ImeLambda readingOf = new ImeLambda(0, this, target);
        LinkedHashMap heaviest = (LinkedHashMap) index.bestWeightByKey;
        for (Object word : words) {
            byReading.computeIfAbsent((String) readingOf.e(word), key -> new ArrayList()).add(word);
            heaviest.merge(readingOf.e(word), ((T9PrefixCandidate) word).weight, (x, y) -> Math.max((Integer) x, (Integer) y));
        }
        // The readings looked up: those with more of the syllables typed (the rail's pick, else the
        // top word's reading) first, then by their heaviest word, syllable weight, and syllables
        // and letters agreeing with the typed ones.
        ArrayList<String> typed = splitSyllables(railPinyin.isEmpty() ? exactPinyin : railPinyin);
        String typedPath = String.join("'", typed);
        LinkedHashMap<String, List> nearTyped = new LinkedHashMap<>();
        for (Object reading : sortedIndexed(byReading.keySet(), new SortComparator4(7, new CompositeComparator(new CompositeComparator(new CompositeComparator(
                new SortComparator2(7, new SortComparator2(2, new SortComparator2(9, this, typed), heaviest), null), this, typed, 5), this, typedPath, 6), this, typedPath, 4)))) {
            nearTyped.put((String) reading, byReading.get(reading));
        }
        byReading = nearTyped;
        ArrayList leading = new ArrayList();
        LinkedHashMap leadingLengths = new LinkedHashMap();
        ArrayList progressive = new ArrayList();
        for (int end = target.length() - 1; end > 0; end--) {
            String lead = target.substring(0, end);
            String tail = target.substring(end);
            List leadWords = onRail(railPinyin, onRail, SequencesKt.toList(SequencesKt.filter(O1.r_2.s(buildCandidates(true, memo, weights, this, lead)), new CandidateFilter2(18, lead))));
            List tailWords = SequencesKt.toList(SequencesKt.filter(O1.r_2.s(buildCandidates(true, memo, weights, this, tail)), new CandidateFilter2(18, tail)));
            for (Object item : kotlin.collections.CollectionsKt.take(leadWords, 8)) {
                T9PrefixCandidate word = (T9PrefixCandidate) item;
                if (leadingLengths.putIfAbsent(word.text, end) == null) {
                    leading.add(new CandidateLookup2(4).transform(word));
                }
                if (!tailWords.isEmpty()) {
                    T9PrefixCandidate next = (T9PrefixCandidate) tailWords.get(0);
                    progressive.add(new ProgressivePath(2, splitSyllables(next.fullLabel).size(), (long) word.weight + next.weight,
                            word.text + next.text, word.fullLabel + "'" + next.fullLabel));
                }
            }
        }
        progressive.sort(new SortComparator(5));
        List initials = target.length() < 2 ? Collections.emptyList()
                : (List) PinyinLexicon.groupByPinyin(Collections.singletonList(target)).getOrDefault(target, Collections.emptyList());
        for (Object word : initials) {
            weights.merge(((T9PrefixCandidate) word).text, ((T9PrefixCandidate) word).weight, (x, y) -> Math.max((Integer) x, (Integer) y));
        }
        initials = onRail(railPinyin, onRail, initials);
        String initialPinyin = initials.isEmpty() ? "" : O1.r_2.F(SequencesKt.toList(SequencesKt.map(O1.r_2.s(splitSyllables(((T9PrefixCandidate) initials.get(0)).fullLabel)), new LambdaMapper(22))), "'", null, null, null, 62);
        // With the first syllable whole and the next one typed, the reading of the next one that
        // reads best after the chosen characters leads.
        String first = exactPinyin.isEmpty() ? null : (String) kotlin.collections.CollectionsKt.firstOrNull(splitSyllables(exactPinyin));
        if (first != null && target.length() > PinyinLexicon.toDigits(first).length()) {
            List evidence = kotlin.collections.CollectionsKt.sortedWith(SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(words), new CandidateMapper(this, first,
                    target.substring(PinyinLexicon.toDigits(first).length()), "", pinnedText, target))), new SortComparator(13));
            if (!evidence.isEmpty()) {
                T9ProvisionalInitialTail tail = new T9ProvisionalInitialTail(PinyinLexicon.toDigits(first), first, first + "'" + ((InitialEvidence) evidence.get(0)).initial, evidence);
                List own = byReading.remove(tail.fullLabel);
                LinkedHashMap<String, List> reordered = new LinkedHashMap<>();
                reordered.put(tail.fullLabel, own == null ? new ArrayList() : own);
                reordered.putAll(byReading);
                byReading = reordered;
            }
        }

        // Chunk combination: sentences of two or more chunks for two syllables' digits or more,
        // fewest chunks first; within the picked reading, those whose characters read as it.
        T9DictionaryChunkCandidates chunks = target.length() < 4 ? null : buildChunkCandidates(8, target, true);
        // On the lookup's thread its sentences show as a page of their own while the rest is decoded.
        CandidateMergeStep composed = mergeStepLocal.get();
        if (chunks != null && composed != null) {
            composed.e(chunks);
        }
        List chunkPaths = new ArrayList();
        LexiconAccumulator proofs = new LexiconAccumulator(0);
        for (Object text : chunks == null ? Collections.emptyList() : chunks.candidates) {
            chunkPaths.add(new ChunkPath((String) text, ((List) chunks.candidateChunkTexts.get(text)).size(),
                    (Integer) chunks.candidateTerminalChunkCharacterCounts.get(text), (Long) chunks.candidateSentenceScores.get(text)));
        }
        if (!railPinyin.isEmpty()) {
            chunkPaths = SequencesKt.toList(SequencesKt.filter(O1.r_2.s(chunkPaths), new CandidateFilter9(this, splitPinyinPath(railPinyin), 0, 2)));
        }
        chunkPaths = kotlin.collections.CollectionsKt.sortedWith(chunkPaths, new ResultComparator(new ResultComparator(new SortComparator(27), 3), 2));
        ArrayList chunkTexts = new ArrayList();
        for (Object item : chunkPaths) {
            ChunkPath path = (ChunkPath) item;
            chunkTexts.add(path.text);
            proofs.addEntry(path.text, (String) chunks.candidateLabels.get(path.text), EngineMode.LEXICON_COMPOSITION, path.score, path.terminalChunkCharacterCount);
        }
        String crossBoundary = chunks == null || chunks.vettedPrimary.text.equals(kotlin.collections.CollectionsKt.firstOrNull(chunkTexts)) ? "" : chunks.vettedPrimary.text;

        // Phrase continuation: a leading word of two syllables or more anchors the words that go
        // on from it over all the digits, those nearest the digits' length and reading best
        // after the chosen characters first.
        ArrayList anchors = new ArrayList();
        for (Object item : leading) {
            T9ResolvedPrefixCandidate word = (T9ResolvedPrefixCandidate) item;
            anchors.add(new WeightedAnchor(new T9PhraseContinuationAnchor(target.substring(0, (Integer) leadingLengths.get(word.text)), word.label, word.text), (int) word.score));
        }
        List ordered = kotlin.collections.CollectionsKt.sortedWith(words, new CompositeComparator(new CandidateComparator8(0, target), this, new PhrasePrefix(pinnedText), 0));
        String anchorPinyin = "";
        LinkedHashMap continued = new LinkedHashMap();
        for (Object item : kotlin.collections.CollectionsKt.sortedWith(SequencesKt.toList(SequencesKt.filter(O1.r_2.s(anchors), new CandidateFilter(2, 2, this))), new SortComparator(4))) {
            T9PhraseContinuationAnchor anchor = ((WeightedAnchor) item).anchor;
            LinkedHashMap<Object, List> heardAs = new LinkedHashMap<>();
            for (Object pair : SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(ordered), new FilterPredicate(this, target, anchor, splitSyllables(anchor.pinyinLabel), 6)))) {
                heardAs.computeIfAbsent(((Pair) pair).getFirst(), key -> new ArrayList()).add(((Pair) pair).getSecond());
            }
            // A word continued under several readings takes the one the lexicon weighs it most under.
            heardAs.forEach((text, own) -> continued.put(text, kotlin.collections.CollectionsKt.minWithOrNull(own, new ChainedComparator(new CandidateComparator5(1, this, (String) text), 12))));
            if (!continued.isEmpty()) {
                anchorPinyin = anchor.pinyinLabel;
                break;
            }
        }

        // Incomplete words: after a composed word (a leading word), the words whose last syllable
        // the rest of the digits only begins (中国 after 你好 for 946644), joined to it, and the
        // words of all the digits that hold it. The composed words whose words are heavy enough,
        // or that one more digit extends, go first by the digits their words leave untyped, their
        // weight, their words' weight, their digits, rank and text.
        ArrayList evidence = new ArrayList();
        LinkedHashMap<T9PhraseContinuationAnchor, LinkedHashMap> incompleteBy = new LinkedHashMap<>();
        for (int rank = 0; rank < anchors.size(); rank++) {
            WeightedAnchor after = (WeightedAnchor) anchors.get(rank);
            IncompleteWordStart start = new IncompleteWordStart(after.anchor.sourceDigits.length(), target.substring(after.anchor.sourceDigits.length()),
                    Collections.singletonList(after.anchor.text));
            List suffixWords = buildCandidates(true, memo, weights, this, start.suffixDigits);
            ArrayList options = new ArrayList();
            LinkedHashMap ranks = new LinkedHashMap();
            for (Object item : suffixWords) {
                T9PrefixCandidate word = (T9PrefixCandidate) item;
                options.add(new CandidateOption(word.completedSyllables, start.startIndex, target.length(), word.text, word.fullLabel));
                ranks.putIfAbsent(new tuples.Pair(decodeLabelKey(word.fullLabel), word.text), ranks.size());
            }
            ArrayList<String> syllables = splitSyllables(after.anchor.pinyinLabel);
            EntryTransformer joined = new EntryTransformer(after.anchor.text, syllables, this, target);
            LinkedHashMap own = new LinkedHashMap();
            int best = 0;
            long untyped = Long.MAX_VALUE;
            for (Object found : SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.mapNotNull(O1.r_2.s(suffixWords), new LambdaDispatcher(8, this, new IncompleteWordRequest(start.suffixDigits, options, start.startIndex))),
                    new LambdaDispatcher(9, this, ranks)))) {
                T9PrefixCandidate word = (T9PrefixCandidate) joined.transform(((kotlin.Triple) found).getFirst());
                own.putIfAbsent(word.text, word.label);
                best = Math.max(best, word.weight);
                untyped = Math.min(untyped, PinyinLexicon.toDigits(word.fullLabel).length() - target.length());
            }
            for (Object item : SequencesKt.toList(SequencesKt.filter(O1.r_2.s(words), new EntryTransformer(this, syllables, after.anchor.text, target)))) {
                T9PrefixCandidate word = (T9PrefixCandidate) item;
                if (!word.label.equals(word.fullLabel)) {
                    own.putIfAbsent(word.text, word.label);
                    best = Math.max(best, word.weight);
                    untyped = Math.min(untyped, PinyinLexicon.toDigits(word.fullLabel).length() - target.length());
                }
            }
            if (!own.isEmpty()) {
                incompleteBy.put(after.anchor, own);
                evidence.add(new ComposedAnchorEvidence(after.anchor, after.weight, best, untyped, rank));
            }
        }
        CandidateEvidenceLambda weighty = new CandidateEvidenceLambda(this, false, target);
        CandidateEvidenceLambda expands = new CandidateEvidenceLambda(target, false, chunks);
        evidence.removeIf(item -> !(Boolean) weighty.e(item) && !(Boolean) expands.e(item));
        evidence.sort(new SortComparator4(9, new SortComparator4(8, new SortComparator4(13, new SortComparator4(14, new SortComparator4(16, new SortComparator(2)))))));
        LinkedHashMap incomplete = new LinkedHashMap();
        for (Object item : evidence) {
            incompleteBy.get(((ComposedAnchorEvidence) item).anchor).forEach(incomplete::putIfAbsent);
        }

        // Corrections: with no word for the digits as typed, the words one key away (a key added,
        // dropped, changed, or two swapped) and a fuzzy initial or final away (z/zh, n/ng), those
        // sharing the first syllable first; each key's words anchored on the leading word before
        // the change, the anchor with words and weight leading.
        ArrayList fuzzy = new ArrayList();
        LinkedHashSet alternatives = new LinkedHashSet();
        LinkedHashMap<String, List> byVariant = new LinkedHashMap<>();
        if (exact.isEmpty() && target.length() >= 3 && PinyinLexicon.isReady()) {
            LinkedHashSet<String> variants = new LinkedHashSet<>();
            for (int i = 0; i <= target.length(); i++) {
                for (char key = '2'; key <= '9'; key++) {
                    variants.add(target.substring(0, i) + key + target.substring(i));
                    variants.add(i < target.length() ? target.substring(0, i) + key + target.substring(i + 1) : target);
                }
                variants.add(i < target.length() ? target.substring(0, i) + target.substring(i + 1) : target);
                variants.add(i + 1 < target.length() ? target.substring(0, i) + target.charAt(i + 1) + target.charAt(i) + target.substring(i + 2) : target);
            }
            for (Object reading : O1.r_2.N(byReading.keySet(), spelled.e(target))) {
                variants.addAll(PinyinLexicon.digitVariants((String) reading));
            }
            variants.remove(target);
            ArrayList pinyins = new ArrayList();
            for (Object found : PinyinLexicon.digitIndex.lookupDigitsBatch(new ArrayList(variants)).values()) {
                pinyins.addAll((List) found);
            }
            ChainRoot heavy = new ChainRoot(minWeight);
            for (LexiconEntry entry : PinyinLexicon.queryBatch(pinyins, 64, Integer.MIN_VALUE)) {
                String variant = PinyinLexicon.toDigits(entry.key);
                int syllables = splitPinyinPath(entry.key).size();
                T9PrefixCandidate word = new T9PrefixCandidate(entry.frequency, variant.length(), syllables, entry.text, entry.key, entry.key);
                T9FuzzyCandidate candidate = new T9FuzzyCandidate(entry.text, entry.key, entry.frequency, variant, entry.key, syllables);
                boolean sounds = (Boolean) new CandidateFilter2(13, target).test(word);
                if ((sounds || (Boolean) new CandidateFilter2(15, variant).test(word)) && (Boolean) heavy.transform(candidate)) {
                    fuzzy.add(candidate);
                    byVariant.computeIfAbsent(variant, key -> new ArrayList()).add(word);
                    if (sounds) {
                        alternatives.add(entry.text);
                    }
                }
            }
            fuzzy.sort(new ComparatorChain(new ComparatorChain(new ComparatorChain(new ComparatorChain(
                    new CompositeComparator(new CandidateComparator8(4, target), this, kotlin.collections.CollectionsKt.firstOrNull(splitSyllables((String) spelled.e(target))), 9), 20), 21), 22), 23));
        }
        LinkedHashMap corrected = new LinkedHashMap();
        SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(fuzzy), new CorrectionFilter(corrected, 0)));
        ArrayList continuations = new ArrayList();
        for (Map.Entry<String, List> group : byVariant.entrySet()) {
            String variant = group.getKey();
            int common = 0;
            while (common < Math.min(target.length(), variant.length()) && target.charAt(common) == variant.charAt(common)) {
                common++;
            }
            T9ResolvedPrefixCandidate anchor = new T9ResolvedPrefixCandidate("", "", 0L);
            for (Object word : leading) {
                if (anchor.text.isEmpty() && (Integer) leadingLengths.get(((T9ResolvedPrefixCandidate) word).text) <= common) {
                    anchor = (T9ResolvedPrefixCandidate) word;
                }
            }
            continuations.add(new T9CorrectionContinuation(target, variant, anchor.label, anchor.text, (int) anchor.score,
                    ((T9PrefixCandidate) group.getValue().get(0)).fullLabel, group.getValue()));
        }
        continuations.sort(new SortComparator4(24, new SortComparator4(23, new SortComparator4(21, new SortComparator4(22, new SortComparator(3))))));
        T9CorrectionContinuation correction = continuations.isEmpty() ? null : (T9CorrectionContinuation) continuations.get(0);

        // Partial selection: the words of the whole digits whose first syllables hold the chosen
        // characters (as far as they reach) offer what follows them, first; the words of the
        // digits after them are deferred behind those.
        LinkedHashMap restOptions = new LinkedHashMap();
        if (confirmed > 0) {
            ArrayList whole = new ArrayList(buildCandidates(true, memo, weights, this, digits));
            LinkedHashSet held = new LinkedHashSet(SequencesKt.toList(SequencesKt.map(O1.r_2.s(whole), new CandidateLookup2(6))));
            for (int end = digits.length() - 1; end > pinnedDigits.length(); end--) {
                String lead = digits.substring(0, end);
                // The words of the leading digits that the whole digits do not already offer.
                whole.addAll(SequencesKt.toList(SequencesKt.filter(SequencesKt.filter(O1.r_2.s(buildCandidates(true, memo, weights, this, lead)), new CandidateFilter2(18, lead)), new LexiconSetFilter(held, 0))));
            }
            // With one character chosen, the words it begins that go on past the digits offer
            // their tails first.
            for (Object tail : confirmed > 1 ? Collections.emptyList() : SequencesKt.toList(SequencesKt.map(SequencesKt.mapNotNull(O1.r_2.s(whole),
                    new SuffixCompletionMapper(this, pinnedPinyin, pinnedText, digits, target)), new CandidateLookup2(7)))) {
                restOptions.putIfAbsent(((tuples.Pair) tail).first, ((tuples.Pair) tail).second);
            }
            // The reading of the rest that the chosen characters go on in best: the one whose words
            // begin with them heaviest.
            ArrayList fulls = new ArrayList();
            for (Object item : exact) {
                fulls.add(pinnedPinyin + "'" + ((Triple) item).getSecond());
            }
            Object goesOn = kotlin.collections.CollectionsKt.minWithOrNull(fulls, new ChainedComparator(new CandidateComparator5(4, this, pinnedText), 12));
            String fullPinyin = goesOn != null ? (String) goesOn : pinnedPinyin + "'" + resolveDigits(this, target);
            List indexed = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.toList(O1.r_2.a0(SequencesKt.toList(SequencesKt.filter(O1.r_2.s(whole), new EntryPredicate(0, this, pinnedText, pinnedPinyin))))),
                    new SortComparator2(1, new CompositeComparator(this, digits, fullPinyin), null));
            for (Object item : indexed) {
                T9PrefixCandidate word = (T9PrefixCandidate) ((collections.IndexedPair) item).value;
                int length = word.text.codePointCount(0, word.text.length());
                boolean kept = PinyinLexicon.toDigits(word.fullLabel).length() >= digits.length()
                        ? (Boolean) new CandidateFilter9(this, length, pins).transform(word.text)
                        : (Boolean) new CharMismatchFilter(pins, 0, length).invoke(word.text);
                if (kept && length > confirmed) {
                    restOptions.putIfAbsent(word.text.substring(word.text.offsetByCodePoints(0, confirmed)),
                            String.join("'", kotlin.collections.CollectionsKt.drop(splitSyllables(word.fullLabel), confirmed)));
                }
            }
        }

        // Per-reading merge: each reading's words scored by weight and learned choice, then
        // merged by score, reading order and word order; the initials and the progressive
        // words follow.
        ArrayList scored = new ArrayList();
        CandidateCallback learned = new CandidateCallback(23, this, target);
        LambdaDispatcher records = new LambdaDispatcher(10, CandidateLearning.currentSnapshot(), target);
        int labelIndex = 0;
        for (List own : byReading.values()) {
            ArrayList group = new ArrayList();
            for (Object item : own) {
                T9PrefixCandidate word = (T9PrefixCandidate) item;
                CandidateRecord record = (CandidateRecord) records.invoke(word.text);
                if (record != null && record.dismissCount > record.selectionCount) {
                    continue;
                }
                group.add(new T9ScoredCandidate(word.weight + (Integer) learned.invoke(word.text), labelIndex, group.size(), word.text, word.fullLabel));
            }
            group.sort(new SortComparator(22));
            scored.addAll(group);
            labelIndex++;
        }
        scored.sort(new ComparatorChain(new ComparatorChain(new ComparatorChain(new ComparatorChain(new KindComparator(13), 16), 17), 18), 19));
        ArrayList extra = new ArrayList();
        for (Object item : initials) {
            T9PrefixCandidate word = (T9PrefixCandidate) item;
            extra.add(new T9ScoredCandidate(word.weight + (Integer) learned.invoke(word.text), labelIndex, extra.size(), word.text, word.fullLabel));
        }
        extra.sort(new SortComparator(24));
        LinkedHashMap<String, String> readings = new LinkedHashMap<>(restOptions);
        readings.putAll(continued);
        LinkedHashMap dictionaryReadings = new LinkedHashMap();
        for (Object item : scored) {
            readings.putIfAbsent(((T9ScoredCandidate) item).text, ((T9ScoredCandidate) item).label);
        }
        for (Object text : chunkTexts) {
            readings.putIfAbsent((String) text, (String) chunks.candidateLabels.get(text));
        }
        incomplete.forEach((text, reading) -> readings.putIfAbsent((String) text, (String) reading));
        LinkedHashSet authoritative = new LinkedHashSet(incomplete.keySet());
        if (chunks != null) {
            authoritative.addAll(chunks.authoritativeIncompleteTerminalWords);
        }
        for (Object item : O1.r_2.M(scored, extra)) {
            readings.putIfAbsent(((T9ScoredCandidate) item).text, ((T9ScoredCandidate) item).label);
            dictionaryReadings.putIfAbsent(((T9ScoredCandidate) item).text, ((T9ScoredCandidate) item).label);
        }
        for (Object item : progressive) {
            readings.putIfAbsent(((ProgressivePath) item).text, ((ProgressivePath) item).label);
        }
        for (Object item : leading) {
            T9ResolvedPrefixCandidate word = (T9ResolvedPrefixCandidate) item;
            readings.putIfAbsent(word.text, word.label);
            dictionaryReadings.putIfAbsent(word.text, word.label);
        }
        corrected.keySet().removeAll(readings.keySet());
        alternatives.retainAll(corrected.keySet());
        correction = corrected.isEmpty() ? null : correction;
        readings.putAll(corrected);
        // The rest's reading after the chosen characters: the one whose syllables the top word
        // of the rest fills, then the one with the longer first syllable.
        Object restReading = kotlin.collections.CollectionsKt.firstOrNull(sortedIndexed(kotlin.collections.CollectionsKt.distinct(restOptions.values()), new SortComparator4(5, new SortComparator2(6, new CandidateComparator5(0, this, (String) kotlin.collections.CollectionsKt.firstOrNull(restOptions.keySet())), null))));
        String remaining = restReading != null ? (String) restReading
                : !byReading.isEmpty() ? byReading.keySet().iterator().next() : chunks != null ? chunks.label
                : !progressive.isEmpty() ? ((ProgressivePath) progressive.get(0)).label : leading.isEmpty() ? (String) spelled.e(target)
                : ((T9ResolvedPrefixCandidate) leading.get(0)).label + "'" + spelled.e(target.substring((Integer) leadingLengths.get(((T9ResolvedPrefixCandidate) leading.get(0)).text)));
        if (!railPinyin.isEmpty() && !(Boolean) new CandidateFilter2(2, railPinyin).test(remaining)) {
            remaining = segmentPinyin(target.substring(railDigits.length()), railPinyin);
        }
        String active = pinnedPinyin.isEmpty() ? remaining : pinnedPinyin + "'" + remaining;
        // Rime's T9 decode: librime's candidates for the reading, kept when a reading of theirs
        // spells all the digits, as proofs beside the lexicon's. The one read nearest the typed
        // reading, as the best-scored word of its reading, is preferred (corroboration); a word
        // differing from Rime's first in one or two syllables and made of lexicon words is its
        // companion.
        LinkedHashMap literal = new LinkedHashMap();
        ArrayList rimeTexts = new ArrayList();
        for (Object entry : !RimeNative.sessionReady || target.isEmpty() ? Collections.emptyList()
                : SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(RimeNative.instance.getCandidateEntries(remaining, "pinyin", 16)), new WholeInputCandidateTask(literal, this, target)))) {
            String text = (String) ((Pair) entry).getFirst();
            rimeTexts.add(text);
            proofs.addEntry(text, (String) literal.get(text), EngineMode.RIME_FULL_PINYIN, 0L, 0);
        }
        ArrayList exactTexts = new ArrayList(readings.keySet());
        LinkedHashMap heard = new LinkedHashMap(readings);
        heard.putAll(literal);
        T9LookupState draft = new T9LookupState(sequence, null, null, 0, 0, null, null, null, active, null, null, null, null, null, null, null, null, null, null,
                heard, null, null, null, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, false, ~(0x400 | 0x2000000), Integer.MAX_VALUE);
        ArrayList indexed = new ArrayList();
        for (Object text : rimeTexts) {
            indexed.add(new collections.IndexedPair(indexed.size(), text));
        }
        Object preferred = kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.sortedWith(SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(indexed), new FilterPredicate(draft, exactTexts, remaining, this))), new SortComparator(17)));
        // Rime's first is its first candidate that reads as the active reading; the candidates
        // stand for all the digits, after the chosen characters.
        ArrayList<String> activeSyllables = splitSyllables(remaining);
        LexiconMatcher onReading = new LexiconMatcher(draft, this, target, normalize(remaining, target), activeSyllables);
        SnapshotFactory wholeInput = new SnapshotFactory(pinnedText, active, digits, splitSyllables(active));
        String rimePrimary = "";
        ArrayList rimeWhole = new ArrayList();
        for (int rank = 0; rank < rimeTexts.size(); rank++) {
            if (rimePrimary.isEmpty() && onReading.invoke(rank, rimeTexts.get(rank)) != null) {
                rimePrimary = (String) rimeTexts.get(rank);
            }
            rimeWhole.add(((T9PrefixCandidate) wholeInput.create(rank, rimeTexts.get(rank))).text);
        }
        rimePrimary = rimePrimary.isEmpty() && !rimeTexts.isEmpty() ? (String) rimeTexts.get(0) : rimePrimary;
        LinkedHashMap byLabel = new LinkedHashMap();
        readings.forEach((text, label) -> byLabel.putIfAbsent(label, text));
        Object companion = rimePrimary.isEmpty() ? null : kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.sortedWith(SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(readings.entrySet()),
                new CandidateFilter5(Collections.singleton(rimePrimary), this, splitSyllables((String) literal.get(rimePrimary)), 0, byLabel))), new SortComparator(12)));
        MaxPhraseWeight lexiconWeight = new MaxPhraseWeight(true, memo, weights, this);
        for (Object text : O1.r_2.M(corrected.keySet(), rimeTexts)) {
            String reading = readings.containsKey(text) ? readings.get(text) : (String) literal.get(text);
            readings.putIfAbsent((String) text, reading);
            weights.putIfAbsent(text, (int) (long) (Long) lexiconWeight.c(text, labelOf(reading)));
        }
        // Focused singles: the single characters for the syllable in focus (the one the cursor
        // picks, else the first after the chosen characters) in each of its readings, the top
        // candidate's character there first, then by learned choice and weight; with their
        // readings, their places and the readings of that syllable for the rail.
        ArrayList<String> focusSyllables = splitSyllables(remaining);
        int focus = segmentIndex == null ? 0 : Math.max(0, Math.min(segmentIndex - confirmed, focusSyllables.size() - 1));
        String focusDigits = focusSyllables.isEmpty() ? "" : PinyinLexicon.toDigits(focusSyllables.get(focus));
        List railLabels = kotlin.collections.CollectionsKt.sortedWith(SequencesKt.toList(SequencesKt.filter(SequencesKt.filter(O1.r_2.s(O1.r_2.M(focusSyllables.subList(focus, Math.min(focus + 1, focusSyllables.size())),
                PinyinLexicon.lookupByDigits(focusDigits))), new ImeLambda(7, this, focusDigits)), new LexiconSetFilter(new LinkedHashSet(), 2))), new ChainedComparator(new KindComparator(17), 3));
        LinkedHashMap singleReadings = new LinkedHashMap();
        CandidateFilter single = new CandidateFilter(1, 0, this);
        LinkedHashMap<Object, List> foundUnder = new LinkedHashMap<>();
        for (Object reading : railLabels) {
            for (Object text : SequencesKt.toList(SequencesKt.filter(SequencesKt.map(O1.r_2.s(PinyinLexicon.lookupWordsByPinyin((String) reading)), new LambdaMapper(16)), single))) {
                foundUnder.computeIfAbsent(text, key -> new ArrayList()).add(reading);
            }
        }
        // A character found under several readings takes the one it reads as.
        foundUnder.forEach((text, own) -> singleReadings.put(text, kotlin.collections.CollectionsKt.minWithOrNull(own, new ChainedComparator(new CandidateComparator5(2, this, (String) text), 12))));
        int[] topChars = readings.isEmpty() ? new int[0] : readings.keySet().iterator().next().codePoints().toArray();
        String top = topChars.length > focus ? (String) new CandidateLookup2(15).transform(topChars[focus]) : "";
        // A single the user dismissed more often than chose here is left out.
        ResolverPair learning = CandidateLearning.currentSnapshot();
        LambdaDispatcher learned12 = new LambdaDispatcher(12, learning, new T9DecodeRequest(target, railPinyin, segmentIndex, pins, inputRevision, PinyinLexicon.buildCacheKey(), learning.version));
        ArrayList singles = new ArrayList();
        for (Object text : singleReadings.keySet()) {
            CandidateRecord record = (CandidateRecord) learned12.invoke(text);
            if (record == null || record.dismissCount <= record.selectionCount) {
                singles.add(new collections.IndexedPair(singles.size(), text));
            }
        }
        // The top candidate's character first, then by weight; then the less ambiguous (fewer
        // readings), the one whose first reading takes more digits, and the text.
        Comparator nearTop = new ChainedComparator(new CandidateComparator8(5, top), 9)
                .thenComparing(new KindComparator(21)).thenComparing(new ChainedComparator(new KindComparator(18), 10));
        singles.sort(new PriorityTieBreakComparator((x, y) -> nearTop.compare(((collections.IndexedPair) x).value, ((collections.IndexedPair) y).value), true, this, target));
        T9Inventory inventory = new T9Inventory(new ArrayList(), new LinkedHashMap(), new LinkedHashMap(), new LinkedHashMap(), new LinkedHashMap());
        for (Object item : singles) {
            String text = (String) ((collections.IndexedPair) item).value;
            inventory.indices.put(text, inventory.characters.size());
            inventory.characters.add(text);
            inventory.labels.put(text, singleReadings.get(text));
            T9PrefixCandidate entry = (T9PrefixCandidate) kotlin.collections.CollectionsKt.firstOrNull(SequencesKt.toList(SequencesKt.filter(O1.r_2.s(PinyinLexicon.lookupWordsByPinyin((String) singleReadings.get(text))),
                    new EntryPredicate(1, this, text, (String) singleReadings.get(text)))));
            inventory.weights.put(text, entry == null ? 0 : entry.weight);
            inventory.railIndices.put(text, railLabels.indexOf(singleReadings.get(text)));
        }
        // Texts that are usable (Han), each with the label its digits were typed as.
        LinkedHashMap typedLabels = new LinkedHashMap();
        Set usable = kotlin.collections.CollectionsKt.toSet(SequencesKt.toList(SequencesKt.mapNotNull(O1.r_2.s(O1.r_2.M(words, initials)), new MemoFunction(this, typedLabels))));
        readings.keySet().removeIf(text -> dictionaryReadings.containsKey(text) && !usable.contains(text) && !leadingLengths.containsKey(text));
        ArrayList texts = new ArrayList(readings.keySet());
        // The words the reading picked on the rail has of its own, those of its length first.
        LinkedHashMap railWords = new LinkedHashMap();
        if (!railPinyin.isEmpty()) {
            ArrayList<String> railSyllables = splitPinyinPath(railPinyin);
            CandidateCountMapper closeness = new CandidateCountMapper(this, railSyllables, 2);
            List own = kotlin.collections.CollectionsKt.sortedWith(SequencesKt.toList(SequencesKt.filter(O1.r_2.s(buildCandidates(true, memo, weights, this, railDigits)), new CandidateFilter6(railPinyin, railSyllables, this))),
                    Comparator.comparing(word -> (Integer) closeness.e(word)));
            railWords.put(railPinyin, SequencesKt.toList(SequencesKt.map(O1.r_2.s(own), new CandidateLookup2(3))));
        }
        LinkedHashSet<String> offered = new LinkedHashSet<>(Collections.singleton(active));
        for (String reading : byReading.keySet()) {
            offered.add(pinnedPinyin.isEmpty() ? reading : pinnedPinyin + "'" + reading);
        }
        // The active reading first; beside it, those of fewest syllables and opening as it does
        // first, then by a longer first syllable and fewer known syllables.
        ArrayList<String> shown = splitSyllables(active);
        ArrayList<String> labels = new ArrayList<>(sortedIndexed(offered, new SortComparator4(7, new CandidateComparator8(2, active).thenComparing(
                new CompositeComparator(new SortComparator2(6, new CompositeComparator(new SortComparator4(6, shown), this, shown, shown), null), this, shown, 3)))));
        ArrayList progressiveTexts = new ArrayList();
        for (Object item : progressive) {
            progressiveTexts.add(((ProgressivePath) item).text);
        }
        ArrayList leadingTexts = new ArrayList();
        for (Object item : leading) {
            leadingTexts.add(((T9ResolvedPrefixCandidate) item).text);
        }
        String immediate = leading.isEmpty() ? "" : ((T9ResolvedPrefixCandidate) leading.get(0)).text;
        // What follows the chosen characters stands as an option of the second stage's plan, which
        // tops its own up from these.
        LinkedHashMap restInputOptions = new LinkedHashMap();
        T9QueryPlan plan = confirmed == 0 ? null : buildQueryPlan(confirmed, segmentIndex, digits, pickedPinyin, active, pins);
        for (Object text : plan == null ? Collections.emptySet() : restOptions.keySet()) {
            String reading = (String) restOptions.get(text);
            InputOption option = plan.buildOption((String) text, reading, Math.min(plan.digits.length(), PinyinLexicon.toDigits(reading).length()), new MemoFunction(new LinkedHashMap(), this, 2));
            if (option != null) {
                restInputOptions.put(text, option);
            }
        }
        // Behind those, the words of the digits after the chosen characters whose characters read
        // as the syllables they take, those as long as the rest first.
        ArrayList deferred = new ArrayList();
        if (confirmed > 0) {
            FilterPredicate readsAsRest = new FilterPredicate(this, restOptions.keySet(), readings, target);
            CandidateCountMapper fits = new CandidateCountMapper(this, splitSyllables(remaining), 0);
            texts.removeIf(text -> !(Boolean) readsAsRest.transform(text));
            deferred.addAll(kotlin.collections.CollectionsKt.sortedWith(texts, Comparator.comparing(text -> (Integer) fits.e(text))));
            deferred.removeAll(restOptions.keySet());
        }
        return new T9LookupState(sequence, pickedPinyin == null ? "" : pickedPinyin, segmentIndex, 0, confirmed, railWords, restOptions, deferred,
                remaining, pins, active, target, new LinkedHashSet(corrected.keySet()), alternatives, initialPinyin, exactPinyin, anchorPinyin,
                chunks == null ? "" : pinnedPinyin.isEmpty() ? chunks.label : pinnedPinyin + "'" + chunks.label,
                correction == null ? "" : correction.activePinyin, correction == null ? "" : correction.anchorPinyin, correction == null ? "" : correction.anchorText,
                labels, new ArrayList(byReading.keySet()), texts, new ArrayList(), typedLabels, readings, dictionaryReadings, weights,
                new LinkedHashMap(), new ArrayList(), restInputOptions, false, "", -1L, "immediate", false,
                chunkTexts, chunks == null ? new LinkedHashMap() : chunks.candidateTerminalChunkCharacterCounts,
                chunks == null ? new LinkedHashMap() : chunks.candidateSentenceScores, authoritative,
                rimeWhole, new ArrayList(proofs.entries), literal, rimePrimary, preferred == null ? "" : ((CorroboratedPath) preferred).candidate,
                companion == null ? "" : ((PathCompanion) companion).candidate, (String) kotlin.collections.CollectionsKt.firstOrNull(continued.keySet()) == null ? "" : (String) kotlin.collections.CollectionsKt.firstOrNull(continued.keySet()), immediate, crossBoundary,
                new ArrayList(), leadingTexts, progressiveTexts, leading, leadingLengths,
                inventory.characters, inventory.labels, true, inventory.indices, railLabels, null, new LinkedHashSet(), false);
    }
    /** The items (strings) in a comparator's order over their IndexedValues. */
    private static List sortedIndexed(Collection items, Comparator comparator) {
        return SequencesKt.toList(SequencesKt.map(O1.r_2.s(kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.toList(O1.r_2.a0(items)), comparator)), new CandidateLookup2(5)));
    }
    private static List onRail(String railPinyin, FilterPredicate filter, List words) {
        // Only the words whose reading begins with the reading picked on the rail.
        return railPinyin.isEmpty() ? words : SequencesKt.toList(SequencesKt.filter(O1.r_2.s(words), filter));
    }
    public static void addCandidate(AiInputMethodService service, String digits, ArrayList evidence, T9LookupState state, LinkedHashMap evidenceIndex, String text, String pinyin, int weight, String source, boolean exact, boolean correction, boolean fromLexicon, int mismatchCount, Object sentenceScore, Object terminalCount, int mask) {
        // Kotlin default mask: bit 12 mismatches (0), 13 composer score and 14 terminal count
        // (none) take their defaults.
        int mismatches = (mask & 0x1000) != 0 ? 0 : mismatchCount;
        long composerScore = (mask & 0x2000) != 0 || sentenceScore == null ? 0L : ((Number) sentenceScore).longValue();
        int terminalChars = (mask & 0x4000) != 0 || terminalCount == null ? 0 : ((Number) terminalCount).intValue();
        // Learned choices and dismissals for the digits come from the snapshot the lookup read.
        ResolverPair pair = (ResolverPair) service.resolverRef.get();
        CandidateRecord record = pair == null ? null : pair.resolveSingle("pinyin_t9", digits, text);
        String reading = pinyin == null ? "" : pinyin;
        T9CandidateEvidence added = new T9CandidateEvidence(text, reading, source, weight, 0L, 0L,
                record == null ? 0 : record.selectionCount, record == null ? 0 : record.dismissCount, exact, correction, !fromLexicon,
                evidence.size(), evidenceIndex.size(), false, false, terminalChars, composerScore, false, 0, 0, false, true, mismatches);
        // One evidence per text: a later one replaces it only when it is exact where the kept one
        // is not, or equally exact and heavier.
        Integer index = (Integer) evidenceIndex.get(text);
        if (index == null) {
            evidenceIndex.put(text, evidence.size());
            evidence.add(added);
            return;
        }
        T9CandidateEvidence kept = (T9CandidateEvidence) evidence.get(index);
        if (added.exact && !kept.exact || added.exact == kept.exact && added.lexicalWeight > kept.lexicalWeight) {
            evidence.set(index, added);
        }
    }
    public static List<CandidateRankGroup> rankGroups(String digits, List proofs) {
        // The decoder proofs grouped by engine: Rime's digit decode, Rime's full pinyin, then the
        // lexicon composition, each with its readings, composer scores and terminal chunk sizes.
        ArrayList<CandidateRankGroup> groups = new ArrayList<>();
        CandidateSource[] origins = {CandidateSource.RIME_T9, CandidateSource.RIME_T9_CONSENSUS, CandidateSource.CHUNK_COMBINATION};
        for (EngineMode mode : EngineMode.values()) {
            ArrayList<String> texts = new ArrayList<>();
            LinkedHashMap<String, String> readings = new LinkedHashMap<>();
            LinkedHashMap<String, Integer> terminals = new LinkedHashMap<>();
            LinkedHashMap<String, Long> scores = new LinkedHashMap<>();
            for (Object item : proofs) {
                Proof proof = (Proof) item;
                if (proof.source == mode && !readings.containsKey(proof.text)) {
                    texts.add(proof.text);
                    readings.put(proof.text, proof.pinyin);
                    terminals.put(proof.text, proof.terminalChunkCharacterCount);
                    scores.put(proof.text, proof.composerScore);
                }
            }
            if (!texts.isEmpty()) {
                groups.add(new CandidateRankGroup(origins[mode.ordinal()], mode.ordinal(), texts, readings, new LinkedHashMap(), terminals, scores, new LinkedHashSet(), false));
            }
        }
        return groups;
    }
    public static void addCandidate(AiInputMethodService service, String digits, ArrayList evidence, T9LookupState state, LinkedHashMap evidenceIndex, String text, String pinyin, int weight, String source, boolean exact, boolean correction, boolean fromLexicon, int mismatchCount, Long sentenceScore, Integer terminalCount, int mask) {
        addCandidate(service, digits, evidence, state, evidenceIndex, text, pinyin, weight, source, exact, correction, fromLexicon, mismatchCount, (Object) sentenceScore, (Object) terminalCount, mask);
    }
    public static void mergeRanked(T9DecodeSnapshot ranking, ArrayList evidence) {
        // The ranked evidence replaces the evidence of the same text.
        Map ranked = (Map) ranking.candidateEvidence;
        for (int i = 0; i < evidence.size(); i++) {
            Object better = ranked.get(((T9CandidateEvidence) evidence.get(i)).text);
            if (better != null) {
                evidence.set(i, better);
            }
        }
    }
    public static String alignPinyin(String reading, String sequence) {
        // The reading's syllables over the digits it spells, then the rest of the digits spelled.
        String digits = normalizeDigits(sequence);
        String path = String.join("'", splitSyllables(reading));
        String keys = PinyinLexicon.toDigits(path);
        if (!keys.isEmpty() && digits.startsWith(keys)) {
            return segmentPinyin(digits.substring(keys.length()), path);
        }
        String head = keys.startsWith(digits) ? labelForDigits(path, digits) : null;
        return head != null ? head : segmentPinyin(digits, "");
    }
    public T9LookupState normalizeState(T9LookupState state) {
        // Shown candidates: distinct, non-blank, in ranked order.
        List shown = SequencesKt.toList(SequencesKt.distinct(SequencesKt.filter(O1.r_2.s(state.displayCandidates.isEmpty() ? state.candidates : state.displayCandidates), new LambdaMapper(20))));
        return T9LookupState.copy(state, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                null, new ArrayList<>(shown), null, null, null, null, null, null, null, false, null, 0L, null, false,
                null, null, null, null, null, null, null, false, ~0x1000000, -1);
    }
    public T9LookupState mergeWithPrevious(T9LookupState previous, T9LookupState current) {
        // A result still loading keeps showing the previous one for the same digits.
        return previous != null && current.loading && Objects.equals(previous.sequence, current.sequence) ? previous : current;
    }
    /** The saved phrases that the state's digits spell: its decoratedCustomPhrases, shown first and starred. */
    public List<String> topCandidates(T9LookupState state, int limit) {
        return phraseCandidates(normalizeDigits(state.sequence), null, limit);
    }
    public T9PreparedInventory extendInventory(T9PreparedInventory prepared, int count, String part, int limit) {
        // Shows count more of the inventory, at most limit in all.
        List source = prepared.cursor.source;
        int next = (int) Math.min(Math.min((long) source.size(), (long) prepared.cursor.nextIndex + count), (long) limit);
        T9LookupState extended = T9LookupState.copy(prepared.state, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                null, new ArrayList(source.subList(0, next)), null, null, null, null, null, null, null, false, null, 0L, null, false,
                null, null, null, null, null, null, null, false, ~0x1000000, -1);
        return new T9PreparedInventory(extended, prepared.sourceState, new Cursor2(source, prepared.cursor.options, next), prepared.learning, prepared.prefixReserve);
    }
    public static boolean isCandidateOfLength(int length, String text) {
        // Han text of exactly length characters.
        return isChineseCandidate(text) && text.codePointCount(0, text.length()) == length;
    }
    public boolean isConsistent(String text, List syllables) {
        // Each character reads as its syllable (a cut-short last one as one it begins), one a
        // syllable.
        int[] chars = text.codePoints().toArray();
        for (int i = 0; i < Math.min(chars.length, syllables.size()); i++) {
            String syllable = (String) syllables.get(i);
            boolean reads = false;
            for (String reading : pinyinReadingsOf(new String(Character.toChars(chars[i])))) {
                reads |= reading.equals(syllable) || !PinyinLexicon.isValidSyllable(syllable) && reading.startsWith(syllable);
            }
            if (!reads) {
                return false;
            }
        }
        return chars.length >= syllables.size();
    }
    /**
     * The full-keyboard composition with its rail segments and choices; until a rail pick, the
     * rail's first segmentation (not explicit). Null while nothing is composed.
     */
    public PinyinRequest currentPinyinRequest() {
        if (!isChineseFull() || composingText.isEmpty()) {
            return null;
        }
        List<FullPinyinRailOption> rail = segmentSelectionActive ? List.of() : railOptions();
        return rail.isEmpty() ? new PinyinRequest(composingText, new ArrayList(railSegments), focusIndex, new LinkedHashMap(segmentDigitMap), segmentSelectionActive)
                : new PinyinRequest(composingText, new ArrayList(rail.get(0).segments), rail.get(0).segmentIndex, new LinkedHashMap(segmentDigitMap), false);
    }
    /** The search state of the composition (its input the composing letters), or null while a newer search runs. */
    public CandidateSnapshot currentSearchState() {
        return sourceSettings != null && sourceSettings.request.input.equals(composingText) ? sourceSettings : null;
    }
    public static String normalizeInput(String input) {
        return normalizeDigits(input);
    }
    public boolean shouldSkipPublish() {
        return isT9LookupCancelled();
    }
    public static List exactOptions(LinkedHashMap cache, String digits, AiInputMethodService service, boolean fuzzy, Map memo, LinkedHashMap weights, String chunk) {
        // A chunk's options: the words that spell it exactly, best first; a chunk that ends the
        // digits and spells no whole syllable also takes (with fuzzy) the single characters each
        // of its readings begins. Kept in cache by chunk; memo and weights are buildCandidates' maps.
        List options = (List) cache.get(chunk);
        if (options != null) {
            return options;
        }
        ArrayList found = new ArrayList();
        for (Object item : SequencesKt.toList(SequencesKt.filter(O1.r_2.s(buildCandidates(true, memo, weights, service, chunk)), new CandidateFilter2(18, chunk)))) {
            T9PrefixCandidate word = (T9PrefixCandidate) item;
            long syllables = word.completedSyllables;
            found.add(new T9ExactDigitChunkOption(word.text, word.fullLabel, word.weight, word.completedSyllables, 0L, 0L, Math.min(word.weight, 1000000) * 100L * syllables * syllables));
        }
        if (fuzzy && digits.endsWith(chunk) && PinyinLexicon.lookupByDigits(chunk).isEmpty()) {
            LinkedHashSet<String> heads = new LinkedHashSet<>();
            for (String reading : PinyinReadings.readings) {
                if (reading.length() > chunk.length() && PinyinLexicon.toDigits(reading).startsWith(chunk)) {
                    heads.add(reading.substring(0, chunk.length()));
                }
            }
            CandidateEvidenceLambda completions = new CandidateEvidenceLambda(service, chunk, fuzzy);
            for (String head : heads) {
                found.addAll(SequencesKt.toList((kotlin.sequences.Sequence) completions.e(head)));
            }
        }
        options = kotlin.collections.CollectionsKt.sortedWith(found, new ResultComparator(new ResultComparator(new KindComparator(3), 27), 24));
        cache.put(chunk, options);
        return options;
    }
    public void applyTextSize(CandidateView view, float size) {
        view.setTextSize(size);
    }
    public boolean acceptsCandidate(String text) {
        return text != null && !text.trim().isEmpty();
    }
    public CandidateSnapshot englishWords() { return sourceSettings; }
    /** The identity a candidate is bound under: the learning store's key and version (a tap bound under another is refused). */
    public String keyFor(long version) {
        return learningKeyId + ":" + version;
    }
    /** The phrases of the typed code, then up to limit recently chosen texts: the most often chosen first, then the latest. */
    public List<String> recentCandidates(int limit) {
        ArrayList<RecentT9Choice> latestFirst;
        synchronized (recentChoices) {
            latestFirst = new ArrayList<>(recentChoices.values());
        }
        Collections.reverse(latestFirst);
        LinkedHashMap<String, Triple> uses = new LinkedHashMap<>();
        for (RecentT9Choice choice : latestFirst) {
            Triple seen = uses.get(choice.candidate);
            uses.put(choice.candidate, new Triple(choice.candidate, new UsageStats(seen == null ? 1 : ((UsageStats) seen.getSecond()).weight + 1), choice));
        }
        ArrayList<Triple> ranked = new ArrayList<>(uses.values());
        ranked.sort(new SortKeyComparator((a, b) -> 0, 17));
        ArrayList<String> texts = new ArrayList<>(presetCandidates(composingText));
        for (Triple use : ranked.subList(0, Math.min(limit, ranked.size()))) {
            texts.add((String) use.getFirst());
        }
        return texts;
    }
    /**
     * The full-keyboard rail: the typed letters' segmentations into syllables, an initial standing
     * where no syllable fits, those with the fewest such initials (at most 8, longer syllables first).
     */
    public List<FullPinyinRailOption> railOptions() {
        ArrayList<ArrayList<String>> splits = new ArrayList<>();
        if (isChineseFull() && !composingText.isEmpty()) {
            collectSplits(PinyinLexicon.normalize(composingText), 0, new ArrayList<>(), splits);
        }
        int fewest = Integer.MAX_VALUE;
        int[] initials = new int[splits.size()];
        for (int i = 0; i < splits.size(); i++) {
            for (String part : splits.get(i)) {
                initials[i] += PinyinLexicon.isValidSyllable(part) && !PinyinLexicon.isExcludedSyllable(part) ? 0 : 1;
            }
            fewest = Math.min(fewest, initials[i]);
        }
        ArrayList<FullPinyinRailOption> options = new ArrayList<>();
        for (int i = 0; i < splits.size() && options.size() < 8; i++) {
            if (initials[i] == fewest) {
                ArrayList<String> parts = splits.get(i);
                // The segment where this split leaves the first one shown.
                int index = 0;
                while (!options.isEmpty() && index < parts.size() - 1 && parts.get(index).equals(options.get(0).segments.get(index))) {
                    index++;
                }
                String label = String.join("'", parts);
                options.add(new FullPinyinRailOption(label, parts, index, composingText, label));
            }
        }
        return options;
    }
    public static void collectSplits(String letters, int offset, ArrayList<String> parts, List<ArrayList<String>> splits) {
        if (splits.size() >= 16) {
            return;
        }
        if (offset == letters.length()) {
            splits.add(new ArrayList<>(parts));
            return;
        }
        boolean found = false;
        for (int end = Math.min(letters.length(), offset + 6); end > offset; end--) {
            String syllable = letters.substring(offset, end);
            if (PinyinLexicon.isValidSyllable(syllable) && !PinyinLexicon.isExcludedSyllable(syllable)) {
                found = true;
                parts.add(syllable);
                collectSplits(letters, end, parts, splits);
                parts.remove(parts.size() - 1);
            }
        }
        if (!found) {
            parts.add(letters.substring(offset, offset + 1));
            collectSplits(letters, offset + 1, parts, splits);
            parts.remove(parts.size() - 1);
        }
    }
    public void updateCandidateView() { renderCandidates(); }
    /** The translation target strip (LambdaDispatcher kind 2): the chosen target's id. */
    public String currentInputText() { return currentTarget().id; }
    /** Selects the target; the composition waits in pendingInput while the tap resets it. */
    public void applyInput(String targetId) {
        pendingInput = keyboardType == KeyboardType.NINE_GRID ? composingSequence : composingText;
        applyTarget(targetId, targetMode);
        saveTarget();
    }
    public void resetComposition() { clearComposition(); }
    public void clearSegmentState() { resetSegments(); }
    public void clearCandidateState() { candidateList = new ArrayList(); }
    /** The composition kept by applyInput is typed again, so its candidates are looked up afresh. */
    public void restoreComposition() {
        String input = pendingInput;
        pendingInput = "";
        for (int i = 0; i < input.length(); i++) {
            if (keyboardType == KeyboardType.NINE_GRID) {
                tapNineGridKey(input.substring(i, i + 1));
            } else {
                handleLetterKey(input.substring(i, i + 1), true);
            }
        }
    }
    public void updateInputState() { updateTranslationBar(); }
    /** The text pending translation, or its target, changed: it is translated anew. */
    public void notifyInputChanged() {
        if (!translationInput.isEmpty()) {
            requestTranslation(false);
        }
    }
    /** A combination or phrase of the initials lattice: one Han character for each syllable, reading as it. */
    public boolean resolveCandidate(String text, ArrayList syllables) {
        return isChineseCandidate(text) && text.codePointCount(0, text.length()) == syllables.size() && matchesSyllables(text, syllables);
    }
    public static String decodeLabelKey(String label) {
        // The label's pinyin path, when each syllable is whole; null otherwise.
        return completedPinyin(label);
    }
    public static String completeKey(String key, String digits) {
        // The key's syllables as far as the digits spell them, the last perhaps cut short.
        return labelForDigits(key, digits);
    }
    public static boolean matchesSyllableCount(int count, String text) {
        return isCandidateOfLength(count, text);
    }
    /** The active role's title, shown on the toolbar in the role's place. */
    public void setRoleTitle(String title) {
        roleDisplayText = title;
        refreshToolbar();
        refreshUi();
    }

    /** The signed-in account's id, which the app keeps in the local store ("" when signed out). */
    public String userId() {
        return getLocalStore().getString("user_id", "");
    }

    /** The previous role's session and its AI request go. */
    public void resetRoleState() {
        if (isRecording) {
            cancelVoiceInput();
        }
        pendingSource = pendingResult = "";
    }

    public final String roleToolsKey = "android_keyboard_role_tools";

    /** Keeps the role of that id, or drops it when role is null. */
    public void saveRoleTool(String id, RoleTool role) {
        try {
            JSONObject saved = new JSONObject(prefs().getString(roleToolsKey, "{}"));
            saved.remove(id);
            if (role != null) {
                saved.put(id, new JSONObject().put("title", role.title).put("description", role.description).put("command", role.command));
            }
            prefs().edit().putString(roleToolsKey, saved.toString()).apply();
        } catch (JSONException e) {
            Log.w(logTag, "role tools unreadable", e);
        }
    }

    /** The roles the app activated with a command (activateKeyboardTool), kept as {id: {title, description, command}}. */
    public List<RoleTool> roleTools() {
        ArrayList<RoleTool> roles = new ArrayList<>();
        try {
            JSONObject saved = new JSONObject(prefs().getString(roleToolsKey, "{}"));
            for (java.util.Iterator<String> ids = saved.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject role = saved.getJSONObject(id);
                roles.add(new RoleTool(id, role.optString("title"), role.optString("description"), role.optString("command")));
            }
        } catch (JSONException e) {
            Log.w(logTag, "role tools unreadable", e);
        }
        return roles;
    }
    public static List<T9PrefixCandidate> buildCandidates(boolean cached, Map memo, LinkedHashMap weights, AiInputMethodService service, String digits) {
        // The words of the digits: each reading's own words, then those whose last syllable the
        // digits begin, in prefix-word order. With cached the list is kept in memo by digits; weights keeps
        // each text's heaviest weight.
        List<T9PrefixCandidate> words = cached ? (List<T9PrefixCandidate>) memo.get(digits) : null;
        if (words != null) {
            return words;
        }
        ArrayList<T9PrefixCandidate> found = new ArrayList<>();
        for (String pinyin : PinyinLexicon.lookupByDigits(digits)) {
            found.addAll(PinyinLexicon.lookupWordsByPinyin(pinyin));
        }
        ImeLambda unfinished = new ImeLambda(8, service, digits);
        ImeLambda finished = new ImeLambda(17, service, digits);
        for (T9PrefixCandidate word : PinyinLexicon.queryCandidates(digits, new CandidateCallback(14, service, null))) {
            if ((Boolean) unfinished.e(word) || (Boolean) finished.e(word)) {
                found.add(word);
            }
        }
        words = kotlin.collections.CollectionsKt.sortedWith(found, new CompositeComparator2(5, new CompositeComparator2(4, new CompositeComparator2(3,
                new CompositeComparator2(8, new CompositeComparator2(7, new CompositeComparator2(6, new SortKeyComparator2(9))))))));
        for (T9PrefixCandidate word : words) {
            weights.merge(word.text, word.weight, (x, y) -> Math.max((Integer) x, (Integer) y));
        }
        if (cached) {
            memo.put(digits, words);
        }
        return words;
    }
    public boolean isSessionActive() {
        return isRecording;
    }

    /** The status loop's last word (status 2: the session is over): the deferred rebuild runs and the voice keyboard is left. */
    public static void updateStatus(AiInputMethodService service, int status) {
        service.refreshVoicePanel();
        if (service.deferredRebuild != null) {
            service.mainHandler.post(service.deferredRebuild);
        }
        service.mainHandler.post(new AiInputMethodTask(service, 16));
    }
    public void updateTimerDisplay() {
        updateVoiceOverlay();
    }
    public static String labelForText(String label, String text) {
        // The syllables of the label that the text's characters take, one each; null when the
        // label is shorter.
        ArrayList<String> syllables = splitSyllables(label);
        int count = text.codePointCount(0, text.length());
        return count > syllables.size() ? null : String.join("'", syllables.subList(0, count));
    }
    public static String labelOf(String label) {
        return String.join("'", splitSyllables(label));
    }
    /** The expanded panel closes: its entries go back to their row. */
    public void collapsePanel() {
        panelExpanded = false;
        CandidatePanelLayout panel = expandedPanel;
        expandedPanel = null;
        if (activeOverlay == panel) {
            activeOverlay = null;
        }
        if (panel == null) {
            return;
        }
        ((android.view.WindowManager) getSystemService(WINDOW_SERVICE)).removeViewImmediate(panel);
        ((ViewGroup) candidateBar.getParent()).removeView(candidateBar);
        ((LinearLayout) candidateBar).setOrientation(LinearLayout.HORIZONTAL);
        ((ViewGroup) ((ViewGroup) panelHeader.getParent()).getChildAt(0)).addView(candidateBar);
    }

    /**
     * Puts the panel's views in line with panelExpanded: expanded, the open panel's entries fill a
     * CandidatePanelLayout over the candidate row and the keys, in a window of its own that an
     * outside touch closes; its overlay closed (activeOverlay) or the panel gone, it collapses.
     */
    public void syncPanelState() {
        if (expandedPanel != null && (activeOverlay != expandedPanel || !panelExpanded || !isPanelOpen())) {
            collapsePanel();
        }
        if (!panelExpanded || expandedPanel != null || !isPanelOpen() || inputRootView == null || inputRootView.getWindowToken() == null) {
            return;
        }
        CandidatePanelLayout panel = new CandidatePanelLayout(this, new KeyActionHandler(this, 25), new KeyActionHandler(this, 26));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.rgb(232, 236, 242));
        LinearLayout header = new LinearLayout(this);
        addKey(header, "返回", 1f, new ClickDispatcher(new InputActionHandler(this, 17)));
        KeyActionHandler close = new KeyActionHandler(this, 23);
        addKey(header, "✕", 1f, v -> close.invoke()).setTag("关闭");
        content.addView(header, new LinearLayout.LayoutParams(-1, dp(scaledHeight(40))));
        android.widget.ScrollView list = new android.widget.ScrollView(this);
        ((ViewGroup) candidateBar.getParent()).removeView(candidateBar);
        ((LinearLayout) candidateBar).setOrientation(LinearLayout.VERTICAL);
        list.addView(candidateBar);
        content.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        panel.addView(content);
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams(-1, -2,
                android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                android.graphics.PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = navigationBarInset;
        params.token = inputRootView.getWindowToken();
        ((android.view.WindowManager) getSystemService(WINDOW_SERVICE)).addView(panel, params);
        expandedPanel = panel;
        activeOverlay = panel;
    }

    /** The keyboard switch: the nine-grid and the full keyboard take turns. */
    public void switchKeyboard() {
        switchKeyboard(keyboardType == KeyboardType.FULL ? KeyboardType.NINE_GRID : KeyboardType.FULL, false);
    }
    /** Puts an AI answer in the editor (InputActionHandler 4): as the text of the voice session waiting for it, else at the cursor. */
    public void applyText(String text) {
        if (isRecording) {
            commitVoiceText(text);
        } else {
            commitText(text);
        }
    }

    /** A voice session still waiting for its AI answer is given up. */
    public void cancelRequest() {
        if (isRecording && voiceProcessing) {
            cancelVoiceInput();
        }
    }
    public static boolean isChineseCandidate(String text) {
        if (text.trim().isEmpty()) {
            return false;
        }
        return text.codePoints().allMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }
    public boolean isValidSyllable(String syllable) {
        return PinyinLexicon.isValidSyllable(syllable);
    }
    /** Opens the app's phrase editor (InputActionHandler 10, the phrases panel's 添加). */
    public void openEditor(String text, String code, String id) {
        openCompanionApp("open_phrase_add");
    }
    public boolean isKnownPinyin(String pinyin) {
        return !pinyin.isEmpty() && canCommitDirect(pinyin, PinyinLexicon.toDigits(pinyin));
    }
    /** Up to limit readings of the digits, the likeliest first. */
    public List<String> lookupCandidates(int limit, String digits) {
        return limit < 1 || digits.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(segmentPinyin(digits, "")));
    }
    /** librime became ready: letters typed before are looked up again with its candidates, and the bar is redrawn when that refresh ends (AiInputMethodTask 28). */
    public void onRimeReady() {
        engineRefreshing = true;
        if (!composingText.isEmpty()) {
            refreshCandidateQuery();
        }
        mainHandler.post(new AiInputMethodTask(this, 28));
    }
    /**
     * After a rail edit (InputActionHandler 25) the reading picked up to railEnd is kept, with the characters
     * chosen before the edited segment; the segment table follows the reading and the digits are looked up again.
     */
    public void updateSegments() {
        if (keyboardType != KeyboardType.NINE_GRID || composingSequence.isEmpty()) {
            return;
        }
        if (railEdited) {
            List<String> picked = splitSyllables(railLabel);
            selectedPinyin = String.join("'", picked.subList(0, Math.min(railEnd, picked.size())));
            confirmedSegmentCount = segmentChoices.size();
            focusIndex = railCursor;
        }
        setSegments(alignPinyin(selectedPinyin, composingSequence));
        requestLookup(true);
    }
    /** The segment table (InputActionHandler 23): the syllables of the reading shown, by index. */
    public void setSegments(String pinyin) {
        pinyinSegments.clear();
        for (String syllable : splitPinyinPath(pinyin)) {
            pinyinSegments.put(pinyinSegments.size(), syllable);
        }
    }
    public void updatePinyinRail() {
        updatePinyinOptions();
    }
    /**
     * Hands the full-keyboard letters to the Rime session (schema "pinyin"); its states come back
     * through handleRimeSessionState, which keeps those of this schema and input.
     */
    public boolean tryRimeInput() {
        ActionDispatcher session = dispatcher();
        if (!isChineseFull() || composingText.isEmpty() || !session.ready) {
            return false;
        }
        rimeInput = composingText;
        rimeSchemaId = "pinyin";
        ActionDispatcher.submitInput(session, composingText, "pinyin");
        return true;
    }
    /** The composition as it now stands goes to the editor and the composing line; full-keyboard letters are looked up again. */
    public void updateComposition() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null && !composingText.isEmpty()) {
            ic.setComposingText(composingText, 1);
        }
        updateComposingView();
        if (!composingText.isEmpty()) {
            currentInput = composingText;
            refreshCandidateQuery();
        }
    }
    /** Back: out of the expanded panel, else out of the open panel, else off the number or symbol keyboard. */
    public static void handleBack(AiInputMethodService service) {
        if (service.panelExpanded) {
            service.collapsePanel();
        } else if (!TextUtils.isEmpty(service.activePanel)) {
            service.activePanel = "";
        } else if (service.keyboardType == KeyboardType.NUMBER || service.keyboardType == KeyboardType.SYMBOL) {
            service.switchKeyboard(service.previousKeyboardType, false);
            return;
        }
        service.refreshUi();
    }
    /** Closes the open panel (its ✕, InputActionHandler 19-21) and drops what it held. */
    public void dismissPanel() {
        activePanel = "";
        resetPanel();
        refreshUi();
    }
    /** Drops the phrase picked by a long press and the panel's message (InputActionHandler 22, the phrases panel's 取消). */
    public void resetPanel() {
        phraseDraft = "";
        panelMessage = "";
        highlightedPhrase = "";
    }
    public boolean isAllowedWord(String word) { return isCandidateAllowed(word); }
    public static String matchLabel(String label, String digits) {
        // The label's whole syllables that the digits begin with.
        String path = String.join("'", splitSyllables(label));
        String keys = PinyinLexicon.toDigits(path);
        return !keys.isEmpty() && digits.startsWith(keys) ? path : null;
    }
    public boolean canCommitDirect(String pinyin, String digits) {
        for (String syllable : splitPinyinPath(pinyin)) {
            if (!PinyinLexicon.isValidSyllable(syllable)) {
                return false;
            }
        }
        return digits.startsWith(PinyinLexicon.toDigits(pinyin));
    }
    public void commitPinyin(String pinyin) {
        // A reading picked on the rail fixes the leading syllables; the lookup follows it.
        selectedPinyin = pinyin;
        requestLookup(true);
    }
    public void openMenu() {
        openToolbarMenu();
    }
    /** The large dictation button (InputActionHandler 28): a session sent by the next tap, as the voice key's tap. */
    public void startDictation(String action) {
        Log.i(logTag, "dictation " + action);
        onHoldKeyTap();
    }
    public static boolean resolvePendingPress(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        return isLookupCurrent(learning, service, digits, generation);
    }
    /** Takes the nine-grid long-press letter popup off the keyboard. */
    public void dismissLetterPopup() {
        if (letterPopup != null && keyboardFrame != null) {
            keyboardFrame.removeView(letterPopup);
        }
        letterPopup = null;
        popupLetters = new ArrayList<>();
        popupLetterViews = new ArrayList<>();
    }

    /** Marks the popup's selected cell; before the finger moves, the digit's (under the key's centre). */
    public void refreshLetterPopup() {
        int marked = selectedIndex < 0 ? popupLowercaseCount : selectedIndex;
        for (int i = 0; i < popupLetterViews.size(); i++) {
            TextView cell = popupLetterViews.get(i);
            cell.setBackground(i == marked ? roundedBackground(accentColor, 10, null) : null);
            cell.setTextColor(i == marked ? Color.WHITE : Color.rgb(17, 17, 17));
        }
    }

    /** Selects the popup cell under the finger's screen x. */
    public void moveTouchPopup(View key, float rawX) {
        int[] frameAt = new int[2];
        keyboardFrame.getLocationOnScreen(frameAt);
        int index = kotlin.ranges.RangesKt.coerceIn((int) Math.floor((rawX - frameAt[0] - popupLeft) / Math.max(1, popupCellWidth)), 0, popupLetters.size() - 1);
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshLetterPopup();
        }
    }

    /** The end of a long press: the popup closes with nothing selected. */
    public void resetSelection() {
        dismissLetterPopup();
        selectedIndex = -1;
    }
    public boolean isKeyboardActive(KeyboardType type) { return keyboardType == type; }
    public boolean wubiIndexRequested;

    /**
     * Looks the composing Wubi code up off the main thread (WubiLookupTask under the full-keyboard
     * decode guard); SnapshotApplyTask applies the page if this is still the latest request. The
     * Wubi index is loaded once, on the same thread, before the first lookup, after the native
     * decoder has opened its Wubi lexicon (BackgroundTask's warm-up).
     */
    public void requestWubiLookup(boolean force) {
        String code = composingText;
        wubiRequestId = Defaults.defaults.nextVersion();
        wubiLookupVersion = wubiLookupVersion + 1;
        pendingWubiText = code;
        pendingWubiPinyin = code;
        if (code.isEmpty()) {
            wubiSnapshot = null;
            return;
        }
        if (wubiIndex == null && !wubiIndexRequested) {
            wubiIndexRequested = true;
            lookupExecutor.execute(new BackgroundTask(true, getApplicationContext(), this));
        }
        lookupExecutor.execute(new WubiLookupTask(this, wubiRequestId, new android.os.CancellationSignal(), code, code,
                CandidateLearning.currentSnapshot(), new ArrayList(), wubiRequestId, wubiLookupVersion));
    }
    /**
     * The candidates a confirm waited for are shown: the first is committed, then the keys typed
     * meanwhile are replayed in order (ReplayTask), after librime's commit for one of its own.
     */
    public void applyPendingCandidate(Object result) {
        ReplayTask replay = pendingReplay();
        if (candidateList.isEmpty() || !selectRimeCandidate(String.valueOf(candidateList.get(0)), new functions.Callable2() {
            @Override
            public Object a() {
                return replay.a();
            }
        })) {
            confirmChinese();
            replay.a();
        }
    }
    /** The keys kept while a confirm or a librime commit waited, as a replay (ReplayTask); the wait ends. */
    public ReplayTask pendingReplay() {
        ActionBatch batch = new ActionBatch(cancellationTracker.generation, new ArrayList(pendingCandidateState.actions));
        pendingCandidateState.reset();
        return new ReplayTask(batch, 0, this, sessionToken, keyboardType, activeText);
    }
    public static boolean shouldStartLookup(int generation, AiInputMethodService service, T9LookupState state, ResolverPair learning) {
        return isLookupCurrent(learning, service, state.sequence, generation);
    }
    public static boolean shouldContinueLookup(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        return isLookupCurrent(learning, service, digits, generation);
    }
    public static boolean isLookupCurrent(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        // Current while no newer lookup started, the nine-grid still shows these digits and the
        // learning snapshot the request read is still the live one.
        return generation == service.lookupGeneration && service.keyboardType == KeyboardType.NINE_GRID && Objects.equals(digits, service.composingSequence)
                && (learning == null || learning.version == CandidateLearning.snapshot.version);
    }
    public void finishLookup(long version, String digits, int generation) {
        // A finished lookup of the current generation no longer needs cancelling.
        if (generation == lookupGeneration) {
            lookupFuture = null;
        }
    }
    public void updatePinyinOptions() {
        // The pinyin rail: the readings the leading digits spell, in a strip under the composing
        // text; a tap picks one (InputActionHandler kind 25).
        if (!(inputRootView instanceof LinearLayout)) {
            return;
        }
        // A state built for another focus (the 分词 key moved it) is looked up again; its rail comes with it.
        if (keyboardType == KeyboardType.NINE_GRID && !composingSequence.isEmpty() && lookupState.railFocusIndex != focusIndex) {
            requestLookup(true);
            return;
        }
        LinearLayout root = (LinearLayout) inputRootView;
        LinearLayout rail = (LinearLayout) root.findViewWithTag("pinyin_rail");
        if (rail == null) {
            rail = new LinearLayout(this);
            rail.setTag("pinyin_rail");
            HorizontalScrollView strip = new HorizontalScrollView(this);
            strip.addView(rail);
            root.addView(strip, root.indexOfChild(composingView) + 1, new LinearLayout.LayoutParams(-1, -2));
        }
        rail.removeAllViews();
        // On the full keyboard the rail offers the letters' segmentations (LambdaDispatcher kind 1).
        List options = keyboardType == KeyboardType.NINE_GRID && !composingSequence.isEmpty() && lookupState.preparedRailOptions != null
                ? lookupState.preparedRailOptions : railOptions();
        boolean nineGrid = keyboardType == KeyboardType.NINE_GRID;
        InputActionHandler pick = new InputActionHandler(this, 25), cancel = new InputActionHandler(this, 18);
        // While segments are picked (分词, a rail edit) the nine-grid rail starts with a button that cancels it.
        for (int i = nineGrid && !options.isEmpty() && (segmentSelectionActive || railEdited) ? -1 : 0; i < options.size(); i++) {
            Object item = i < 0 ? null : options.get(i);
            TextView chip = new TextView(this);
            chip.setText(i < 0 ? "✕" : nineGrid ? ((T9RailPinyinOption) item).displayLabel : ((FullPinyinRailOption) item).displayLabel);
            chip.setTag(i < 0 ? "取消分词" : item);
            chip.setTextSize(15f);
            chip.setPadding(dp(10), dp(4), dp(10), dp(4));
            Y1.l_2 click = i < 0 ? cancel : nineGrid ? pick : new LambdaDispatcher(1, this, item);
            chip.setOnClickListener(click::invoke);
            rail.addView(chip, new LinearLayout.LayoutParams(-2, -2));
        }
        ((View) rail.getParent()).setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
    }
    public void requestLookup(boolean flag) {
        // One generation per request; the other names the tasks check it under follow it.
        int generation = ++lookupGeneration;
        requestGeneration = generation;
        t9Version = generation;
        currentT9Version = generation;
        t9RequestId = generation;
        String digits = composingSequence == null ? "" : composingSequence;
        lookupInput = composingInput = currentQuery = t9Sequence = currentInput = scheduledInput = pinyinKey = t9Digits = digits;
        currentHint = selectedPinyin == null ? "" : selectedPinyin;
        t9Pinyin = lookupPinyin = pinyinTail = t9TextBeforeCursor = currentHint;
        currentLimit = t9CandidateIndex = lookupFuzzyKey = candidateIndex = t9SelectionSignature = candidateLookupIndex;
        currentCursor = t9Focus = cursorStart = t9SelectionStart = lookupStateToken = focusIndex;
        currentOptions = t9SelectedCharacters = candidates = t9Extras = lookupSettings = selectedCharacters;
        Future previous = lookupFuture;
        if (previous != null) {
            previous.cancel(true);
        }
        if (pendingRecognition != null) {
            mainHandler.removeCallbacks(pendingRecognition);
            pendingRecognition = null;
        }
        ResolverPair pair = CandidateLearning.currentSnapshot();
        resolverRef.set(pair);
        if (digits.isEmpty()) {
            lookupState = new T9LookupState("", null, null, 0, 0, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, 0L, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, false, -2, Integer.MAX_VALUE);
            refreshT9Candidates();
            return;
        }
        long lookupId = SharedHolder.instance.nextVersion();
        // The early decoder (T9LookupTask2) shows a first page of the digits' segmentation, read over the
        // picked reading with its rail; then the lookup below runs (RecognitionTask 2) for that state and shows the final page.
        String pinyin = alignPinyin(currentHint, digits);
        T9LookupState early = new T9LookupState(digits, currentHint, candidateLookupIndex, focusIndex, confirmedSegmentCount, null, null,
                new LinkedHashMap(selectedCharacters), pinyin, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, (ArrayList) finalizeRailOptions(collectRailOptions(emptyLookupState(), normalizeDigits(digits), pinyin, focusIndex)), true, ~0x61F, ~0x50000000);
        T9LookupTask lookup = new T9LookupTask(this, generation, pair, selectedCharacters, confirmedSegmentCount,
                lookupId, digits, digits, early, null, currentHint, candidateLookupIndex, focusIndex, System.nanoTime(),
                new android.os.CancellationSignal());
        lookupFuture = lookupExecutor.submit(new T9LookupTask2(this, generation, pair, lookupId, digits, System.nanoTime(),
                new android.os.CancellationSignal(), early, null, currentHint, candidateLookupIndex, focusIndex, layoutCode(),
                selectedCharacters, new RecognitionTask(this, generation, digits, lookup, digits, pair), 0L, digits));
    }
    /** Records the committed candidate under the input it was chosen for; ranks it higher next time. */
    public void applyCandidateLearning(CandidateLearningSnapshot learned, String text) {
        if (learned == null || text == null) {
            return;
        }
        CandidateLearning.recordSelection(this, learned.schemaId, learned.input, text, learned.activeT9Pinyin == null ? "" : learned.activeT9Pinyin);
        synchronized (recentChoices) {
            Choice choice = new Choice(learned.rawT9Digits, text, learned.activeT9Pinyin == null ? "" : learned.activeT9Pinyin);
            recentChoices.remove(choice);
            recentChoices.put(choice, new RecentT9Choice(learned, text, System.currentTimeMillis()));
            if (recentChoices.size() > 64) {
                recentChoices.remove(recentChoices.keySet().iterator().next());
            }
        }
    }

    /** Recent candidate choices by what was chosen, the oldest first; at most 64. */
    public final LinkedHashMap<Choice, RecentT9Choice> recentChoices = new LinkedHashMap<>();

    /** When the text was last chosen (under that reading, or any when null); 0 when not lately. */
    public long lastChosenAt(String text, String reading) {
        long latest = 0L;
        synchronized (recentChoices) {
            for (Map.Entry<Choice, RecentT9Choice> entry : recentChoices.entrySet()) {
                if (entry.getKey().text.equals(text) && (reading == null || entry.getKey().reading.equals(reading))) {
                    latest = Math.max(latest, entry.getValue().selectedAtMs);
                }
            }
        }
        return latest;
    }
    public void commitCandidateText(String text) { commitText(text); }
    public void recordCommittedText(String text) { recordCommit(text); }
    /**
     * Looks the composing letters up off the main thread. Full keyboard: the staged query
     * (CandidateQuery: lexicon, abbreviation lattice, then librime's "pinyin" schema) under the
     * shared T9/full decode guard, so a newer key supersedes it; CandidateUpdateTask3 applies the
     * texts if nothing changed meanwhile. Wubi keyboard: the Wubi lookup.
     */
    public void refreshCandidateQuery() {
        if (keyboardType == KeyboardType.WUBI) {
            requestWubiLookup(false);
            return;
        }
        String query = composingText;
        long requestId = ++generation;
        activeQuery = query;
        activeInputKey = query;
        currentInputKey = query;
        activeVersion = requestId;
        remoteRequestGeneration = requestId;
        remoteRequestKey = query;
        activeKeyboardLayout = currentModeName();
        if (query.isEmpty()) {
            return;
        }
        long lookupId = SharedHolder.instance.nextVersion();
        KeyboardType mode = keyboardType;
        String layout = activeKeyboardLayout;
        String language = languageMode;
        PinyinRequest request = currentRequest();
        ResolverPair learning = CandidateLearning.currentSnapshot();
        android.content.Context context = getApplicationContext();
        // librime's session follows the letters, so a tap on one of its candidates commits through it.
        tryRimeInput();
        List<FullPinyinRailOption> rail = railOptions();
        String label = rail.isEmpty() ? query : rail.get(0).input;
        android.os.CancellationSignal signal = new android.os.CancellationSignal();
        fullLookupExecutor.execute(() -> {
            RimeNative.instance.initialize(context);
            Ref.ObjectRef texts = new Ref.ObjectRef();
            Ref.ObjectRef values = new Ref.ObjectRef();
            values.element = new LinkedHashMap();
            try {
                Ref.ObjectRef fastPath = new Ref.ObjectRef();
                fastPath.element = new ArrayList();
                texts.element = new ArrayList((Collection) SharedHolder.instance.runAsLookup(lookupId,
                        new CandidateQuery(new Ref.ObjectRef(), this, query, signal, fastPath, "pinyin", query)));
                // The fixed readings of u, i and v lead; the combinations of a segmentation that
                // mixes initials and syllables ("n'hao", ImeLambda 27) follow the lexicon's and librime's.
                LinkedHashSet readings = new LinkedHashSet();
                for (Object option : ReadingOverrides.lookup(query)) {
                    readings.add(((Option3) option).text);
                }
                readings.addAll((List) texts.element);
                readings.addAll((List) ((Pair) new ImeLambda(27, this, "").e(label)).getSecond());
                texts.element = new ArrayList(readings);
                // Candidates chosen more often than dismissed for these letters come first, by their
                // learned (score, order).
                CandidateMapper2 learned = new CandidateMapper2(learning, this);
                HashMap<Object, Pair> ranks = new HashMap<>();
                for (Object text : (List) texts.element) {
                    Pair rank = (Pair) learned.e(new CandidateOption(0, 0, query.length(), (String) text, query));
                    if (rank != null) {
                        ranks.put(text, rank);
                    }
                }
                ((List<Object>) texts.element).sort((a, b) -> {
                    Pair x = ranks.get(a);
                    Pair y = ranks.get(b);
                    if (x == null || y == null) {
                        return Boolean.compare(x == null, y == null);
                    }
                    int byScore = Integer.compare((Integer) y.getFirst(), (Integer) x.getFirst());
                    return byScore != 0 ? byScore : Integer.compare((Integer) y.getSecond(), (Integer) x.getSecond());
                });
            } catch (java.util.concurrent.CancellationException superseded) {
                return;
            }
            // The phrases of this code, then the supplemental words whose raw key the letters begin
            // (letters never begin a key's digits), lead.
            LinkedHashSet leading = new LinkedHashSet(presetCandidates(query));
            leading.addAll(supplementalCandidates(query, List.of(query)));
            // The segment inventory of the request (candidateGroup): each word whose reading takes
            // the segments from the focus on, with its span of the letters (PinyinRequest.matchCandidate).
            Ref.ObjectRef inventory = new Ref.ObjectRef();
            if (request != null) {
                LinkedHashMap options = new LinkedHashMap();
                for (Object text : request.remainingSegments > 0 ? O1.r_2.M(leading, (List) texts.element) : Collections.emptyList()) {
                    for (String reading : pinyinReadingsOf((String) text)) {
                        CandidateOption option = request.matchCandidate((String) text, reading);
                        if (option != null && options.putIfAbsent(text, option) == null) {
                            break;
                        }
                    }
                }
                inventory.element = new FullPinyinSegmentInventory(request, options);
            }
            // English words for the letters, and the letters themselves, join the Chinese candidates
            // by score: the Chinese candidates' scores come from their readings in the inventory
            // against the letters (CandidateRanker). The search is the letters' under the learning
            // version, so a candidate bound to it still commits after the letters are looked up again.
            CandidateSnapshot english = (CandidateSnapshot) new CandidateRanker(values, inventory,
                    CandidateEngine.buildCandidates(new EngineRequest(query, query, learning.version, editorSessionId), (ArrayList) texts.element),
                    new ArrayList(leading), texts, learning, lexiconSource, query).a();
            texts.element = CandidateEngine.mergeCandidates((List) texts.element, english);
            leading.addAll((List) texts.element);
            texts.element = new ArrayList(leading);
            mainHandler.post(new CandidateUpdateTask3(requestId, this, query, query, requestId, mode, layout, request, language,
                    learning, new Ref.BooleanRef(), values, inventory, texts, new ArrayList(), english));
            // Letters that read neither wholly as pinyin nor wholly as English words get mixed
            // candidates (CandidateBuilder: Chinese around an English word), shown when built.
            String split = String.join("'", splitSyllables(query));
            if (!(Boolean) new ImeCallbacks(this, 13).apply(split) && !(Boolean) new ImeCallbacks(this, 14).apply(split)) {
                CandidateSnapshot mixed = mixedBuilder.buildCandidates(english, lexiconTokens(query), new InputActionHandler(this, 24), new CancellationCheck(signal, 1));
                if (mixed != english) {
                    mainHandler.post(new BackgroundTask2(this, mixed, query, learning, 2));
                }
            }
        });
    }
    /** After a commit: the full-keyboard rail and segment choices start over, and librime's session input is cleared. */
    public void resetComposingState() {
        railSegments = new ArrayList();
        segmentDigitMap.clear();
        segmentOptionMap.clear();
        segmentSelectionActive = false;
        rimeInput = "";
        ActionDispatcher.flush(dispatcher());
    }
    public void updateInputView() { refreshUi(); }
    public static long pathScore(AiInputMethodService service, ExactDigitChunkPath path) {
        return -rankPath(service, path);
    }
    public static boolean isAlwaysAllowedCandidate(String text) {
        // A single character needs no reading check.
        return isCandidateOfLength(1, text);
    }
    public static String labelForDigits(String label, String digits) {
        // The leading syllables of the label that the digits spell, the last one possibly cut
        // short ("ni'hao" with 644 gives "ni'h"); null when the digits leave the label.
        StringBuilder path = new StringBuilder();
        int offset = 0;
        for (String syllable : splitSyllables(label)) {
            if (offset == digits.length()) {
                break;
            }
            String keys = PinyinLexicon.toDigits(syllable);
            int take = Math.min(keys.length(), digits.length() - offset);
            if (keys.length() != syllable.length() || !digits.startsWith(keys.substring(0, take), offset)) {
                return null;
            }
            if (path.length() > 0) {
                path.append('\'');
            }
            path.append(syllable, 0, take);
            offset += take;
        }
        return offset == digits.length() ? path.toString() : null;
    }
    public static boolean startsWithSyllables(String label, ArrayList prefix) {
        ArrayList<String> syllables = splitSyllables(label);
        return syllables.size() >= prefix.size() && syllables.subList(0, prefix.size()).equals(prefix);
    }
    public static boolean isAcceptableText(String text) {
        return isChineseCandidate(text);
    }
    /** Commits a letter or digit picked on its own (a long press), after what is composing. */
    public void commitToken(String text) {
        if (pendingCandidateState.active) {
            // Kept while a confirm waits for its candidates, and replayed after it.
            pendingCandidateState.update(pendingCandidateState.candidate, new DirectToken(text));
            return;
        }
        if (!composingSequence.isEmpty() || !composingText.isEmpty()) {
            commitComposing();
        }
        commitText(text);
        refreshUi();
    }
    /**
     * Confirms the composition with its first candidate. While the full-keyboard or Wubi
     * candidates of the letters are still being looked up, the confirm waits for them
     * (PendingCandidateState, keyed by the lookup's input and request) and keys typed meanwhile
     * are kept; applyPendingCandidate commits and replays them.
     */
    public void confirmChinese() {
        Pair lookup = pendingCandidateState.active ? pendingCandidateState.candidate
                : keyboardType == KeyboardType.WUBI ? (composingText.equals(wubiSnapshotText) ? null : new Pair(composingText, Long.valueOf(wubiRequestId)))
                : isChineseFull() && !composingText.equals(lastQuery) ? new Pair(composingText, Long.valueOf(generation)) : null;
        if (lookup != null) {
            // The first confirm waits for the first candidate; one typed after it is kept.
            pendingCandidateState.update(lookup, pendingCandidateState.active ? ConfirmChinese.INSTANCE : null);
        } else if (!candidateList.isEmpty()) {
            commitCandidate(String.valueOf(candidateList.get(0)), null);
        } else {
            commitComposing();
        }
    }
    /** The early decode on this thread was interrupted or a newer lookup started. */
    public boolean isStale() {
        Integer version = t9LookupVersion.get();
        return Thread.currentThread().isInterrupted() || version != null && version != currentT9Version;
    }
    public T9DictionaryChunkCandidates buildChunkCandidates(int limit, String digits, boolean partial) {
        // Chunk combination: the digits cut into chunks that each spell lexicon words (the last
        // one, with partial, also a character it begins), the paths kept best first at each boundary;
        // up to limit sentences of two or more chunks. Null when none, or when the lookup stops.
        Comparator order = new ComparatorChain(new ComparatorChain(new ComparatorChain(new KindComparator(0), 0), 1), 2);
        Snapshot2 lattice = chunkLattice.findSegmentations(partial ? digits : "", digits,
                new ExactDigitChunkPath("", "", new ArrayList(), 0, 0, 0, Integer.MAX_VALUE, 0L, 0L, 0L, 0L, 0L),
                new T9LookupCancelledSupplier(0, this, AiInputMethodService.class, "isT9LookupCancelled", "isT9LookupCancelled()Z", 0),
                new ExactOptionsFunction(new LinkedHashMap(), digits, this, partial, new LinkedHashMap(), new LinkedHashMap()),
                new RetainForwardPathsAdapter(order, new HashSet(), this, new HashSet()), new PrefixOptionMerger(this, new LinkedHashMap()));
        if (lattice == null) {
            return null;
        }
        // The sentences best first by score less coherence and single-syllable penalties, then by
        // the language model, the weakest multi-syllable word, fewer chunks, fewer singles, text.
        Comparator bestFirst = new ComparatorChain(new ComparatorChain(new ComparatorChain(new ComparatorChain(new ComparatorChain(
                new CandidateComparator(this, 7), 12), 9), 5), 3), 4);
        kotlin.sequences.Sequence sentences = SequencesKt.filter(O1.r_2.s(kotlin.collections.CollectionsKt.sortedWith((List) lattice.pathsByEnd.get(digits.length()), bestFirst)), new CandidateFilter2(0, digits));
        List paths = kotlin.collections.CollectionsKt.take(SequencesKt.toList(partial ? sentences : SequencesKt.filter(sentences, new CandidateFilter9(this, digits, 0, 1))), limit);
        if (paths.isEmpty()) {
            return null;
        }
        LinkedHashMap labels = new LinkedHashMap();
        LinkedHashMap weights = new LinkedHashMap();
        LinkedHashMap terminals = new LinkedHashMap();
        LinkedHashMap chunks = new LinkedHashMap();
        LinkedHashMap scores = new LinkedHashMap();
        LinkedHashSet incomplete = new LinkedHashSet();
        for (Object item : paths) {
            ExactDigitChunkPath path = (ExactDigitChunkPath) item;
            String last = (String) kotlin.collections.CollectionsKt.last(path.getChunkTexts());
            if (labels.putIfAbsent(path.text, path.label) == null) {
                weights.put(path.text, path.minimumMultiSyllableWeight);
                terminals.put(path.text, last.codePointCount(0, last.length()));
                chunks.put(path.text, path.getChunkTexts());
                scores.put(path.text, pathScore(this, path));
                if (!PinyinLexicon.isValidSyllable((String) kotlin.collections.CollectionsKt.last(splitSyllables(path.label)))) {
                    incomplete.add(path.text);
                }
            }
        }
        // The primary: a path opening with a single character takes the lead from the best one
        // only when it keeps its weight and is shorter or clearly stronger.
        ExactDigitChunkPath best = (ExactDigitChunkPath) paths.get(0);
        LinkedHashMap pathWeights = new LinkedHashMap();
        HashSet firsts = new HashSet();
        for (Object item : paths) {
            pathWeights.put(item, (long) ((ExactDigitChunkPath) item).minimumMultiSyllableWeight);
            firsts.add(kotlin.collections.CollectionsKt.firstOrNull(((ExactDigitChunkPath) item).getChunkTexts()));
        }
        Object primary = kotlin.collections.CollectionsKt.firstOrNull(SequencesKt.toList(SequencesKt.filter(O1.r_2.s(paths), new FilterPredicate(firsts, pathWeights, best, this))));
        // Else a long path whose inner chunk opens another path and whose weakest word is as
        // heavy as the best one's.
        primary = primary != null ? primary : kotlin.collections.CollectionsKt.firstOrNull(SequencesKt.toList(SequencesKt.filter(O1.r_2.s(paths), new LongPathFilter(best.minimumMultiSyllableWeight, pathWeights, firsts))));
        ExactDigitChunkPath lead = primary == null ? best : (ExactDigitChunkPath) primary;
        int terminal = (Integer) terminals.get(best.text);
        ArrayList<String> syllables = splitSyllables(best.label);
        return new T9DictionaryChunkCandidates(best.label, best.label, new ArrayList(labels.keySet()), best.chunkCount, best.score, terminal,
                PinyinLexicon.toDigits(String.join("'", syllables.subList(Math.max(0, syllables.size() - terminal), syllables.size()))).length(),
                labels, weights, terminals, chunks, scores, new ScoredPrimary(lead.text, lead.label, pathScore(this, lead)), incomplete);
    }
    public static T9QueryPlan buildQueryPlan(int confirmed, Integer lookupIndex, String digits, String selected, String active, Map pins) {
        // The syllables of the active path (active) that the second stage looks up, from the first one
        // without a chosen character, the confirmed pinyin (selected) required; null if none is left.
        return app.engine.PinyinSegmenter.segmentPath(confirmed, lookupIndex, digits, Objects.toString(active, ""), Objects.toString(selected, ""), pins);
    }
    public boolean isCandidateAllowed(String text) { return text != null && !text.trim().isEmpty(); }
    public static boolean isAllowedByStore(InputOption option, ResolverPair store) {
        return isAllowedOption(option, store);
    }
    public static boolean matchesRequest(T9LookupState request, String digits, InputOption option) {
        // The option spells the request's digits where it stands and keeps the pinyin chosen so far.
        return option.matches(digits) && option.fullPath.startsWith(Objects.toString(request.selectedPinyin, ""));
    }
    public List<InputOption> weightedOptions(T9QueryPlan plan, ResolverPair store) {
        // Lexicon words for the leading digits of the plan, the longest spelling first.
        ArrayList<InputOption> options = new ArrayList<>();
        for (int length = plan.digits.length(); length > 0; length--) {
            options.addAll(lexiconOptions(plan, store, length));
        }
        return options;
    }
    /** The plan's options of the lexicon words, heaviest first, whose digits are the first length of its digits. */
    public List<InputOption> lexiconOptions(T9QueryPlan plan, ResolverPair store, int length) {
        ArrayList<InputOption> options = new ArrayList<>();
        LinkedHashMap memo = new LinkedHashMap();
        for (T9PrefixCandidate word : PinyinLexicon.INSTANCE.queryT9Candidates(32, getApplicationContext(), plan.digits.substring(0, length))) {
            InputOption option = plan.buildOption(word.text, word.fullLabel, length, new MemoFunction(memo, this, 2));
            if (option != null && isAllowedOption(option, store)) {
                options.add(option);
            }
        }
        return options;
    }
    public String buildCandidateMetadata(T9LookupState state) {
        // What the bar shows: the digits, the active path and the shown candidates.
        return state.sequence + '|' + state.activePinyin + '|' + String.join(",", state.displayCandidates);
    }
    public Object computeCandidates(String input, String key, int offset, ResolverPair state, List phrases) {
        return queryWubi(input, key, offset, state, phrases);
    }

    /**
     * One page of librime's wubi86 candidates for the code from offset. The Wubi index (when
     * loaded) gives each its code and comment (CandidateLookup3.lookup).
     */
    public WubiLookupSnapshot queryWubi(String input, String key, int offset, ResolverPair state, List phrases) {
        RimeNative.instance.initialize(getApplicationContext());
        WubiRimePage page = RimeNative.getWubiCandidateTexts(offset, input);
        LinkedHashMap options = new LinkedHashMap();
        // A one-letter code offers its first-level character (CharFrequencyTable) first.
        Object first = offset == 0 && input.length() == 1 ? ((Map) CharFrequencyTable.WORD_TABLE).get(input.charAt(0)) : null;
        if (first != null) {
            options.put(first, new WubiCandidateOption(1, (String) first, input, ""));
        }
        for (Object item : page.candidates) {
            RimeSessionCandidate candidate = (RimeSessionCandidate) item;
            CandidateLookup3 index = wubiIndex;
            WubiCandidateOption option = index == null ? null : index.lookup(input, candidate.text, candidate.comment, candidate.consumedEnd, null);
            if (option == null) {
                // Without the index, the phrase encoder (KeyActionHandler kind 5) gives the code.
                T9TextConverter encoder = (T9TextConverter) wubiPhraseEncoder.a();
                option = new WubiCandidateOption(candidate.consumedEnd != null ? candidate.consumedEnd : input.length(), candidate.text,
                        encoder == null ? "" : encoder.mapText(candidate.text), candidate.comment);
            }
            options.putIfAbsent(candidate.text, option);
        }
        return new WubiLookupSnapshot(input, key, options, new LinkedHashSet(phrases), page.nextOffset, page.hasMore, null);
    }
    public static boolean isGenerationCurrent(int generation, AiInputMethodService service, T9LookupState state, ResolverPair learning) {
        return isLookupCurrent(learning, service, state.sequence, generation);
    }
    public void refreshCandidateView() {
        // The rail and the composing view follow the state.
        updatePinyinOptions();
        updateComposingDisplay();
    }
    public void updateCandidates(boolean flag) {
        onT9StateChanged();
        updateCandidates();
    }
    /** Puts text in the editor; with replace it takes the place of the lastCodePointCount code points before the cursor. */
    public void applyText(String text, boolean replace) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null && replace) {
            ic.deleteSurroundingTextInCodePoints(lastCodePointCount, 0);
        }
        commitText(text);
    }
    public CandidateSnapshot currentSnapshot() { return sourceSettings; }
    public void commitSnapshotCandidate(String text, Object option) {
        commitCandidate(text, option);
    }
    public static String resolveLabel(String label, String digits) {
        // The reading the digits make of the label.
        return labelForDigits(label, digits);
    }
    public static Integer segmentScore(AiInputMethodService service, String reading, List segments) {
        // How many of the reading's syllables stand where the segments have them.
        ArrayList<String> syllables = splitSyllables(reading);
        int same = 0;
        for (int i = 0; i < Math.min(syllables.size(), segments.size()); i++) {
            same += syllables.get(i).equals(segments.get(i)) ? 1 : 0;
        }
        return same;
    }
    public static List<String> splitSegments(String label) {
        return splitPinyinPath(label);
    }
    public boolean isKnownSegment(String segment) {
        return isKnownSyllable(segment);
    }
    public static Integer prefixScore(AiInputMethodService service, String reading, String target) {
        // The target's syllables the reading does not begin with: 0 when it begins with all.
        return splitSyllables(target).size() - segmentScore(service, reading, splitSyllables(target));
    }
    public static Integer labelScore(AiInputMethodService service, String label, String target) {
        // How far the label and the target agree, letter by letter from the start.
        int same = 0;
        while (same < Math.min(label.length(), target.length()) && label.charAt(same) == target.charAt(same)) {
            same++;
        }
        return same;
    }
    public static Integer matchScore(AiInputMethodService service, String reading, String target) {
        return service.matchScore(reading, splitSyllables(target));
    }
    public static Integer chunkScore(Character character, LinkedHashMap scores, AiInputMethodService service, ExactDigitChunkPath chunkPath) {
        // The path's score (kept in scores), raised when its text opens with character.
        long score = (Long) scores.computeIfAbsent(chunkPath, path -> pathScore(service, (ExactDigitChunkPath) path));
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, score / 100 + (chunkPath.text.startsWith(String.valueOf(character)) ? 1000000L : 0L)));
    }
    public static boolean matchesLabel(String fullLabel, String pinyin) {
        // The label holds the syllables of pinyin in turn; a last one of pinyin that is no whole syllable
        // may begin the label's.
        ArrayList<String> label = splitSyllables(fullLabel);
        ArrayList<String> picked = splitSyllables(pinyin);
        for (int i = 0; i < picked.size(); i++) {
            String syllable = picked.get(i);
            boolean partial = i == picked.size() - 1 && !PinyinLexicon.isValidSyllable(syllable);
            if (i >= label.size() || !(partial ? label.get(i).startsWith(syllable) : label.get(i).equals(syllable))) {
                return false;
            }
        }
        return true;
    }
    public static ArrayList splitLabel(String label) { return splitPinyinPath(label); }
    public boolean isRejectedSegment(String segment) { return !PinyinLexicon.isValidPinyin(segment); }
    public static boolean matchesCandidate(String expected, String candidate) { return false; }
    public static String normalizeTranslation(String translation) { return translation == null ? null : translation.trim(); }
    /** Commits the translation in place of the translated composing text and ends the round. */
    public void commitTranslation(String translation, String status) {
        clearComposingTranslation();
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(translation, 1);
        }
        translationRunning = false;
        finalTranslationPending = false;
        stopTranslation();
        clearTranslationState();
        showStatus(status == null || status.isEmpty() ? "已输入译文" : status);
    }
    public void stopTranslation() {
        translationGeneration++;
        mWorkerExecutor.getQueue().clear();
    }
    public void clearTranslationState() {
        translationSourceText = realtimeTranslatedText = "";
        translationLoading = false;
        updatePreviewTexts("", "", "");
    }
    /** Takes the translated composing text back out of the editor. */
    public void clearComposingTranslation() {
        InputConnection ic = getCurrentInputConnection();
        if (translatedComposingActive && ic != null) {
            ic.setComposingText("", 1);
            ic.finishComposingText();
        }
        translatedComposingActive = translationReplacesText = false;
        translatedComposingText = "";
        translatedComposingStart = -1;
        translatedComposingLength = 0;
    }
    public void showStatus() { showStatus(statusText); }
    public void refreshInputView() { refreshUi(); }
    public boolean isTranslationPreviewShown() { return translationMode && translationBarView != null && translationBarView.getVisibility() == View.VISIBLE; }
    /** The translation takes the place of the text selected in the editor, then of its own composing span. */
    public void replaceWithTranslation(InputConnection ic, String translation) {
        if (!translatedComposingActive) {
            EditorSelectionSnapshot selection = readSelection(ic);
            translatedComposingStart = selection == null ? -1 : Math.min(selection.selectionStart, selection.selectionEnd);
            if (selection != null) {
                ic.setComposingRegion(translatedComposingStart, Math.max(selection.selectionStart, selection.selectionEnd));
            }
        }
        if (ic.setComposingText(translation, 1)) {
            translatedComposingLength = translation.length();
            translatedComposingText = translation;
            translatedComposingActive = true;
        }
    }
    /** The editor's text and selection, in offsets from the start of the field; null when it gives none. */
    public EditorSelectionSnapshot readSelection(InputConnection ic) {
        ExtractedText text = ic.getExtractedText(new android.view.inputmethod.ExtractedTextRequest(), 0);
        return text == null ? null : new EditorSelectionSnapshot(text.startOffset, text.startOffset + text.text.length(),
                text.startOffset + text.selectionStart, text.startOffset + text.selectionEnd);
    }
    public boolean isKeyboardAvailable(KeyboardType type) { return keyboardType == type; }
    /** Loads the next Wubi page behind the current snapshot (merged by WubiMergeTask), or looks the code up afresh. */
    public void refreshWubiLookup(boolean restart) {
        WubiLookupSnapshot base = wubiSnapshot;
        if (restart || base == null || !Intrinsics.areEqual(base.input, composingText)) {
            requestWubiLookup(false);
            return;
        }
        if (!base.hasMore || wubiLookupPending) {
            return;
        }
        wubiLookupPending = true;
        wubiRequestToken = wubiRequestToken + 1;
        wubiScope = base.key;
        currentQuery = base.input;
        lookupExecutor.execute(new CandidateLoadTask(this, Defaults.defaults.nextVersion(), new android.os.CancellationSignal(), base,
                CandidateLearning.currentSnapshot(), wubiRequestToken, inputEpoch));
    }
    public final N1.g_2 wubiPhraseEncoder = new N1.g_2(new KeyActionHandler(this, 5));
    public boolean isCandidateUpdateSuppressed() { return suppressCandidates || engineRefreshing; }
    /** Shows the Wubi snapshot's candidates while a code is being typed. */
    public void updateWubiCandidates() {
        WubiLookupSnapshot snapshot = wubiSnapshot;
        candidateList = snapshot == null || composingText.isEmpty() ? new ArrayList() : new ArrayList(snapshot.options.keySet());
        renderCandidates();
    }
    public static boolean isValidCandidateText(String text) {
        return isChineseCandidate(text);
    }
    /** A label, or a word by one of its readings, whose syllables begin with the given ones. */
    public static boolean matchesSyllables(String text, ArrayList prefixes) {
        for (String reading : isChineseCandidate(text) ? pinyinReadingsOf(text) : Collections.singletonList(text)) {
            ArrayList<String> syllables = splitSyllables(reading);
            boolean fits = syllables.size() >= prefixes.size();
            for (int i = 0; fits && i < prefixes.size(); i++) {
                fits = syllables.get(i).startsWith((String) prefixes.get(i));
            }
            if (fits) {
                return true;
            }
        }
        return false;
    }
    public boolean isValidPinyin(String pinyin) { return PinyinLexicon.isValidPinyin(pinyin); }
    /** A reading of the candidate (a word by its readings, else the text itself) whose keys begin with the digits. */
    public static boolean matchesDigitPrefix(String digits, String text) {
        for (String reading : isChineseCandidate(text) ? pinyinReadingsOf(text) : Collections.singletonList(text)) {
            if (PinyinLexicon.toDigits(reading).startsWith(digits)) {
                return true;
            }
        }
        return false;
    }
    public static boolean isLongEnough(int count, String text) { return text.codePointCount(0, text.length()) >= count; }
    public int candidateIndex(String text) {
        return candidateList.indexOf(text);
    }
    public static List<String> pinyinReadingsOf(String text) {
        LinkedHashSet<String> readings = new LinkedHashSet<>();
        for (LexiconEntry entry : PinyinLexicon.lookupWord(text)) {
            readings.add(entry.key);
        }
        return new ArrayList<>(readings);
    }
    public boolean isAllowedText(String text) {
        return isCandidateAllowed(text);
    }
    public static boolean isAllowedOption(InputOption option, ResolverPair store) {
        // An option the user dismissed more often than chose for these digits is left out.
        CandidateRecord record = store.resolveSingle("pinyin_t9", option.matchedDigits == null ? "" : normalizeDigits(option.matchedDigits), option.text);
        return record == null || record.dismissCount <= record.selectionCount;
    }
    public static boolean hasCompleteOption(T9QueryPlan plan, List options) {
        // Some option spells all of the plan's digits.
        for (Object option : options) {
            if (((InputOption) option).end - ((InputOption) option).start == plan.digits.length()) {
                return true;
            }
        }
        return false;
    }
    public List fallbackOptions(T9QueryPlan plan, ResolverPair store) {
        // The lexicon's words for all the digits, then the shown first stage's (its initials and
        // corrections, which the decoder is not asked for under three and four digits).
        List<InputOption> options = lexiconOptions(plan, store, plan.digits.length());
        for (Object option : lookupState.fullCandidateOptions.values()) {
            InputOption first = (InputOption) option;
            if (first.start == plan.start && first.end - first.start == plan.digits.length() && first.matches(plan.rawDigits) && isAllowedOption(first, store)) {
                options.add(first);
            }
        }
        return options;
    }
    public static String segmentPinyin(String rawDigits, String selected) {
        // The selected pinyin, then the digits rawDigits spelled as the likeliest syllables: the
        // longest syllable that still lets the rest split, and for digits that end inside a
        // syllable the start of the most frequent one.
        ArrayList<String> parts = splitPinyinPath(selected);
        String digits = normalizeDigits(rawDigits);
        LinkedHashMap memo = new LinkedHashMap();
        int offset = 0;
        while (offset < digits.length()) {
            String syllable = null;
            int end = Math.min(digits.length(), offset + 6);
            for (; end > offset; end--) {
                String pinyin = PinyinLexicon.digitsToPinyin(digits.substring(offset, end));
                if (pinyin != null && PinyinLexicon.isValidSyllable(pinyin)
                        && (end == digits.length() || PinyinLexicon.canSegment(end, digits, memo))) {
                    syllable = pinyin;
                    break;
                }
            }
            if (syllable == null) {
                String tail = digits.substring(offset);
                ArrayList<String> begun = new ArrayList<>();
                for (String reading : PinyinReadings.readings) {
                    if (PinyinLexicon.toDigits(reading).startsWith(tail)) {
                        begun.add(reading);
                    }
                }
                // The most frequent, then the longer, then alphabetically.
                String best = (String) kotlin.collections.CollectionsKt.minWithOrNull(begun, new FieldComparator(new FieldComparator(new SortKeyComparator2(17), 5), 6));
                if (best == null) {
                    // A key no syllable starts from here stands as its first letter alone.
                    int key = tail.charAt(0) - '2';
                    parts.add(String.valueOf(key >= 0 && key < 8 ? "adgjmptw".charAt(key) : tail.charAt(0)));
                    offset++;
                    continue;
                }
                parts.add(best.substring(0, tail.length()));
                break;
            }
            parts.add(syllable);
            offset = end;
        }
        return String.join("'", parts);
    }
    public static ArrayList<String> splitPinyinPath(String path) {
        ArrayList<String> parts = new ArrayList<>();
        for (String part : path.split("'")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }
    public String buildCandidateUi(T9LookupState state) {
        return buildCandidateMetadata(state);
    }
    public static boolean isValidWordText(String text) { return isChineseCandidate(text); }
    /** Backend translation into the chosen target ("auto" = 中英互译), for a signed-in account only. */
    public String translate(String text) throws java.io.IOException, JSONException {
        String token = getSyncToken();
        if (token.trim().isEmpty()) {
            throw new PathStateException(null);
        }
        try {
            return new JSONObject(backendCall("POST", apiBaseUrl() + "/v1/translate?project_key=" + encode(projectKey), token,
                    new JSONObject().put("project_key", projectKey).put("text", text).put("target", translateTo()))).getString("text");
        } catch (java.io.IOException e) {
            if (String.valueOf(e.getMessage()).startsWith("HTTP 401")) {
                throw new PathStateException(null);
            }
            throw e;
        }
    }
    public void showTranslationEmpty() {
        translationStatus = translationMessage;
        updateTranslationBar();
    }
    /** Shows the backend's translation; with commit (asked for by the commit tap) it goes straight into the editor. */
    public void showTranslationResult(boolean commit) {
        translationStatus = "";
        if (commit) {
            commitTranslation(translationResult, "已输入译文");
            return;
        }
        updateTranslationBar();
    }
    public int cursorEnd() {
        return confirmedSegmentCount;
    }
    /** The nine-grid candidates are looked up again for the state shown (PendingStateCheck: after a learning change). */
    public void refreshCandidates(boolean flag) {
        requestLookup(flag);
    }
    /** The realtime session's mode when it is not plain dictation: an active role's command. */
    public String mode() {
        return activeRoleCommand.isEmpty() ? "dictate" : "command";
    }
    public String translateTo() { return translationMode ? currentTarget().id : ""; }
    public String command() {
        return activeRoleCommand;
    }
    public void onCandidateListScrolledToEnd() { loadMoreCandidates(); }
    public static Integer priorScore(AiInputMethodService service, String candidate, String digits) {
        return (Integer) new CandidateCallback(23, service, digits).invoke(candidate);
    }
    public static boolean acceptT9Result(int generation, AiInputMethodService service, T9LookupState state, ResolverPair learning) {
        return isLookupCurrent(learning, service, state.sequence, generation);
    }
    public static String pinyinPathFor(String label, String input) {
        // The label as syllables joined by ', when its digits and the typed digits agree as far as
        // both go.
        String path = String.join("'", splitSyllables(label));
        String keys = PinyinLexicon.toDigits(path);
        String typed = PinyinLexicon.toDigits(input);
        return !path.isEmpty() && (keys.startsWith(typed) || typed.startsWith(keys)) ? path : null;
    }
    public boolean isPreferredLabel(String label) {
        // A label of whole syllables, none of them left out of the rail.
        ArrayList<String> syllables = splitPinyinPath(label);
        return !syllables.isEmpty() && PinyinLexicon.isValidPinyin(label) && syllables.stream().noneMatch(PinyinLexicon::isExcludedSyllable);
    }
    public static boolean candidateMatchesInput(String input, String candidate) {
        // A reading of the candidate and the input (pinyin or digits) spell the same keys as far
        // as both go.
        String typed = PinyinLexicon.toDigits(input);
        if (typed.isEmpty()) {
            return false;
        }
        for (String reading : pinyinReadingsOf(candidate)) {
            String keys = PinyinLexicon.toDigits(reading);
            if (keys.startsWith(typed) || typed.startsWith(keys)) {
                return true;
            }
        }
        return false;
    }
    public boolean isBlocked(String syllable) {
        // Interjection syllables (m, n, ng, hm, hng) the nine-grid does not offer.
        return PinyinLexicon.isExcludedSyllable(syllable);
    }
    public boolean isPinyinMatch(String label, String text) {
        // The text reads as the label, a character a syllable.
        return matchesComponentSyllables(text, splitSyllables(label));
    }
    /** An input-mode entry: switches to the keyboard of that label. */
    public void selectInputMode(String label) {
        for (KeyboardType type : KeyboardType.values()) {
            if (type.label.equals(label)) {
                activePanel = "";
                switchKeyboard(type, false);
            }
        }
    }
    /** A symbol key: the symbol is committed and the symbol keyboard goes back to the one it came from. */
    public void commitKey(String text) {
        new ServiceTask2(0, this, text).a();
    }
    /** AI processing of a clipboard text on the backend, for a signed-in account; throws when it can't be had. */
    public String processText(String text, boolean flag) throws java.io.IOException, JSONException {
        String token = getSyncToken();
        if (token.trim().isEmpty()) {
            throw new IllegalStateException("登录后可使用 AI 处理");
        }
        return new JSONObject(backendCall("POST", apiBaseUrl() + "/v1/ai/process?project_key=" + encode(projectKey), token,
                new JSONObject().put("project_key", projectKey).put("text", text).put("command", activeRoleCommand))).getString("text");
    }
    public static boolean isRequestCurrent(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        return isLookupCurrent(learning, service, digits, generation);
    }
    public int currentSelection() {
        return confirmedSegmentCount;
    }
    public void invalidateCandidateBar() {
        refreshT9Candidates();
    }
    public boolean isValidCandidate(String text) {
        return isChineseCandidate(text);
    }
    public boolean acceptsCandidate(int count, String text) {
        return acceptsCandidate(text) && isCandidateOfLength(count, text);
    }
    /** On-device translation into the chosen target's ML Kit language; null when the target has none. */
    public Serializable translateText(String text) throws Exception {
        String target = currentTarget().mlKitLanguage;
        if (target == null) {
            return null;
        }
        LocalTranslatorHandle handle = getTranslatorHandle(sourceLanguage(target), target);
        synchronized (handle.operationLock) {
            try {
                return (String) K0.e4.a(handle.translator.c(text), 10L);
            } catch (java.util.concurrent.ExecutionException e) {
                throw (Exception) e.getCause();
            }
        }
    }

    /** The keyboard types Chinese; text bound for Chinese is taken as English. */
    public static String sourceLanguage(String target) {
        return "zh".equals(target) ? "en" : "zh";
    }
    public static String resolveDigits(AiInputMethodService service, String digits) {
        return segmentPinyin(digits, "");
    }
    public static boolean isUsableCandidate(String text) {
        return isChineseCandidate(text);
    }
    public static Object validatedEntry(LinkedHashMap validated, AiInputMethodService service, String digits, RimeSessionCandidate candidate) {
        // Rime's candidate with its reading, when one spells all the digits; kept in validated.
        String label = (String) new WholeLabelMapper(service, digits).e(candidate.text);
        if (label == null) {
            return null;
        }
        validated.put(candidate.text, label);
        return new Pair(candidate.text, label);
    }
    public int currentSelectionEnd() {
        return confirmedSegmentCount;
    }
    public void publishCandidates() {
        refreshT9Candidates();
    }
    /** The vertical list reached its end: the next Wubi page is loaded (merged by WubiMergeTask). */
    public void loadMoreCandidates() {
        if (keyboardType == KeyboardType.WUBI) {
            refreshWubiLookup(false);
        }
    }
    public Map currentEvidenceMap() { return keyboardType == KeyboardType.WUBI && wubiSnapshot != null ? wubiSnapshot.options : lookupState.visibleOptions; }
    /** A candidate of the vertical list, with its Wubi code after it. */
    public static CharSequence displayText(AiInputMethodService service, String text) {
        Object option = service.currentEvidenceMap().get(text);
        return option instanceof WubiCandidateOption && !((WubiCandidateOption) option).code.isEmpty() ? text + "  " + ((WubiCandidateOption) option).code : text;
    }
    public RecyclerView candidateListView;
    public LoadMoreScrollListener loadMoreListener;
    /** The arrow beside the strip (Wubi): the candidates in a vertical list over the keys, loading further pages as it scrolls. */
    public void toggleCandidateList() {
        expanded = !expanded;
        // The strip too: while expanded it stars the recent choices (or the nine-grid's phrases).
        renderCandidates();
    }
    public void refreshCandidateList() {
        // Wubi's candidates open in the vertical list; the other keyboards' in the grid (refreshExpandedGrid).
        expanded = expanded && !candidateList.isEmpty();
        boolean list = expanded && keyboardType == KeyboardType.WUBI;
        keyboardView.setVisibility(list ? View.GONE : View.VISIBLE);
        refreshExpandedGrid();
        if (candidateListView == null && list) {
            candidateListView = new RecyclerView(this);
            candidateListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ((LinearLayout) inputRootView).addView(candidateListView, new LinearLayout.LayoutParams(-1, dp(scaledHeight(52)) * 4));
        }
        if (candidateListView == null) {
            return;
        }
        CandidateAdapter4 adapter = (CandidateAdapter4) candidateListView.getAdapter();
        if (list && (adapter == null || !adapter.sequence.equals(composingText))) {
            adapter = new CandidateAdapter4(this, new ArrayList(candidateList), composingText);
            candidateListView.setAdapter(adapter);
            candidateListView.removeOnScrollListener(loadMoreListener);
            loadMoreListener = new LoadMoreScrollListener(adapter, this);
            candidateListView.addOnScrollListener(loadMoreListener);
        } else if (list) {
            adapter.items = new ArrayList(candidateList);
            adapter.evidence = currentEvidenceMap();
            adapter.notifyDataSetChanged();
        }
        if (list) {
            // A list too short to scroll asks for the next page at once.
            mainHandler.post(new ScrollEndNotifier(candidateListView, this, 0));
        }
        candidateListView.setVisibility(list ? View.VISIBLE : View.GONE);
    }
    /** A full-keyboard lookup to retry (DelayedUpdateTask 1, while its request and letters are still current) runs again. */
    public void refreshRemoteCandidates(boolean retry) {
        refreshCandidateQuery();
    }
    /** Password fields, where voice never resumes by itself. */
    public static boolean isExcludedEditor(EditorInfo info) {
        int variation = info.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /** Setting voice_resume_enabled of the local store (on unless the app turns it off). */
    public boolean isVoiceResumeEnabled() {
        return getLocalStore().getBoolean("voice_resume_enabled", true);
    }

    public String voiceServiceKey() {
        return projectKey;
    }
    public PendingRequestHolder voiceResumeTracker() {
        return getPendingHolder();
    }
    public String currentPackageName() {
        EditorInfo info = getCurrentInputEditorInfo();
        return info == null || info.packageName == null ? "" : info.packageName;
    }
    /** A tap on the voice key: starts a session that the next tap sends, or sends the running one. */
    public void onHoldKeyTap() {
        if (isRecording) {
            finishHold();
            return;
        }
        holdActive = true;
        refreshHoldState();
    }

    public void cancelHold() {
        holdActive = false;
        cancelVoiceInput();
    }

    /** The voice key held (or tapped): a session runs until it is let go, and the cancel zone shows "松手取消". */
    public void refreshHoldState() {
        if (holdActive && !isRecording) {
            startVoiceInput(false);
            holdActive = isRecording;
        }
        spaceVoiceCancelSelected = holdActive && cancelZoneEntered;
        updateSpaceVoiceHint();
    }

    public void finishHold() {
        holdActive = false;
        submitVoiceResult();
    }
    public static String normalize(String pinyin, String digits) {
        // The code's reading over the digits; null when the digits leave it.
        return pinyin == null ? null : labelForDigits(pinyin, digits);
    }
    public static boolean isWithinLimit(int limit, String text) {
        return text.codePointCount(0, text.length()) <= limit;
    }
    public boolean matchesCandidates(String text, List syllables) {
        // The text's characters read as the syllables, one each.
        return isConsistent(text, syllables.subList(0, Math.min(syllables.size(), text.codePointCount(0, text.length()))));
    }
    /** A candidate's tap gives the key feedback of its kind before it commits (CandidateClickListener). */
    public void onCandidateClick(View view, int position) {
        performKeyFeedback(view, position);
    }
    public boolean acceptsInputMode(KeyboardType type) { return keyboardType == type; }
    public View getSymbolPanel() { return null; }
    public PinyinRequest currentRequest() { return currentPinyinRequest(); }
    public void setCandidatesVisible(boolean visible) {
        if (candidateView != null) {
            candidateView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    public void postResult(Object result) { applyPendingCandidate(result); }
    public static boolean matchesDigits(String digits, String text) {
        // The candidate has a reading, a character a syllable, that spells all the digits.
        return wholeLabel(instance, digits, text) != null;
    }
    public static String completedPinyin(String label) {
        // The label's path when each of its syllables is whole; null otherwise.
        String path = labelOf(label);
        return PinyinLexicon.isValidPinyin(path) ? path : null;
    }
    public static boolean fitsLength(int count, String text) {
        // One character a syllable.
        return isCandidateOfLength(count, text);
    }
    public boolean isAbbreviation(String syllable) {
        return PinyinLexicon.isAbbreviation(syllable);
    }
    public static String prefixForDigits(String label, String digits) {
        return matchLabel(label, digits);
    }
    public static boolean isChinese(String text) {
        return isChineseCandidate(text);
    }
    /** Up to limit texts of the saved phrases whose code is the label, or spells the nine-grid digits. */
    public List phraseCandidates(String digits, String label, int limit) {
        ArrayList<String> texts = new ArrayList<>();
        for (Object item : customPhrases()) {
            String code = ((CustomPhraseEntry) item).code.trim();
            if (texts.size() < limit && !code.isEmpty() && (code.equalsIgnoreCase(label) || !digits.isEmpty() && PinyinLexicon.toDigits(code).equals(digits))) {
                texts.add(((CustomPhraseEntry) item).text);
            }
        }
        return texts;
    }
    public boolean hasPresetCandidates(String code) {
        return !presetCandidates(code).isEmpty();
    }
    /** The saved phrases of that code (typed letters). */
    public List<String> presetCandidates(String code) {
        return phraseCandidates("", code, Integer.MAX_VALUE);
    }
    /**
     * The supplemental words (CandidateLookup2 18) with a key whose digits begin with prefix, or
     * whose raw key begins with one of rawPrefixes (CandidateFilter4).
     */
    public List<String> supplementalCandidates(String prefix, List rawPrefixes) {
        ArrayList<String> words = new ArrayList<>();
        CandidateFilter4 begins = new CandidateFilter4(1, prefix, rawPrefixes);
        CandidateLookup2 text = new CandidateLookup2(18);
        for (Object entry : prefix.isEmpty() ? Collections.emptyList() : supplementalLexicon) {
            if ((Boolean) begins.transform(entry)) {
                words.add((String) text.transform(entry));
            }
        }
        return words;
    }
    public List<String> abbreviationCandidates(String syllable, String key, int limit) { return singleCharacters(PinyinLexicon.lookupAbbreviation(syllable), limit); }
    public List<String> syllableCandidates(String syllable) { return singleCharacters(PinyinLexicon.lookupPinyin(syllable), Integer.MAX_VALUE); }
    /** The single characters among lexicon entries (heaviest first), at most limit. */
    public static List<String> singleCharacters(List<LexiconEntry> entries, int limit) {
        ArrayList<String> texts = new ArrayList<>();
        for (LexiconEntry entry : entries) {
            if (texts.size() < limit && entry.text.codePointCount(0, entry.text.length()) == 1 && !texts.contains(entry.text)) {
                texts.add(entry.text);
            }
        }
        return texts;
    }
    public static void addCombinations(LinkedHashSet combinations, AiInputMethodService service, ArrayList syllables, ArrayList choices) { combinations.add(String.join("", choices)); }
    public static long scorePathText(LinkedHashMap cache, AiInputMethodService service, String pathText, String prefix) {
        // The language model's score of a path's text, kept in cache; the prefix was scored before.
        return (Long) cache.computeIfAbsent(pathText, text -> PinyinPredictor.instance.phraseLogScore(service.getApplicationContext(), (String) text, prefix));
    }
    public int confirmedSegmentCount() {
        return confirmedSegmentCount;
    }
    public void refreshT9Candidates() {
        // The bar shows the state's candidates, the rail its readings, the composing view its pinyin.
        onT9StateChanged();
        updateCandidates();
        updateComposingDisplay();
        if ("final".equals(lookupState.candidateStage)) {
            // A shown first-stage state is refined off the main thread: the query plan over the
            // native decoder, then its exact pages, corrections and the lexicon (RecognitionTask).
            pendingLookup = new RecognitionTask(this, lookupGeneration, lookupState, (ResolverPair) resolverRef.get(),
                    new android.os.CancellationSignal(), lookupInput);
            mainHandler.post(pendingLookup);
        }
    }
    public void onActivePinyinChanged() {
        updatePinyinOptions();
    }
    public static void syncT9Selection(int focus, int limit, AiInputMethodService service, Integer choiceIndex, String digits, String pinyin, Map pins) {
        // The rail focus follows the request's focus, kept inside the syllables of the reading (at most limit).
        if (Objects.equals(digits, service.composingSequence)) {
            int size = Math.min(splitPinyinPath(service.lookupState.activePinyin).size(), limit);
            service.focusIndex = size == 0 ? 0 : Math.max(0, Math.min(focus, size - 1));
        }
    }
    public static boolean isT9LookupCurrent(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        return isLookupCurrent(learning, service, digits, generation);
    }
    /** The early decode of a lookup ended: unless it handed on to the final lookup, nothing of it is left to cancel. */
    public void finishT9Lookup(long version, String digits, int generation) {
        if (pendingRecognition == null) {
            finishLookup(version, digits, generation);
        }
    }
    public T9LexiconCompositionEvidence lexiconEvidence(String text, ArrayList syllables) {
        // How the text is made of lexicon words under its syllables, longest words first; null
        // when a character has no word of its syllable.
        int[] chars = text.codePoints().toArray();
        int singles = 0;
        int chunks = 0;
        int weakest = Integer.MAX_VALUE;
        long logWeight = 0L;
        for (int start = 0, end; start < chars.length; start = end) {
            int weight = 0;
            for (end = chars.length; end > start; end--) {
                if ((weight = PinyinLexicon.computeCandidateMaxWeight(String.join("'", syllables.subList(start, end)), new String(chars, start, end - start))) > 0) {
                    break;
                }
            }
            if (end == start) {
                return null;
            }
            chunks++;
            singles += end - start == 1 ? 1 : 0;
            weakest = end - start == 1 ? weakest : Math.min(weakest, weight);
            logWeight += Math.round(Math.log(weight) * 1000);
        }
        return new T9LexiconCompositionEvidence(singles, chunks, weakest == Integer.MAX_VALUE ? 0 : weakest, logWeight);
    }
    public long evidenceScore(String text, T9LexiconCompositionEvidence evidence) {
        // Fewer words and single characters score higher.
        return evidence.lexicalLogWeightScore - 1000L * (evidence.chunkCount + evidence.singleSyllableChunkCount);
    }
    public Drawable createCandidateBackground(boolean highlighted) {
        return slideKeyBackground(highlighted);
    }
    /** The keyboard shown, as a number a lookup is checked against when it comes back. */
    public int layoutCode() {
        return keyboardType.ordinal();
    }
    /** A new nine-grid state: the strip's list and the rail follow it. */
    public void onT9StateChanged() {
        setSegments(lookupState.activePinyin);
        // The phrases the digits spell, the supplemental words they begin, then the state's candidates.
        LinkedHashSet shown = new LinkedHashSet(lookupState.decoratedCustomPhrases);
        shown.addAll(supplementalCandidates(normalizeDigits(composingSequence), Collections.emptyList()));
        shown.addAll(lookupState.displayCandidates);
        candidateList = new ArrayList(shown);
        updatePinyinOptions();
    }
    /** A bonus for a candidate chosen within a day under that reading (any reading when fuzzy): the minutes left of that day, 0 to 1440. */
    public static long recencyScore(AiInputMethodService service, String text, String reading, boolean fuzzy) {
        long latest = service.lastChosenAt(text, fuzzy ? null : reading);
        return latest == 0L ? 0L : Math.max(0L, 1440L - (System.currentTimeMillis() - latest) / 60000L);
    }
    /** The end of a slide along a row: its keys look plain again, and (commit) the key under the finger is pressed. */
    public void finishSlideSelection(View key, float rawX, boolean commit) {
        String hit = slideKeyAt(key, rawX);
        pressedSlideKey = null;
        ViewGroup row = (ViewGroup) key.getParent();
        View target = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            child.setAlpha(1f);
            child.setBackground(slideKeyBackground(false));
            if (hit != null && hit.equals(child.getTag())) {
                target = child;
            }
        }
        if (commit && target != null) {
            target.performClick();
        }
    }

    /** The tag of the key in the same row under the finger's screen x, or null. */
    public static String slideKeyAt(View key, float rawX) {
        ViewGroup row = (ViewGroup) key.getParent();
        int[] at = new int[2];
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            child.getLocationOnScreen(at);
            if (child.getTag() instanceof String && rawX >= at[0] && rawX < at[0] + child.getWidth()) {
                return (String) child.getTag();
            }
        }
        return null;
    }
    /** The update notice's tap or 更新 (ServiceActionListener 0, 1): the app's update page opens for the offer, kept under pendingKey. */
    public void handleUpdate(KeyboardUpdateInfo info) {
        updatePreferences().edit().putString(pendingKey, encodeUpdateInfo(info)).apply();
        openCompanionApp("open_version_update");
    }
    /**
     * Shows pendingUpdate in a notice row above the toolbar, unless 稍后 (ServiceActionListener 2)
     * dismissed this version and dismissedUntilKey's time has not come.
     */
    public void refreshUpdateUi() {
        if (!(inputRootView instanceof LinearLayout)) {
            return;
        }
        LinearLayout root = (LinearLayout) inputRootView;
        LinearLayout notice = root.findViewWithTag("update_notice");
        if (notice == null) {
            notice = new LinearLayout(this);
            notice.setTag("update_notice");
            root.addView(notice, root.indexOfChild(toolbarView), new LinearLayout.LayoutParams(-1, dp(scaledHeight(36))));
        }
        notice.removeAllViews();
        KeyboardUpdateInfo info = pendingUpdate;
        boolean dismissed = info != null && info.getFullVersion().equals(getPrefs().getString(dismissedVersionKey, ""))
                && System.currentTimeMillis() < getPrefs().getLong(dismissedUntilKey, 0L);
        notice.setVisibility(info == null || dismissed ? View.GONE : View.VISIBLE);
        if (info != null && !dismissed) {
            addPanelChip(notice, "新版本 " + info.getFullVersion(), new ClickDispatcher(new ServiceActionListener(this, info, 0)), null);
            addPanelChip(notice, "更新", new ClickDispatcher(new ServiceActionListener(this, info, 1)), null);
            addPanelChip(notice, "稍后", new ClickDispatcher(new ServiceActionListener(this, info, 2)), null);
        }
    }
    /**
     * Shows the open panel or, hidden (panelVisible), the candidates beside its buttons, and the
     * expanded panel as panelExpanded says; rendered: the row already holds the panel's entries.
     * False before the input view is built.
     */
    public boolean applyPanelState(boolean rendered) {
        if (!(candidateBar instanceof LinearLayout)) {
            return false;
        }
        if (!rendered) {
            renderCandidates();
        }
        syncPanelState();
        return true;
    }
    public static Integer rankCandidate(int count, String text) {
        // Ascending key: candidates whose length is closest to the count first.
        return Math.abs(text.codePointCount(0, text.length()) - count);
    }
    public static String wholeLabel(AiInputMethodService service, String digits, String text) {
        // A reading of the text, one syllable a character, that spells all the digits (the
        // last syllable perhaps cut short): the text's own, else its characters' one by one.
        ImeLambda overDigits = new ImeLambda(1, service, digits);
        for (String reading : pinyinReadingsOf(text)) {
            String label = (String) overDigits.e(reading);
            if (label != null && splitSyllables(label).size() == text.codePointCount(0, text.length())) {
                return label;
            }
        }
        ArrayList<String> parts = new ArrayList<>();
        int offset = 0;
        for (int c : text.codePoints().toArray()) {
            String part = null;
            for (String reading : pinyinReadingsOf(new String(Character.toChars(c)))) {
                String keys = PinyinLexicon.toDigits(reading);
                int take = Math.min(keys.length(), digits.length() - offset);
                if (part == null && take > 0 && digits.startsWith(keys.substring(0, take), offset) && (take == keys.length() || offset + take == digits.length())) {
                    part = reading.substring(0, take);
                }
            }
            if (part == null) {
                return null;
            }
            parts.add(part);
            offset += part.length();
        }
        return offset == digits.length() ? String.join("'", parts) : null;
    }
    public boolean isKnownOption(String text) {
        return !PinyinLexicon.lookupWord(text).isEmpty();
    }
    public static Integer candidateContextScore(AiInputMethodService service, String reading, String text) {
        // How far the reading's syllable count is from the text's length.
        return Math.abs(splitSyllables(reading).size() - text.codePointCount(0, text.length()));
    }
    public Integer pairScore(String text, String reading) {
        // The lexicon weight of the text under the reading.
        return PinyinLexicon.computeCandidateMaxWeight(reading, text);
    }
    public static Integer candidateGroupScore(AiInputMethodService service, String reading, String text) {
        // How many of the text's characters read as the reading's syllables, in turn.
        ArrayList<String> syllables = splitSyllables(reading);
        int[] chars = text.codePoints().toArray();
        int read = 0;
        while (read < Math.min(chars.length, syllables.size()) && service.isConsistent(new String(chars, read, 1), syllables.subList(read, read + 1))) {
            read++;
        }
        return read;
    }
    public Integer continuationScore(String reading, String text) {
        // The heaviest lexicon word of the reading that goes on from the text.
        int best = 0;
        for (T9PrefixCandidate word : PinyinLexicon.lookupWordsByPinyin(reading)) {
            best = word.text.startsWith(text) ? Math.max(best, word.weight) : best;
        }
        return best;
    }
    public static String digitsOf(String sequence) {
        return normalizeDigits(sequence);
    }
    public boolean isInputStopped() {
        return keyboardType != KeyboardType.NINE_GRID || composingSequence.isEmpty();
    }
    public static void applyFlagChange(AiInputMethodService service, boolean flag) { }
    /** A phrase of one character per typed letter (the letters were initials). */
    public static boolean matchesInputLength(int length, String phrase) { return phrase.codePointCount(0, phrase.length()) == length; }
    public static boolean isFavored(String text) {
        // A text the user has chosen before.
        return instance != null && UsageStore.INSTANCE.usageTimeOf(instance.getApplicationContext(), text) > 0L;
    }
    public static Integer scoreIn(String text, LinkedHashMap scores) {
        Object score = scores.get(text);
        return score == null ? 0 : ((Number) score).intValue();
    }
    public static Long orderKey(LinkedHashMap order, AiInputMethodService service, app.pinyin.SuggestionItem item) { Long key = (Long) order.get(item); return key == null ? Long.MAX_VALUE : key; }
    public static int priorityOf(AiInputMethodService service, app.pinyin.SuggestionItem item) { return item.priority; }
    public Integer matchScore(String reading, List syllables) {
        // How many of the reading's syllables are among the given ones.
        int known = 0;
        for (String syllable : splitSyllables(reading)) {
            known += syllables.contains(syllable) ? 1 : 0;
        }
        return known;
    }
    public boolean isKnownSyllable(String syllable) {
        return PinyinLexicon.isValidSyllable(syllable);
    }
    public static boolean isEnglishWord(String word) { return LookupIndex.find(word.toLowerCase(Locale.US)) != null; }
    public void applyFlags(boolean flagOne, boolean flagTwo) { }
    /** A chunk recorded without streaming (BackgroundTask2 0): its level moves the waveform. */
    public void onAudioChunk(byte[] buffer, int length, int sampleRate) {
        updateInputLevel(buffer, length, sampleRate);
    }
    public CandidateSnapshot getCandidateSnapshot() { return sourceSettings; }
    public final CandidateBuilder mixedBuilder = new CandidateBuilder();
    /** The lexicon's words for each leading part of the letters (a MatchRange over [0, end)), as Chinese tokens for the mixed candidates. */
    public static ArrayList<ChineseToken> lexiconTokens(String letters) {
        ArrayList<String> prefixes = new ArrayList<>();
        for (int end = 1; end <= letters.length(); end++) {
            prefixes.add(letters.substring(0, end));
        }
        ArrayList<ChineseToken> tokens = new ArrayList<>();
        for (LexiconEntry entry : PinyinLexicon.queryBatch(prefixes, 64, Integer.MIN_VALUE)) {
            MatchRange range = new MatchRange(entry, 0, entry.key.replace("'", "").length());
            tokens.add(new ChineseToken(range.entry.text, range.entry.key, range.end, range.entry.frequency));
        }
        return tokens;
    }
    public LocalTranslatorHandle getTranslatorHandle(String source, String target) {
        synchronized (translatorLock) {
            LocalTranslatorHandle handle = translatorHandles.get(source + "_" + target);
            if (handle == null) {
                handle = new LocalTranslatorHandle(new e1.b_2(source, target));
                translatorHandles.put(source + "_" + target, handle);
            }
            return handle;
        }
    }
    public LinearLayout translationBarView;
    public HorizontalScrollView translateTargetStrip;
    public TextView translationTextView;

    /** The translation bar above the keys while translation mode is on: the target strip, then the input and its translation (a tap commits it). */
    public void updateTranslationBar() {
        if (translationBarView == null) {
            if (!translationMode || !(inputRootView instanceof LinearLayout)) {
                return;
            }
            translationBarView = new LinearLayout(this);
            translationBarView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout chips = new LinearLayout(this);
            translateTargetStrip = new HorizontalScrollView(this);
            translateTargetStrip.addView(chips);
            for (TranslateTargetOption option : translateTargets) {
                TextView chip = new TextView(this);
                chip.setText(option.label);
                chip.setTag(option.label);
                chip.setGravity(Gravity.CENTER);
                LambdaDispatcher pick = new LambdaDispatcher(2, this, option);
                chip.setOnClickListener(v -> pick.invoke(v));
                chip.setOnLongClickListener(v -> {
                    new KeyActionHandler(this, 15).invoke();
                    notifyInputChanged();
                    return true;
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(targetWidthDp(option)), dp(30));
                params.leftMargin = dp(6);
                chips.addView(chip, params);
            }
            translationBarView.addView(translateTargetStrip, new LinearLayout.LayoutParams(-1, -2));
            translationTextView = new TextView(this);
            translationTextView.setPadding(dp(10), 0, dp(10), 0);
            translationTextView.setTag("译文");
            translationTextView.setOnClickListener(v -> commitTranslationInput());
            LinearLayout previewRow = new LinearLayout(this);
            previewRow.addView(translationTextView, new LinearLayout.LayoutParams(0, -2, 1f));
            addHandlerKey(previewRow, "×", 0.15f, 24);
            translationBarView.addView(previewRow, new LinearLayout.LayoutParams(-1, -2));
            ((LinearLayout) inputRootView).addView(translationBarView, 0, new LinearLayout.LayoutParams(-1, -2));
            applyTarget(resolveTarget(prefs().getString("translate_target", defaultTarget)), targetMode);
        }
        translationBarView.setVisibility(translationMode ? View.VISIBLE : View.GONE);
        LinearLayout chips = (LinearLayout) translateTargetStrip.getChildAt(0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            chips.getChildAt(i).setBackgroundColor(translateTargets.get(i).id.equals(selectedTarget) ? Color.rgb(200, 214, 240) : Color.TRANSPARENT);
        }
        String shown = !translationStatus.isEmpty() ? translationStatus : !translationResult.isEmpty() ? translationResult
                : !translationPreviewStatus.isEmpty() ? translationPreviewStatus : translationPreviewText;
        translationTextView.setText(translationInput + (shown.isEmpty() ? "" : "\n" + shown));
    }

    public TranslateTargetOption currentTarget() {
        for (TranslateTargetOption option : translateTargets) {
            if (option.id.equals(selectedTarget)) {
                return option;
            }
        }
        return translateTargets.get(0);
    }

    /** In translation mode committed text gathers in translationInput and is translated as it grows. */
    public void appendTranslationInput(String text) {
        translationInput += text;
        notifyInputChanged();
    }

    /** Local targets translate on mWorkerExecutor (realtime, or final with commit); the others ask the backend. */
    public void requestTranslation(boolean commit) {
        if (currentTarget().mlKitLanguage != null) {
            translationGeneration++;
            translationSourceText = translationInput;
            translationRunning = true;
            finalTranslationPending = commit;
            if (commit) {
                mWorkerExecutor.execute(new ResultPostingTask(this, translationInput, translationGeneration, true, "已输入译文"));
            } else {
                new ServiceTask(this, translationGeneration, translationInput, 3).run();
            }
        } else {
            translationRequestId++;
            translationLoading = true;
            translationResult = translationStatus = "";
            ioExecutor.execute(new TranslateTask(this, translationInput, translationRequestId, commit));
        }
        mRequestActive = true;
        mRequestFinished = false;
        mRequestText = translationInput;
        mainHandler.postDelayed(new ServiceTask(this, ++mRequestSeq, translationInput, 4), translationTimeoutMs);
        updateTranslationBar();
    }

    /** The tap on the translation: the backend's result goes in as shown, else the input is translated and committed. */
    public void commitTranslationInput() {
        if (translationInput.isEmpty()) {
            return;
        }
        if (currentTarget().mlKitLanguage == null && !translationResult.isEmpty()) {
            commitTranslation(translationResult, "已输入译文");
        } else {
            requestTranslation(true);
        }
    }
    public static int targetWidthDp(TranslateTargetOption option) { return option.label.length() * 14 + 20; }
    /** One Han character: the callee of FunctionAdapter 6, 13 and 15-17, one reference each. */
    public static boolean isSingleHanCandidate(String text) {
        return isCandidateOfLength(1, text);
    }
    /** AI processing of a text (FunctionAdapter 7); null when it can't be had. */
    public String processText(String text) {
        try {
            return processText(text, false);
        } catch (Exception e) {
            Log.w(logTag, "AI processing failed", e);
            return null;
        }
    }
    public void commitToEditor(String text) { commitText(text); }
    /** Asks for next-word suggestions after a commit: ServiceTask kind 0, shown by ImeTask kind 2. */
    public void recordCommit(String text) {
        suggestionQuery = text;
        predictionExecutor.execute(new ServiceTask(this, ++suggestionRequestId, text, 0));
    }
    public void clearSuggestions() {
        suggestions = new ArrayList<>();
        clearCandidates();
    }
    public static String filterText(String text) { return ""; }
    public String resolveText(String text) { return ""; }
    public static String normalizeText(String text) { return ""; }
    public String expandText(String text) { return ""; }
    /** The nine-grid keys of a composition: letters as the digits of their keys, digits as typed. */
    public static String toDigitSequence(String composition) {
        return PinyinLexicon.toDigits(composition);
    }
    public static String formatSequence(String input) { return normalizeDigits(input); }
    public List collectRailOptions(T9LookupState state, String digits, String pinyin, int railFocus) {
        // Readings for the focused syllable railFocus of the reading in pinyin (the first when out of range): its own
        // first, then the state's readings with the same syllables before it (fewest syllables, then the
        // likeliest), the syllables the digits after those begin with (longest, then most frequent), the
        // letters of its first key; lone initials last. An option's full label ends the reading with it.
        ArrayList<String> syllables = splitSyllables(pinyin == null ? "" : pinyin);
        int focus = railFocus > 0 && railFocus < syllables.size() ? railFocus : 0;
        String before = String.join("'", syllables.subList(0, focus));
        String keys = PinyinLexicon.toDigits(before);
        String rest = digits.startsWith(keys) ? digits.substring(keys.length()) : "";
        ArrayList options = new ArrayList();
        if (rest.isEmpty()) {
            return options;
        }
        LinkedHashSet<String> readings = new LinkedHashSet<>();
        if (focus < syllables.size()) {
            readings.add(syllables.get(focus));
        }
        ArrayList indexed = new ArrayList();
        for (Object label : kotlin.collections.CollectionsKt.sortedWith(state.labels, new CandidateComparator(this, 5))) {
            indexed.add(new collections.IndexedPair(indexed.size(), label));
        }
        for (Object item : kotlin.collections.CollectionsKt.sortedWith(indexed, new CandidateComparator(this, 4))) {
            ArrayList<String> parts = splitSyllables((String) ((collections.IndexedPair) item).value);
            if (parts.size() > focus && String.join("'", parts.subList(0, focus)).equals(before)) {
                readings.add(parts.get(focus));
            }
        }
        ArrayList<String> spelled = new ArrayList<>();
        LambdaMapper syllable = new LambdaMapper(21);
        for (String reading : PinyinReadings.readings) {
            if ((Boolean) syllable.invoke(reading) && rest.startsWith(PinyinLexicon.toDigits(reading))) {
                spelled.add(reading);
            }
        }
        spelled.sort(new CompositeComparator2(13, new CompositeComparator2(14, new SortComparator3(2))));
        readings.addAll(spelled);
        int key = rest.charAt(0) - '2';
        if (key >= 0 && key < 8) {
            readings.addAll(Arrays.asList(new String[]{"abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"}[key].split("")));
        }
        CandidateCallback onRest = new CandidateCallback(9, this, rest);
        readings.removeIf(reading -> onRest.invoke(reading) == null);
        List<String> ordered = focus < syllables.size() ? kotlin.collections.CollectionsKt.sortedWith(readings, new CandidateComparator3(syllables, focus, 0)) : new ArrayList<>(readings);
        for (String reading : ordered) {
            options.add(new collections.IndexedPair(options.size(), new T9RailPinyinOption(reading, before.isEmpty() ? reading : before + "'" + reading, focus)));
        }
        ArrayList rail = new ArrayList();
        for (Object item : kotlin.collections.CollectionsKt.sortedWith(options, new CandidateComparator(this, 3))) {
            rail.add(((collections.IndexedPair) item).value);
        }
        return rail;
    }
    /** The composed digits with their syllable separators, never two together nor one first. */
    public static String normalizeSequence(String sequence) {
        return sequence.replaceAll("[^0-9']", "").replaceAll("''+", "'").replaceFirst("^'", "");
    }
    /** A separator may follow a composition that ends with a letter key. */
    public static boolean acceptsSeparator(String sequence) {
        return sequence.matches(".*[2-9]");
    }
    public boolean matchesComponentSyllables(String text, ArrayList<String> syllables) {
        return text.codePointCount(0, text.length()) == syllables.size() && isConsistent(text, syllables);
    }
    /** A long press on a candidate of the composition: it is held (CandidateLongClickListener2), and lifting it above the strip forgets it. */
    public void onCandidateLongPress(TextView view, int index) {
        if (index >= 0) {
            performKeyFeedback(view, 0);
            showStatus("拖到上方删除「" + candidateList.get(index) + "」");
        }
    }

    /** The end of a held candidate's drag: above the strip it is forgotten; either way it is let go. */
    public boolean dropCandidate(View view, android.view.MotionEvent event) {
        int action = event.getActionMasked();
        if (draggedCandidateText.isEmpty() || action != android.view.MotionEvent.ACTION_UP && action != android.view.MotionEvent.ACTION_CANCEL) {
            return false;
        }
        String text = draggedCandidateText;
        draggedCandidateText = "";
        view.setAlpha(1f);
        view.setBackground(null);
        if (action == android.view.MotionEvent.ACTION_UP && event.getY() < 0) {
            forgetCandidate(text);
        }
        return false;
    }
    public float toPixels(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
    public List finalizeRailOptions(List railOptions) {
        // Distinct labels, at most 32.
        LinkedHashMap<String, Object> byLabel = new LinkedHashMap<>();
        for (Object option : railOptions) {
            byLabel.putIfAbsent(((T9RailPinyinOption) option).displayLabel, option);
        }
        ArrayList options = new ArrayList(byLabel.values());
        return options.size() > 32 ? new ArrayList(options.subList(0, 32)) : options;
    }
    public void refreshState(boolean flag) { }
    public ActionDispatcher rimeDispatcher;

    /** The Rime session worker (KeyActionHandler kind 10), made on first use. */
    public ActionDispatcher dispatcher() {
        if (rimeDispatcher == null) {
            rimeDispatcher = (ActionDispatcher) new KeyActionHandler(this, 10).invoke();
        }
        return rimeDispatcher;
    }
    public void cancelTranslation() {
        translationRequestId++;
        translationLoading = false;
        translationInFlight = false;
    }
    public void clearTranslationCallbacks() { stopTranslation(); }
    public void clearTranslationCache() { clearComposingTranslation(); translationSourceText = realtimeTranslatedText = translationPreviewText = ""; }
    public void clearTranslationHistory() { translationStatus = translationMessage = translationPreviewStatus = ""; }
    public void updateTranslationPanel() { updateTranslationBar(); }
    public String resolveTarget(String targetId) {
        for (TranslateTargetOption option : translateTargets) {
            if (option.id.equals(targetId)) {
                return targetId;
            }
        }
        return defaultTarget;
    }
    /** Selects a target: the strip scrolls it to the centre and a local target's model is downloaded and warmed up. */
    public void applyTarget(String targetId, String mode) {
        selectedTarget = targetId;
        targetMode = mode;
        String target = currentTarget().mlKitLanguage;
        if (target != null) {
            String source = sourceLanguage(target);
            translateWarmupExecutor.execute(new BackgroundTask2(this, source, target, source + "_" + target, 3));
        }
        if (translateTargetStrip != null) {
            mainHandler.post(new ImeTask(this, translateTargets.indexOf(currentTarget()), translateTargetStrip, 1));
        }
        updateTranslationBar();
    }
    public void saveTarget() { prefs().edit().putString("translate_target", selectedTarget).apply(); }
    /** The preview's texts: the input pending translation, its translation and a status (KeyActionHandler 24 clears them). */
    public void updatePreviewTexts(String input, String translation, String status) {
        translationInput = input;
        translationPreviewText = translationResult = translation;
        translationPreviewStatus = translationStatus = status;
        updateTranslationBar();
    }
    public void handleRimeSessionState(RimeSessionState state) {
        new coroutine.FunctionAdapter(1, this, AiInputMethodService.class, "handleRimeSessionState", "handleRimeSessionState(Lapp/pinyin/RimeSessionState;)V", 0, 8).transform(state);
    }
    /** Ends the translation request; one that outlived its time unanswered (answered false: ServiceTask kind 4) stops waiting and says so. */
    public void finishRequest(boolean answered) {
        mRequestActive = false;
        mRequestFinished = true;
        if (!answered && (translationLoading || finalTranslationPending)) {
            cancelTranslation();
            stopTranslation();
            translationRunning = finalTranslationPending = false;
            translationPreviewStatus = "翻译超时，请稍后再试";
            updateTranslationBar();
        }
    }
    public static String completeSuffix(String label, String digits) {
        // The part of the tail's reading that the rest of the digits spell.
        return labelForDigits(label, digits);
    }
    public T9LookupState applyRanking(T9LookupState state, ResolverPair store) {
        // Candidates chosen for their digits more often than dismissed go first, the higher learned
        // score first; the others keep their order.
        Map<String, CandidateRecord> learned = new HashMap<>();
        ArrayList<InputOption> options = new ArrayList<>();
        for (Object text : state.candidates) {
            InputOption option = (InputOption) state.fullCandidateOptions.get(text);
            CandidateRecord record = store.resolveSingle("pinyin_t9", normalizeDigits(option.matchedDigits), option.text);
            if (record != null && record.isPreferred()) {
                learned.put(option.text, record);
            }
            options.add(option);
        }
        options.sort(new SortComparator4(29, learned));
        ArrayList<String> ranked = new ArrayList<>();
        options.forEach(option -> ranked.add(option.text));
        return T9LookupState.copy(state, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                ranked, ranked, null, null, null, null, null, null, null, false, null, 0L, null, false,
                null, null, null, null, null, null, null, false, ~(0x800000 | 0x1000000), -1);
    }
    public static boolean isT9ResultCurrent(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        return isLookupCurrent(learning, service, digits, generation);
    }
    public static boolean isT9SessionCurrent(ResolverPair learning, AiInputMethodService service, String digits, int generation) {
        return isLookupCurrent(learning, service, digits, generation);
    }
    public T9LookupState resolveT9State(T9LookupState state, ResolverPair learning) {
        // The final state carries the learning version it was ranked with.
        return T9LookupState.copy(state, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, false, null, learning == null ? CandidateLearning.snapshot.version : learning.version,
                null, false, null, null, null, null, null, null, null, false, -1, ~4);
    }
    public T9PreparedInventory prepareInventory(T9LookupState state) {
        // The whole ranked list is the inventory; the first page (32) is shown and prepared. Each
        // candidate stands as an option of the second stage's plan (fullCandidateOptions, the shown
        // page's visibleOptions): the second stage tops its list up from these and falls back on
        // those that spell all the digits.
        List source = state.displayCandidates.isEmpty() ? state.candidates : state.displayCandidates;
        int shown = Math.min(32, source.size());
        LinkedHashMap options = new LinkedHashMap(state.fullCandidateOptions);
        LinkedHashMap visible = new LinkedHashMap();
        T9QueryPlan plan = buildQueryPlan(state.confirmedPinyinCount, state.segmentCandidateLookupIndex, state.sequence, state.selectedPinyin, state.activePinyin, state.selectedCharacters);
        LinkedHashMap memo = new LinkedHashMap();
        for (int i = 0; plan != null && i < source.size(); i++) {
            String text = (String) source.get(i);
            String reading = (String) (state.candidateReadings.containsKey(text) ? state.candidateReadings.get(text) : state.candidateLabels.get(text));
            if (reading != null && !options.containsKey(text)) {
                // As the second stage takes a learned word: its spelling, a mixed or all-initials
                // reading, a correction; a correction of the first stage's stands for all the digits.
                InputOption option = plan.buildOption(text, reading, Math.min(plan.digits.length(), PinyinLexicon.toDigits(reading).length()), new MemoFunction(memo, this, 2));
                option = option != null ? option : plan.digitsOption(text, reading);
                option = option != null ? option : plan.initialsOption(text, reading, O1.r_2.F(splitSyllables(reading), "'", null, null, new LambdaMapper(10), 30));
                option = option != null ? option : plan.correctionOption(text, reading);
                option = option != null || !plan.coversWholePath() || !state.pendingCorrectionCandidates.contains(text) ? option
                        : new InputOption(text, reading, 0, plan.rawDigits.length(), CandidateKind.CORRECTION, plan.rawDigits, plan.path, 0, 256);
                if (option != null) {
                    options.put(text, option);
                }
            }
            if (i < shown && options.containsKey(text)) {
                visible.put(text, options.get(text));
            }
        }
        T9LookupState prepared = T9LookupState.copy(state, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                null, new ArrayList(source.subList(0, shown)), null, null, null, null, visible, new ArrayList(source), options, true, null, 0L, null, false,
                null, null, null, null, null, null, null, false, ~(0x1000000 | 0x20000000 | 0x40000000 | 0x80000000), ~1);
        return new T9PreparedInventory(prepared, state, new Cursor2(source, options, shown), (ResolverPair) resolverRef.get(), Collections.emptyMap());
    }
    public T9LookupState buildLookupState(T9LookupState state, List options, String digits, androidx.lifecycle.F_2 lifecycle) {
        return updateLookupState(state, options, digits, lifecycle);
    }
    public T9LookupState buildCandidateSession(T9LookupState state, List options, String digits, androidx.lifecycle.F_2 lifecycle) {
        return updateLookupState(state, options, digits, lifecycle);
    }
    public T9LookupState updateLookupState(T9LookupState state, List options, String digits, androidx.lifecycle.F_2 lifecycle) {
        // Segmented chunk options for the digits become the shown candidates, ahead of the
        // state's own; none, or other digits, change nothing.
        if (options.isEmpty() || !Objects.equals(normalizeDigits(digits), normalizeDigits(state.sequence))) {
            return null;
        }
        LinkedHashSet<String> shown = new LinkedHashSet<>();
        for (Object option : options) {
            shown.add(option instanceof InputOption ? ((InputOption) option).text
                    : option instanceof PinyinEntry ? ((PinyinEntry) option).text : String.valueOf(option));
        }
        shown.addAll(state.displayCandidates.isEmpty() ? state.candidates : state.displayCandidates);
        return T9LookupState.copy(state, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                null, new ArrayList<>(shown), null, null, null, null, null, null, null, false, null, 0L, null, false,
                null, null, null, null, null, null, null, false, ~0x1000000, -1);
    }
    public static List retainForwardPaths(Comparator order, Set endsAt, AiInputMethodService service, Set taken, List candidates) {
        // Paths not yet taken by an earlier boundary, best first by the evidence comparator.
        ArrayList paths = new ArrayList();
        for (Object path : candidates) {
            if (!taken.contains(path) && !paths.contains(path)) {
                paths.add(path);
            }
        }
        paths.sort(order);
        return paths;
    }
    public List buildComposition(String rawDigits, String path, String selected, Map pins) {
        // The pinyin rail of the path over the digits rawDigits at the rail's focus, as the first stage builds it.
        return finalizeRailOptions(collectRailOptions(lookupState, normalizeDigits(rawDigits), path, lookupState.railFocusIndex));
    }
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
        if (apiBaseUrl().isEmpty()) {
            return; // no backend set
        }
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

    // Applied by BoundTask 14; CandidateTask2 reads supplementalLexicon.
    public List<SupplementalLexiconEntry> supplementalWords = new ArrayList<>();
    public Iterable supplementalLexicon = new ArrayList<>();

    // ---- Voice input (K9): system recognizer and backend realtime ASR; AI processing of dictated text (K11) ----
    // isRecording: a session runs until its text is committed or it ends; voiceRecording: the
    // microphone is open (the user holds space); voiceProcessing: released, waiting for the text.
    public android.speech.SpeechRecognizer speechRecognizer;
    public android.media.AudioRecord audioRecord;
    public File voiceAudioFile;
    public okhttp3.OkHttpClient asrClient;
    public Runnable systemAsrTimeout;
    /** The recording timer (ServiceTickTask 2): elapsedSeconds from startTimeMs while timerRunning. */
    public final Runnable recordingTimer = new ServiceTickTask(this, 2);
    public long systemAsrTimeoutMs = 6000L;
    public long backendAsrFinalWaitMs = 4000L;

    /** Starts a session: the backend realtime path when a backend is set and streaming is on, else the system recognizer. */
    public void startVoiceInput(boolean fromSpace) {
        if (isRecording) {
            return;
        }
        if (!isMicAvailable()) {
            // The app asks for the permission and, handed back, returns to this keyboard (MicPermissionReturnUtil).
            getLocalStore().edit().putString("microphone_permission_return_mode", keyboardType.name())
                    .putLong("microphone_permission_return_created_at", System.currentTimeMillis())
                    .putString(microphonePermissionPendingKey, "true").putLong(microphonePermissionRequestedAtKey, System.currentTimeMillis()).commit();
            openCompanionApp("open_microphone_permission");
            showStatus("麦克风权限未开启，仍可使用文字键盘");
            return;
        }
        isRecording = voiceRecording = isVoiceActive = voiceInputActive = voiceSessionActive = true;
        voiceCancelled = voiceInputFinishing = voiceSessionStopping = voiceProcessing = awaitingRecognition = false;
        spaceVoiceAiSelected = spaceVoiceCancelSelected = false;
        realtimeTranscript = voiceDraftText = "";
        systemAsrBuffer.setLength(0);
        startTimeMs = System.currentTimeMillis();
        elapsedSeconds = 0;
        timerRunning = true;
        mainHandler.removeCallbacks(recordingTimer);
        mainHandler.postDelayed(recordingTimer, 1000L);
        if (statusTicker == null) {
            statusTicker = new ServiceTickTask(this, 0);
            mainHandler.postDelayed(statusTicker, statusPollDelayMs);
        }
        voiceStatusText = "正在聆听...";
        showVoiceOverlay();
        if (apiBaseUrl().isEmpty()) {
            startSystemAsr();
        } else if (runtimeConfig == null || runtimeConfig.streamEnabled) {
            startBackendAsr();
        } else {
            // Streaming is off: the recording is sent whole once released (uploadRecording).
            usingSystemAsr = false;
            startAudioCapture(null);
        }
        refreshVoicePanel();
    }

    public void startSystemAsr() {
        usingSystemAsr = true;
        systemAsrResultReceived = false;
        speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechListener(this));
        android.content.Intent intent = new android.content.Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(android.speech.RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        speechRecognizer.startListening(intent);
    }

    /** Opens the realtime WebSocket and the microphone; BackendAsrStarter sends the start frame once the socket is open. */
    public void startBackendAsr() {
        usingSystemAsr = false;
        long startedAt = System.currentTimeMillis();
        backendAsrStartTime = backendAsrLastUpdateTime = startedAt;
        backendAsrPartialText = "";
        backendAsrFinished = false;
        realtimeOpened = realtimeActive = realtimeStopping = streamReady = false;
        if (asrClient == null) {
            asrClient = (okhttp3.OkHttpClient) new KeyActionHandler(this, 6).invoke();
        }
        java.util.concurrent.CountDownLatch ready = new java.util.concurrent.CountDownLatch(1);
        String[] error = new String[1];
        asr.AsrConnection listener = new asr.AsrConnection(this, ready, error);
        okhttp3.Request request = new okhttp3.Request.Builder().url(apiBaseUrl() + "/v1/asr/realtime?project_key=" + encode(projectKey)).build();
        asrConnection = listener;
        synchronized (sessionLock) {
            C2.g_2 session = new C2.g_2(asrClient, request, listener);
            listener.session = session;
            realtimeConnection = backendAsrSession = session;
        }
        startAudioCapture((C2.g_2) realtimeConnection);
        // With an active role the backend processes the speech with its command (mode, command).
        boolean dictate = activeRoleCommand.isEmpty();
        ioExecutor.execute(new BackendAsrStarter(ready, this, (C2.g_2) realtimeConnection, startedAt, error, dictate, !dictate));
    }

    /** 16 kHz mono PCM from the microphone into voiceAudioFile: streamed by BackgroundIoTask, or without a session kept whole (BackgroundTask2 0). */
    public void startAudioCapture(C2.g_2 session) {
        int rate = 16000;
        int size = Math.max(6400, android.media.AudioRecord.getMinBufferSize(rate, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT));
        android.media.AudioRecord recorder = new android.media.AudioRecord(android.media.MediaRecorder.AudioSource.VOICE_RECOGNITION, rate,
                android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT, size);
        audioRecord = recorder;
        voiceAudioFile = new File(getCacheDir(), "voice-" + System.currentTimeMillis() + ".pcm");
        recorder.startRecording();
        backendAsrStreaming = session != null;
        AudioRecordHandle handle = new AudioRecordHandle(recorder, rate, size);
        ioExecutor.execute(session == null ? new BackgroundTask2(this, voiceAudioFile, handle, recorder, 0)
                : new BackgroundIoTask(voiceAudioFile, this, handle, recorder, session, 0));
    }

    public void stopAudioCapture() {
        backendAsrStreaming = false;
        android.media.AudioRecord recorder = audioRecord;
        audioRecord = null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (IllegalStateException ignored) {
                // Never started.
            }
            recorder.release();
        }
    }

    /** Sends one PCM chunk as a binary frame while session is the live one; a refused send ends the stream (StatusRunnable 3). */
    public void sendAudioChunk(C2.g_2 session, byte[] buffer, int length) {
        synchronized (sessionLock) {
            if (session != realtimeConnection || !realtimeActive || realtimeStopping) {
                return;
            }
            if (!session.g(2, okio.ByteString.of(buffer, 0, length))) {
                mainHandler.post(new StatusRunnable(this, session, 3));
            }
        }
    }

    /** Input level of a 16-bit little-endian PCM chunk, shown by the waveform like the recognizer's rms. */
    public void updateInputLevel(byte[] buffer, int length, int sampleRate) {
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (double) sample * sample;
        }
        float level = length < 2 ? 0f : (float) Math.min(1.0, Math.sqrt(sum / (length / 2)) / 6000.0);
        float[] levels = new float[bandLevels.length];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = (((1.0f - Math.min(1.0f, Math.abs(i - 5.5f) / 5.5f)) * 0.68f) + 0.32f) * level;
        }
        mainHandler.post(new ImeWeightUpdater(level, this, levels));
    }

    /** A message of the realtime socket (JSON: ready, partial, final or error), on the main thread. */
    public void handleAsrText(asr.AsrConnection connection, String text) {
        C2.g_2 session = connection.session;
        if (session == null || session != realtimeConnection) {
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            Log.w(logTag, "backend ASR message unreadable: " + text);
            return;
        }
        switch (message.optString("type")) {
            case "ready":
                synchronized (sessionLock) {
                    realtimeActive = true;
                }
                if (realtimeStopping) {
                    sendStopFrame(session);
                }
                new StatusRunnable(this, session, 4).run();
                break;
            case "partial":
                backendAsrPartialText = message.optString("text");
                backendAsrLastUpdateTime = System.currentTimeMillis();
                new RealtimeTextTask(0, this, backendAsrPartialText).run();
                break;
            case "final":
                commitBackendAsrResult(message.optString("text"), message.optBoolean("optimized"));
                break;
            case "error":
                onRealtimeError(session, "实时识别连接中断");
                break;
            default:
                break;
        }
    }

    public void sendStopFrame(C2.g_2 session) {
        if (!session.g(1, okio.ByteString.encodeUtf8("{\"type\":\"stop\"}"))) {
            mainHandler.post(new StatusRunnable(this, session, 5));
        }
    }

    /** The realtime stream of session broke: what was recorded is recognised by uploading it instead. */
    public void onRealtimeError(C2.g_2 session, String message) {
        if (session != realtimeConnection) {
            return;
        }
        Log.w(logTag, "backend ASR realtime error: " + message);
        closeRealtime();
        voiceStatusText = message;
        refreshVoicePanel();
        if (!voiceRecording) {
            uploadRecording();
        }
    }

    public void onStreamOpenFailed(C2.g_2 session, String message) {
        onRealtimeError(session, message);
    }

    public void closeRealtime() {
        C2.g_2 session;
        synchronized (sessionLock) {
            session = (C2.g_2) realtimeConnection;
            realtimeConnection = null;
            realtimeActive = false;
            realtimeStopping = true;
        }
        if (session != null) {
            session.g.close(1000, null);
        }
        if (backendAsrFinalTimeout != null) {
            mainHandler.removeCallbacks(backendAsrFinalTimeout);
        }
    }

    /** Sends the recording to the dictation endpoint (BackendUploadTask); the answer arrives in voiceTextReady. */
    public void uploadRecording() {
        if (backendAsrStreaming) {
            // A broken stream's loop ends here; the local recorder (BackgroundTask2 0) reads on until the session ends.
            stopAudioCapture();
        }
        File file = voiceAudioFile;
        voiceAudioFile = null;
        if (file == null || file.length() == 0) {
            if (file != null) file.delete();
            endVoiceSession("没有识别到文字");
            return;
        }
        ioExecutor.execute(new BackendUploadTask(this, file, false, false));
    }

    /** POSTs the recorded audio; the answer's text, optimized flag and source length. */
    public BackendDictationResult uploadAudio(File file, boolean processText, boolean includeContext, boolean preloadedForVoice) throws java.io.IOException, JSONException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(apiBaseUrl() + "/v1/asr/dictation?project_key="
                + encode(projectKey) + "&process_text=" + processText).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (java.io.OutputStream out = connection.getOutputStream()) {
                java.nio.file.Files.copy(file.toPath(), out);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                return new BackendDictationResult(json.optInt("source_text_chars"), json.optString("text"), json.optBoolean("optimized"));
            }
        } finally {
            connection.disconnect();
        }
    }

    public void onDictationFailed(Exception error) {
        if (isRecording && !voiceCancelled) {
            endVoiceSession("语音识别失败");
        }
    }

    public void commitBackendAsrResult(String text, boolean optimized) {
        if (backendAsrFinished) {
            return;
        }
        backendAsrFinished = true;
        closeRealtime();
        stopAudioCapture();
        deleteRecording();
        voiceTextReady(text, optimized);
    }

    public void failBackendAsr(Object session, String message) {
        if (session != backendAsrSession || backendAsrFinished) {
            return;
        }
        backendAsrFinished = true;
        closeRealtime();
        stopAudioCapture();
        deleteRecording();
        endVoiceSession(message);
    }

    public void deleteRecording() {
        if (voiceAudioFile != null) {
            voiceAudioFile.delete();
            voiceAudioFile = null;
        }
    }

    public static String readVoiceText(AiInputMethodService service, Bundle bundle) {
        ArrayList<String> results = bundle == null ? null : bundle.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
        return results == null || results.isEmpty() || results.get(0) == null ? "" : results.get(0);
    }

    /** Partial text is shown after the segments heard so far; a segment is kept. */
    public static void handleVoiceText(AiInputMethodService service, String text, String kind) {
        if (text.isEmpty()) {
            return;
        }
        if (kind.equals("segment")) {
            service.systemAsrBuffer.append(text);
            service.showVoicePreview(service.systemAsrBuffer.toString());
        } else {
            service.showVoicePreview(service.systemAsrBuffer + text);
        }
    }

    public void finishVoiceInput(String text, Object error, boolean commit) {
        finishSystemAsr(textOf(systemAsrBuffer) + text, error == null ? null : String.valueOf(error), commit);
    }

    public static String textOf(StringBuilder builder) {
        return builder.toString();
    }

    public void finishSystemAsr(String text, String error, boolean commit) {
        if (!usingSystemAsr || !isRecording) {
            return;
        }
        systemAsrResultReceived = true;
        if (commit && !text.trim().isEmpty()) {
            voiceTextReady(text, false);
        } else {
            endVoiceSession(error == null ? "没有识别到文字" : error);
        }
    }

    public static String describeSpeechError(AiInputMethodService service, int error) {
        switch (error) {
            case android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
            case android.speech.SpeechRecognizer.ERROR_NETWORK:
                return "网络错误";
            case android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
            case android.speech.SpeechRecognizer.ERROR_NO_MATCH:
                return "没有识别到文字";
            case android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "麦克风权限未开启，仍可使用文字键盘";
            default:
                return "系统语音识别出错 (" + error + ")";
        }
    }

    /** The session's text: processed by AI when the release was on the AI target, else committed as heard. */
    public void voiceTextReady(String text, boolean processed) {
        if (voiceCancelled || !isRecording) {
            return;
        }
        if (text == null || text.trim().isEmpty()) {
            endVoiceSession("没有识别到文字");
        } else if ((spaceVoiceAiSelected || !activeRoleCommand.isEmpty()) && !processed) {
            // Released on the AI target, or an active role: its command processes the text.
            processVoiceText(text);
        } else {
            commitVoiceText(text);
        }
    }

    /** AI processing on the backend, for a signed-in account only; the raw text is committed otherwise. */
    public void processVoiceText(String text) {
        String token = getSyncToken();
        if (token.trim().isEmpty()) {
            commitVoiceText(text);
            showStatus("登录后可使用 AI 处理");
            return;
        }
        voiceProcessing = requestPending = true;
        pendingSource = text;
        pendingResult = "";
        voiceStatusText = "正在识别并 AI 处理";
        refreshVoicePanel();
        coroutine.FunctionAdapter process = new coroutine.FunctionAdapter(1, this, AiInputMethodService.class, "processText", "processText(Ljava/lang/String;)Ljava/lang/String;", 0, 7);
        InputActionHandler apply = new InputActionHandler(this, 4);
        ioExecutor.execute(() -> {
            String answer = (String) process.transform(text);
            mainHandler.post(() -> {
                requestPending = false;
                pendingResult = answer == null ? "" : answer;
                if (voiceCancelled || !isRecording) {
                    return;
                }
                apply.invoke(answer == null ? text : answer);
                if (answer == null) {
                    showStatus("AI 处理失败，已输入原文");
                }
            });
        });
    }

    public void commitVoiceText(String text) {
        voiceRecording = false;
        commitText(renderVoiceText(text));
        voiceUnits.clear();
        endVoiceSession("");
    }

    public void endVoiceSession(String message) {
        isRecording = voiceRecording = isVoiceActive = voiceInputActive = voiceSessionActive = timerRunning = holdActive = false;
        voiceProcessing = awaitingRecognition = voiceStarting = usingSystemAsr = false;
        if (systemAsrTimeout != null) {
            mainHandler.removeCallbacks(systemAsrTimeout);
        }
        if (backendAsrFinalTimeout != null) {
            mainHandler.removeCallbacks(backendAsrFinalTimeout);
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        stopAudioCapture();
        InputConnection ic = getCurrentInputConnection();
        if (!voiceUnits.isEmpty() && ic != null) {
            // Speech shown but not kept leaves the editor.
            ic.commitText("", 1);
        }
        voiceUnits.clear();
        voiceInsertions.clear();
        voiceStatusText = voiceHintText = "";
        hideVoicePanel();
        if (!message.isEmpty()) {
            showStatus(message);
        }
    }

    /** Release: the microphone closes and the session waits for its text (system timeout kind 14, backend kind 21). */
    public void stopVoiceRecognition(boolean awaitResult) {
        if (!isRecording) {
            hideVoicePanel();
            return;
        }
        voiceRecording = false;
        voiceInputFinishing = voiceSessionStopping = true;
        voiceProcessing = awaitingRecognition = awaitResult;
        if (usingSystemAsr) {
            if (speechRecognizer != null) {
                speechRecognizer.stopListening();
            }
            if (systemAsrTimeout == null) {
                systemAsrTimeout = new AiInputMethodTask(this, 14);
            }
            mainHandler.removeCallbacks(systemAsrTimeout);
            mainHandler.postDelayed(systemAsrTimeout, systemAsrTimeoutMs);
        } else if (realtimeConnection != null) {
            // The microphone keeps feeding the file until the final text; nothing more is streamed.
            synchronized (sessionLock) {
                realtimeStopping = true;
            }
            if (realtimeActive) {
                sendStopFrame((C2.g_2) realtimeConnection);
            }
            if (backendAsrFinalTimeout == null) {
                backendAsrFinalTimeout = new AiInputMethodTask(this, 21);
            }
            mainHandler.removeCallbacks(backendAsrFinalTimeout);
            mainHandler.postDelayed(backendAsrFinalTimeout, backendAsrFinalWaitMs);
        } else {
            uploadRecording();
        }
        refreshVoicePanel();
    }

    public boolean hasPendingVoiceText() {
        return isRecording && voiceRecording;
    }

    public void submitVoiceResult() {
        if (voiceRecording) {
            stopVoiceRecognition(true);
        }
    }

    public void cancelVoiceInput() {
        voiceCancelled = true;
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        closeRealtime();
        stopAudioCapture();
        deleteRecording();
        endVoiceSession("");
    }

    /** Recognizer end of speech (StatusUpdater 2): the microphone is done, the text is still to come. */
    public void stopVoiceRecording() {
        voiceRecording = false;
        awaitingRecognition = isRecording;
        refreshVoicePanel();
    }

    public void showVoiceOverlay() {
        if (voiceOverlay == null && keyboardFrame != null) {
            voiceOverlay = new VoiceOverlayView(this, 0);
            keyboardFrame.addView(voiceOverlay, new FrameLayout.LayoutParams(-1, -1));
            voiceAiTarget = voiceOverlay.getAiTarget();
            voiceCancelTarget = voiceOverlay.getCancelTarget();
        }
        if (voiceOverlay != null) {
            voiceOverlay.setVisibility(View.VISIBLE);
        }
    }

    public void hideVoicePanel() {
        if (voiceOverlay != null) {
            voiceOverlay.setVisibility(View.GONE);
        }
        refreshVoicePanel();
    }

    /** The microphone level changed (ImeWeightUpdater): the overlay is brought up to date with it. */
    public void refreshOverlay() {
        updateVoiceOverlay();
    }

    /** The overlay's state and recording time. */
    public void updateVoiceOverlay() {
        if (voiceOverlay == null) {
            return;
        }
        voiceOverlay.updateState(String.format(Locale.ROOT, "%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60), voiceRecording, voiceProcessing,
                spaceVoiceCancelSelected, spaceVoiceAiSelected);
    }

    public void updateSpaceVoiceHint() {
        voiceHintText = spaceVoiceCancelSelected ? "松手取消" : spaceVoiceAiSelected ? "松手 AI 处理" : "";
        refreshVoicePanel();
    }

    /** The speech so far goes into the editor as composing text, with what was typed meanwhile at its place. */
    public void showVoicePreview(String text) {
        voiceDraftText = text;
        if (voiceOverlay != null) {
            voiceOverlay.hintView.setText(text);
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.setComposingText(renderVoiceText(text), 1);
        }
    }

    // Realtime speech in the editor: text typed while speaking (VoiceInsertion) stands at the point the
    // speech had reached; voiceUnits tell where each shown character comes from (RealtimeVoiceUnit).
    public final List<VoiceInsertion> voiceInsertions = new ArrayList<>();
    public final List<RealtimeVoiceUnit> voiceUnits = new ArrayList<>();

    public String renderVoiceText(String transcript) {
        StringBuilder shown = new StringBuilder();
        voiceUnits.clear();
        for (int offset = 0; offset <= transcript.length(); offset++) {
            for (int index = 0; index < voiceInsertions.size(); index++) {
                VoiceInsertion insertion = voiceInsertions.get(index);
                if (Math.min(insertion.voiceOffset, transcript.length()) == offset) {
                    for (int i = 0; i < insertion.text.length(); i++) {
                        voiceUnits.add(new RealtimeVoiceUnit(0, index, i, 1));
                    }
                    shown.append(insertion.text);
                }
            }
            if (offset < transcript.length()) {
                voiceUnits.add(new RealtimeVoiceUnit(offset, 0, 0, 6));
                shown.append(transcript.charAt(offset));
            }
        }
        return shown.toString();
    }

    /** Delete while speaking takes back the last character typed meanwhile; the speech is the recognizer's. */
    public void deleteVoiceInsertion() {
        for (int i = voiceUnits.size() - 1; i >= 0; i--) {
            RealtimeVoiceUnit unit = voiceUnits.get(i);
            if (unit.insertionIndex >= 0) {
                VoiceInsertion insertion = voiceInsertions.get(unit.insertionIndex);
                voiceInsertions.set(unit.insertionIndex, VoiceInsertion.withText(insertion, insertion.text.substring(0, unit.insertionOffset)));
                showVoicePreview(voiceDraftText);
                return;
            }
        }
    }

    /** The voice status line, in the status view while a session runs. */
    public void refreshVoicePanel() {
        updateVoiceOverlay();
        if (statusView != null) {
            String shown = isRecording ? voiceStatusText : statusMessage;
            shown = voiceHintText.isEmpty() ? shown : (shown + " " + voiceHintText).trim();
            statusView.setText(shown);
            statusView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void updateStatusText() {
        voiceStatusText = statusText;
        refreshVoicePanel();
    }


    // ---- Clipboard history, cloud clipboard and phrases (K12, K13, K14) ----
    /** Where the companion app keeps the custom phrases, in the local store, as [{text, code}]. */
    public String customPhrasesKey = "custom_phrases";

    public List customPhrases() {
        try {
            return phrasesFrom(new org.json.JSONArray(getLocalStore().getString(customPhrasesKey, "[]")));
        } catch (org.json.JSONException e) {
            android.util.Log.w(logTag, "custom phrases unreadable", e);
            return new ArrayList();
        }
    }

    /** [{text, code}] as CustomPhraseEntry, blank texts left out. */
    public static ArrayList phrasesFrom(org.json.JSONArray array) throws org.json.JSONException {
        ArrayList phrases = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            org.json.JSONObject item = array.getJSONObject(i);
            if (!item.optString("text").trim().isEmpty()) {
                phrases.add(new CustomPhraseEntry(item.optString("text"), item.optString("code")));
            }
        }
        return phrases;
    }

    public static org.json.JSONArray phrasesJson(List phrases) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (Object item : phrases) {
            CustomPhraseEntry phrase = (CustomPhraseEntry) item;
            array.put(new org.json.JSONObject(Map.of("text", phrase.text, "code", phrase.code)));
        }
        return array;
    }

    /** Signed in, asks for the account's phrases (DelayedUpdateTask 0, GET /v1/phrases); CandidateUpdateTask2 keeps them. */
    public void fetchPhrases() {
        if (!getSyncToken().trim().isEmpty()) {
            backgroundExecutor.execute(new DelayedUpdateTask(this, cloudBaseUrl() + "/v1/phrases?project_key=" + encode(projectKey), ++candidateRequestId));
        }
    }

    /** One call on the account's phrases: the list the backend holds after it, or null when it fails (404: none kept yet). */
    public ArrayList performRequest(String method, String url, Object body) {
        try {
            org.json.JSONObject sent = body == null ? null : new org.json.JSONObject().put("project_key", projectKey).put("phrases", phrasesJson((List) body));
            return phrasesFrom(new org.json.JSONObject(backendCall(method, url, getSyncToken(), sent)).getJSONArray("phrases"));
        } catch (Exception e) {
            android.util.Log.w(logTag, "phrases " + method + " failed", e);
            return null;
        }
    }

    public ArrayList sendBackendRequest(String method, String path, ArrayList phrases) {
        return performRequest(method, cloudBaseUrl() + path + "?project_key=" + encode(projectKey), phrases);
    }

    /** The account's phrases (CandidateUpdateTask2) become the saved ones. */
    public void showCandidates(ArrayList phrases) {
        getLocalStore().edit().putString(customPhrasesKey, phrasesJson(phrases).toString()).apply();
    }

    public void refreshPhraseList() {
        renderPanel();
    }
    /**
     * Fills the candidate bar with the open panel. Clipboard: the history entries (tap inserts,
     * long press deletes) and the pinned cloud images. Phrases: add/manage in the app, the phrase
     * picked by a long press with pin and delete, then every phrase (tap inserts).
     */
    public void renderPanel() {
        if (!(candidateBar instanceof LinearLayout) || !isPanelOpen() || "toolbox".equals(activePanel)) {
            return;
        }
        LinearLayout bar = (LinearLayout) candidateBar;
        bar.removeAllViews();
        if ("clipboard".equals(activePanel)) {
            addPanelChip(bar, "✕", new ClickDispatcher(new InputActionHandler(this, 19)), null);
            requestCloudClipboardSync(this, false);
            startPolling();
            ArrayList texts = getCandidates();
            if (clipboardLoading) {
                addPanelChip(bar, "处理中…", null, null);
            } else if (!texts.isEmpty()) {
                addPanelChip(bar, "AI 整理", v -> {
                    clipboardLoading = true;
                    backgroundExecutor.execute(new BackgroundTask(this, (String) texts.get(0), false));
                    renderPanel();
                }, null);
            }
            for (Object item : texts) {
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
            phraseList = bar;
            addPanelChip(bar, "✕", new ClickDispatcher(new InputActionHandler(this, 20)), null);
            if (!panelMessage.isEmpty()) {
                addPanelChip(bar, panelMessage, null, null);
            }
            addPanelChip(bar, "添加", new ClickDispatcher(new InputActionHandler(this, 10)), null);
            addPanelChip(bar, "管理", new ClickDispatcher(new LambdaDispatcher(4, (java.util.function.Consumer<String>) this::openCompanionApp, "open_phrase_manage")), null);
            if (!phraseDraft.isEmpty()) {
                CustomPhraseEntry picked = new CustomPhraseEntry(phraseDraft, "");
                addPanelChip(bar, "置顶", new ClickDispatcher(new ClickHandler(new PhraseActionTask(this, picked, 0), 0)), null);
                addPanelChip(bar, "删除", new ClickDispatcher(new ClickHandler(new PhraseActionTask(this, picked, 2), 2)), null);
                addPanelChip(bar, "取消", new ClickDispatcher(new InputActionHandler(this, 22)), null);
            }
            for (Object item : customPhrases()) {
                CustomPhraseEntry phrase = (CustomPhraseEntry) item;
                TextView chip = addPanelChip(bar, phrase.text, new ClickDispatcher(new ClickHandler(new PhraseActionTask(this, phrase, 1), 1)), v -> {
                    new PhraseActionTask(this, phrase, 3).call();
                    return true;
                });
                if (phrase.text.equals(highlightedPhrase) || phrase.text.equals(phraseDraft)) {
                    chip.setTextColor(accentColor);
                }
            }
        } else if ("role".equals(activePanel)) {
            // The roles, each picked by LambdaDispatcher 17; signed out, 登录 opens the app to sign in (KeyActionHandler 22).
            if (userId().trim().isEmpty()) {
                addPanelChip(bar, "登录", v -> {
                    new KeyActionHandler(this, 22).invoke();
                    openCompanionApp("open_auth");
                }, null);
            }
            for (RoleTool role : roleTools()) {
                TextView chip = addPanelChip(bar, role.title, new ClickDispatcher(new LambdaDispatcher(17, this, role)), null);
                if (role.id.equals(activeRoleId)) {
                    chip.setTextColor(accentColor);
                }
            }
        } else if ("ai".equals(activePanel)) {
            // The last AI request: its text and answer, which a tap puts in (InputActionHandler 4); ✕ drops them (5).
            addPanelChip(bar, "✕", new ClickDispatcher(new InputActionHandler(this, 5)), null);
            if (!pendingSource.isEmpty()) {
                addPanelChip(bar, pendingSource, null, null);
            }
            String answer = pendingResult;
            InputActionHandler apply = new InputActionHandler(this, 4);
            if (requestPending || !answer.isEmpty()) {
                addPanelChip(bar, requestPending ? "处理中…" : answer, requestPending ? null : v -> apply.invoke(answer), null);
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

    /** Opens the companion app with a launch extra (open_phrase_add, open_phrase_manage, open_microphone_permission). */
    public void openCompanionApp(String extra) {
        startActivity(new android.content.Intent(this, MainActivity.class).putExtra(extra, true).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    public void commitPhrase(String text, String shown, String code) {
        commitText(text);
    }
    /** Saves the phrases and, signed in, puts them on the account (StreamOpenTask 0, PUT /v1/phrases). */
    public void saveCustomPhrases(ArrayList phrases) {
        showCandidates(phrases);
        if (!getSyncToken().trim().isEmpty()) {
            backgroundExecutor.execute(new StreamOpenTask(this, "/v1/phrases", phrases, ++candidateRequestId));
        }
    }
    public void uploadClipText(String text, String token) throws Exception {
        cloudClipboardCall("POST", "/v1/clipboard/items?project_key=" + encode(projectKey), token,
                new org.json.JSONObject().put("project_key", projectKey).put("type", "text").put("text", text));
    }
    public String lastTextKey = "cloud_clipboard_last_text";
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
        cloudClipboardCall("POST", "/v1/clipboard/items?project_key=" + encode(projectKey), token,
                new org.json.JSONObject().put("project_key", projectKey).put("type", "image").put("mime_type", upload.mimeType).put("base64", upload.base64));
    }
    public String lastImageKey = "cloud_clipboard_last_image";
    /** All the account's items, or (not full) those newer than latestClipTimeMs. */
    public CloudClipboardFetchResult fetchCloudClipboard(String token, boolean full) throws Exception {
        org.json.JSONObject reply = cloudClipboardCall("GET", "/v1/clipboard/items?project_key=" + encode(projectKey)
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

    /** One JSON call to the cloud clipboard (backendCall); a 401 throws PathStateException. */
    public org.json.JSONObject cloudClipboardCall(String method, String path, String token, org.json.JSONObject body) throws Exception {
        try {
            return new org.json.JSONObject(backendCall(method, cloudBaseUrl() + path, token, body));
        } catch (java.io.IOException e) {
            if (String.valueOf(e.getMessage()).startsWith("HTTP 401:")) {
                throw new PathStateException("cloud clipboard unauthorized");
            }
            throw e;
        }
    }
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
            int id = ((CloudClipboardImageItem) item).id;
            if (merged.stream().noneMatch(pinned -> ((CloudClipboardImageItem) pinned).id == id)) {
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
    public long retryBaseMs = 5000L;
    public long retryMaxMs = 300000L;
    public boolean syncRequested;
    /** Under pollIntervalMs, so that each poll tick fetches. */
    public long fetchIntervalMs = 4000L;
    public long fullFetchIntervalMs = 600000L;
    public final ExecutorService cloudExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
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
    /** The text of the system clipboard's clip, "" when it holds none. */
    public String getLastCommitted() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = manager == null ? null : manager.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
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
    /** The cloud clipboard setting the companion app keeps in the local store; off unless set. */
    public boolean isCloudSyncEnabled() {
        return getLocalStore().getBoolean("cloud_clipboard_enabled", false);
    }
    /** Bearer token of the signed-in account, kept by the companion app in the local store; "" when not signed in. */
    public String getSyncToken() {
        return getLocalStore().getString("auth_token", "");
    }
    public void refreshPinnedImages() {
        renderPanel();
    }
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
        if (service.retryAtMs == Long.MAX_VALUE) {
            service.pausedToken = "";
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
    /** The poll loop (ServiceTickTask 1) runs while the keyboard shows or the clipboard panel is open, as long as canPoll. */
    public Runnable pollTicker;

    public void startPolling() {
        if (pollTicker == null && canPoll()) {
            pollTicker = new ServiceTickTask(this, 1);
            mainHandler.postDelayed(pollTicker, pollIntervalMs);
        }
    }

    /** Cloud clipboard polling is allowed: sync on and signed in. */
    public boolean canPoll() {
        return isCloudSyncEnabled() && !getSyncToken().trim().isEmpty();
    }

    /** A poll tick during a voice session starts no pass: the sync is owed, run after the pass under way or by a later tick. */
    public void pollActive() {
        syncRequested = true;
    }

    public void stopPolling() {
        if (pollTicker != null) {
            mainHandler.removeCallbacks(pollTicker);
        }
        pollTicker = null;
    }
    /** Puts a text for the clipboard panel (an AI-processed clip when processed) at the head of the history and shows it. */
    public void showClipboardText(String text, Object source, boolean processed) {
        if (!text.trim().isEmpty()) {
            clipboardHistory.removeIf(entry -> entry.text.equals(text));
            clipboardHistory.add(0, new ClipboardHistoryEntry(text, System.currentTimeMillis() + clipboardTtlMs));
        }
        renderPanel();
    }
    // ---- end of clipboard and phrases ----
}
