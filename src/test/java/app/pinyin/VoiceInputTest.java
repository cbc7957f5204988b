/*
 * Exercises the keyboard's voice input end to end under Robolectric. Each test points the
 * keyboard's local store either at a LocalBackend or at an empty base URL, which leaves the system
 * speech recognizer. It then starts the service on an EditText through KeyboardStart and drives
 * sessions, either with touch events on the space key or with KeyboardStart's tap and speak
 * helpers. start() grants the microphone permission and installs the fake microphone before each
 * test. keyboard() must run before hold() or touch(), since they use the space view it finds.
 * stop() cancels a session still recording before the backend is closed.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.LocalBackend;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.KeyboardStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Voice input (K9) by holding space or the voice key, its paths, and AI processing of the dictated text and roles (K11). */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backend started fresh for every test, with the same project key that keyboard() stores, so
     * the keyboard's calls carry the key it expects.
     */
    private LocalBackend server;
    private AiInputMethodService service;
    private EditText editor;
    private View space;
    /**
     * Time of the last ACTION_DOWN; every later event of the same gesture repeats it, so down,
     * move and up form one gesture.
     */
    private long downTime;

    @Before
    public void start() throws Exception {
        server = LocalBackend.start("pk-test", 0);
        // Without this grant the service does not record; the last test takes it back to check
        // that path.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Installs the fake microphone before any AudioRecord is built, so recordings read the
        // steady tone.
        KeyboardStart.microphone();
    }

    @After
    public void stop() throws Exception {
        // Ends a session an assertion may have left running, before the backend it may be talking
        // to is closed.
        if (service != null) service.cancelVoiceInput();
        server.close();
    }

    private void keyboard(String baseUrl) {
        // The service reads its endpoint and project key from this preferences file, so they are
        // committed synchronously before the service is built. An empty base URL leaves it on the
        // system recognizer, as the first test shows.
        app.getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("api_base_url", baseUrl)
                .putString("project_key", "pk-test").commit();
        // Each call builds a new service, created only after the preferences are in place.
        service = Robolectric.buildService(AiInputMethodService.class).create().get();
        editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        // The space key is found by its tag, which is the label shown on it.
        space = service.inputRootView.findViewWithTag("空格");
    }

    private void touch(int action, float y) {
        // Only a press starts a new gesture time; moves and releases reuse it.
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        // x stays at 5 and y is the position given, so a release with a smaller y than the press
        // means the finger moved up.
        space.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 5f, y, 0));
    }

    /** Holds space past the long press, which starts voice input. */
    private void hold() {
        touch(MotionEvent.ACTION_DOWN, 2000f);
        // 500 ms of looper time passes the long-press timeout, whose callback starts the session.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(service.isRecording);
    }

    /**
     * Builds the Bundle a recognition listener receives, with text as the only hypothesis under
     * RESULTS_RECOGNITION.
     */
    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        return bundle;
    }

    @Test
    public void systemRecognizerResultsAreCommittedAndATimeoutEndsTheSession() {
        keyboard("");
        hold();
        service.startTimeMs -= 2000; // the timer reads the wall clock: two seconds of recording have passed
        // One second of looper time lets the recording timer tick and redraw; the two seconds
        // moved back above show as 0:02.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("0:02", service.voiceOverlay.timeView.getText().toString());
        // The shadow of the recognizer the service just created lets the test play its callbacks
        // in order.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        ShadowLooper.idleMainLooper();
        // Ready for speech turns the status into the listening hint, which names the tap-to-send
        // and swipe-up-to-cancel gestures.
        assertEquals("正在聆听... 再次点击发送，上滑取消", service.statusView.getText().toString());
        // A segment result is kept, while a partial result only stands after it until the next
        // result. So 今天 plus 天气 gives the draft 今天天气, and the final 不错 later replaces 天气 to commit
        // 今天不错.
        recognizer.triggerOnSegmentResults(results("今天"));
        recognizer.triggerOnPartialResults(results("天气"));
        ShadowLooper.idleMainLooper();
        assertEquals("今天天气", service.voiceDraftText);
        // Releasing at the press height ends listening in place; the text is committed only once
        // the final results arrive.
        touch(MotionEvent.ACTION_UP, 2000f);
        recognizer.triggerOnResults(results("不错"));
        ShadowLooper.idleMainLooper();
        assertEquals("今天不错", editor.getText().toString());
        assertFalse(service.isRecording);
        // The listening hint is gone once the session is over.
        assertFalse(service.statusView.getText().toString().contains("再次点击发送"));

        // A second session never gets a result. After systemAsrTimeoutMs of looper time the
        // service gives up, reports the timeout, stops recording and leaves the editor unchanged.
        hold();
        touch(MotionEvent.ACTION_UP, 2000f);
        ShadowLooper.idleMainLooper(service.systemAsrTimeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("系统 ASR 超时未返回结果", service.statusMessage);
        assertFalse(service.isRecording);
        assertEquals("今天不错", editor.getText().toString());
    }

    @Test
    public void backendRealtimeTranscriptIsCommittedAndAiProcessingNeedsSignIn() {
        // Any realtime session on this backend will be sent this transcript.
        server.setTranscript("你好世界");
        keyboard(server.baseUrl());
        hold();
        // The transcript arrives over a background connection, so the test polls while running the
        // main looper instead of idling once.
        KeyboardStart.waitFor(() -> "你好世界".equals(service.realtimeTranscript));
        assertEquals("正在实时识别，再次点击发送", service.voiceStatusText);
        touch(MotionEvent.ACTION_UP, 2000f);
        // The release commits the realtime transcript and closes the session.
        KeyboardStart.waitFor(() -> !service.isRecording);
        assertEquals("你好世界", editor.getText().toString());

        // Released on the AI target after a swipe up: not signed in, the text is committed as heard.
        KeyboardStart.speak(service, "你好世界", true);
        assertEquals("登录后可使用 AI 处理", service.statusMessage);
        assertEquals("你好世界你好世界", editor.getText().toString());
        // Storing a token issued by the backend signs in. The next AI-targeted dictation is sent
        // for processing, and the processed reply is appended after the text already in the
        // editor.
        service.getLocalStore().edit().putString("auth_token", server.signIn("alice")).commit();
        KeyboardStart.speak(service, "你好世界", true);
        assertEquals("你好世界你好世界[processed] 你好世界", editor.getText().toString());
    }

    @Test
    public void realtimeSpeechStandsInTheEditorWithWhatIsTypedMeanwhile() {
        server.setTranscript("你好世界");
        keyboard(server.baseUrl());
        // The voice key opens the voice keyboard. A tap (not a hold) on 点击说话 starts a session that
        // runs until the next tap.
        KeyboardStart.tap(service, "voice");
        KeyboardStart.tap(service, "点击说话");
        KeyboardStart.waitFor(() -> "你好世界".equals(service.realtimeTranscript));
        // While the session runs, the transcript already stands in the editor.
        assertEquals("你好世界", editor.getText().toString());
        // Two line breaks and a backspace typed during dictation leave one line break after the
        // spoken text: 你好世界, then \n\n, then one removed, gives 你好世界\n.
        KeyboardStart.tap(service, "换行");
        KeyboardStart.tap(service, "换行");
        KeyboardStart.tap(service, "⌫");
        assertEquals("你好世界\n", editor.getText().toString());
        // Ending the session with a second tap does not commit the transcript again.
        KeyboardStart.tap(service, "点击说话");
        KeyboardStart.waitFor(() -> !service.isRecording);
        assertEquals("你好世界\n", editor.getText().toString());
    }

    @Test
    public void withStreamingOffTheRecordingIsSentWholeOnRelease() throws Exception {
        server.setTranscript("录音");
        // Upload mode with streaming off: the recording is kept whole and sent after the release,
        // with no realtime connection.
        server.runtimeConfig = new org.json.JSONObject(java.util.Map.of("input_mode", "upload", "stream_enabled", false));
        keyboard(server.baseUrl());
        // The runtime config arrives in the background after the keyboard starts, so the test
        // waits for it before speaking.
        KeyboardStart.waitFor(() -> service.runtimeConfig != null);
        KeyboardStart.speak(service, "录音", false);
        assertEquals("录音", editor.getText().toString());
        // No AudioRecord is left held by the service once the upload is done.
        assertEquals(null, service.audioRecord);
    }

    @Test
    public void rolesFromTheAppAreListedAndATapSignedInSendsTheNextDictationWithItsCommand() throws Exception {
        server.setTranscript("今天天气");
        keyboard(server.baseUrl());
        // Each role is handed over as the app does it: a JSON record under the pending-tool key,
        // then applied. The role applied last becomes active, which is why activeRoleCommand is
        // mail below.
        for (String[] role : new String[][]{{"writer", "写作助手", "write"}, {"mail", "邮件", "mail"}}) {
            service.getLocalStore().edit().putString("android_pending_app_keyboard_tool", new org.json.JSONObject().put("tool", role[0])
                    .put("title", role[1]).put("command", role[2]).toString()).commit();
            service.applyPendingKeyboardTool(true);
        }
        service.openTool("role");
        assertEquals("登录 | 写作助手 | 邮件", KeyboardStart.bar(service));
        // Tapped while signed out, a role is refused with a toast, and the active command stays as
        // it was.
        KeyboardStart.tap(service, "写作助手");
        assertEquals("登录后可使用角色功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("mail", service.activeRoleCommand);

        service.getLocalStore().edit().putString("user_id", "alice").putString("auth_token", server.signIn("alice")).commit();
        // Signed in, the tap switches to the voice keyboard, and the next dictation is processed
        // with the tapped role's command, write.
        KeyboardStart.tap(service, "写作助手");
        assertEquals(KeyboardType.VOICE, service.keyboardType);
        KeyboardStart.speak(service, "按住说话", "今天天气", 0);
        assertEquals("[processed write] 今天天气", editor.getText().toString());
    }

    @Test
    public void slidingUpCancelsAndAFailedConnectionIsReported() throws Exception {
        server.setTranscript("不要");
        keyboard(server.baseUrl());
        hold();
        // Releasing dp(100) above the press point lands in the cancel zone, and the session stops
        // at once.
        touch(MotionEvent.ACTION_UP, 2000f - service.dp(100));
        assertFalse(service.isRecording);
        // Real time is given for any late transcript or reply, then the looper runs, so the empty
        // editor shows nothing was committed after the cancel.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", editor.getText().toString());

        // The backend is down: nothing listens on port 1 of this machine.
        app.getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("api_base_url", "http://127.0.0.1:1").commit();
        // The new base URL takes effect for this session without building a new service, as the
        // connection failure below shows.
        hold();
        // The connection failure shows in the voice status while the key is still held.
        KeyboardStart.waitFor(() -> "实时识别连接失败".equals(service.voiceStatusText));
        assertEquals("实时识别连接失败", service.voiceStatusText);
        Thread.sleep(300);
        touch(MotionEvent.ACTION_UP, 2000f);
        KeyboardStart.waitFor(() -> !service.isRecording);
        // The release then reports that recognition failed and commits nothing.
        assertEquals("语音识别失败", service.statusMessage);
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void voiceKeyDictatesOnAHoldCancelsOnASwipeUpAndTheVoiceKeyboardIsLeftAfterwards() {
        keyboard("");
        // The voice key switches to the voice keyboard, whose hold key is 按住说话.
        KeyboardStart.tap(service, "voice");
        assertEquals(KeyboardType.VOICE, service.keyboardType);
        // Release 2 swipes into the cancel zone, so nothing is committed.
        KeyboardStart.speak(service, "按住说话", "不要", 2);
        assertEquals("", editor.getText().toString());
        // A hold released in place commits 你好; the overlay showed 0:01 because speak waits for one
        // second of recording first.
        assertEquals("0:01", KeyboardStart.speak(service, "按住说话", "你好", 0));
        assertEquals("你好", editor.getText().toString());
        // The status loop's next tick, statusPollDelayMs after the session, brings the nine-grid
        // keyboard back.
        ShadowLooper.idleMainLooper(service.statusPollDelayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(KeyboardType.NINE_GRID, service.keyboardType);

        // Tapped, a session runs until the next tap; the keys stay while it runs and change after it.
        KeyboardStart.tap(service, "voice");
        KeyboardStart.tap(service, "点击说话");
        assertTrue(service.isRecording);
        // Back during a tapped session keeps the voice keys; they change only after the session
        // ends.
        KeyboardStart.tap(service, "返回");
        assertTrue(service.inputRootView.findViewWithTag("按住说话") != null);
        service.cancelVoiceInput();
        ShadowLooper.idleMainLooper(service.statusPollDelayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(service.inputRootView.findViewWithTag("按住说话") == null);
    }

    @Test
    public void withoutMicrophonePermissionNothingStarts() {
        // The grant made in start() is taken back, so the long press finds no permission.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        keyboard("");
        touch(MotionEvent.ACTION_DOWN, 2000f);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(service.isRecording);
        assertEquals("麦克风权限未开启，仍可使用文字键盘", service.statusMessage);
        // The app is opened to ask for it, with the keyboard to come back to.
        assertEquals("microphone_permission", com.minotec.aiinputmethod.MainActivity.launchActionFrom(shadowOf(app).getNextStartedActivity()));
        // The keyboard type in use when permission was asked for is stored, so the keyboard can
        // return to it.
        assertEquals("NINE_GRID", service.getLocalStore().getString("microphone_permission_return_mode", ""));
    }
}
