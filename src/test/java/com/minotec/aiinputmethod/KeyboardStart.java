/*
 * Drives AiInputMethodService under Robolectric as the system and a user would, and doubles as a
 * scripted run that prints what the keyboard shows. start attaches the input view to an activity
 * window and wires an EditText's input connection into the service by reflection before starting
 * input. tap, longPress, drag and speak send MotionEvents in screen coordinates to views found by
 * tag or by candidate text, then run the main looper so posted work is done. waitFor and
 * awaitWarmUp poll while idling the looper, because lookups, recognition and backend calls finish
 * on other threads and post back to it.
 */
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
        // Without a package given, the editor belongs to this app's own package.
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
        // The service's private input-state fields are set as the framework would set them on
        // binding, so the service's input reaches this editor's connection.
        ReflectionHelpers.setField(service, "mStartedInputConnection", editor.onCreateInputConnection(info));
        // The connection fills info with the editor's input type and options first; the package
        // name is added after that.
        info.packageName = packageName;
        ReflectionHelpers.setField(service, "mInputStarted", true);
        ReflectionHelpers.setField(service, "mInputEditorInfo", info);
        service.onStartInput(info, false);
        service.onStartInputView(info, false);
        return editor;
    }

    /** Presses and releases the key with that label (or nine-grid digit). */
    public static void tap(AiInputMethodService service, String label) {
        View key = find(service, label);
        int[] at = new int[2];
        key.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        // Down and up at the key's centre in screen coordinates share one down time, so they form
        // a single tap; touch shifts them into the key's own coordinates.
        touch(key, down, MotionEvent.ACTION_DOWN, at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f);
        touch(key, down, MotionEvent.ACTION_UP, at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f);
    }

    /** The key with that label (a nine-grid digit names its letter key), else the candidate or panel entry. */
    public static View find(AiInputMethodService service, String label) {
        String tag = label;
        // A single digit 2 to 9 means a letter key only on the nine-grid: 2 maps to
        // NINE_GRID_LABELS[0] and 9 to [7]. Elsewhere the digit is looked up as written.
        if (label.length() == 1 && label.charAt(0) >= '2' && label.charAt(0) <= '9'
                && service.keyboardType == app.pinyin.KeyboardType.NINE_GRID) {
            tag = AiInputMethodService.NINE_GRID_LABELS[label.charAt(0) - '2'];
        }
        View key = service.inputRootView.findViewWithTag(tag);
        // The search order is the main input view, then an open overlay, then the expanded grid,
        // then the visible candidate row. In the grid the loop does not stop early, so the last
        // matching item is the one kept.
        if (key == null && service.activeOverlay != null) {
            key = service.activeOverlay.findViewWithTag(tag);
        }
        if (key == null && service.expandedGrid != null) {
            // The expanded grid's candidate (a phrase shows starred).
            for (View item : items(service.expandedGrid)) {
                if (label.contentEquals(((TextView) item).getText()) || ("★" + label).contentEquals(((TextView) item).getText())) key = item;
            }
        }
        if (key == null) {
            key = candidate(service, label);
        }
        if (key == null) {
            // Fails with the label and keyboard named, rather than leaving a null view for the
            // caller to touch.
            throw new IllegalArgumentException("no key " + label + " on the " + service.keyboardType.label);
        }
        return key;
    }

    /** A touch event at screen point (rawX, rawY), given to the view in its own coordinates. */
    public static void touch(View view, long down, int action, float rawX, float rawY) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        // Built in screen coordinates and shifted by the view's screen position, as a window
        // delivers it: a point at (150, 900) on a view at (100, 800) arrives at (50, 100).
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
        // Idling runs whatever the event posted, such as a click or a redraw, before the next
        // step.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the view at its centre past the long-press timeout, then (to is not null) slides to
     * the centre of the nine-grid letter popup's cell of that text, or to "上" above the view, and releases.
     */
    public static void longPress(AiInputMethodService service, View key, String to) {
        int[] at = new int[2];
        key.getLocationOnScreen(at);
        float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
        // A moment passes since the last gesture (a tap's pressed state ends after it), then the hold.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        long down = SystemClock.uptimeMillis();
        touch(key, down, MotionEvent.ACTION_DOWN, x, y);
        // 600 ms passes the long-press timeout, so the popup or hold state is up before the slide.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        if ("上".equals(to)) {
            // One key height above the key's top edge, outside the key.
            y = at[1] - key.getHeight();
            touch(key, down, MotionEvent.ACTION_MOVE, x, y);
        } else if (to != null) {
            // The cell is found by its index in popupLetters, which lines up with
            // popupLetterViews; only x moves to the cell, and y stays at the key's centre.
            int index = service.popupLetters.indexOf(to);
            if (index < 0) throw new IllegalArgumentException("no " + to + " in the popup " + service.popupLetters);
            View cell = service.popupLetterViews.get(index);
            cell.getLocationOnScreen(at);
            x = at[0] + cell.getWidth() / 2f;
            touch(key, down, MotionEvent.ACTION_MOVE, x, y);
        }
        // The release happens at the final point, so a slide target decides what the release
        // picks.
        touch(key, down, MotionEvent.ACTION_UP, x, y);
    }

    /** Drags the view dy dp up (down when negative) in steps, one frame each, and releases it. */
    public static void drag(View view, float dy) {
        // dy is in dp: dy 50 at density 2 moves 100 px, in four moves of 25 px each, and then
        // releases at the end point.
        float density = view.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        float y = 1000f;
        touch(view, down, MotionEvent.ACTION_DOWN, 5f, y);
        for (int step = 1; step <= 4; step++) {
            touch(view, down, MotionEvent.ACTION_MOVE, 5f, y - dy * density * step / 4);
        }
        touch(view, down, MotionEvent.ACTION_UP, 5f, y - dy * density);
    }

    public static void speak(AiInputMethodService service, String text, boolean ai) {
        // ai true releases on the AI target (release 1); false releases in place (release 0).
        speak(service, "空格", text, ai ? 1 : 0);
    }

    /**
     * Holds the key (space, or the voice key 按住说话) until voice input has recorded a second and lets
     * it go: in place (release 0), on the AI target after a swipe up (1), or swiped up into the cancel
     * zone (2); the recognizer hears text: the system recognizer through Robolectric's shadow, or, on
     * the backend path, the local backend's transcript. Robolectric's AudioRecord shadow is the
     * microphone. Returns the recording time shown before the release.
     */
    public static String speak(AiInputMethodService service, String label, String text, int release) {
        // Installs the fake microphone on every call, so callers need not do it first.
        microphone();
        View key = service.inputRootView.findViewWithTag(label);
        long down = SystemClock.uptimeMillis();
        // The press is at y 100000, far below any view, so a release dp(100) higher lands in the
        // cancel zone while a release at the same y stays in place.
        key.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 100000f, 0));
        // 500 ms of looper time passes the long-press timeout that starts the session.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        boolean system = service.usingSystemAsr;
        // On the system recognizer there is nothing to connect. Otherwise it waits until the
        // realtime connection is live, none was opened, or the session has already ended; waitFor
        // gives up after 10 s in any case.
        waitFor(() -> system || service.realtimeActive || service.realtimeConnection == null || !service.isRecording);
        // A wall-clock wait, since startTimeMs is compared with System.currentTimeMillis: at least
        // a second of recording really passes.
        waitFor(() -> System.currentTimeMillis() - service.startTimeMs >= 1000);
        // A second of looper time then lets the timer redraw, so the time read next shows the
        // recorded length, e.g. 0:01.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        String time = service.voiceOverlay == null ? "" : service.voiceOverlay.timeView.getText().toString();
        // Release 2 ends dp(100) above the press, in the cancel zone; release 0 stays at the press
        // point.
        float x = 5f, y = release == 2 ? 100000f - service.dp(100) : 100000f;
        // Release 1 moves to the centre of the AI target when one is shown; if none is, the finger
        // is released in place.
        if (release == 1 && service.voiceAiTarget != null) {
            int[] at = new int[2];
            service.voiceAiTarget.getLocationOnScreen(at);
            x = at[0] + service.voiceAiTarget.getWidth() / 2f;
            y = at[1] + service.voiceAiTarget.getHeight() / 2f;
        }
        key.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The system recognizer answers only through the shadow, so its final results are played
        // after the release, while the session is still recording.
        if (system && service.isRecording) {
            android.os.Bundle results = new android.os.Bundle();
            results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of(text)));
            shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        }
        waitFor(() -> !service.isRecording);
        return time;
    }

    /** The microphone: 100 ms of a steady tone per read, in real time. */
    public static void microphone() {
        // Each read sleeps 100 ms and fills the requested bytes with one constant value, so a read
        // never comes back short or with an error, and recording lasts as long as it runs.
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the recording thread; the read still fills
                    // the buffer and returns the full size.
                    Thread.currentThread().interrupt();
                }
                java.util.Arrays.fill(data, offset, offset + size, (byte) 0x20);
                return size;
            }
        });
    }

    /** The warm-up thread loads the lexicon, then resets the input: typing waits for it. */
    public static void awaitWarmUp(AiInputMethodService service) throws InterruptedException {
        // First waits until warm-up has begun, since the thread may not exist yet. It then joins
        // every thread named AiImeLexiconPrewarm and runs the looper so the posted input reset
        // happens.
        waitFor(() -> service.prewarmStarted);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AiImeLexiconPrewarm")) {
                thread.join();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // At most 1000 rounds of a 10 ms sleep plus an idle. When they run out the method returns
        // quietly, and the caller's own assertion reports the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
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
        // The candidate bar is used while its parent is visible, otherwise the candidate view.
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
        // A row of the expanded list shows the candidate with its code.
        for (int i = 0; service.expanded && i < service.candidateListView.getChildCount(); i++) {
            TextView shownRow = (TextView) ((ViewGroup) service.candidateListView.getChildAt(i)).getChildAt(0);
            if (shownRow.getText().toString().split("  ")[0].equals(text)) {
                return shownRow;
            }
        }
        return null;
    }

    /** The texts on screen under the composition, separated by " | ". */
    public static String bar(AiInputMethodService service) {
        return texts(shown(service));
    }

    /** The candidate views of the expanded grid, once laid out (a long one sits in its scroll wrapper). */
    public static java.util.List<View> items(ViewGroup grid) {
        ShadowLooper.idleMainLooper();
        java.util.List<View> items = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // A grid child that is not a TextView is taken as a wrapper whose first child is the
            // item.
            items.add(item instanceof TextView ? item : ((ViewGroup) item).getChildAt(0));
        }
        return items;
    }

    /** The texts of a row, separated by " | ". */
    public static String texts(ViewGroup row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                // Children that are not TextViews are skipped, and the separator goes only between
                // texts.
                text.append(text.length() == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    @Test
    public void run() throws Exception {
        String keys = System.getProperty("keys", "");
        // The script runs only when -Dkeys is given; otherwise the test is skipped.
        Assume.assumeFalse(keys.isEmpty());
        // Voice: -Dvoice=backend uses the local backend (-Dsignin=1 starts it and signs in for AI processing), else
        // the system recognizer; a key "语音:text" speaks text holding space, "AI语音:text" speaks it for AI
        // processing; on the voice keyboard "按住说话:text" holds the voice key, "上滑取消:text" swipes it up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Clipboard and phrases: -Dcloud=1 signs in to the local backend with the cloud clipboard on;
        // -Dphrases=早上好:zsh,谢谢 are the phrases the app saved (with their codes); a key "复制:text" copies text to the
        // system clipboard, "长按:label" long-presses the entry with that label; "选中:text" fills the
        // editor with text, all selected; "长按:text:上" holds a candidate and lifts it above the strip (forgets it);
        // "云端:text" adds text to the account's cloud clipboard from elsewhere.
        boolean cloud = "1".equals(System.getProperty("cloud"));
        // Update notice: -Dupdate=99.0.0 has the local backend offer that version; its 更新 and 稍后 are keys.
        String update = System.getProperty("update", "");
        // Supplemental lexicon: -Dwords=大模型:dmx has the local backend serve those words with those keys.
        String words = System.getProperty("words", "");
        backend.LocalBackend server = null;
        // Any option that needs the backend starts one; otherwise no endpoint, key or sign-in is
        // written.
        if ("backend".equals(System.getProperty("voice")) || "1".equals(System.getProperty("signin")) || cloud || !update.isEmpty() || !words.isEmpty()) {
            server = backend.LocalBackend.start("pk-start", 0);
            org.json.JSONArray terms = new org.json.JSONArray();
            // -Dwords=大模型:dmx gives one term with text 大模型, an empty code, weight 1 and the single
            // key dmx.
            for (String word : words.split(",")) {
                if (!word.isEmpty()) terms.put(new org.json.JSONObject().put("text", word.split(":")[0]).put("code", "").put("weight", 1)
                        .put("keys", new org.json.JSONArray().put(word.split(":")[1])));
            }
            if (!words.isEmpty()) server.setLexicon(new org.json.JSONObject().put("version", "start").put("terms", terms).toString(), "2026-12-15");
            if (!update.isEmpty()) server.setLatestRelease("AI 输入法", update, "1", false, null, "https://example.invalid/ime.apk");
            // Signing in (-Dsignin=1 or -Dcloud=1) stores a token and user id for the account
            // start, the account whose clips and phrases the cloud options use; otherwise both are
            // stored empty.
            RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("api_base_url", server.baseUrl())
                    .putString("project_key", "pk-start").putString("auth_token", "1".equals(System.getProperty("signin")) || cloud ? server.signIn("start") : "")
                    .putString("user_id", "1".equals(System.getProperty("signin")) || cloud ? "start" : "")
                    .putBoolean("cloud_clipboard_enabled", cloud).commit();
        }
        org.json.JSONArray phrases = new org.json.JSONArray();
        for (String phrase : System.getProperty("phrases", "").split(",")) {
            // A colon is appended so that a phrase without a code still splits: 谢谢 gives the code
            // "", and 早上好:zsh gives the code zsh.
            String[] parts = (phrase + ":").split(":");
            if (!phrase.isEmpty()) phrases.put(new org.json.JSONObject(java.util.Map.of("text", parts[0], "code", parts.length > 1 ? parts[1] : "")));
        }
        // With -Dcloud=1 the phrases are the account's, on the local backend: the keyboard fetches them.
        if (cloud) server.putPhrases("start", phrases);
        // -Dlexicon=USER_ID turns on the app's lexicon config for that user: learned words queue in its outbox.
        String lexiconUser = System.getProperty("lexicon", "");
        // With cloud on, the local phrases are emptied, so any phrases shown must come from the
        // account.
        RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("custom_phrases", cloud ? "[]" : phrases.toString())
                .putString("lexicon.config", lexiconUser.isEmpty() ? "" : "{\"enabled\":true,\"user_id\":" + lexiconUser + "}").commit();
        AiInputMethodService ime = null;
        EditText field = null;
        // A 重启 token is put first, so the keyboard is always started before the first key; the
        // script may add more tokens to restart it.
        for (String key : ("重启 " + keys.trim()).split("\\s+")) {
            if (key.equals("重启")) {
                // The keyboard is started (again, as after it was switched away and back) for a new field.
                if (ime != null) ime.onDestroy();
                ime = Robolectric.buildService(AiInputMethodService.class).create().get();
                field = start(ime, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_NONE);
                // Keys typed before the warm-up ends would be reset by it, so the run waits for
                // it.
                awaitWarmUp(ime);
                // Roles: -Droles=writer:写作助手:write,... are activated from the app with their commands.
                for (String role : System.getProperty("roles", "").split(",")) {
                    if (role.isEmpty()) continue;
                    String[] parts = role.split(":");
                    // Roles are applied in the order given; each is written under the pending-tool
                    // key and applied at once.
                    ime.getLocalStore().edit().putString("android_pending_app_keyboard_tool", new org.json.JSONObject().put("enabled", true)
                            .put("tool", parts[0]).put("title", parts[1]).put("mode", "").put("command", parts[2]).toString()).commit();
                    ime.applyPendingKeyboardTool(true);
                }
                AiInputMethodService started = ime;
                // The printed state waits for any update check and supplemental-lexicon refresh
                // that starting the keyboard queued or began.
                waitFor(() -> started.pendingUpdateCheck == null && !started.updateCheckRunning
                        && started.pendingSupplementalRefresh == null && !started.supplementalRefreshRunning);
                ShadowLooper.idleMainLooper();
                System.out.println("keyboard: " + ime.keyboardType.label + " height=" + ime.formatHeightLabel());
                continue;
            }
            AiInputMethodService service = ime;
            EditText editor = field;
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            // Indexes 0 and 1 hold space and 2 and 3 hold the voice key. voice 1 maps to release 1
            // (the AI target), voice 3 maps to release 2 (cancel), and the others release in
            // place.
            int voice = java.util.Arrays.asList("语音", "AI语音", "按住说话", "上滑取消").indexOf(key.split(":")[0]);
            if (voice >= 0 && key.contains(":")) {
                String text = key.substring(key.indexOf(':') + 1);
                // On the backend path the text is heard as the backend's transcript; on the system
                // path speak plays it to the recognizer itself.
                if (server != null) server.setTranscript(text);
                System.out.println("  recording " + speak(service, voice < 2 ? "空格" : "按住说话", text, voice == 1 ? 1 : voice == 3 ? 2 : 0));
            } else if (key.startsWith("复制:")) {
                ((android.content.ClipboardManager) service.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(android.content.ClipData.newPlainText("", key.substring(3)));
            } else if (key.startsWith("选中:")) {
                // substring(3) drops the three-character prefix 选中:, leaving the text to select.
                editor.setText(key.substring(3));
                editor.selectAll();
            } else if (key.startsWith("云端:")) {
                // Another device of the account adds a text; the clipboard panel's poll loop fetches it.
                server.addClip("start", new org.json.JSONObject().put("type", "text").put("text", key.substring(3)));
                // Polls up to 100 times, with 100 ms of real and looper time each, until the clip
                // shows as a candidate.
                for (int i = 0; i < 100 && candidate(service, key.substring(3)) == null; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
            } else if (key.contains("+")) {
                // Keys joined by + are typed at once, ahead of the lookups they start.
                for (String typed : key.split("\\+")) {
                    tap(service, typed);
                }
            } else if (key.equals("滚动")) {
                // Scrolls the expanded list far past its end, so its last rows are laid out.
                service.candidateListView.scrollBy(0, 100000);
            } else if (key.startsWith("长按:")) {
                String[] parts = key.split(":");
                // A third part, 上 or a popup letter, is passed as the slide target; without it the
                // key is just held and released.
                longPress(service, find(service, parts[1]), parts.length > 2 ? parts[2] : null);
            } else if (key.startsWith("拼音:")) {
                // A reading on the nine-grid's pinyin rail.
                ViewGroup rail = service.inputRootView.findViewWithTag("pinyin_rail");
                for (int i = 0; i < rail.getChildCount(); i++) {
                    if (key.substring(3).contentEquals(((TextView) rail.getChildAt(i)).getText())) rail.getChildAt(i).performClick();
                }
            } else if (key.equals("外部")) {
                // A touch outside the popup panel's window reaches it as ACTION_OUTSIDE.
                touch(service.activeOverlay, SystemClock.uptimeMillis(), MotionEvent.ACTION_OUTSIDE, 0f, 0f);
            } else if (key.startsWith("拖动:")) {
                String[] parts = key.split(":");
                // 拖动:label:dy drags that view dy dp up, or down when dy is negative.
                drag(find(service, parts[1]), Float.parseFloat(parts[2]));
            } else {
                // A label that holds a space is named with _ in its place (AI_整理).
                tap(service, key.replace('_', ' '));
                // A translation asked for by the tap is awaited (backend call, or the final local one).
                waitFor(() -> !service.translationLoading && !service.finalTranslationPending);
            }
            ShadowLooper.idleMainLooper();
            // Sync work the key started runs first; only then is the bar sampled until it holds
            // still.
            waitFor(() -> !service.syncRunning);
            // Candidates are looked up in the background: the bar is read once it stays the same.
            String[] last = {""};
            int[] same = {0};
            // The nine-grid's early page (its state still loading the final one) is kept to be printed.
            String[] early = {null};
            // Each round compares editor text, composition and bar with the round before. 30 equal
            // rounds in a row, about 300 ms, count as settled, and waitFor's 10 s bound ends the
            // wait if they never settle.
            waitFor(() -> {
                // The first bar seen while the lookup is still loading and already has candidates
                // is kept as the early page.
                if (early[0] == null && service.lookupState.loading && !service.lookupState.displayCandidates.isEmpty()) early[0] = bar(service);
                String now = editor.getText() + "|" + service.composingDisplay() + "|" + bar(service);
                same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
                last[0] = now;
                return same[0] >= 30;
            });
            if (service.statusTicker != null && !service.isRecording) {
                // A voice session is over: the status loop's next tick notices it.
                ShadowLooper.idleMainLooper(service.statusPollDelayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            ViewGroup notice = service.inputRootView.findViewWithTag("update_notice");
            ViewGroup rail = service.inputRootView.findViewWithTag("pinyin_rail");
            // Reading the next started activity consumes it, so each line shows only an app opened
            // since the previous key, with its launch action.
            android.content.Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // One line per key, with optional parts only where their state applies: the rail when
            // visible, the height after a drag, the side in the alternate layout, the list size,
            // the grid items, cloud counts, the update notice, an opened app, and a toast shown
            // since the key.
            System.out.println("[" + key + "] " + service.keyboardType.label + " editor=\"" + editor.getText()
                    + "\" composing=\"" + service.composingDisplay() + "\"" + (early[0] != null ? " early=[" + early[0] + "]" : "") + " candidates=[" + bar(service) + "]"
                    + (rail != null && ((View) rail.getParent()).getVisibility() == View.VISIBLE ? " rail=[" + texts(rail) + "]" : "")
                    + (key.startsWith("拖动:") ? " height=" + service.formatHeightLabel() : "")
                    + (service.altLayoutMode ? " side=" + service.getInputSide() : "")
                    + (service.expandedPanel != null ? " expanded" : "")
                    + (service.candidateListView != null && service.candidateListView.getVisibility() == View.VISIBLE ? " list=" + service.candidateListView.getAdapter().getItemCount() : "")
                    + (service.expandedGrid != null ? " grid=[" + String.join(" | ", items(service.expandedGrid).stream().map(v -> ((TextView) v).getText()).toArray(CharSequence[]::new)) + "]" : "")
                    + (cloud ? " cloud=" + server.clipItems("start").size() + " phrases=" + server.phrases("start").length() : "")
                    + (notice != null && notice.getVisibility() == View.VISIBLE ? " notice=[" + texts(notice) + "]" : "")
                    + (app != null ? " opened=" + MainActivity.launchActionFrom(app) : "")
                    + (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts ? " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : ""));
        }
        if (!lexiconUser.isEmpty()) {
            // Awaiting an empty task on the background executor gives work queued ahead of it its
            // turn before the outbox is read.
            app.pinyin.BackgroundExecutor.executor.submit(() -> { }).get();
            System.out.println("lexicon.outbox." + lexiconUser + " = " + ime.getLocalStore().getString("lexicon.outbox." + lexiconUser, "[]"));
        }
    }
}
