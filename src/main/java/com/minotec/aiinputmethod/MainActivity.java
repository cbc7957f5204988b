/*
 * Main Flutter activity: it registers three method channels on the engine and pushes launch
 * actions taken from intent extras to Dart over the app channel. It holds one pending permission
 * callback, which is answered by the permission result or, with null, by onDestroy, while focus
 * changes may post a single check for it. It reports whether this app's input method service is
 * enabled or current, choosing a different system source on API 34 and above. It writes text or
 * images to the clipboard and returns a positive SHA-256-derived sequence number on success, or 0
 * when nothing was written; imagePayload separately re-encodes images to fit a byte budget.
 */
package com.minotec.aiinputmethod;

import bridge.DelayedTask;

import callback.MethodResult;

import kotlin.collections.CollectionsKt;
import EmptyDefaults.MapUtil;

import kotlin.jvm.internal.Intrinsics;

import tuples.Pair;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.window.SplashScreen;

import androidx.core.content.FileProvider;

import app.engine.Closeables;
import kotlin.ResultKt;
import engine.RoundingUtils;

import app.pinyin.MainActivityTask;
import app.pinyin.NamedThreadFactory;
import app.pinyin.SplashExitListener;
import app.pinyin.SystemChannelHandler;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.HashUtils;

import base.BaseActivity;

import io.flutter.embedding.engine.FlutterEngine;

import messaging.BinaryMessenger;

public final class MainActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    public final String localStoreName = "voice_typing_ai_local_store";
    /**
     * Single background thread for this activity; onDestroy calls shutdownNow, so queued work is
     * dropped and running work is interrupted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(8));
    /**
     * When true, each gain of window focus posts MainActivityTask kind 0 after 180 ms.
     */
    public boolean retryOnFocus;
    /**
     * Together with focusCheckPending, blocks scheduleFocusCheck; both flags are cleared by the
     * permission result and by onDestroy.
     */
    public boolean permissionRequestActive;
    public boolean focusCheckPending;
    /**
     * App channel kept so onNewIntent can push launch actions; it is null before
     * configureFlutterEngine and after onDestroy, and sends are skipped then.
     */
    public DelayedTask bridge;
    /**
     * Pending reply to Dart for a permission request; it is answered once, then set to null, by
     * onRequestPermissionsResult or onDestroy.
     */
    public MethodResult permissionCallback;
    public String launchAction;

    // Derives a positive, non-zero number from the first 8 bytes of the SHA-256 digest
    public static long computeSequenceNumber(byte[] bytes) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // sneakyThrow rethrows the checked exception unwrapped; the throw keyword only tells
            // the compiler this path ends, and the Java platform requires SHA-256 support, so this
            // path is not expected to run.
            throw sneakyThrow(e);
        }
        byte[] hashBytes = digest.digest(bytes);
        // A SHA-256 digest is 32 bytes, so this always reads 8 bytes and fills all 64 bits of the
        // long.
        int length = Math.min(8, hashBytes.length);

        long number = 0L;
        for (int i = 0; i < length; i++) {
            // Big-endian fold; the 0xFF mask stops sign extension, since byte 0xFF would otherwise
            // widen to int -1 and set every high bit of number.
            number = ((number << 8) | (hashBytes[i] & 0xFF));
        }

        // Clearing the sign bit keeps the value in 0..2^63-1; for example, a digest starting 0x80
        // 00 … yields 0 after masking.
        Long nonZeroNumber = number & Long.MAX_VALUE;
        if (nonZeroNumber == 0L) {
            nonZeroNumber = null;
        }

        // Zero is mapped to 1, so a successful result never equals the 0 that writeClipboard
        // returns for a failed write.
        if (nonZeroNumber != null) {
            return nonZeroNumber;
        } else {
            return 1L;
        }
    }

    /**
     * Returns null for blank text; otherwise it hashes the trimmed UTF-8 text, so " hi " and "hi"
     * give the same map and sequence number.
     */
    public static Map textPayload(String text) {
        String value = StringsKt.trim(text).toString();

        if (value.length() == 0) {
            return null;
        }

        byte[] bytes = value.getBytes(Charsets.UTF_8);

        return MapUtil.pairsToMap(
                new Pair("type", "text"),
                new Pair("text", value),
                new Pair("sequenceNumber", computeSequenceNumber(bytes))
        );
    }

    /**
     * Returns a pair of bytes and MIME type, or null if the image cannot be decoded or cannot be
     * brought to 256 KiB or less.
     */
    public static Pair imagePayload(byte[] originalBytes, String originalMimeType) {
        String originalImageMimeType = normalizeImageMime(originalMimeType);

        // Small images of a supported type are passed through unchanged
        if (originalImageMimeType != null && originalBytes.length <= 220 * 1024) {
            return new Pair(originalBytes, originalImageMimeType);
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions without allocating pixels; non-positive sizes mean the bytes
        // are not a decodable image.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.length, bounds);

        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        int sampleSize = 1;
        // Halves until both sides fit in 2400 px; for 5000x3000 the loop goes 1 to 2 (2500 is
        // still too wide) to 4, giving about 1250x750.
        while (bounds.outWidth / sampleSize > 2400 || bounds.outHeight / sampleSize > 2400) {
            sampleSize *= 2;
        }

        byte[] smallestBytes = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        Bitmap sampledBitmap = BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.length, options);

        if (sampledBitmap == null) {
            return null;
        }

        try {
            int[] maxSides;
            int[] qualities;

            // Up to 6 sizes times 5 qualities, so 30 encodings at most, tried from largest and
            // best to smallest and worst.
            maxSides = new int[]{1600, 1440, 1280, 1120, 960, 840};
            qualities = new int[]{88, 84, 80, 76, 72};

            // Try ever smaller sizes and JPEG qualities until the result fits
            for (int maxSide : maxSides) {
                // Scale never exceeds 1, so images are only shrunk; a 1250x750 bitmap at maxSide
                // 1600 keeps scale 1 and reuses sampledBitmap without copying.
                float scale = Math.min(1.0f, maxSide / (float) Math.max(sampledBitmap.getWidth(), sampledBitmap.getHeight()));

                // Keeps each side at least one pixel, which Bitmap.createBitmap requires, even for
                // very thin images.
                int targetWidth = Math.max(1, RoundingUtils.roundToInt(sampledBitmap.getWidth() * scale));
                int targetHeight = Math.max(1, RoundingUtils.roundToInt(sampledBitmap.getHeight() * scale));

                Bitmap scaled;

                if (targetWidth == sampledBitmap.getWidth() && targetHeight == sampledBitmap.getHeight()) {
                    scaled = sampledBitmap;
                } else {
                    scaled = Bitmap.createScaledBitmap(sampledBitmap, targetWidth, targetHeight, true);
                }

                Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(output);

                // JPEG has no alpha, so transparent areas are painted white here instead of coming
                // out black.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(scaled, 0.0f, 0.0f, null);

                // sampledBitmap is reused by later sizes and recycled in the finally block, so
                // only a separate scaled copy is recycled here.
                if (scaled != sampledBitmap) {
                    scaled.recycle();
                }

                for (int quality : qualities) {
                    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();

                    output.compress(Bitmap.CompressFormat.JPEG, quality, jpegStream);

                    byte[] jpegBytes = jpegStream.toByteArray();

                    // Remembers the smallest encoding across all attempts for the fallback below.
                    if (smallestBytes == null || jpegBytes.length < smallestBytes.length) {
                        smallestBytes = jpegBytes;
                    }

                    // The first encoding of 204800 bytes (200 KiB) or less wins at once; larger
                    // ones continue the search.
                    if (jpegBytes.length <= 200 * 1024) {
                        output.recycle();
                        return new Pair(jpegBytes, "image/jpeg");
                    }
                }

                output.recycle();
            }

            // Fallback accepts the smallest encoding up to 262144 bytes (256 KiB), which is looser
            // than the 200 KiB target.
            if (smallestBytes == null || smallestBytes.length > 256 * 1024) {
                return null;
            }

            return new Pair(smallestBytes, "image/jpeg");
        } finally {
            sampledBitmap.recycle();
        }
    }

    /**
     * Extras are checked in a fixed order and the first true flag wins; an intent with both
     * open_auth and open_version_update yields "auth". A null intent or one with no flags gives
     * null.
     */
    public static String launchActionFrom(Intent intent) {
        if (intent == null) {
            return null;
        } else if (intent.getBooleanExtra("open_phrase_add", false)) {
            return "phrase_add";
        } else {
            if (intent.getBooleanExtra("open_phrase_manage", false)) {
                return "phrase_manage";
            } else {
                if (intent.getBooleanExtra("open_auth", false)) {
                    return "auth";
                } else {
                    if (intent.getBooleanExtra("open_microphone_permission", false)) {
                        return "microphone_permission";
                    } else {
                        if (intent.getBooleanExtra("open_version_update", false)) {
                            return "version_update";
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Maps a MIME string to one of four canonical image types; "image/jpg" becomes "image/jpeg",
     * and anything else gives null, which imagePayload treats as needing re-encoding and
     * writeClipboard replaces with "image/png".
     */
    public static String normalizeImageMime(String value) {
        String normalized = StringsKt.trim(value).toString();

        switch (HashUtils.lowercase(Locale.US, "US", normalized, Locale.US, "toLowerCase(...)")) {
            case "image/gif": {
                return "image/gif";
            }

            case "image/jpg":
            case "image/jpeg": {
                return "image/jpeg";
            }

            case "image/png": {
                return "image/png";
            }

            case "image/webp": {
                return "image/webp";
            }

            default: {
                return null;
            }
        }
    }

    // Channels of the three handler kinds; the app channel also carries launchAction to Dart.
    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        // The integer passed to SystemChannelHandler selects its behaviour for each channel: 0, 1
        // and 2.
        new DelayedTask(messenger, "com.minotec.aiinputmethod/local_store").setMethodCallHandler(new SystemChannelHandler(this, 0));
        new DelayedTask(messenger, "com.minotec.aiinputmethod/system").setMethodCallHandler(new SystemChannelHandler(this, 1));
        bridge = new DelayedTask(messenger, "com.minotec.aiinputmethod/app");
        bridge.setMethodCallHandler(new SystemChannelHandler(this, 2));
        // The starting intent is read here; later intents reach Dart through onNewIntent instead.
        launchAction = launchActionFrom(getIntent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The platform SplashScreen API exists only from API 31, so older versions skip the exit
        // listener.
        if (Build.VERSION.SDK_INT >= 31) {
            SplashScreen splashScreen = getSplashScreen();
            splashScreen.setOnExitAnimationListener(new SplashExitListener());
        }
    }

    @Override
    public final void onDestroy() {
        // Flags are cleared before the reply so that nothing started during success sees a request
        // as still in progress.
        MethodResult callback = permissionCallback;
        permissionCallback = null;
        permissionRequestActive = false;
        focusCheckPending = false;

        if (callback != null) {
            try {
                // Dart receives null rather than being left waiting on a request that will never
                // finish; any error from the reply is caught and its result discarded.
                callback.success(null);
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
        }

        // Dropping the channel stops onNewIntent from sending to an engine that is going away.
        bridge = null;

        executor.shutdownNow();

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stores the new intent so later getIntent calls see it instead of the starting one.
        setIntent(intent);

        String action = launchActionFrom(intent);

        // Intents without a recognized flag keep the earlier launchAction and send nothing.
        if (action != null) {
            launchAction = action;

            DelayedTask currentBridge = bridge;

            if (currentBridge != null) {
                currentBridge.send("launchAction", action, null);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are left to the superclass.
        if (requestCode != 4107) {
            return;
        }

        boolean emptyResults = grantResults.length == 0;
        boolean granted = !emptyResults && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        MethodResult callback = permissionCallback;

        if (callback != null) {
            // An empty result array, as when the request is interrupted, is reported as null
            // instead of false; otherwise only the first permission's result is reported.
            callback.success(emptyResults ? null : Boolean.valueOf(granted));
        }

        // State is reset even when no callback was waiting.
        permissionCallback = null;
        permissionRequestActive = false;
        focusCheckPending = false;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && retryOnFocus) {
            // Both checks run on the same focus gain; the retry task is delayed 180 ms while the
            // focus check is posted at once.
            getWindow().getDecorView().postDelayed(new MainActivityTask(this, 0), 180L);
        }
        if (hasFocus) {
            scheduleFocusCheck();
        }
    }

    /**
     * Returns whether this app's service is the current input method, paired with the name of the
     * source used.
     */
    public final Pair checkCurrentInputMethod(InputMethodManager manager) {
        // getCurrentInputMethodInfo exists only from API 34; any exception there is swallowed and
        // reported as false.
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                InputMethodInfo currentInputMethodInfo = manager.getCurrentInputMethodInfo();
                String currentInputMethodId;
                if (currentInputMethodInfo != null) {
                    currentInputMethodId = currentInputMethodInfo.getId();
                    Intrinsics.checkNotNullExpressionValue(currentInputMethodId, "getId(...)");
                    if (isOwnInputMethod(currentInputMethodId)) {
                        return new Pair(Boolean.TRUE, "currentInputMethodInfo");
                    }
                }
            } catch (Exception e) {
            }
            return new Pair(Boolean.FALSE, "currentInputMethodInfo");
        }
        String currentInputMethodId;
        // Older versions read the secure setting; a missing value becomes "", which
        // isOwnInputMethod rejects.
        currentInputMethodId = Settings.Secure.getString(getContentResolver(), "default_input_method");
        return new Pair(isOwnInputMethod(currentInputMethodId != null ? currentInputMethodId : ""), "secureDefaultInputMethod");
    }

    public final boolean isAiInputMethodEnabled(InputMethodManager manager) {
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                // On API 34 and above the enabled list comes from InputMethodManager; any
                // exception gives false.
                List<InputMethodInfo> enabledInputMethodList = manager.getEnabledInputMethodList();
                Intrinsics.checkNotNullExpressionValue(enabledInputMethodList, "getEnabledInputMethodList(...)");
                if (enabledInputMethodList.isEmpty()) {
                    return false;
                }
                Iterator<InputMethodInfo> itList = enabledInputMethodList.iterator();
                while (itList.hasNext()) {
                    String id = itList.next().getId();
                    Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                    if (isOwnInputMethod(id)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception ignored) {
                return false;
            }
        }
        String enabled = Settings.Secure.getString(getContentResolver(), "enabled_input_methods");
        if (enabled == null) {
            enabled = "";
        }
        // The setting is a colon-separated list; an empty string splits into a single empty entry,
        // which isOwnInputMethod rejects.
        Iterable methods = StringsKt.split(enabled, new char[]{':'}, false, 0);
        List transform = new ArrayList(CollectionsKt.collectionSizeOrDefault(methods, 10));
        Iterator<String> it = methods.iterator();
        while (it.hasNext()) {
            transform.add(StringsKt.trim(it.next()).toString());
        }
        List list = (List<String>) transform;
        if (list.isEmpty()) {
            return false;
        }
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            if (isOwnInputMethod((String) it2.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts the short ".AiInputMethodService" form or the full class name, either under this
     * package or as the suffix of any id; blank ids are false.
     */
    public final boolean isOwnInputMethod(String imeId) {
        String value = StringsKt.trim(imeId).toString();
        if (value.length() == 0) {
            return false;
        }
        String className = AiInputMethodService.class.getName();

        return value.equals(getPackageName() + "/.AiInputMethodService") || value.equals(getPackageName() + "/" + className) || StringsKt.endsWith(value, "/.AiInputMethodService", false) || StringsKt.endsWith(value, "/" + className, false);
    }

    public final void scheduleFocusCheck() {
        // Posts at most one task, and only while a callback waits and no request is in progress;
        // setting focusCheckPending first makes repeated focus gains do nothing until the flag is
        // cleared.
        if (this.permissionCallback == null || this.permissionRequestActive || this.focusCheckPending) {
            return;
        }
        this.focusCheckPending = true;

        getWindow().getDecorView().post(new MainActivityTask(this, 1));
    }

    /**
     * Every failure path returns written=false with sequenceNumber 0, which computeSequenceNumber
     * never produces for a real write.
     */
    public final Map writeClipboard(Object arguments) throws IOException {
        Map data = arguments instanceof Map ? (Map) arguments : null;

        if (data == null) {
            return MapUtil.pairsToMap(
                    new Pair("written", Boolean.FALSE),
                    new Pair("sequenceNumber", 0L)
            );
        }

        Object serviceObject = getSystemService("clipboard");
        Object clipboardManager;
        ClipboardManager service;
        if (serviceObject instanceof ClipboardManager) {
            clipboardManager = serviceObject;
        } else {
            clipboardManager = null;
        }
        service = (ClipboardManager) clipboardManager;
        if (service == null) {
            return MapUtil.pairsToMap(
                    new Pair("written", Boolean.FALSE),
                    new Pair("sequenceNumber", 0L)
            );
        }

        Object typeValue = data.get("type");
        String type = null;
        if (typeValue != null) {
            type = typeValue.toString();
        }

        // A type other than "text" or "image", including a missing one, falls through to the
        // failure result at the end.
        if (Intrinsics.areEqual(type, "text")) {
            Object textValue = data.get("text");
            String text = null;
            if (textValue != null) {
                text = textValue.toString();
            }
            if (text == null) {
                text = "";
            }
            if (text.length() == 0) {
                return MapUtil.pairsToMap(
                        new Pair("written", Boolean.FALSE),
                        new Pair("sequenceNumber", 0L)
                );
            }
            // The text is hashed as given, without trimming, unlike textPayload.
            service.setPrimaryClip(ClipData.newPlainText("开口说AI输入法 云剪切板", text));
            Pair[] pairsArray = new Pair[2];
            Pair pair = new Pair("written", Boolean.TRUE);
            pairsArray[0] = pair;
            byte[] data3 = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(data3, "getBytes(...)");
            pairsArray[1] = new Pair("sequenceNumber", Long.valueOf(computeSequenceNumber(data3)));
            return MapUtil.pairsToMap(pairsArray);
        } else if (Intrinsics.areEqual(type, "image")) {
            Object bytesObj = data.get("bytes");
            byte[] bytes = null;
            if (bytesObj instanceof byte[]) {
                Object bytesObj2 = bytesObj;
                bytes = (byte[]) bytesObj2;
            } else if (bytesObj instanceof List) {
                // Keep only numeric entries and narrow them to bytes
                Iterable values = (Iterable) bytesObj;
                List converted = new ArrayList();
                for (Object element : values) {
                    Number number = element instanceof Number ? (Number) element : null;
                    // Narrowing wraps values outside the byte range; 255 becomes -1 and 256
                    // becomes 0, while non-number entries are dropped.
                    Byte value = number != null ? Byte.valueOf(number.byteValue()) : null;
                    if (value != null) {
                        converted.add(value);
                    }
                }
                byte[] result = new byte[converted.size()];
                int index = 0;
                for (Object item : converted) {
                    result[index] = ((Number) item).byteValue();
                    index++;
                }
                bytes = result;
            } else {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return MapUtil.pairsToMap(
                        new Pair("written", Boolean.FALSE),
                        new Pair("sequenceNumber", 0L)
                );
            }

            Object mimeObj = data.get("mimeType");
            String mime = MainActivity.normalizeImageMime(mimeObj != null ? mimeObj.toString() : "");
            if (mime == null) {
                mime = "image/png";
            }
            String str = "png";
            // Each case checks equals after matching the hash, so a hash match alone never picks
            // an extension; PNG and anything unmatched keep "png".
            switch (mime.hashCode()) {
                case -1487394660: {
                    if (mime.equals("image/jpeg")) {
                        str = "jpg";
                        break;
                    }
                    break;
                }

                case -1487018032: {
                    if (mime.equals("image/webp")) {
                        str = "webp";
                        break;
                    }
                    break;
                }

                case -879267568: {
                    if (mime.equals("image/gif")) {
                        str = "gif";
                        break;
                    }
                    break;
                }

            }
            String extension = str;
            File directory = new File(getCacheDir(), "clipboard_images");
            // Only files with the clipboard prefix are deleted, so just the newest clipboard image
            // stays in the cache directory.
            directory.mkdirs();
            File[] listFiles = directory.listFiles();
            // Remove images left over from earlier clipboard writes
            if (listFiles != null) {
                List<File> oldFiles = new ArrayList<>();
                for (File file : listFiles) {
                    String name = file.getName();
                    if (StringsKt.startsWith(name, "app_cloud_clipboard_", false)) {
                        oldFiles.add(file);
                    }
                }
                for (File old : oldFiles) {
                    old.delete();
                }
            }
            // The millisecond timestamp gives each write a new file name, and so a new content
            // URI.
            File target = new File(directory, "app_cloud_clipboard_" + System.currentTimeMillis() + "." + extension);
            FileOutputStream output = new FileOutputStream(target);
            try {
                output.write(bytes);
            } catch (Throwable error) {
                try {
                    // On a failed write the stream is closed and the error is rethrown; the
                    // IOException reaches the caller.
                    throw error;
                } finally {
                    Closeables.closeFinally(output, error);
                }
            }
            output.close();
            // FileProvider throws IllegalArgumentException unless a provider with this authority
            // is declared and covers this cache path.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", target);
            service.setPrimaryClip(ClipData.newUri(getContentResolver(), "开口说AI输入法 云剪切板", uri));
            Pair[] pairsArray2 = new Pair[2];
            Pair pair2 = new Pair("written", Boolean.TRUE);
            pairsArray2[0] = pair2;
            pairsArray2[1] = new Pair("sequenceNumber", Long.valueOf(computeSequenceNumber(bytes)));
            return MapUtil.pairsToMap(pairsArray2);
        } else {
            return MapUtil.pairsToMap(
                    new Pair("written", Boolean.FALSE),
                    new Pair("sequenceNumber", 0L)
            );
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as an unchecked exception at each call site, so callers
        // need no throws clause.
        throw (T) thrown;
    }

}
