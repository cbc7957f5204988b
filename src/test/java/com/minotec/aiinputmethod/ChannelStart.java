/*
 * Replays a script against MainActivity under Robolectric, acting as the Dart side of its platform
 * channels, and prints what comes back. Each token of -Dcalls does one of four things: it delivers
 * a new intent, answers the microphone permission dialog, starts the keyboard service on an
 * editor, or sends a channel call through DartSide. After every token the run prints the
 * keyboard's state, the pushes Dart received, and the replies that have arrived. A call need not
 * answer before the next token: it stays in the waiting map until its reply is printed, and any
 * still waiting at the end are listed as unanswered.
 */
package com.minotec.aiinputmethod;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Start example (README): starts MainActivity and calls its channels as Dart would, printing each
 * reply. -Dcalls holds space-separated CHANNEL:METHOD[:JSON-ARGS] (CHANNEL = local_store, system,
 * app); intent:EXTRA delivers a new intent with that launch extra, permission:granted|denied
 * answers the system permission dialog; keyboard[:PACKAGE] starts the keyboard (once) and its input in
 * an editor of that app (com.example.chat), whose state is printed after each call;
 * -Dintent=EXTRA sets a launch extra on the first intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelStart {
    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls", "");
        // With no calls given the test is skipped, so a normal test run does nothing here.
        Assume.assumeFalse(calls.isEmpty());
        Intent first = new Intent(Intent.ACTION_MAIN);
        if (!System.getProperty("intent", "").isEmpty()) {
            // The named launch extra is set to true on the first intent.
            first.putExtra(System.getProperty("intent"), true);
        }
        // setup() runs the activity through create, start and resume; window focus completes its
        // start as the foreground activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, first).setup().windowFocusChanged(true);
        DartSide dart = new DartSide(controller.get());
        // Calls still waiting for a reply, in the order sent. The key is a counter, nanoTime and
        // the token, so a token sent twice gets two entries. The part after the first blank is the
        // token, which is what gets printed.
        Map<String, Object[][]> waiting = new LinkedHashMap<>();
        AiInputMethodService keyboard = null;
        for (String token : split(calls)) {
            // At most three parts, so a JSON argument that contains colons stays whole in part[2].
            String[] part = token.split(":", 3);
            if (part[0].equals("intent")) {
                controller.newIntent(new Intent(Intent.ACTION_MAIN).putExtra(part[1], true));
            } else if (part[0].equals("permission")) {
                // Only a granted answer changes the app's permission; a denial leaves it as it was
                // before the answer is delivered.
                boolean granted = part[1].equals("granted");
                if (granted) {
                    shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
                }
                // The system's answer comes back as the result of the permission dialog's activity.
                Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO})
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
                shadowOf(controller.get()).internalCallDispatchActivityResult("@android:requestPermissions:", 4107, Activity.RESULT_OK, answer);
            } else if (part[0].equals("keyboard")) {
                // The service is built once; later keyboard tokens start input again on a new
                // editor of the same service.
                if (keyboard == null) {
                    keyboard = Robolectric.buildService(AiInputMethodService.class).create().get();
                }
                KeyboardStart.start(keyboard, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE, part.length > 1 ? part[1] : "com.example.chat");
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            } else {
                // JSON arguments become Maps, Lists and plain values, with JSON null as null,
                // before they are encoded for the channel.
                Object arguments = part.length > 2 ? fromJson(new JSONObject(part[2])) : null;
                Object[][] reply = dart.send(part[0], part[1], arguments);
                waiting.put(waiting.size() + ":" + System.nanoTime() + " " + token, reply);
                // Waits at most three seconds; a call still unanswered stays in waiting and is
                // reported when its reply comes or at the end.
                DartSide.await(reply, 3000);
            }
            if (keyboard != null) {
                // While recording, the voice status is printed; otherwise the last status message
                // is.
                System.out.println("keyboard: " + keyboard.keyboardType.label + " \"" + (keyboard.isRecording ? keyboard.voiceStatusText : keyboard.statusMessage) + "\"");
            }
            for (String push : dart.pushed) {
                System.out.println("Dart received " + push);
            }
            // Cleared so each push is printed only once.
            dart.pushed.clear();
            for (Iterator<Map.Entry<String, Object[][]>> it = waiting.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object[][]> entry = it.next();
                // PENDING is compared by identity: the holder keeps that exact marker until the
                // reply callback replaces it.
                if (entry.getValue()[0] != DartSide.PENDING) {
                    System.out.println(entry.getKey().split(" ", 2)[1] + " -> " + describe(entry.getValue()[0]));
                    it.remove();
                }
            }
        }
        // Whatever is left waiting after the last token never got a reply.
        for (String name : waiting.keySet()) {
            System.out.println(name.split(" ", 2)[1] + " -> (no reply yet)");
        }
    }

    // Splits at blanks outside JSON strings, objects and arrays.
    private static List<String> split(String calls) {
        List<String> tokens = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < calls.length(); i++) {
            char c = calls.charAt(i);
            if (quoted) {
                // A quote ends the string unless the character before it is a backslash; the
                // closing quote is still appended to the token.
                quoted = c != '"' || calls.charAt(i - 1) == '\\';
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (Character.isWhitespace(c) && depth == 0) {
                if (token.length() > 0) {
                    tokens.add(token.toString());
                }
                token.setLength(0);
                // Blanks at depth 0 are dropped, and a run of them never yields an empty token.
                continue;
            }
            token.append(c);
        }
        if (token.length() > 0) {
            tokens.add(token.toString());
        }
        return tokens;
    }

    /**
     * The envelope is null for notImplemented, has one element for success, and otherwise is an
     * error whose code and message are printed; its details are not printed.
     */
    private static String describe(Object[] envelope) {
        if (envelope == null) {
            return "notImplemented";
        } else if (envelope.length == 1) {
            return "success " + render(envelope[0]);
        }
        return "error " + envelope[0] + ": " + envelope[1];
    }

    private static String render(Object value) {
        // Byte arrays are shown by their length, and maps are rendered value by value, so a nested
        // byte array is shown the same way.
        if (value instanceof byte[]) {
            return "<" + ((byte[]) value).length + " bytes>";
        } else if (value instanceof Map) {
            Map<Object, Object> shown = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                shown.put(entry.getKey(), render(entry.getValue()));
            }
            return shown.toString();
        }
        return String.valueOf(value);
    }

    private static Object fromJson(Object value) throws Exception {
        // Converts recursively, keeping key order in a LinkedHashMap; JSONObject.NULL becomes null
        // and other values pass through unchanged.
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) value).get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
