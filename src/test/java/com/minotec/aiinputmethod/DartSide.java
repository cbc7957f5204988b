/*
 * Stands in for the Dart side of MainActivity's platform channels by talking to the engine's
 * FlutterJNI directly. send encodes {method, arguments} with DelayedTask and hands it to the
 * engine as if from Dart. The reply callback stores the decoded envelope in a one-slot holder that
 * starts as PENDING, and await runs the main looper until that slot changes or time runs out.
 * Messages the activity sends on the app channel are recorded in pushed and answered with a null
 * result.
 */
package com.minotec.aiinputmethod;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bridge.DelayedTask;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Plays Dart for MainActivity's channels: method calls in, replies and launchAction pushes out. */
final class DartSide {
    static final String PREFIX = "com.minotec.aiinputmethod/";
    /**
     * A marker recognized by identity, not by its contents: a holder still holding this exact
     * array has no reply yet.
     */
    static final Object[] PENDING = {"(no reply yet)", null, null, null};
    final List<String> pushed = new ArrayList<>();
    private final FlutterJNI jni;

    DartSide(MainActivity activity) {
        jni = activity.getFlutterEngine().getFlutterJNI();
        // Each push is recorded as method(arguments) and answered with a one-element envelope
        // holding null, a success with no value.
        jni.setDartMessageHandler(PREFIX + "app", (message, reply) -> {
            Object[] call = (Object[]) DelayedTask.decode(message);
            pushed.add(call[0] + "(" + call[1] + ")");
            reply.reply(DelayedTask.encode(new Object[]{null}));
        });
    }

    /** Sends a call; the holder gets {result}, {code, message, details}, or null (notImplemented). */
    Object[][] send(String channel, String method, Object arguments) {
        Object[][] holder = {PENDING};
        jni.sendFromDart(PREFIX + channel, DelayedTask.encode(new Object[]{method, arguments}),
                reply -> holder[0] = (Object[]) DelayedTask.decode(reply));
        return holder;
    }

    /** Runs the main looper (where background work posts its replies) until the reply is in. */
    static Object[] await(Object[][] holder, long millis) throws InterruptedException {
        // Between idles it sleeps 5 ms of real time so background threads can post their replies.
        // On timeout the holder's current value is returned, which may still be PENDING.
        for (long end = System.currentTimeMillis() + millis; holder[0] == PENDING && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(holder[0] == PENDING ? 5 : 0);
        }
        return holder[0];
    }

    Object[] call(String channel, String method, Object arguments) throws InterruptedException {
        return await(send(channel, method, arguments), 5000);
    }

    static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Values are taken in pairs: args("a", 1, "b", 2) gives {a=1, b=2}.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
