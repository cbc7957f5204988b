/*
 * Drives AiInputMethodService end to end under Robolectric against a LocalBackend started per
 * test. It covers the clipboard history panel, cloud clipboard fetch, upload and delete, panel
 * polling, the unauthorized pause, failure backoff, and custom phrases kept locally and on the
 * account. Setup signs in "alice" and commits the backend URL, project key, token and cloud-sync
 * flag into the service's preferences before the service is built, then opens a plain-text editor.
 * Views are found by tag in inputRootView. idle runs queued main-looper work, and await waits for
 * background results and then asserts them.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.LocalBackend;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.KeyboardStart;
import com.minotec.aiinputmethod.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clipboard history (K12), cloud clipboard (K13) and phrases (K14) through the service, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardAndPhrasesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalBackend server;
    private String token;
    private AiInputMethodService service;
    private EditText editor;

    @Before
    public void start() throws Exception {
        // Started with project key "pk-test" and port argument 0. Clients reach it through
        // baseUrl().
        server = LocalBackend.start("pk-test", 0);
        token = server.signIn("alice");
        // commit writes synchronously, so these values are in place before buildService creates
        // the service on the next line.
        app.getSharedPreferences("voice_typing_ai_local_store", 0).edit().putString("api_base_url", server.baseUrl())
                .putString("project_key", "pk-test").putString("auth_token", token).putBoolean("cloud_clipboard_enabled", true).commit();
        service = Robolectric.buildService(AiInputMethodService.class).create().get();
        editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        // Runs main-looper work posted during startup so every test begins from a settled
        // keyboard.
        idle();
    }

    @After
    public void stop() throws Exception {
        // Each test starts its own backend, so each one is closed afterwards.
        server.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * If waitFor returns while the condition still fails, the assertion fails the test instead of
     * letting it continue.
     */
    private static void await(BooleanSupplier done) {
        KeyboardStart.waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Rows and controls carry their text or a control name as tag, so a lookup returns null once a
     * row is gone.
     */
    private View find(String tag) {
        return service.inputRootView.findViewWithTag(tag);
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
        idle();
    }

    private boolean onServer(String field, String value) {
        // Scans alice's items on the backend for one whose field equals value. optString yields ""
        // for a missing field, so such items never match a non-empty value.
        return server.clipItems("alice").stream().anyMatch(item -> value.equals(item.optString(field)));
    }

    /** Another device of the account adds an item. */
    private void addFromElsewhere(JSONObject item) throws Exception {
        // Posts straight to the backend with the same bearer token, bypassing the service, and
        // adds project_key to the body. Only a 200 response is accepted.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/v1/clipboard/items").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(item.put("project_key", "pk-test").toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void copiedTextIsShownInsertedAndDismissed() throws Exception {
        // Cloud sync is switched off, so the panel shows only local clipboard history.
        service.getLocalStore().edit().putBoolean("cloud_clipboard_enabled", false).commit();
        find("clipboard").performClick();
        copy("你好世界");
        find("你好世界").performClick();
        assertEquals("你好世界", editor.getText().toString());
        // A long click dismisses the row, and after idling it is gone from the panel.
        find("你好世界").performLongClick();
        idle();
        assertNull(find("你好世界"));
        assertEquals("", service.getLastCommitted());

        copy("原文");
        // clipboardLoading is true right after the click and false once the backend replies. The
        // processed text, prefixed "[processed] ", becomes the first candidate while the original
        // row stays.
        find("AI 整理").performClick();
        assertTrue(service.clipboardLoading);
        await(() -> !service.clipboardLoading);
        assertEquals("[processed] 原文", service.getCandidates().get(0));
        assertNotNull(find("原文"));
        // The task runs on the test thread, and clipboardLoading is still false when it returns.
        new ClipboardDeleteTask(1, service, " ", "原文").run();
        assertFalse(service.clipboardLoading);
        // An entry added straight to clipboardHistory with 1L is not offered among the candidates.
        service.clipboardHistory.add(new ClipboardHistoryEntry("过期", 1L));
        assertFalse(service.getCandidates().contains("过期"));
    }

    @Test
    public void cloudItemsAreFetchedUploadedAndDeleted() throws Exception {
        // Two items arrive from another device: a text and a PNG image. Opening the panel fetches
        // both, and the image row is tagged [图片].
        addFromElsewhere(new JSONObject().put("type", "text").put("text", "来自电脑"));
        addFromElsewhere(new JSONObject().put("type", "image").put("mime_type", "image/png").put("base64", "iVBORw0KGgo="));
        find("clipboard").performClick();
        await(() -> find("来自电脑") != null && find("[图片]") != null);

        // Sync was enabled in setup, so text copied on this device must show up on the server.
        copy("手机文字");
        await(() -> onServer("text", "手机文字"));

        // A long click on a cloud row deletes it on the server as well as from the panel.
        find("[图片]").performLongClick();
        await(() -> !onServer("type", "image") && find("[图片]") == null);
        find("来自电脑").performLongClick();
        await(() -> !onServer("text", "来自电脑"));
        assertNull(find("来自电脑"));
    }

    @Test
    public void theOpenPanelPollsAndEachPanelCloses() throws Exception {
        find("clipboard").performClick();
        // Waits for the sync started by opening the panel, so the item added next can only arrive
        // through polling.
        await(() -> !service.syncRunning);
        addFromElsewhere(new JSONObject().put("type", "text").put("text", "轮询到的"));
        // fetchIntervalMs is zeroed and the looper is advanced by pollIntervalMs, so one poll tick
        // fetches the new item.
        service.fetchIntervalMs = 0L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.pollIntervalMs));
        await(() -> find("轮询到的") != null);
        find("✕").performClick();
        assertEquals("", service.activePanel);
        // Sync turned off: the next tick ends the loop.
        service.getLocalStore().edit().putBoolean("cloud_clipboard_enabled", false).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.pollIntervalMs));
        assertNull(service.pollTicker);

        // The phrase 谢谢 is saved with code xx. A long click opens its action menu, and 取消 closes
        // the menu without acting, so 置顶 disappears.
        service.saveCustomPhrases(new ArrayList(List.of(new CustomPhraseEntry("谢谢", "xx"))));
        find("phrases").performClick();
        find("谢谢").performLongClick();
        find("取消").performClick();
        assertNull(find("置顶"));
        find("✕").performClick();
        // Closing the phrases panel hides the view that holds the candidate bar.
        assertEquals(View.GONE, ((View) service.candidateBar.getParent()).getVisibility());
        // The ⋯ panel is closed by ✕ in the same way, which leaves activePanel empty.
        find("⋯").performClick();
        find("✕").performClick();
        assertEquals("", service.activePanel);
    }

    @Test
    public void aPhraseLeadsTheCandidatesOfItsCodeStarred() throws Exception {
        // The keys 9, 7 and 4 are the nine-grid keys for z, s and h, so the phrase's code zsh
        // matches and the phrase must lead. It is then typed letter by letter on the full keyboard
        // to check the same result.
        service.saveCustomPhrases(new ArrayList(List.of(new CustomPhraseEntry("早上好", "zsh"))));
        KeyboardStart.awaitWarmUp(service);
        for (String key : List.of("9", "7", "4")) KeyboardStart.tap(service, key);
        await(() -> !service.candidateList.isEmpty() && "早上好".equals(service.candidateList.get(0)));
        assertEquals(java.util.Set.of("早上好"), service.lookupState.decoratedCustomPhrases);
        for (String key : List.of("全键盘", "z", "s", "h")) KeyboardStart.tap(service, key);
        await(() -> !service.candidateList.isEmpty() && "早上好".equals(service.candidateList.get(0)));
        assertEquals("早上好", service.recentCandidates(64).get(0));
    }

    @Test
    public void theAccountsPhrasesAreFetchedAndChangesPutBack() throws Exception {
        // The local phrase is uploaded first. Then the server list is replaced, and opening the
        // panel shows only the account's 远端, not 本机. Deleting 远端 puts an empty list back on the
        // server.
        service.saveCustomPhrases(new ArrayList(List.of(new CustomPhraseEntry("本机", "bj"))));
        await(() -> server.phrases("alice") != null && server.phrases("alice").length() == 1);
        server.putPhrases("alice", new org.json.JSONArray().put(new JSONObject().put("text", "远端").put("code", "yd")));
        find("phrases").performClick();
        await(() -> find("远端") != null);
        assertNull(find("本机"));
        find("远端").performLongClick();
        find("删除").performClick();
        await(() -> server.phrases("alice").length() == 0);
    }

    @Test
    public void unauthorizedPausesUntilTheTokenChanges() throws Exception {
        // Signing out makes the token invalid. The service pauses on that token with retryAtMs at
        // Long.MAX_VALUE and no failure counted, and a further request starts no sync.
        server.signOut(token);
        AiInputMethodService.requestCloudClipboardSync(service, true);
        await(() -> !service.syncRunning);
        assertEquals(token, service.pausedToken);
        assertEquals(Long.MAX_VALUE, service.retryAtMs);
        assertEquals(0, service.failureCount);
        AiInputMethodService.requestCloudClipboardSync(service, true);
        assertFalse(service.syncRunning);

        // A new token lifts the pause: pausedToken returns to "" and retryAtMs to 0.
        service.getLocalStore().edit().putString("auth_token", server.signIn("alice")).commit();
        AiInputMethodService.requestCloudClipboardSync(service, true);
        await(() -> !service.syncRunning);
        assertEquals("", service.pausedToken);
        assertEquals(0L, service.retryAtMs);
    }

    @Test
    public void failuresBackOffAndAMissingImageCountsAsOne() throws Exception {
        // Waits out the sync started during setup so that only the failing request is counted.
        await(() -> !service.syncRunning);
        // Nothing is expected to answer on port 1 of the loopback address, so the request fails:
        // one failure is counted and the retry is pushed back at least retryBaseMs.
        service.getLocalStore().edit().putString("api_base_url", "http://127.0.0.1:1").commit();
        long before = System.currentTimeMillis();
        AiInputMethodService.requestCloudClipboardSync(service, true);
        await(() -> !service.syncRunning);
        assertEquals(1, service.failureCount);
        assertTrue(service.retryAtMs >= before + service.retryBaseMs);
        AiInputMethodService.requestCloudClipboardSync(service, true);
        assertFalse(service.syncRunning);

        // Run directly, this CloudClipboardSync adds exactly one more failure, making 2.
        new CloudClipboardSync(false, service, "", token, "", true, null, false, false).run();
        assertEquals(2, service.failureCount);
    }

    @Test
    public void notSignedInStaysLocal() throws Exception {
        // The image stays on the server. With an empty token, copying starts no sync.
        addFromElsewhere(new JSONObject().put("type", "image").put("mime_type", "image/png").put("base64", "AA=="));
        service.getLocalStore().edit().putString("auth_token", "").commit();
        copy("本地");
        assertFalse(service.syncRunning);
        CloudClipboardImageItem image = new CloudClipboardImageItem(1, 1, 1L, "image/png", "AA==");
        service.pinnedImages.add(image);
        // Dismissing the pinned image removes it only locally: the server keeps the image and
        // never receives 本地.
        new ItemDismissHandler(service, image, 2).e(new View(app));
        assertTrue(service.pinnedImages.isEmpty());
        assertTrue(onServer("type", "image"));
        assertFalse(onServer("text", "本地"));
    }

    @Test
    public void phrasesAreOfferedInsertedPinnedAndDeleted() throws Exception {
        // Phrases are written as JSON straight into the custom_phrases preference, so the panel
        // lists them without going through saveCustomPhrases.
        service.getLocalStore().edit().putString("custom_phrases",
                "[{\"text\":\"早上好\",\"code\":\"zsh\"},{\"text\":\"谢谢\",\"code\":\"xx\"}]").commit();
        find("phrases").performClick();
        find("谢谢").performClick();
        assertEquals("谢谢", editor.getText().toString());

        find("谢谢").performLongClick();
        // 置顶 moves 谢谢 to the front of the stored list and sets the panel message.
        find("置顶").performClick();
        assertEquals("谢谢", ((CustomPhraseEntry) service.customPhrases().get(0)).text);
        assertEquals("已置顶常用语", service.panelMessage);

        find("谢谢").performLongClick();
        find("删除").performClick();
        List phrases = service.customPhrases();
        assertEquals(1, phrases.size());
        assertEquals("已删除常用语", service.panelMessage);
        assertNull(find("谢谢"));

        // Running the action on a phrase no longer stored changes nothing and reports through
        // statusMessage.
        new PhraseActionTask(service, new CustomPhraseEntry("谢谢", "xx"), 2).call();
        assertEquals("没有找到这条常用语", service.statusMessage);

        // 添加 and 管理 each start an activity whose intent carries the launch action phrase_add or
        // phrase_manage.
        find("添加").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("phrase_add", MainActivity.launchActionFrom(intent));
        find("管理").performClick();
        assertEquals("phrase_manage", MainActivity.launchActionFrom(shadowOf(app).getNextStartedActivity()));
    }
}
