/*
 * Checks the companion app's method channels as the Dart side calls them, through a DartSide
 * helper bound to a MainActivity that each test sets up with an open_auth extra and window focus.
 * A call names a channel, a method and an args map. call returns the reply as an array: one
 * result, or an error code, message and details, or null for an unknown method. send instead
 * returns a holder that stays PENDING until the activity answers later. The tests cover the local
 * store, microphone permission, input method setup, clipboard, device and package actions, launch
 * actions and error replies.
 */
package com.minotec.aiinputmethod;

import static com.minotec.aiinputmethod.DartSide.args;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.pinyin.BackgroundExecutor;
import app.pinyin.KeyboardType;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activity and the main looper on the test thread, so the explicit idle calls
 * decide when posted work runs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    /**
     * Kept so that a6 can deliver a new intent to the running activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void start() {
        AiInputMethodService.instance = null; // the companion app alone: no keyboard left running by another test
        // The open_auth extra makes the first consumeLaunchAction answer auth, as a6 checks;
        // window focus is given after setup.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("open_auth", true)).setup().windowFocusChanged(true);
        activity = controller.get();
        dart = new DartSide(activity);
    }

    @Test
    public void a1LocalStoreKeepsValuesAndMergesHistoryUsage() throws Exception {
        // Each successful store call replies with a one-element array, and writes and removes
        // answer true.
        assertArrayEquals(new Object[]{true}, dart.call("local_store", "setString", args("key", "name", "value", "v")));
        assertArrayEquals(new Object[]{"v"}, dart.call("local_store", "getString", args("key", "name")));
        assertArrayEquals(new Object[]{true}, dart.call("local_store", "setBool", args("key", "on", "value", true)));
        assertArrayEquals(new Object[]{true}, dart.call("local_store", "getBool", args("key", "on")));
        assertArrayEquals(new Object[]{true}, dart.call("local_store", "remove", args("key", "name")));
        // After remove, the key reads back as null and not as its earlier value.
        assertArrayEquals(new Object[]{null}, dart.call("local_store", "getString", args("key", "name")));
        dart.call("local_store", "setString", args("key", "lexicon.config", "value", "{\"enabled\":true}"));
        // Writing the lexicon.config key also hands the same JSON to BackgroundExecutor.current, a
        // side effect on top of the plain preference write.
        assertEquals("{\"enabled\":true}", BackgroundExecutor.current);
        // installPublicLexicon reads the version from the value's JSON and records it, marked
        // managed_by_app, in a separate preferences file.
        assertArrayEquals(new Object[]{true}, dart.call("local_store", "installPublicLexicon", args("key", "lex", "value", "{\"version\":\"7\"}")));
        SharedPreferences lexicon = activity.getSharedPreferences("voice_typing_ai_supplemental_lexicon", Context.MODE_PRIVATE);
        assertEquals("7", lexicon.getString("terms_version", null));
        assertTrue(lexicon.getBoolean("managed_by_app", false));

        // The entry is stamped with the current time in ISO form with its offset, so it falls into
        // the month that syncMonthlyUsage counts now.
        String entry = "[{\"id\":\"e1\",\"output_text\":\"你好\",\"provider\":\"app-asr\",\"audio_duration_ms\":1200,\"created_at\":\"" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date()) + "\"}]";
        assertArrayEquals(new Object[]{true}, dart.call("local_store", "setString", args("key", "history.v2.u", "value", entry)));
        assertArrayEquals(new Object[]{entry}, dart.call("local_store", "getString", args("key", "history.v2.u")));
        // Syncing with "[]" as the value returns a JSON total whose months object holds one month
        // with one inner key; for a single entry of 1200 ms that array reads [1,1200,0,-1].
        Object[] total = dart.call("local_store", "syncMonthlyUsage", args("key", "history.v2.u", "value", "[]"));
        JSONObject months = new JSONObject((String) total[0]).getJSONObject("months");
        JSONObject month = months.getJSONObject(months.keys().next());
        assertEquals("[1,1200,0,-1]", month.getJSONArray(month.keys().next()).toString());
    }

    @Test
    public void a2MicrophonePermissionIsRequestedAndAnswered() throws Exception {
        // Robolectric grants no permission by default, so the check starts at false.
        assertArrayEquals(new Object[]{false}, dart.call("system", "checkMicrophonePermission", null));
        // Uses send, not call, because the reply comes only with the permission result; until then
        // request[0] is the PENDING marker.
        Object[][] request = dart.send("system", "requestMicrophonePermission", null);
        shadowOf(Looper.getMainLooper()).idle();
        // 4107 is the request code the activity used, and the result below must carry the same
        // code to settle the pending reply.
        assertEquals(4107, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertSame(DartSide.PENDING, request[0]);
        // Grants the permission in the shadow application first, so later checks agree with the
        // result delivered next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(4107, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new Object[]{true}, request[0]);
        assertArrayEquals(new Object[]{true}, dart.call("system", "openMicrophonePermissionSettings", null));
        // Opening microphone settings starts the application details screen for this app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The keyboard runs: it is handed the app to go back to, and prepares voice input there.
        AiInputMethodService keyboard = Robolectric.buildService(AiInputMethodService.class).create().get();
        // Going back finishes the activity, records the package on the keyboard's pending request
        // and shows a toast.
        assertArrayEquals(new Object[]{true}, dart.call("system", "returnToPreviousTask", args("package", "com.example.chat")));
        assertTrue(activity.isFinishing());
        assertEquals("com.example.chat", keyboard.getPendingHolder().pendingRequest.sourcePackage);
        assertEquals("语音已准备好，点击输入框即可继续说话", ShadowToast.getTextOfLatestToast());
        // Back in that app's editor, the keyboard shows itself and voice input resumes.
        keyboard.getLocalStore().edit().putString("project_key", "pk").commit();
        KeyboardStart.start(keyboard, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE, "com.example.chat");
        // One second of looper time lets the posted voice start run before the recording state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(keyboard.isRecording);
        assertEquals(KeyboardType.VOICE, keyboard.keyboardType);
        // Stops the recording this test started.
        keyboard.cancelVoiceInput();
    }

    @Test
    public void a3InputMethodSetupIsReported() throws Exception {
        assertArrayEquals(new Object[]{false}, dart.call("system", "isInputMethodEnabled", null));
        // An InputMethodInfo for this package and service class; putting it in the shadow
        // manager's enabled list flips isInputMethodEnabled to true.
        InputMethodInfo own = new InputMethodInfo(activity.getPackageName(), AiInputMethodService.class.getName(), "AI", null);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(own));
        assertArrayEquals(new Object[]{true}, dart.call("system", "isInputMethodEnabled", null));
        Map<?, ?> state = (Map<?, ?>) dart.call("system", "getInputMethodSetupState", null)[0];
        assertEquals(true, state.get("enabled"));
        // selected stays false because only the enabled list was changed.
        assertEquals(false, state.get("selected"));
        // The id is the package, a slash, and the service class name relative to that package.
        assertEquals("com.minotec.aiinputmethod/.AiInputMethodService", state.get("inputMethodId"));
        assertArrayEquals(new Object[]{true}, dart.call("system", "openInputMethodSettings", null));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertArrayEquals(new Object[]{true}, dart.call("system", "showInputMethodPicker", null));
        // showInputMethodPicker sets retryOnFocus, and 200 ms of looper time clears it again.
        assertTrue(activity.retryOnFocus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.retryOnFocus);
    }

    @Test
    public void a4ClipboardTextAndImageRoundTrip() throws Exception {
        byte[] text = "你好".getBytes(StandardCharsets.UTF_8);
        Map<?, ?> written = (Map<?, ?>) dart.call("system", "writeClipboardContent", args("type", "text", "text", "你好"))[0];
        // A text write's sequence number equals computeSequenceNumber over the text's UTF-8 bytes,
        // and a later read reports the same number.
        assertEquals(MainActivity.computeSequenceNumber(text), written.get("sequenceNumber"));
        Map<?, ?> read = (Map<?, ?>) dart.call("system", "readClipboardContent", null)[0];
        assertEquals("你好", read.get("text"));
        assertEquals(written.get("sequenceNumber"), read.get("sequenceNumber"));

        byte[] image = {1, 2, 3, 4};
        // Image bytes and their MIME type go in and come back unchanged, with type image.
        dart.call("system", "writeClipboardContent", args("type", "image", "bytes", image, "mimeType", "image/png"));
        read = (Map<?, ?>) dart.call("system", "readClipboardContent", null)[0];
        assertEquals("image", read.get("type"));
        assertEquals("image/png", read.get("mimeType"));
        assertArrayEquals(image, (byte[]) read.get("bytes"));
    }

    @Test
    public void a5DeviceInfoPackagesAndKeyboardTool() throws Exception {
        Map<?, ?> info = (Map<?, ?>) dart.call("system", "getDeviceInfo", null)[0];
        assertEquals("honor", info.get("installChannel"));
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Main");
        // Registers a launcher activity for com.example.chat so openPackage can resolve and start
        // it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chat, launcher);
        assertArrayEquals(new Object[]{true}, dart.call("system", "openPackage", args("package", "com.example.chat")));
        assertEquals(chat, shadowOf(activity).getNextStartedActivity().getComponent());
        // The title is stored trimmed, with enabled true, under android_pending_app_keyboard_tool,
        // the entry that KeyboardTest gives the service to pin.
        assertArrayEquals(new Object[]{true}, dart.call("system", "activateKeyboardTool", args("tool", "translate", "title", " 翻译 ")));
        JSONObject tool = new JSONObject(activity.getSharedPreferences(activity.localStoreName, 0).getString("android_pending_app_keyboard_tool", "{}"));
        assertEquals("翻译", tool.getString("title"));
        assertTrue(tool.getBoolean("enabled"));
    }

    @Test
    public void a6LaunchActionsApkAndUrl() throws Exception {
        // The auth action from the starting intent is handed out once; the second call gets null.
        assertArrayEquals(new Object[]{"auth"}, dart.call("app", "consumeLaunchAction", null));
        assertArrayEquals(new Object[]{null}, dart.call("app", "consumeLaunchAction", null));
        controller.newIntent(new Intent().putExtra("open_phrase_add", true));
        // An intent that arrives later is pushed to Dart at once as launchAction(phrase_add) and
        // is not left waiting to be consumed.
        assertEquals(Collections.singletonList("launchAction(phrase_add)"), dart.pushed);
        Map<?, ?> apk = (Map<?, ?>) dart.call("app", "installApk", args("path", "/sdcard/a.apk"))[0];
        // With no file at that path, installApk answers with status failed as a normal result, not
        // as a channel error.
        assertEquals("failed", apk.get("status"));
        assertArrayEquals(new Object[]{true}, dart.call("app", "openUrl", args("url", "https://example.com")));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // A blank URL answers false instead of starting an activity.
        assertArrayEquals(new Object[]{false}, dart.call("app", "openUrl", args("url", " ")));
        // An unknown method gets null in place of a reply array.
        assertNull(dart.call("app", "unknownMethod", null));
    }

    @Test
    public void errorPathsAnswerWithTheirCodes() throws Exception {
        // A blank key is refused with code local_store_key, a message and null details.
        assertArrayEquals(new Object[]{"local_store_key", "本地存储 key 为空", null}, dart.call("local_store", "getString", args("key", "  ")));
        dart.send("system", "requestMicrophonePermission", null);
        // The first request is still pending, so a second one is refused with code
        // microphone_permission.
        assertArrayEquals(new Object[]{"microphone_permission", "已有麦克风权限请求进行中", null}, dart.call("system", "requestMicrophonePermission", null));
        assertArrayEquals(new Object[]{"open_package", "目标应用包名为空", null}, dart.call("system", "openPackage", args("package", "")));
        // An empty package and an unknown one share the open_package code but get different
        // messages.
        assertArrayEquals(new Object[]{"open_package", "无法打开目标应用：com.none", null}, dart.call("system", "openPackage", args("package", "com.none")));
        assertArrayEquals(new Object[]{"install_apk", "安装包路径为空", null}, dart.call("app", "installApk", args("path", "")));
        // Empty text is not written: the reply says written is false, with sequence number 0 as a
        // long.
        Map<?, ?> written = (Map<?, ?>) dart.call("system", "writeClipboardContent", args("type", "text", "text", ""))[0];
        assertEquals(false, written.get("written"));
        assertEquals(0L, written.get("sequenceNumber"));
        // With nothing on the clipboard, the read replies with null.
        assertArrayEquals(new Object[]{null}, dart.call("system", "readClipboardContent", null));
    }
}
