/*
 * Robolectric tests that run the input method service's background tasks against a LocalBackend.
 * They cover runtime config refresh, supplemental lexicon download and throttling, update checks,
 * the update notice, and candidates from the lexicon. Each test starts the server and stores the
 * project key in the shared local store preferences. Most build the service first and only then
 * set its base URL, so creating the service reaches no server. Tasks are run directly by kind,
 * main-looper work is drained with idle(), and worker threads are awaited by polling.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import backend.LocalBackend;

import callback.UpdateCallback;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.KeyboardStart;
import com.minotec.aiinputmethod.MainActivity;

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

/** The keyboard's background services (AiInputMethodTask kinds 1/20, 7, 10/17, 11) against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    /**
     * One-term lexicon at version v3, with key dmx and code da'mo'xing. Tests detect a fetch by
     * the stored version turning v3.
     */
    static final String LEXICON = "{\"version\":\"v3\",\"terms\":[{\"text\":\"大模型\",\"code\":\"da'mo'xing\",\"weight\":5,\"keys\":[\"dmx\"]}]}";
    private LocalBackend server;

    @Before
    public void startServer() throws Exception {
        // The project key written below matches the pk-test key the server was started with.
        server = LocalBackend.start("pk-test", 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit()
                .putString("project_key", "pk-test").commit();
    }

    private void pointAtServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit()
                .putString("api_base_url", server.baseUrl()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** A service whose own start ran no background service (no backend was set yet); then set. */
    private AiInputMethodService service() {
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        pointAtServer();
        return service;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 500 tries, about five seconds. It then checks once more, so
        // a timeout fails with the condition still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void servicesRunFromTheServiceStart() throws Exception {
        // Config the server will return, expected to arrive as BackendRuntimeConfig("batch",
        // false).
        server.runtimeConfig = new JSONObject().put("input_mode", "batch").put("stream_enabled", false);
        server.setLexicon(LEXICON, "2026-12-01");
        server.setLatestRelease("AI 输入法", "99.0.0", "1", false, null, "https://example.invalid/ime.apk");
        pointAtServer();
        // Here the base URL is set before create(), so the service's own start launches all the
        // background work.
        AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
        // Runs the main-thread work posted during creation, which starts the tasks. The await then
        // waits for the workers and for exactly one startup report.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !service.configRefreshRunning && !service.supplementalRefreshRunning && !service.updateCheckRunning
                && server.startups().size() == 1);
        // A second drain applies the results the workers posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new BackendRuntimeConfig("batch", false), service.runtimeConfig);
        assertEquals("大模型", ((SupplementalLexiconEntry) service.supplementalWords.get(0)).text);
        assertEquals("v3", service.getSharedPreferences(service.supplementalPrefsName, 0).getString(service.supplementalVersionKey, ""));
        // The full version joins version and build as 99.0.0+1.
        assertEquals("99.0.0+1", service.pendingUpdate.getFullVersion());
        JSONObject stats = server.startups().get(0);
        // The startup report carries its source and this device's id.
        assertEquals("native_keyboard", stats.getString("source"));
        assertEquals(service.deviceId(), stats.getString("device_id"));
    }

    @Test
    public void runtimeConfigWaitsForVoiceAndSurvivesAServerDown() throws Exception {
        AiInputMethodService service = service();
        // Dropping the callbacks queued at creation means only the tasks run here have any effect.
        service.mainHandler.removeCallbacksAndMessages(null);
        service.isVoiceMode = true;
        // In voice mode, kind 1 parks a pending refresh instead of starting one.
        new AiInputMethodTask(service, 1).run();
        assertNotNull(service.pendingConfigRefresh);
        assertFalse(service.configRefreshRunning);

        BackendRuntimeConfig before = service.runtimeConfig;
        // The backend is down: nothing listens on port 1 of this machine.
        RuntimeEnvironment.getApplication().getSharedPreferences("voice_typing_ai_local_store", 0).edit()
                .putString("api_base_url", "http://127.0.0.1:1").commit();
        // The flag is set by hand so the test can see kind 20 clear it even when the fetch fails.
        service.configRefreshRunning = true;
        // The connection failure propagates out of run() as an exception.
        assertThrows(Exception.class, () -> new AiInputMethodTask(service, 20).run());
        // The previous config object is kept, not replaced with a default.
        assertSame(before, service.runtimeConfig);
        assertFalse(service.configRefreshRunning);
        new AiInputMethodTask(service, 7).run(); // a failed startup POST is only logged
    }

    @Test
    public void supplementalLexiconKeepsItsIntervalManagedFlagAndBadJson() throws Exception {
        AiInputMethodService service = service();
        service.mainHandler.removeCallbacksAndMessages(null);
        SharedPreferences prefs = service.getSharedPreferences(service.supplementalPrefsName, 0);
        server.setLexicon(LEXICON, "2026-12-01");
        // Kind 17 runs on the calling thread, so its effect can be checked right away.
        new AiInputMethodTask(service, 17).run();
        assertEquals("v3", prefs.getString(service.supplementalVersionKey, ""));
        // Within the interval nothing is fetched again.
        server.setLexicon("{\"version\":\"v4\",\"terms\":[]}", "2026-12-02");
        new AiInputMethodTask(service, 17).run();
        assertEquals("v3", prefs.getString(service.supplementalVersionKey, ""));
        // A lexicon the app manages is never replaced from the server.
        prefs.edit().putBoolean("managed_by_app", true).putLong(service.supplementalFetchTimeKey, 0L).commit();
        new AiInputMethodTask(service, 17).run();
        assertEquals("v3", prefs.getString(service.supplementalVersionKey, ""));
        // Bad cached JSON ends the refresh without a fetch, and the next refresh may run.
        prefs.edit().putBoolean("managed_by_app", false).putString(service.supplementalDataKey, "{bad").commit();
        new AiInputMethodTask(service, 17).run();
        assertEquals("v3", prefs.getString(service.supplementalVersionKey, ""));
        // The running flag is cleared on this early exit too, which lets the next refresh start.
        assertFalse(service.supplementalRefreshRunning);
    }

    @Test
    public void updateCheckIsThrottledPerVersionAndClearsAnOldOffer() throws Exception {
        AiInputMethodService service = service();
        service.mainHandler.removeCallbacksAndMessages(null);
        SharedPreferences prefs = service.updatePreferences();
        // A stale stored offer that the check must remove when the server reports no release.
        prefs.edit().putString(service.infoKey, "old").commit();
        // Kind 11 does its network work off the calling thread, so the test awaits the flag and
        // then drains the posted results.
        new AiInputMethodTask(service, 11).run();
        await(() -> !service.updateCheckRunning);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(service.pendingUpdate);
        assertFalse(prefs.contains(service.infoKey));
        // Saved so the next check can be shown to have left the check time untouched.
        long checkedAt = prefs.getLong(service.lastCheckTimeKey, 0L);

        server.setLatestRelease("AI 输入法", "99.0.0", "1", false, null, "https://example.invalid/ime.apk");
        // Even though a release now exists, the throttle holds this check back: the flag is
        // already false right after run(), and the check time stays unchanged.
        new AiInputMethodTask(service, 11).run();
        assertFalse(service.updateCheckRunning);
        assertEquals(checkedAt, prefs.getLong(service.lastCheckTimeKey, 0L));
        // A stored check for another version does not hold back this one.
        prefs.edit().putString(service.lastCheckedVersionKey, "0.0.1+1").commit();
        // With the stored version changed, this check runs and picks up the release.
        new AiInputMethodTask(service, 11).run();
        await(() -> !service.updateCheckRunning);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("99.0.0+1", service.pendingUpdate.getFullVersion());
    }

    @Test
    public void updateNoticeOpensTheAppOrStaysDismissedForItsVersion() throws Exception {
        AiInputMethodService service = service();
        // Starting the keyboard builds inputRootView, which holds the notice and its buttons.
        KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        KeyboardUpdateInfo offer = new KeyboardUpdateInfo("AI 输入法", "99.0.0", "1", false, null, "https://example.invalid/ime.apk");
        // An offer of 99.0.0+1, with 1.0.0+1 passed as the version argument, shows the notice.
        new UpdateCallback(offer, service, "1.0.0+1", 1).run();
        service.inputRootView.findViewWithTag("更新").performClick();
        // Tapping the view tagged 更新 starts an activity whose launch action is version_update.
        assertEquals("version_update", MainActivity.launchActionFrom(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        // Dismissing with 稍后 hides the notice for this offered version.
        service.inputRootView.findViewWithTag("稍后").performClick();
        View notice = service.inputRootView.findViewWithTag("update_notice");
        assertEquals(View.GONE, notice.getVisibility());
        // The same offer arriving again leaves the notice hidden.
        new UpdateCallback(offer, service, "1.0.0+1", 1).run();
        assertEquals(View.GONE, notice.getVisibility());
        // A different version, 99.0.1, shows the notice again, even with an empty download URL.
        new UpdateCallback(new KeyboardUpdateInfo("AI 输入法", "99.0.1", "1", false, null, ""), service, "1.0.0+1", 1).run();
        assertEquals(View.VISIBLE, notice.getVisibility());
    }

    @Test
    public void supplementalWordsAreOfferedFromTheirKeysPrefix() throws Exception {
        AiInputMethodService service = service();
        KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        // Waits for warm-up so the lookup is ready before any taps.
        KeyboardStart.awaitWarmUp(service);
        // The lexicon is installed directly, without any network fetch.
        service.supplementalLexicon = service.parseSupplementalLexicon(LEXICON);
        // On a phone keypad d is 3 and m is 6, so the digits 36 prefix the term's key dmx.
        KeyboardStart.tap(service, "3");
        KeyboardStart.tap(service, "6");
        // The condition drains the main looper on each poll, because lookup results are posted
        // there.
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return service.candidateList.contains("大模型"); });
        // x sits on key 9, so 365 no longer prefixes 369 and the term drops out.
        KeyboardStart.tap(service, "5");
        // Waits until the lookup holds 365, so the next check sees the settled candidate list.
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return "365".equals(service.lookupState.sequence); });
        assertFalse(service.candidateList.contains("大模型"));
        // On the full keyboard the letters d and m prefix the key dmx directly.
        for (String key : List.of("全键盘", "d", "m")) KeyboardStart.tap(service, key);
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return service.candidateList.contains("大模型"); });
    }
}
