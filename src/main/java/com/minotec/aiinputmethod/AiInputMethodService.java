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
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.pinyin.*;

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
    public final ExecutorService lookupExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor mWorkerExecutor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public final WeightedLruCache resultCache = new WeightedLruCache(64, 4096, null);
    public final CandidateSessionState cancellationTracker = new CandidateSessionState();
    public final PendingCandidateState pendingCandidateState = new PendingCandidateState();
    public final PendingCandidateState pendingState = pendingCandidateState;
    public final PendingRequestHolder pendingHolder = new PendingRequestHolder("voice");

    /** Project key of the backend, a setting in the app's local store (see loadSettings). */
    public String projectKey = "";
    public final String localStoreName = "voice_typing_ai_local_store";
    public final String pendingKeyboardToolKey = "android_pending_app_keyboard_tool";
    public final String pinnedToolsKey = "android_keyboard_pinned_tools";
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
    public final List<String> nineGridGroups = Arrays.asList("abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz");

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
        startBackgroundServices();
        // librime is deployed and its session opened off the main thread (startEngineInit).
        mainHandler.post(new AiInputMethodTask(this, 26));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        lookupExecutor.shutdownNow();
        backgroundExecutor.shutdownNow();
        ioExecutor.shutdownNow();
        executor.shutdownNow();
        mWorkerExecutor.shutdownNow();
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
        root.addView(scroll, new LinearLayout.LayoutParams(-1, dp(scaledHeight(44))));
        candidateBar = bar;
        candidateView = scroll;
        LinearLayout keys = new LinearLayout(this);
        keys.setOrientation(LinearLayout.VERTICAL);
        root.addView(keys, new LinearLayout.LayoutParams(-1, -2));
        keyboardView = keys;
        frame.addView(root, new FrameLayout.LayoutParams(-1, -2));
        keyboardFrame = frame;
        inputRootView = root;
        rebuildKeyboard(false);
        refreshToolbar();
        renderCandidates();
        return frame;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        if (!restarting) {
            clearComposition();
        }
        applyEditorInfo(attribute);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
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
    }

    @Override
    public void onFinishInput() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
        clearComposition();
        super.onFinishInput();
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

    public void performKeyFeedback(View view, int kind) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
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
            default:
                buildNineGridKeyboard(keys);
                break;
        }
        builtKeyboardType = keyboardType;
        rebuildRequested = false;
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
        addKey(row, label, weight, v -> action.call());
    }

    public void addHandlerKey(LinearLayout row, String label, float weight, int kind) {
        KeyActionHandler handler = new KeyActionHandler(this, kind);
        addKey(row, label, weight, v -> handler.invoke());
    }

    public void addDeleteKey(LinearLayout row, float weight) {
        TextView key = addKey(row, "⌫", weight, null);
        key.setOnTouchListener(new KeyTouchListener(new Z1.p_2(), this));
    }

    public void addSpaceKey(LinearLayout row, float weight) {
        TextView key = addKey(row, "空格", weight, null);
        Y1.a_2 tap = () -> new AiInputAction(this, 3).call();
        key.setOnTouchListener(new KeyTouchListener(1, this, tap));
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
                addHandlerKey(row, shiftState == ShiftState.CAPS_LOCK ? "⇪" : "⇧", 1.5f, 28);
            }
            for (char c : FULL_ROWS[r].toCharArray()) {
                String letter = String.valueOf(c);
                TextView key = addKey(row, letter, 1f, v -> handleLetterKey(letter, false));
                letterKeys.add(key);
            }
            if (r == 2) {
                addDeleteKey(row, 1.5f);
            }
        }
        LinearLayout row4 = addRow(keys);
        addHandlerKey(row4, "123", 1.2f, 29);
        addHandlerKey(row4, "符号", 1.2f, 18);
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
                addKey(row, digit, 1f, v -> commitText(digit));
            }
            String sideKey = side[r];
            addKey(row, sideKey, 1f, v -> commitText(sideKey));
            if (r == 0) {
                addDeleteKey(row, 1f);
            } else if (r == 1) {
                addHandlerKey(row, "清空", 1f, 3);
            } else {
                addActionKey(row, "换行", 1f, new AiInputAction(this, 16));
            }
        }
        LinearLayout row4 = addRow(keys);
        addHandlerKey(row4, "返回", 1f, 20);
        addHandlerKey(row4, "符号", 1f, 18);
        addKey(row4, "0", 1f, v -> commitText("0"));
        addSpaceKey(row4, 2f);
    }

    public void buildSymbolKeyboard(LinearLayout keys) {
        for (int r = 0; r < SYMBOLS.length / 8; r++) {
            LinearLayout row = addRow(keys);
            for (int i = 0; i < 8; i++) {
                String symbol = SYMBOLS[r * 8 + i];
                addKey(row, symbol, 1f, v -> commitText(symbol));
            }
        }
        LinearLayout row5 = addRow(keys);
        addHandlerKey(row5, "返回", 1.5f, 20);
        addHandlerKey(row5, "123", 1.5f, 29);
        addSpaceKey(row5, 3f);
        addDeleteKey(row5, 1.5f);
        addActionKey(row5, "换行", 1.5f, new AiInputAction(this, 16));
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
        return Z1.h_2.a(tool, lastRoleId) && !lastRoleTitle.isEmpty() ? lastRoleTitle : tool;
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
            button.setOnClickListener(v -> openTool(tool));
            bar.addView(button, new LinearLayout.LayoutParams(-2, -1));
        }
        View spacer = new View(this);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        TextView layoutSwitch = new TextView(this);
        layoutSwitch.setText(keyboardType == KeyboardType.FULL ? KeyboardType.NINE_GRID.label : KeyboardType.FULL.label);
        layoutSwitch.setTag(layoutSwitch.getText().toString());
        layoutSwitch.setGravity(Gravity.CENTER);
        layoutSwitch.setPadding(dp(10), 0, dp(10), 0);
        KeyActionHandler switchAction = new KeyActionHandler(this, keyboardType == KeyboardType.FULL ? 0 : 21);
        layoutSwitch.setOnClickListener(v -> switchAction.invoke());
        bar.addView(layoutSwitch, new LinearLayout.LayoutParams(-2, -1));
        TextView menu = new TextView(this);
        menu.setText("⋯");
        menu.setGravity(Gravity.CENTER);
        menu.setPadding(dp(10), 0, dp(10), 0);
        menu.setOnClickListener(v -> openToolbarMenu());
        bar.addView(menu, new LinearLayout.LayoutParams(-2, -1));
        IconView close = new IconView(this, ToolbarButton.CLOSE, Color.rgb(90, 90, 90));
        close.setOnClickListener(v -> requestHideSelf(0));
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
        activePanel = "toolbar_menu";
        LinearLayout bar = (LinearLayout) candidateBar;
        bar.removeAllViews();
        List<String> pinned = pinnedTools();
        for (String tool : TOOLS) {
            TextView item = new TextView(this);
            item.setText((pinned.contains(tool) ? "✓" : "+") + toolLabel(tool));
            item.setTag(tool);
            item.setPadding(dp(10), 0, dp(10), 0);
            item.setGravity(Gravity.CENTER);
            ImeLambda toggle = new ImeLambda(28, this, tool);
            item.setOnClickListener(v -> {
                toggle.e(v);
                openToolbarMenu();
            });
            bar.addView(item, new LinearLayout.LayoutParams(-2, -1));
        }
    }

    public void openTool(String tool) {
        switch (tool) {
            case "voice":
                startVoiceInput(false);
                break;
            case "translate":
                translationMode = !translationMode;
                showStatus(translationMode ? "已开启中英互译" : "已关闭中英互译");
                break;
            default:
                activePanel = Z1.h_2.a(activePanel, tool) ? "" : tool;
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
            }
            if ("voice".equals(mode)) {
                keyboardType = KeyboardType.VOICE;
            }
            statusMessage = (title.isEmpty() ? toolLabel(tool) : title) + "已添加到键盘";
        } else if (tools.contains(tool) && !alwaysShownTools.contains(tool)) {
            tools.remove(tool);
            savePinnedTools(tools);
            if (Z1.h_2.a(activeRoleId, tool)) {
                activeRoleId = "";
                activeRoleCommand = "";
            }
            statusMessage = (title.isEmpty() ? toolLabel(tool) : title) + "已从键盘移除";
        }
        if (fromApp) {
            Log.i(logTag, "keyboard tool applied " + tool + " enabled=" + enabled);
        }
        refreshToolbar();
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
            if (Z1.h_2.a(statusMessage, shown)) {
                statusMessage = "";
                refreshUi();
            }
        }, 2500L);
    }

    // ---- Refresh ----

    public void refreshUi() {
        if (keyboardView != null && builtKeyboardType != keyboardType) {
            rebuildKeyboard(false);
            refreshToolbar();
        }
        applyShiftState();
        if (statusView != null) {
            statusView.setText(statusMessage);
            statusView.setVisibility(statusMessage.isEmpty() ? View.GONE : View.VISIBLE);
        }
        updateComposingView();
        renderCandidates();
    }

    public void updateComposingView() {
        if (composingView != null) {
            String shown = composingDisplay();
            composingView.setText(shown);
            composingView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The composing text shown above the keys: pinyin letters, or the nine-grid digits. */
    public String composingDisplay() {
        if (!composingText.isEmpty()) {
            return composingText;
        }
        if (keyboardType == KeyboardType.NINE_GRID && !composingSequence.isEmpty()) {
            String pinyin = lookupState == null ? "" : lookupState.activePinyin;
            return pinyin == null || pinyin.isEmpty() ? composingSequence : pinyin;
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
        rebuildKeyboard(false);
        refreshUi();
    }

    public void refreshCandidates() {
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

    /** Shows candidateList in the candidate bar; a tap on one commits it. */
    public void renderCandidates() {
        if (!(candidateBar instanceof LinearLayout) || "toolbar_menu".equals(activePanel)) {
            return;
        }
        LinearLayout bar = (LinearLayout) candidateBar;
        bar.removeAllViews();
        for (Object item : candidateList) {
            String text = String.valueOf(item);
            CandidateView view = new CandidateView(this);
            view.setText(text);
            view.setTextSize(18f);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(12), 0, dp(12), 0);
            CandidateView.recordCandidate(view, text, composingSequence, composingDisplay(), null);
            view.setOnClickListener(v -> commitCandidate(text, null));
            bar.addView(view, new LinearLayout.LayoutParams(-2, -1));
        }
    }

    public void registerView(CandidateView view, int kind, ImeTask task) {
        view.setOnClickListener(v -> {
            performKeyFeedback(v, kind);
            task.a();
        });
    }

    public void updateCandidates() {
        if (composingSequence.isEmpty() && composingText.isEmpty()) {
            candidateList = new ArrayList();
        }
        renderCandidates();
    }

    public void clearCandidates() {
        candidateList = new ArrayList();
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
        ic.commitText(text, 1);
        lastInputTime = SystemClock.uptimeMillis();
    }

    public void insertText(String text, Object source) {
        commitText(text);
    }

    /** Commits a candidate in place of the composition. */
    public void commitCandidate(String text, Object option) {
        commitText(text);
        composingSequence = "";
        composingText = "";
        currentInput = "";
        resetLookup();
        resetSegments();
        clearCandidates();
        refreshUi();
    }

    public static void commitCandidate$default(AiInputMethodService service, String text, Object option, int mask) {
        service.commitCandidate(text, (mask & 2) != 0 ? null : option);
    }

    /** Commits the composition as typed: the pinyin letters or the nine-grid sequence. */
    public void commitComposing() {
        String text = !composingText.isEmpty() ? composingText : composingSequence;
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
        composingSequence = "";
        composingText = "";
        currentInput = "";
        resetLookup();
        resetSegments();
        commitText(text);
        clearCandidates();
        refreshUi();
    }

    public void clearComposition() {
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
        candidateLookupIndex = null;
        focusIndex = 0;
    }

    public void resetSegments() {
        confirmedSegmentCount = 0;
        selectedCharacters.clear();
        selectionHistory.clear();
        segmentSelectionActive = false;
        expandedSegmentLookupActive = false;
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
        updateComposingDisplay();
        requestLookup(false);
        refreshUi();
    }

    /** The digit itself chosen on a nine-grid key's long press: typed after the composition. */
    public void holdNineGridKey(String digit) {
        if (!composingSequence.isEmpty()) {
            commitComposing();
        }
        commitText(digit);
        refreshUi();
    }

    /** Letter key on the full keyboard. */
    public void handleLetterKey(String letter, boolean fromReplay) {
        if (isChineseFull() || keyboardType == KeyboardType.WUBI) {
            composingText = composingText + letter.toLowerCase(Locale.ROOT);
            currentInput = composingText;
            lastInputTime = SystemClock.uptimeMillis();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.setComposingText(composingText, 1);
            }
            refreshCandidateQuery();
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
            if (!candidateList.isEmpty()) {
                commitCandidate(String.valueOf(candidateList.get(0)), null);
            } else {
                commitComposing();
            }
            return;
        }
        if (!composingSequence.isEmpty()) {
            commitComposing();
        }
        commitText(" ");
    }

    public void performEditorAction() {
        if (!composingText.isEmpty()) {
            commitComposing();
            return;
        }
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

    /** Primary key of the toolbar: voice input. */
    public void handlePrimaryKey() {
        startVoiceInput(false);
    }

    /** Secondary key: leaves a panel, or switches between the nine-grid and full keyboards. */
    public void handleSecondaryKey() {
        if (!activePanel.isEmpty()) {
            activePanel = "";
            refreshUi();
            return;
        }
        switchKeyboard(keyboardType == KeyboardType.FULL ? KeyboardType.NINE_GRID : KeyboardType.FULL, false);
    }

    public void handleToolbarKey() {
        openToolbarMenu();
    }

    public void handlePanelKey() {
        activePanel = activePanel.isEmpty() ? "phrases" : "";
        refreshUi();
    }

    public static void handleShortcutKey(AiInputMethodService service) {
        service.switchKeyboard(KeyboardType.SYMBOL, false);
    }

    public void handleToggleKey(boolean on) {
        translationMode = on;
        refreshUi();
    }

    /** Height of the candidate panel in pixels. */
    public Integer createPanelContent() {
        return dp(scaledHeight(44));
    }

    public void dismissPopups(String reason) {
        activeOverlay = null;
        if ("toolbar_menu".equals(activePanel)) {
            activePanel = "";
        }
        refreshUi();
    }

    public void dismissPopup() {
    }

    // ---- Members of the T9, Rime, voice, translation, clipboard and backend jobs ----
    // Declared with the types their callers use; their bodies stay plain until those jobs fill them.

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
    public long statusPollDelayMs;
    public long pollIntervalMs;
    public int elapsedSeconds;
    public long startTimeMs;
    public boolean timerRunning;
    public boolean panelExpanded;
    public boolean panelDirty;
    public LinkedHashMap segmentChoices = new LinkedHashMap<>();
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
    public List railHistory = new ArrayList<>();
    public boolean railEdited;
    public boolean strictNineGrid;
    public Object realtimeConnection;
    public boolean realtimeOpened;
    public String statusText = "";
    public boolean realtimeStopping;
    public boolean realtimeActive;
    public int pressGeneration;
    public String pendingLetter = "";
    public NineGridPopupTask pendingLongPressTask;
    public Integer longPressIndex;
    public Map<Integer, TapDigitRecord> pressRecords = new LinkedHashMap<>();
    public int letterCellWidthDp;
    public int letterPopupHeightDp;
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
    public Runnable pendingKeyDown;
    public int selectedIndex;
    public List candidateItems = new ArrayList<>();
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
    public String lastTextKey = "";
    public String lastImageKey = "";
    public long lastFetchMs;
    public long lastFullFetchMs;
    public long latestClipTimeMs;
    public int failureCount;
    public long retryAtMs;
    public String pausedToken = "";
    public long retryBaseMs;
    public long retryMaxMs;
    public boolean syncRunning;
    public boolean syncRequested;
    public int maxInset;
    public int navigationBarInset;
    public boolean strictRefresh;
    public int lastCodePointCount;
    public Object keyboardMode;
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
    public long connectTimeoutMs;
    public long streamTimeoutMs;
    public boolean streamReady;
    public Object sessionLock = new Object();
    public String pendingCommit = "";
    public Object t9Marker;
    public String sideChangedKey = "";
    public String sidePrefKey = "";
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
    public int cancelSwipeDistance;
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
    public Object asrConnection;
    public List pinnedImages = new ArrayList<>();
    public String dismissedUntilKey = "";
    public long dismissDurationMs;
    public String dismissedVersionKey = "";
    public KeyboardUpdateInfo pendingUpdate;
    public boolean panelVisible;
    public boolean panelPending;
    public String lexiconSource = "";
    public boolean isRecording;
    public String currentInputKey = "";
    public CandidateSnapshot pendingSnapshot;
    public Object translatorLock = new Object();
    public Map<String, LocalTranslatorHandle> translatorHandles = new LinkedHashMap<>();
    public String translationStatus = "";
    public int suggestionRequestId;
    public String suggestionQuery = "";
    public List<String> suggestions = new ArrayList<>();
    public List<TranslateTargetOption> translateTargets = new ArrayList<>();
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
    public String defaultTarget = "";
    public String selectedTarget = "";
    public String targetMode = "";
    public int mSyncToken;
    public Object mLastResult;
    public boolean mRequestActive;
    public int mRequestSeq;
    public String mRequestText = "";
    public boolean mRequestFinished;

    public void clearState() { }
    public PendingRequestHolder getPendingHolder() { return null; }
    public boolean isMicAvailable() { return false; }
    public static void resetInputState(AiInputMethodService a0) { }
    public List<String> tokenize(String a0) { return new ArrayList<>(); }
    public static ArrayList<String> splitSyllables(String a0) { return new ArrayList<>(); }
    public static boolean matchesSegmentation(int a0, String a1) { return false; }
    public List<String> resolvePath(String a0) { return new ArrayList<>(); }
    public static boolean isValidWord(String a0) { return false; }
    public boolean isKnownWord(String a0) { return false; }
    public boolean isT9LookupCancelled() { return false; }
    public boolean isPreferredCharacter(String a0) { return false; }
    public static Long rankPath(AiInputMethodService a0, ExactDigitChunkPath a1) { return null; }
    public List<String> composingSegments() { return new ArrayList<>(); }
    public static String normalizeDigits(String a0) { return ""; }
    public boolean shouldSkipLookup() { return false; }
    public T9LookupState buildLookupState(String a0, String a1, Integer a2) { return null; }
    public static void addCandidate(AiInputMethodService a0, String a1, ArrayList a2, T9LookupState a3, LinkedHashMap a4, String a5, String a6, int a7, String a8, boolean a9, boolean a10, boolean a11, int a12, Object a13, Object a14, int a15) { }
    public static List<CandidateRankGroup> rankGroups(String a0, List a1) { return new ArrayList<>(); }
    public static void addCandidate(AiInputMethodService a0, String a1, ArrayList a2, T9LookupState a3, LinkedHashMap a4, String a5, String a6, int a7, String a8, boolean a9, boolean a10, boolean a11, int a12, Long a13, Integer a14, int a15) { }
    public static void mergeRanked(T9DecodeSnapshot a0, ArrayList a1) { }
    public static String alignPinyin(String a0, String a1) { return ""; }
    public T9LookupState normalizeState(T9LookupState a0) { return null; }
    public T9LookupState mergeWithPrevious(T9LookupState a0, T9LookupState a1) { return null; }
    public List<String> topCandidates(T9LookupState a0, int a1) { return new ArrayList<>(); }
    public T9PreparedInventory extendInventory(T9PreparedInventory a0, int a1, String a2, int a3) { return null; }
    public static boolean isCandidateOfLength(int a0, String a1) { return false; }
    public boolean isConsistent(String a0, List a1) { return false; }
    public PinyinRequest currentPinyinRequest() { return null; }
    public CandidateSnapshot currentSearchState() { return null; }
    public static String normalizeInput(String a0) { return ""; }
    public boolean shouldSkipPublish() { return false; }
    public static List exactOptions(LinkedHashMap a0, String a1, AiInputMethodService a2, boolean a3, Map a4, LinkedHashMap a5, String a6) { return new ArrayList<>(); }
    public void applyTextSize(CandidateView a0, float a1) { }
    public boolean acceptsCandidate(String a0) { return false; }
    public CandidateSnapshot englishWords() { return null; }
    public String keyFor(long a0) { return ""; }
    public List<String> recentCandidates(int a0) { return new ArrayList<>(); }
    public List<FullPinyinRailOption> railOptions() { return new ArrayList<>(); }
    public void updateCandidateView() { }
    public String currentInputText() { return ""; }
    public void applyInput(String a0) { }
    public void resetComposition() { }
    public void clearSegmentState() { }
    public void clearCandidateState() { }
    public void restoreComposition() { }
    public void updateInputState() { }
    public void notifyInputChanged() { }
    public boolean resolveCandidate(String a0, ArrayList a1) { return false; }
    public static String decodeLabelKey(String a0) { return ""; }
    public static String completeKey(String a0, String a1) { return ""; }
    public static boolean matchesSyllableCount(int a0, String a1) { return false; }
    public void setRoleTitle(String a0) { }
    public String userId() { return ""; }
    public void resetRoleState() { }
    public static List<T9PrefixCandidate> buildCandidates(boolean a0, Map a1, LinkedHashMap a2, AiInputMethodService a3, String a4) { return new ArrayList<>(); }
    public boolean isSessionActive() { return false; }
    public static void updateStatus(AiInputMethodService a0, int a1) { }
    public boolean canPoll() { return false; }
    public void pollActive() { }
    public void stopPolling() { }
    public void updateTimerDisplay() { }
    public static String labelForText(String a0, String a1) { return ""; }
    public static String labelOf(String a0) { return ""; }
    public void collapsePanel() { }
    public void syncPanelState() { }
    public void switchKeyboard() { }
    public void applyText(String a0) { }
    public void cancelRequest() { }
    public static boolean isChineseCandidate(String a0) { return false; }
    public boolean isValidSyllable(String a0) { return false; }
    public void openEditor(String a0, String a1, String a2) { }
    public boolean isKnownPinyin(String a0) { return false; }
    public List<String> lookupCandidates(int a0, String a1) { return new ArrayList<>(); }
    public void onRimeReady() { }
    public void updateSegments() { }
    public void updatePinyinRail() { }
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
    public void updateComposition() { }
    public static void handleBack(AiInputMethodService a0) { }
    public void dismissPanel() { }
    public void resetPanel() { }
    public boolean isAllowedWord(String a0) { return false; }
    public static String matchLabel(String a0, String a1) { return ""; }
    public boolean canCommitDirect(String a0, String a1) { return false; }
    public void commitPinyin(String a0) { }
    public void openMenu() { }
    public void startDictation(String a0) { }
    public void updateStatusText() { }
    public static boolean resolvePendingPress(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public void dismissLetterPopup() { }
    public void refreshLetterPopup() { }
    public void moveTouchPopup(View a0, float a1) { }
    public void resetSelection() { }
    public boolean isKeyboardActive(KeyboardType type) { return keyboardType == type; }
    public boolean wubiIndexRequested;

    /**
     * Looks the composing Wubi code up off the main thread (WubiLookupTask under the full-keyboard
     * decode guard); SnapshotApplyTask applies the page if this is still the latest request. The
     * Wubi index is loaded once, on the same thread, before the first lookup.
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
            lookupExecutor.execute(new BackgroundTask(false, getApplicationContext(), this));
        }
        lookupExecutor.execute(new WubiLookupTask(this, wubiRequestId, new android.os.CancellationSignal(), code, code,
                CandidateLearning.currentSnapshot(), new ArrayList(), wubiRequestId, wubiLookupVersion));
    }
    public void applyPendingCandidate(Object a0) { }
    public static boolean shouldStartLookup(int a0, AiInputMethodService a1, T9LookupState a2, ResolverPair a3) { return false; }
    public static boolean shouldContinueLookup(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public static boolean isLookupCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public void finishLookup(long a0, String a1, int a2) { }
    public void updatePinyinOptions() { }
    public static List<String> splitPinyinOptions(String a0) { return new ArrayList<>(); }
    public void requestLookup(boolean a0) { }
    public void applyCandidateLearning(CandidateLearningSnapshot a0, String a1) { }
    public void commitCandidateText(String a0) { }
    public void recordCommittedText(String a0) { }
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
        activeVersion = requestId;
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
        lookupExecutor.execute(() -> {
            RimeNative.instance.initialize(context);
            Z1.p_2 texts = new Z1.p_2();
            Z1.p_2 values = new Z1.p_2();
            values.d = new LinkedHashMap();
            try {
                Z1.p_2 fastPath = new Z1.p_2();
                fastPath.d = new ArrayList();
                texts.d = new ArrayList((Collection) SharedHolder.instance.runAsLookup(lookupId,
                        new CandidateQuery(new Z1.p_2(), this, query, new android.os.CancellationSignal(), fastPath, "pinyin", query)));
            } catch (java.util.concurrent.CancellationException superseded) {
                return;
            }
            mainHandler.post(new CandidateUpdateTask3(requestId, this, query, query, requestId, mode, layout, request, language,
                    learning, new Z1.m_2(), values, new Z1.p_2(), texts, new ArrayList(), null));
        });
    }
    public void resetComposingState() { }
    public void updateInputView() { }
    public static long pathScore(AiInputMethodService a0, ExactDigitChunkPath a1) { return 0; }
    public static boolean isAlwaysAllowedCandidate(String a0) { return false; }
    public static String labelForDigits(String a0, String a1) { return ""; }
    public static boolean startsWithSyllables(String a0, ArrayList a1) { return false; }
    public static boolean isAcceptableText(String a0) { return false; }
    public BackendDictationResult uploadAudio(File a0, boolean a1, boolean a2, boolean a3) { return null; }
    public void commitToken(String a0) { }
    public void confirmChinese() { }
    public boolean isStale() { return false; }
    public T9DictionaryChunkCandidates buildChunkCandidates(int a0, String a1, boolean a2) { return null; }
    public List customPhrases() { return new ArrayList<>(); }
    public void renderPanel() { }
    public void commitPhrase(String a0, String a1, String a2) { }
    public void saveCustomPhrases(ArrayList a0) { }
    public static T9QueryPlan buildQueryPlan(int a0, Integer a1, String a2, String a3, String a4, Map a5) { return null; }
    public boolean isCandidateAllowed(String text) { return text != null && !text.trim().isEmpty(); }
    public static boolean isAllowedByStore(InputOption a0, ResolverPair a1) { return false; }
    public static boolean matchesRequest(T9LookupState a0, String a1, InputOption a2) { return false; }
    public List<InputOption> weightedOptions(T9QueryPlan a0, ResolverPair a1) { return new ArrayList<>(); }
    public String buildCandidateMetadata(T9LookupState a0) { return ""; }
    public void uploadClipText(String a0, String a1) { }
    public void rememberClip(String a0, long a1) { }
    public void uploadClipImage(CloudClipboardImageUpload a0, String a1) { }
    public CloudClipboardFetchResult fetchCloudClipboard(String a0, boolean a1) { return null; }
    public static String clipKey(String a0) { return ""; }
    public byte[] loadImageBytes(CloudClipboardImageItem a0) { return null; }
    public boolean mergeTexts(Object a0) { return false; }
    public boolean mergeImages(Object a0) { return false; }
    public int convertInset(int a0) { return 0; }
    public int getDefaultInsetHeight() { return 0; }
    public void applyInsets() { }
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
        for (Object item : page.candidates) {
            RimeSessionCandidate candidate = (RimeSessionCandidate) item;
            CandidateLookup3 index = wubiIndex;
            WubiCandidateOption option = index == null ? null : index.lookup(input, candidate.text, candidate.comment, candidate.consumedEnd, null);
            if (option == null) {
                option = new WubiCandidateOption(candidate.consumedEnd != null ? candidate.consumedEnd : input.length(), candidate.text, "", candidate.comment);
            }
            options.putIfAbsent(candidate.text, option);
        }
        return new WubiLookupSnapshot(input, key, options, new LinkedHashSet(phrases), page.nextOffset, page.hasMore, null);
    }
    public static boolean isGenerationCurrent(int a0, AiInputMethodService a1, T9LookupState a2, ResolverPair a3) { return false; }
    public void refreshCandidateView() { }
    public void updateCandidates(boolean a0) { }
    public void applyText(String a0, boolean a1) { }
    public CandidateSnapshot currentSnapshot() { return null; }
    public void commitSnapshotCandidate(String a0, Object a1) { }
    public String candidateContext() { return ""; }
    public static String resolveLabel(String a0, String a1) { return ""; }
    public static Integer segmentScore(AiInputMethodService a0, String a1, List a2) { return null; }
    public static List<String> splitSegments(String a0) { return new ArrayList<>(); }
    public boolean isKnownSegment(String a0) { return false; }
    public static Integer prefixScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static Integer labelScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static Integer matchScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static Integer chunkScore(Character a0, LinkedHashMap a1, AiInputMethodService a2, ExactDigitChunkPath a3) { return null; }
    public static boolean matchesLabel(String a0, String a1) { return false; }
    public static ArrayList splitLabel(String a0) { return new ArrayList<>(); }
    public boolean isRejectedSegment(String a0) { return false; }
    public static boolean matchesCandidate(String a0, String a1) { return false; }
    public static String normalizeTranslation(String a0) { return ""; }
    public void commitTranslation(String a0, String a1) { }
    public void stopTranslation() { }
    public void clearTranslationState() { }
    public void clearComposingTranslation() { }
    public void showStatus() { }
    public void refreshInputView() { }
    public boolean isTranslationPreviewShown() { return false; }
    public void replaceWithTranslation(InputConnection a0, String a1) { }
    public ExtractedText readSelection(InputConnection a0) { return null; }
    public void refreshVoicePanel() { }
    public boolean isKeyboardAvailable(KeyboardType type) { return keyboardType == type; }
    /** Loads the next Wubi page behind the current snapshot (merged by WubiMergeTask), or looks the code up afresh. */
    public void refreshWubiLookup(boolean restart) {
        WubiLookupSnapshot base = wubiSnapshot;
        if (restart || base == null || !Z1.h_2.a(base.input, composingText)) {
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
    public boolean isCandidateUpdateSuppressed() { return false; }
    /** Shows the Wubi snapshot's candidates while a code is being typed. */
    public void updateWubiCandidates() {
        WubiLookupSnapshot snapshot = wubiSnapshot;
        candidateList = snapshot == null || composingText.isEmpty() ? new ArrayList() : new ArrayList(snapshot.options.keySet());
        renderCandidates();
    }
    public static boolean isValidCandidateText(String a0) { return false; }
    public static boolean matchesSyllables(String a0, ArrayList a1) { return false; }
    public boolean isValidPinyin(String a0) { return false; }
    public static boolean matchesDigitPrefix(String a0, String a1) { return false; }
    public static boolean isLongEnough(int a0, String a1) { return false; }
    public int candidateIndex(String a0) { return 0; }
    public static List<String> pinyinReadingsOf(String a0) { return new ArrayList<>(); }
    public static String readVoiceText(AiInputMethodService a0, Bundle a1) { return ""; }
    public boolean isAllowedText(String a0) { return false; }
    public static boolean isAllowedOption(InputOption a0, ResolverPair a1) { return false; }
    public static boolean hasCompleteOption(T9QueryPlan a0, ArrayList a1) { return false; }
    public static boolean hasCompleteOption(T9QueryPlan a0, List a1) { return false; }
    public List fallbackOptions(T9QueryPlan a0, ResolverPair a1) { return new ArrayList<>(); }
    public static String segmentPinyin(String a0, String a1) { return ""; }
    public static ArrayList<String> splitPinyinPath(String a0) { return new ArrayList<>(); }
    public String buildCandidateUi(T9LookupState a0) { return ""; }
    public static boolean isValidWordText(String a0) { return false; }
    public String translate(String a0) { return ""; }
    public void showTranslationEmpty() { }
    public void showTranslationResult(boolean a0) { }
    public int cursorEnd() { return 0; }
    public void refreshCandidates(boolean a0) { }
    public String mode() { return ""; }
    public String translateTo() { return ""; }
    public String command() { return ""; }
    public void onCandidateListScrolledToEnd() { }
    public static Integer priorScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public static boolean acceptT9Result(int a0, AiInputMethodService a1, T9LookupState a2, ResolverPair a3) { return false; }
    public static String pinyinPathFor(String a0, String a1) { return ""; }
    public boolean isPreferredLabel(String a0) { return false; }
    public static boolean candidateMatchesInput(String a0, String a1) { return false; }
    public String getInputSide() { return ""; }
    public String transformText(String a0) { return ""; }
    public ArrayList getCandidates() { return new ArrayList<>(); }
    public boolean isEngineReady() { return false; }
    public String currentPinyin() { return ""; }
    public String getLastCommitted() { return ""; }
    public boolean isBlocked(String a0) { return false; }
    public boolean isPinyinMatch(String a0, String a1) { return false; }
    public void selectInputMode(String a0) { }
    public void commitKey(String a0) { }
    public String processText(String a0, boolean a1) { return ""; }
    public static boolean isRequestCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public int currentSelection() { return 0; }
    public void invalidateCandidateBar() { }
    public boolean isValidCandidate(String a0) { return false; }
    public boolean acceptsCandidate(int a0, String a1) { return false; }
    public Serializable translateText(String a0) { return null; }
    public static String resolveDigits(AiInputMethodService a0, String a1) { return ""; }
    public static boolean isUsableCandidate(String a0) { return false; }
    public static void handleClipboardChange(AiInputMethodService a0, int a1) { }
    public static Object validatedEntry(LinkedHashMap a0, AiInputMethodService a1, String a2, RimeSessionCandidate a3) { return null; }
    public void showCandidates(ArrayList a0) { }
    public void refreshPhraseList() { }
    public void refreshOverlay() { }
    public int currentSelectionEnd() { return 0; }
    public void publishCandidates() { }
    public void loadMoreCandidates() { }
    public Map currentEvidenceMap() { return new LinkedHashMap<>(); }
    public static CharSequence displayText(AiInputMethodService a0, String a1) { return null; }
    public ArrayList performRequest(String a0, String a1, Object a2) { return new ArrayList<>(); }
    public void refreshRemoteCandidates(boolean a0) { }
    public static boolean isExcludedEditor(EditorInfo a0) { return false; }
    public boolean isVoiceResumeEnabled() { return false; }
    public String voiceServiceKey() { return ""; }
    public PendingRequestHolder voiceResumeTracker() { return null; }
    public String currentPackageName() { return ""; }
    public void startVoiceInput(boolean a0) { }
    public void onHoldKeyTap() { }
    public void cancelHold() { }
    public void refreshHoldState() { }
    public void finishHold() { }
    public int toHeightUnits(int a0) { return 0; }
    public c2.d heightRange() { return null; }
    public String formatHeightLabel() { return ""; }
    public void applyHeight(int a0, boolean a1) { }
    public void finishResize() { }
    public void refreshAltLayout() { }
    public static String normalize(String a0, String a1) { return ""; }
    public static boolean isWithinLimit(int a0, String a1) { return false; }
    public boolean matchesCandidates(String a0, List a1) { return false; }
    public void onCandidateClick(View a0, int a1) { }
    public boolean acceptsInputMode(KeyboardType type) { return keyboardType == type; }
    public View getSymbolPanel() { return null; }
    public PinyinRequest currentRequest() { return null; }
    public void setCandidatesVisible(boolean a0) { }
    public void postResult(Object a0) { }
    public static boolean matchesDigits(String a0, String a1) { return false; }
    public static String completedPinyin(String a0) { return ""; }
    public static boolean fitsLength(int a0, String a1) { return false; }
    public boolean isAbbreviation(String a0) { return false; }
    public static String prefixForDigits(String a0, String a1) { return ""; }
    public static boolean isChinese(String a0) { return false; }
    public List phraseCandidates(String a0, String a1, int a2) { return new ArrayList<>(); }
    public boolean hasPresetCandidates(String a0) { return false; }
    public List<String> presetCandidates(String a0) { return new ArrayList<>(); }
    public List<String> abbreviationCandidates(String a0, String a1, int a2) { return new ArrayList<>(); }
    public List<String> syllableCandidates(String a0) { return new ArrayList<>(); }
    public static void addCombinations(LinkedHashSet a0, AiInputMethodService a1, ArrayList a2, ArrayList a3) { }
    public static long scorePathText(LinkedHashMap a0, AiInputMethodService a1, String a2, String a3) { return 0; }
    public int confirmedSegmentCount() { return 0; }
    public void refreshT9Candidates() { }
    public void onActivePinyinChanged() { }
    public static void syncT9Selection(int a0, int a1, AiInputMethodService a2, Integer a3, String a4, String a5, Map a6) { }
    public ArrayList sendBackendRequest(String a0, String a1, ArrayList a2) { return new ArrayList<>(); }
    public static boolean isT9LookupCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public void finishT9Lookup(long a0, String a1, int a2) { }
    public T9LexiconCompositionEvidence lexiconEvidence(String a0, ArrayList a1) { return null; }
    public long evidenceScore(String a0, T9LexiconCompositionEvidence a1) { return 0; }
    public Drawable createCandidateBackground(boolean a0) { return null; }
    public int layoutCode() { return 0; }
    public void onT9StateChanged() { }
    public static long recencyScore(AiInputMethodService a0, String a1, String a2, boolean a3) { return 0; }
    public static String describeSpeechError(AiInputMethodService a0, int a1) { return ""; }
    public boolean hasPendingVoiceText() { return false; }
    public void submitVoiceResult() { }
    public void hideVoicePanel() { }
    public void stopVoiceRecognition(boolean a0) { }
    public void cancelVoiceInput() { }
    public void updateVoiceOverlay() { }
    public void updateSpaceVoiceHint() { }
    public void finishSlideSelection(View a0, float a1, boolean a2) { }
    public static String slideKeyAt(View a0, float a1) { return ""; }
    public void stopVoiceRecording() { }
    public void showVoicePreview(String a0) { }
    public void onImageItemClick(CloudClipboardImageItem a0) { }
    public boolean isCloudSyncEnabled() { return false; }
    public String getSyncToken() { return ""; }
    public void refreshPinnedImages() { }
    public void handleUpdate(KeyboardUpdateInfo a0) { }
    public void refreshUpdateUi() { }
    public boolean applyPanelState(boolean a0) { return false; }
    public static Integer rankCandidate(int a0, String a1) { return null; }
    public static String wholeLabel(AiInputMethodService a0, String a1, String a2) { return ""; }
    public boolean isKnownOption(String a0) { return false; }
    public static Integer candidateContextScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public Integer pairScore(String a0, String a1) { return null; }
    public static Integer candidateGroupScore(AiInputMethodService a0, String a1, String a2) { return null; }
    public Integer continuationScore(String a0, String a1) { return null; }
    public static String digitsOf(String a0) { return ""; }
    public boolean isInputStopped() { return false; }
    public static void applyFlagChange(AiInputMethodService a0, boolean a1) { }
    /** A phrase of one character per typed letter (the letters were initials). */
    public static boolean matchesInputLength(int length, String phrase) { return phrase.codePointCount(0, phrase.length()) == length; }
    public static boolean isFavored(String a0) { return false; }
    public static Integer scoreIn(String a0, LinkedHashMap a1) { return null; }
    public Integer matchScore(String a0, List a1) { return null; }
    public boolean isKnownSyllable(String a0) { return false; }
    public static boolean isEnglishWord(String a0) { return false; }
    public void applyFlags(boolean a0, boolean a1) { }
    public void onAudioChunk(byte[] a0, int a1, int a2) { }
    public CandidateSnapshot getCandidateSnapshot() { return null; }
    public LocalTranslatorHandle getTranslatorHandle(String a0, String a1) { return null; }
    public void updateTranslationBar() { }
    public static int targetWidthDp(TranslateTargetOption a0) { return 0; }
    public static String convertText(String a0) { return ""; }
    public String processText(String a0) { return ""; }
    public void commitToEditor(String text) { commitText(text); }
    public void recordCommit(String a0) { }
    public void clearSuggestions() { }
    public static String filterText(String a0) { return ""; }
    public String resolveText(String a0) { return ""; }
    public static String normalizeText(String a0) { return ""; }
    public String expandText(String a0) { return ""; }
    public static String toDigitSequence(String a0) { return ""; }
    public static String formatSequence(String a0) { return ""; }
    public List collectRailOptions(T9LookupState a0, String a1, String a2, int a3) { return new ArrayList<>(); }
    public static String normalizeSequence(String a0) { return ""; }
    public static boolean acceptsSeparator(String a0) { return false; }
    public boolean matchesComponentSyllables(String a0, ArrayList<String> a1) { return false; }
    public void onCandidateLongPress(TextView a0, int a1) { }
    public static void handleVoiceText(AiInputMethodService a0, String a1, String a2) { }
    public void finishVoiceInput(String a0, Object a1, boolean a2) { }
    public float toPixels(int a0) { return 0; }
    public List finalizeRailOptions(List a0) { return new ArrayList<>(); }
    public static String resolvePinyin(String a0, String a1) { return ""; }
    public void finishSystemAsr(String a0, String a1, boolean a2) { }
    public static String textOf(StringBuilder a0) { return ""; }
    public void commitBackendAsrResult(String a0, boolean a1) { }
    public void failBackendAsr(Object a0, String a1) { }
    public static void requestCloudClipboardSync(AiInputMethodService a0, boolean a1) { }
    public void refreshState(boolean a0) { }
    public ActionDispatcher rimeDispatcher;

    /** The Rime session worker (KeyActionHandler kind 10), made on first use. */
    public ActionDispatcher dispatcher() {
        if (rimeDispatcher == null) {
            rimeDispatcher = (ActionDispatcher) new KeyActionHandler(this, 10).invoke();
        }
        return rimeDispatcher;
    }
    public void showClipboardText(String a0, Object a1, boolean a2) { }
    public void cancelTranslation() { }
    public void clearTranslationCallbacks() { }
    public void clearTranslationCache() { }
    public void clearTranslationHistory() { }
    public void updateTranslationPanel() { }
    public String resolveTarget(String a0) { return ""; }
    public void applyTarget(String a0, String a1) { }
    public void saveTarget() { }
    public void updatePreviewTexts(String a0, String a1, String a2) { }
    public void handleRimeSessionState(RimeSessionState state) {
        new coroutine.FunctionAdapter(1, this, AiInputMethodService.class, "handleRimeSessionState", "handleRimeSessionState(Lapp/pinyin/RimeSessionState;)V", 0, 8).transform(state);
    }
    public void finishRequest(boolean a0) { }
    public static String completeSuffix(String a0, String a1) { return ""; }
    public T9LookupState applyRanking(T9LookupState a0, ResolverPair a1) { return null; }
    public static boolean isT9ResultCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public static boolean isT9SessionCurrent(ResolverPair a0, AiInputMethodService a1, String a2, int a3) { return false; }
    public T9LookupState resolveT9State(T9LookupState a0, ResolverPair a1) { return null; }
    public void updateCandidates(ArrayList a0, Map a1) { }
    public T9PreparedInventory prepareInventory(T9LookupState a0) { return null; }
    public T9LookupState buildLookupState(T9LookupState a0, List a1, String a2, androidx.lifecycle.F_2 a3) { return null; }
    public T9LookupState buildCandidateSession(T9LookupState a0, List a1, String a2, androidx.lifecycle.F_2 a3) { return null; }
    public static List retainForwardPaths(Comparator a0, Set a1, AiInputMethodService a2, Set a3, List a4) { return new ArrayList<>(); }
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

    // Applied by BoundTask 14; CandidateTask2 reads supplementalLexicon.
    public List<SupplementalLexiconEntry> supplementalWords = new ArrayList<>();
    public Iterable supplementalLexicon = new ArrayList<>();

    // Result of a dictation upload (callbacks.ServiceTask kinds 10/11); the voice path fills these.
    public void onDictationResult(BackendDictationResult result) { }
    public void onDictationFailed(Exception error) { }
}
