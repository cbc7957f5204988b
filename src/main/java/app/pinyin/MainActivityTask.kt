/*
 * Holds two deferred actions for the main activity, chosen by kind: opening the system input
 * method picker once the window has focus, and requesting the microphone permission. The
 * permission path settles the stored callback at most once per request, nulling permissionCallback
 * before calling success or error. While the system dialog is open, permissionRequestActive stays
 * set.
 */
package app.pinyin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import com.minotec.aiinputmethod.MainActivity

/**
 * Runs one of the activity's deferred tasks, selected by [kind]:
 * 0 opens the input method picker, anything else requests the microphone permission.
 */
class MainActivityTask(
    val activity: MainActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val a = activity
                // retryOnFocus is consumed only when the window has focus, so a run without focus
                // leaves it for a later attempt.
                if (a.retryOnFocus && a.hasWindowFocus()) {
                    a.retryOnFocus = false
                    val service = a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    service.showInputMethodPicker()
                }
            }
            else -> {
                val a = activity
            a.focusCheckPending = false
            val callback = a.permissionCallback
            // Returns with no change when there is no callback, a request is already active, or
            // the activity cannot show a dialog.
            if (callback == null || a.permissionRequestActive || !a.hasWindowFocus() ||
                a.isFinishing || a.isDestroyed
            ) {
                return
            }
            if (a.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                val dispatch = a.permissionCallback
                a.permissionCallback = null
                a.permissionRequestActive = false
                a.focusCheckPending = false
                dispatch?.success(true)
                return
            }
            try {
                a.permissionRequestActive = true
                // 4107 is the request code the permission result is delivered with.
                a.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 4107)
            } catch (error: RuntimeException) {
                val dispatch = a.permissionCallback
                a.permissionCallback = null
                a.permissionRequestActive = false
                a.focusCheckPending = false
                dispatch?.error("microphone_permission", "无法打开系统麦克风授权，请重试", null)
            }
            }
        }
    }
}
