/*
 * Resets the running input method service's microphone state and keyboard type, then tells the
 * user the outcome through status text and a toast. A keyboard type saved with its save time is
 * reused if still fresh, otherwise the default mode is restored, and both keys are cleared either
 * way. When the microphone is available and owner names another source, a SourceRequest stamped
 * with the service generation and elapsed realtime is left pending. Nothing happens when no
 * service instance exists.
 */
package app.engine;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import com.minotec.aiinputmethod.AiInputMethodService;

import app.pinyin.KeyboardType;
import app.pinyin.PendingRequestHolder;
import app.pinyin.SourceRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class MicPermissionReturnUtil {
    private static final String KEY_TARGET_KEYBOARD_TYPE = "microphone_permission_return_mode";
    private static final String KEY_CREATED_AT = "microphone_permission_return_created_at";

    public static void restoreMicPermissionReturn(String owner, boolean needsLoginTip) {
        AiInputMethodService service = AiInputMethodService.instance;
        if (service == null) {
            return;
        }
        SharedPreferences store = service.getLocalStore();
        Intrinsics.checkNotNullExpressionValue(store, "localStore(...)");
        long creationTime = System.currentTimeMillis();
        SourceRequest request = null;
        String typeName = store.getString(KEY_TARGET_KEYBOARD_TYPE, null);
        if (typeName != null) {
            // A missing save time reads as 0, so age becomes the whole wall-clock time and the
            // entry is dropped; saved at T, it survives at T+600000 ms but not at T+600001, nor
            // when the clock moved back.
            long age = creationTime - store.getLong(KEY_CREATED_AT, 0L);
            // A stored return target is only honoured for about ten minutes.
            if (!(0 <= age && age < 600001)) {
                store.edit().remove(KEY_TARGET_KEYBOARD_TYPE).remove(KEY_CREATED_AT).commit();
                typeName = null;
            }
        }
        // Cleared again unconditionally, so a saved target is used at most once.
        store.edit().remove(KEY_TARGET_KEYBOARD_TYPE).remove(KEY_CREATED_AT).commit();
        KeyboardType typeValue = null;
        boolean prepared = false;
        for (KeyboardType next : KeyboardType.values()) {
            if (Intrinsics.areEqual(next.name(), typeName)) {
                typeValue = next;
                break;
            }
        }
        KeyboardType nextType;
        // An unknown or expired name falls back to whatever keyboardType resetDefaultMode leaves.
        if (typeValue == null) {
            service.resetDefaultMode();
            nextType = service.keyboardType;
        } else {
            nextType = typeValue;
        }
        service.pendingTask = null;
        SharedPreferences prefs = service.getLocalStore();
        String key = service.microphonePermissionPendingKey;
        Intrinsics.areEqual(prefs.getString(key, ""), "true");
        prefs.edit().remove(key).remove(service.microphonePermissionRequestedAtKey).apply();
        service.lastRequest = null;
        service.micActive = false;
        service.clearState();
        service.keyboardType = nextType;
        service.getPendingHolder().pendingRequest = null;
        if (service.isMicAvailable()) {
            PendingRequestHolder holder = service.getPendingHolder();
            long generation = service.generation;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // owner is trimmed first, so a whitespace-only owner counts as empty and no request is
            // made.
            String text = StringsKt.trim(owner).toString();
            // Empty text, or text equal to holder.owner (the keyboard's own package), leaves pendingRequest null.
            if (text.length() > 0 && !text.equals(holder.owner)) {
                request = new SourceRequest(text, generation, elapsedRealtime);
            }
            holder.pendingRequest = request;
            if (request != null) {
                prepared = true;
            }
        }
        // A prepared request gives the ready-to-speak text and no microphone gives the
        // text-keyboard notice; otherwise the login text appears only when needsLoginTip is false
        // and no saved type survived, else the permission-enabled text.
        if (service.isMicAvailable()) {
            if (!prepared) {
                if (!needsLoginTip) {
                    if (typeName == null) {
                        service.statusMessage = "登录成功，请先点击输入框，再点击语音";
                    } else {
                        service.statusMessage = "麦克风权限已开启，请先点击输入框，再点击语音";
                    }
                } else {
                    service.statusMessage = "麦克风权限已开启，请先点击输入框，再点击语音";
                }
                service.displayMessage = service.statusMessage;
            } else {
                service.statusMessage = "语音已准备好，点击输入框即可继续说话";
                service.displayMessage = service.statusMessage;
            }
        } else {
            service.statusMessage = "麦克风权限未开启，仍可使用文字键盘";
            service.displayMessage = service.statusMessage;
        }
        service.refreshKeyboard();
        // Duration 1 is Toast.LENGTH_LONG; the toast repeats the status chosen above after
        // refreshKeyboard runs.
        Toast.makeText(service.getApplicationContext(), service.statusMessage, 1).show();
    }
}
