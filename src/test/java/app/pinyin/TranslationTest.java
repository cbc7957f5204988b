/*
 * Drives translation through the input method service against a LocalBackend server that is
 * started before each test and closed after it. The cases cover backend translation when signed
 * in, local translation when signed out, translating again to a new target, replacing a selection,
 * clearing and resetting the target, and the failure paths: no sign-in, an unreachable address, a
 * server that never answers, and a missing model. Each test writes the server address, project key
 * and token into preferences before the service is built, then opens the translate panel.
 */
package app.pinyin;

import static com.minotec.aiinputmethod.KeyboardStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import backend.LocalBackend;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.KeyboardStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Translation (K10) through the service: backend and local (ML Kit stand-in) translations committed, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private LocalBackend server;
    private AiInputMethodService service;
    private EditText editor;

    private void start(boolean signedIn) {
        // commit writes synchronously, so the address and token are in place before the service is
        // built. When signed out, the token is an empty string.
        RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit()
                .putString("api_base_url", server.baseUrl()).putString("project_key", "pk-test")
                .putString("auth_token", signedIn ? server.signIn("alice") : "").commit();
        service = Robolectric.buildService(AiInputMethodService.class).create().get();
        editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        tap("translate");
    }

    /** A real tap on the view with that label; its click runs on the main looper. */
    private void tap(String label) {
        KeyboardStart.tap(service, label);
        // The click and the work it posts run only when the main looper is idled.
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.start("pk-test", 0);
        e1.b_2.downloadedModels.clear();
        e1.b_2.modelsReachable = true;
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void backendTranslationIsCommitted() {
        start(true);
        // The committed word goes into the translation input rather than the editor; tapping 译文
        // then puts the result into the editor and empties the input.
        service.commitCandidate("你好", null);
        waitFor(() -> !service.translationResult.isEmpty());
        tap("译文");
        assertEquals("[translated] 你好", editor.getText().toString());
        assertEquals("", service.translationInput);
    }

    @Test
    public void fullKeyboardLettersLeaveTheEditorWithTheCommit() throws Exception {
        start(true);
        KeyboardStart.awaitWarmUp(service);
        tap("全键盘");
        // split("") yields the single letters w, o, m, e, n.
        for (String letter : "women".split("")) {
            tap(letter);
        }
        waitFor(() -> KeyboardStart.candidate(service, "我们") != null);
        // While composing, the letters sit in the editor. Picking 我们 removes them and moves the
        // word into the translation input.
        assertEquals("women", editor.getText().toString());
        tap("我们");
        waitFor(() -> service.translationInput.equals("我们"));
        assertEquals("", editor.getText().toString());
        waitFor(() -> !service.translationResult.isEmpty());
        tap("译文");
        assertEquals("[translated] 我们", editor.getText().toString());
    }

    @Test
    public void localTranslationIsCommitted() {
        start(false);
        tap("译英文");
        // Choosing 译英文 while signed out waits until en is among the downloaded models.
        waitFor(() -> e1.b_2.downloadedModels.contains("en"));
        service.commitCandidate("你好", null);
        waitFor(() -> service.translatedComposingActive);
        assertEquals("正在本地翻译...", service.statusText);
        tap("译文");
        waitFor(() -> service.translationInput.isEmpty());
        assertEquals("[en] 你好", editor.getText().toString());
    }

    @Test
    public void targetTapTranslatesAgainAndKeepsTheComposition() {
        e1.b_2.downloadedModels.addAll(java.util.List.of("zh", "en", "ja"));
        start(false);
        tap("译英文");
        service.commitCandidate("你好", null);
        waitFor(() -> service.translatedComposingActive);
        // Typing 6 starts a new composition. Tapping 译日文 retranslates the same text to ja and
        // leaves the 6 composing.
        tap("6");
        tap("译日文");
        waitFor(() -> editor.getText().toString().equals("[ja] 你好"));
        assertEquals("[ja] 你好", editor.getText().toString());
        assertEquals("6", service.composingSequence);
    }

    @Test
    public void closingThePreviewClearsIt() {
        start(true);
        service.commitCandidate("你好", null);
        waitFor(() -> !service.translationResult.isEmpty());
        tap("×");
        assertEquals("", service.translationTextView.getText().toString());
    }

    @Test
    public void selectedTextIsReplacedByItsTranslation() {
        e1.b_2.downloadedModels.addAll(java.util.List.of("zh", "en"));
        start(false);
        tap("译英文");
        tap("translate");
        editor.setText("早上好 你好");
        // 早上好 and the space take positions 0 to 3, so 4..6 selects 你好.
        editor.setSelection(4, 6);
        tap("translate");
        waitFor(() -> service.translatedComposingActive);
        // Only the selected 你好 is replaced by its translation; the text before it is unchanged.
        assertEquals("早上好 [en] 你好", editor.getText().toString());
        tap("译文");
        waitFor(() -> service.translationInput.isEmpty());
        assertEquals("早上好 [en] 你好", editor.getText().toString());
    }

    @Test
    public void clearKeyEmptiesInputAndLongPressResetsTarget() {
        start(false);
        tap("译英文");
        service.commitCandidate("你好", null);
        tap("清空");
        assertEquals("", service.translationInput);
        assertEquals("已清空翻译输入", service.statusMessage);
        // A long press on the target, rather than a tap, resets it to auto.
        service.inputRootView.findViewWithTag("译英文").performLongClick();
        assertEquals("auto", service.selectedTarget);
    }

    @Test
    public void notSignedInAsksForSignIn() {
        start(false);
        service.commitCandidate("你好", null);
        waitFor(() -> !service.translationLoading);
        assertEquals("登录后可使用翻译", service.translationStatus);
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void failingBackendReportsFailure() throws Exception {
        start(true);
        // The address is changed after start, so this request goes to loopback port 1, where it is
        // expected to fail.
        service.getLocalStore().edit().putString("api_base_url", "http://127.0.0.1:1").commit();
        service.commitCandidate("你好", null);
        waitFor(() -> !service.translationLoading);
        assertTrue(service.translationStatus, service.translationStatus.startsWith("翻译失败："));
    }

    @Test
    public void unansweredRequestEndsAfterItsTime() throws Exception {
        // The socket accepts connections but never replies, and try-with-resources closes it after
        // the test.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            start(true);
            service.getLocalStore().edit().putString("api_base_url", "http://127.0.0.1:" + silent.getLocalPort()).commit();
            service.commitCandidate("你好", null);
            // Advancing the main looper by exactly translationTimeoutMs lets the timeout fire
            // without real waiting.
            ShadowLooper.idleMainLooper(service.translationTimeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertFalse(service.translationLoading);
            assertEquals("翻译超时，请稍后再试", service.translationPreviewStatus);
        }
    }

    @Test
    public void noModelFailsLocalTranslation() {
        e1.b_2.modelsReachable = false;
        start(false);
        tap("译英文");
        service.commitCandidate("你好", null);
        waitFor(() -> !service.translationPreviewStatus.isEmpty());
        tap("译文");
        waitFor(() -> !service.lastErrorText.isEmpty());
        // The error names the missing model, and nothing is committed to the editor.
        assertTrue(service.lastErrorText, service.lastErrorText.contains("not downloaded"));
        assertEquals("", editor.getText().toString());
    }
}
