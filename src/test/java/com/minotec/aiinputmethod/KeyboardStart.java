package com.minotec.aiinputmethod;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start example (README): starts the keyboard as Android does for an EditText, taps the keys given
 * in -Dkeys (space-separated key labels as shown on the keys, e.g. "全键盘 h i ⇧ a 123 4 ⌫ 换行";
 * nine-grid digits 2-9 tap their letter keys; "空格" is the space key) with real touch events, and
 * prints the editor's text and the candidate bar after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStart {
    /** Starts the service with its input view for an EditText; the editor is returned. */
    public static EditText start(AiInputMethodService service, int inputType, int imeOptions) {
        return start(service, inputType, imeOptions, RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The same for an editor of the app packageName. */
    public static EditText start(AiInputMethodService service, int inputType, int imeOptions, String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        // The input view is shown in a window, as the system's soft input window would.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(service.onCreateInputView());
        EditText editor = new EditText(app);
        editor.setInputType(inputType);
        editor.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        ReflectionHelpers.setField(service, "mStartedInputConnection", editor.onCreateInputConnection(info));
        info.packageName = packageName;
        ReflectionHelpers.setField(service, "mInputEditorInfo", info);
        service.onStartInput(info, false);
        service.onStartInputView(info, false);
        return editor;
    }

    /** Presses and releases the key with that label (or nine-grid digit). */
    public static void tap(AiInputMethodService service, String label) {
        String tag = label;
        if (label.length() == 1 && label.charAt(0) >= '2' && label.charAt(0) <= '9'
                && service.keyboardType == app.pinyin.KeyboardType.NINE_GRID) {
            tag = AiInputMethodService.NINE_GRID_LABELS[label.charAt(0) - '2'];
        }
        View key = service.inputRootView.findViewWithTag(tag);
        if (key == null) {
            key = candidate(service, label);
        }
        if (key == null) {
            throw new IllegalArgumentException("no key " + label + " on the " + service.keyboardType.label);
        }
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5f, 5f, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Holds space until voice input starts and releases it (on the AI target after a swipe up when
     * ai); the recognizer hears text: the system recognizer through Robolectric's shadow, or, on the
     * backend path, the local backend's transcript. Robolectric's AudioRecord shadow is the microphone.
     */
    public static void speak(AiInputMethodService service, String text, boolean ai) {
        microphone();
        View space = service.inputRootView.findViewWithTag("空格");
        long down = SystemClock.uptimeMillis();
        space.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 100000f, 0));
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        boolean system = service.usingSystemAsr;
        waitFor(() -> system || service.realtimeActive || !service.isRecording);
        float x = 5f, y = 100000f;
        if (ai && service.voiceAiTarget != null) {
            int[] at = new int[2];
            service.voiceAiTarget.getLocationOnScreen(at);
            x = at[0] + service.voiceAiTarget.getWidth() / 2f;
            y = at[1] + service.voiceAiTarget.getHeight() / 2f;
        }
        space.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        if (system && service.isRecording) {
            android.os.Bundle results = new android.os.Bundle();
            results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of(text)));
            shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        }
        waitFor(() -> !service.isRecording);
    }

    /** The microphone: 100 ms of a steady tone per read, in real time. */
    public static void microphone() {
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                java.util.Arrays.fill(data, offset, offset + size, (byte) 0x20);
                return size;
            }
        });
    }

    /** The warm-up thread loads the lexicon, then resets the input: typing waits for it. */
    public static void awaitWarmUp(AiInputMethodService service) throws InterruptedException {
        waitFor(() -> service.prewarmStarted);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AiImeLexiconPrewarm")) {
                thread.join();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The row the user sees under the composition, once the window has laid it out: a panel's row
     * while one is open, else the candidate strip.
     */
    public static ViewGroup shown(AiInputMethodService service) {
        ShadowLooper.idleMainLooper();
        return (ViewGroup) (((View) service.candidateBar.getParent()).getVisibility() == View.VISIBLE ? service.candidateBar : service.candidateView);
    }

    /** The candidate (or panel item) of that text on screen, or null. */
    public static TextView candidate(AiInputMethodService service, String text) {
        ViewGroup row = shown(service);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) row.getChildAt(i)).getText())) {
                return (TextView) row.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts on screen under the composition, separated by " | ". */
    public static String bar(AiInputMethodService service) {
        ViewGroup row = shown(service);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                text.append(text.length() == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    @Test
    public void run() throws Exception {
        String keys = System.getProperty("keys", "");
        Assume.assumeFalse(keys.isEmpty());
        // Voice: -Dvoice=backend uses the local backend (-Dsignin=1 signs in for AI processing), else
        // the system recognizer; a key "语音:text" speaks text, "AI语音:text" speaks it for AI processing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Clipboard and phrases: -Dcloud=1 signs in to the local backend with the cloud clipboard on;
        // -Dphrases=早上好,谢谢 are the phrases the app saved; a key "复制:text" copies text to the
        // system clipboard, "长按:label" long-presses the entry with that label.
        boolean cloud = "1".equals(System.getProperty("cloud"));
        backend.LocalBackend server = null;
        if ("backend".equals(System.getProperty("voice")) || cloud) {
            server = backend.LocalBackend.start("pk-start", 0);
            RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("api_base_url", server.baseUrl())
                    .putString("project_key", "pk-start").putString("auth_token", "1".equals(System.getProperty("signin")) || cloud ? server.signIn("start") : "")
                    .putBoolean("cloud_clipboard_enabled", cloud).commit();
        }
        org.json.JSONArray phrases = new org.json.JSONArray();
        for (String phrase : System.getProperty("phrases", "").split(",")) {
            if (!phrase.isEmpty()) phrases.put(new org.json.JSONObject(java.util.Map.of("text", phrase, "code", "")));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("custom_phrases", phrases.toString()).commit();
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        EditText editor = start(service, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_NONE);
        awaitWarmUp(service);
        System.out.println("keyboard: " + service.keyboardType.label);
        for (String key : keys.trim().split("\\s+")) {
            if (key.startsWith("语音:") || key.startsWith("AI语音:")) {
                String text = key.substring(key.indexOf(':') + 1);
                if (server != null) server.setTranscript(text);
                speak(service, text, key.startsWith("AI"));
            } else if (key.startsWith("复制:")) {
                ((android.content.ClipboardManager) service.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(android.content.ClipData.newPlainText("", key.substring(3)));
            } else if (key.startsWith("长按:")) {
                service.inputRootView.findViewWithTag(key.substring(3)).performLongClick();
                SystemClock.sleep(300);
            } else {
                tap(service, key);
                // A translation asked for by the tap is awaited (backend call, or the final local one).
                waitFor(() -> !service.translationLoading && !service.finalTranslationPending);
            }
            ShadowLooper.idleMainLooper();
            waitFor(() -> !service.syncRunning);
            // Candidates are looked up in the background: the bar is read once it stays the same.
            String[] last = {""};
            int[] same = {0};
            waitFor(() -> {
                String now = editor.getText() + "|" + service.composingDisplay() + "|" + bar(service);
                same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
                last[0] = now;
                return same[0] >= 30;
            });
            System.out.println("[" + key + "] " + service.keyboardType.label + " editor=\"" + editor.getText()
                    + "\" composing=\"" + service.composingDisplay() + "\" candidates=[" + bar(service) + "]"
                    + (cloud ? " cloud=" + server.clipItems("start").size() : ""));
        }
    }
}
