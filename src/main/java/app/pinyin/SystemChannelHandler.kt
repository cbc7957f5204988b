/*
 * Answers named calls from the app's UI layer on behalf of MainActivity, routing first by the kind
 * value fixed at construction and then by matching call.e against fixed method names. Kind 0
 * serves key/value storage, 1 serves permissions, input-method setup, clipboard, device info and
 * app launching, and any other value serves launch actions, APK install requests and URL opening.
 * Most replies go straight to result, but history keys, microphone permission requests and
 * clipboard images hand result to background tasks or to the activity, which reply later.
 * Arguments are read through call.j by name.
 */
package app.pinyin

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import app.engine.MicPermissionReturnUtil
import app.storage.KeyValueTask
import com.minotec.aiinputmethod.AiInputMethodService
import com.minotec.aiinputmethod.MainActivity
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * One instance serves exactly one group of method names; a name from another group falls to
 * result.b() in this instance's branch.
 */
class SystemChannelHandler(
    val activity: MainActivity,
    val kind: Int
) : D1.m_2 {
    /**
     * Each path replies to result once, either here or through the task or field that result is
     * handed to.
     */
    override fun d(call: A0.i_2, result: C1.k) {
        when (kind) {
            0 -> {
                val a = activity
                // The store name comes from the activity, so the plain cases below share one
                // preferences file.
                val p = a.getSharedPreferences(a.localStoreName, Context.MODE_PRIVATE)
                // A missing or non-string-null key becomes empty, and surrounding whitespace is
                // trimmed, so a key of "  " is rejected just below.
                val key = (call.j("key") as String?)?.trim().orEmpty()
                if (key.isEmpty()) {
                    result.a("local_store_key", "本地存储 key 为空", null)
                    return
                }
                // History keys are handled on the background executor instead of the local preferences
                if (call.e == "syncMonthlyUsage" && key.startsWith("history.v2.")) {
                    // The value defaults to the string "[]" when absent. syncMonthlyUsage with any
                    // other key reaches the later when, matches no case and ends in result.b().
                    MonthlyUsageStore.executor.execute(
                        BackgroundTask2(
                            ActivityCallback(a, result, 0),
                            a.applicationContext,
                            (call.j("value") as String?) ?: "[]",
                            key,
                            4
                        )
                    )
                    // Returning here keeps the same call from also being answered by the
                    // preferences branch below.
                    return
                }
                // Only these three names are diverted; getBool or setBool on a history.v2. key
                // still use the local preferences.
                if (key.startsWith("history.v2.") && (call.e as String?) in setOf("getString", "setString", "remove")) {
                    if (call.e == "getString") {
                        MonthlyUsageStore.executor.execute(
                            KeyValueTask(
                                ActivityCallback(a, result, 1),
                                a.applicationContext,
                                key,
                                5
                            )
                        )
                    } else {
                        // For remove the value passed is null; for setString a missing value
                        // becomes an empty string.
                        MonthlyUsageStore.executor.execute(
                            BackgroundTask2(
                                a.applicationContext,
                                key,
                                if (call.e == "remove") null else (call.j("value") as String?) ?: "",
                                ImeTask(1, a, result),
                                5
                            )
                        )
                    }
                    // Same early return as above, so the history request is answered only by the
                    // background task.
                    return
                }
                when (call.e as String?) {
                    "getBool" -> result.c(p.getBoolean(key, false))
                    "setBool" -> {
                        // Only a Boolean true stores true; a string "true" or the number 1 stores
                        // false.
                        p.edit().putBoolean(key, (call.j("value") as Any?) == true).apply()
                        result.c(true)
                    }
                    "setString" -> {
                        // A missing value is stored as an empty string, not removed.
                        p.edit().putString(key, (call.j("value") as String?) ?: "").apply()
                        // The lexicon.config value is also mirrored into
                        // BackgroundExecutor.current.
                        if (key == "lexicon.config") BackgroundExecutor.current = (call.j("value") as String?) ?: ""
                        result.c(true)
                    }
                    "getString" -> result.c(p.getString(key, null))
                    "remove" -> {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously, so the reply can precede the disk write.
                        p.edit().remove(key).apply()
                        result.c(true)
                    }
                    "installPublicLexicon" -> {
                        val raw = (call.j("value") as String?).orEmpty()
                        // JSONObject throws on empty or malformed text; that exception is not
                        // caught here, so nothing is stored and no reply is sent from this code.
                        val root = JSONObject(raw)
                        // The raw text is stored unchanged in a separate preferences file, with
                        // optString giving an empty version when the field is absent.
                        a.getSharedPreferences("voice_typing_ai_supplemental_lexicon", Context.MODE_PRIVATE)
                            .edit()
                            .putString("terms_json", raw)
                            .putString("terms_version", root.optString("version"))
                            .putBoolean("managed_by_app", true)
                            .apply()
                        result.c(true)
                    }
                    else -> result.b()
                }
            }
            1 -> {
                val a = activity
                when (call.e as String?) {
                    "checkMicrophonePermission" -> result.c(a.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                    "requestMicrophonePermission" -> {
                        // An already granted permission is answered immediately without touching
                        // permissionCallback.
                        if (a.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            result.c(true)
                        } else if (a.permissionCallback != null) {
                            result.a("microphone_permission", "已有麦克风权限请求进行中", null)
                        } else {
                            // The reply is deferred: result is parked on the activity before
                            // scheduleFocusCheck is called.
                            a.permissionCallback = result
                            a.scheduleFocusCheck()
                        }
                    }
                    "openMicrophonePermissionSettings" -> {
                        try {
                            // The package: URI opens this app's own details screen.
                            a.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${a.packageName}")))
                            result.c(true)
                        } catch (e: Exception) {
                            result.a("microphone_permission_settings", e.message ?: "Unable to open microphone permission settings", null)
                        }
                    }
                    "returnToPreviousTask" -> {
                        try {
                            // True only when the launching intent carried the extra as true; a
                            // null intent gives false.
                            val restorePermissionReturn = a.intent?.getBooleanExtra("open_microphone_permission", false) == true
                            MicPermissionReturnUtil.restoreMicPermissionReturn((call.j("package") as String?) ?: "", restorePermissionReturn)
                            // The reply is sent before finishAndRemoveTask so it goes out while
                            // the activity is still running.
                            result.c(true)
                            a.finishAndRemoveTask()
                        } catch (e: Exception) {
                            result.a("return_previous_task", e.message ?: "Unable to return to previous task", null)
                        }
                    }
                    "isInputMethodEnabled" -> result.c(a.isAiInputMethodEnabled(a.getSystemService("input_method") as InputMethodManager))
                    "isInputMethodSelected" -> result.c(a.checkCurrentInputMethod(a.getSystemService("input_method") as InputMethodManager).first)
                    "getInputMethodSetupState" -> {
                        val m = a.getSystemService("input_method") as InputMethodManager
                        // Scans the installed input methods; the service itself is always reported as installed
                        try { m.inputMethodList.any { a.isOwnInputMethod(it.id) } } catch (e: Exception) { }
                        // Enabled state and the current selection are read from the same
                        // InputMethodManager.
                        val enabled = a.isAiInputMethodEnabled(m)
                        val selected = a.checkCurrentInputMethod(m)
                        result.c(mapOf(
                            "sdkInt" to Build.VERSION.SDK_INT,
                            "installed" to true,
                            "enabled" to enabled,
                            "selected" to (enabled && (selected.first as Boolean)),
                            "selectedSource" to selected.second,
                            "currentInputMethodInfoAvailable" to (Build.VERSION.SDK_INT >= 34),
                            "inputMethodId" to "${a.packageName}/.AiInputMethodService"
                        ))
                    }
                    "openInputMethodSettings" -> {
                        try {
                            a.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
                            result.c(true)
                        } catch (e: Exception) {
                            result.a("input_method_settings", e.message ?: "Unable to open input method settings", null)
                        }
                    }
                    "activateKeyboardTool" -> {
                        try {
                            val payload = JSONObject()
                            // Anything other than an explicit false, including a missing value,
                            // enables the tool.
                            payload.put("enabled", (call.j("enabled") as Any?) != false)
                            payload.put("tool", (call.j("tool") as String?)?.trim().orEmpty())
                            payload.put("title", (call.j("title") as String?)?.trim().orEmpty())
                            payload.put("mode", (call.j("mode") as String?)?.trim().orEmpty())
                            payload.put("command", (call.j("command") as String?)?.trim().orEmpty())
                            // commit() writes synchronously, so the pending tool is persisted
                            // before the service is told to apply it on the next line.
                            a.getSharedPreferences(a.localStoreName, Context.MODE_PRIVATE)
                                .edit()
                                .putString("android_pending_app_keyboard_tool", payload.toString())
                                .commit()
                            // A running keyboard picks up the pending tool right away
                            AiInputMethodService.instance?.applyPendingKeyboardTool(true)
                            result.c(true)
                        } catch (e: Exception) {
                            result.a("activate_keyboard_tool", e.message ?: "Unable to activate keyboard tool", null)
                        }
                    }
                    "showInputMethodPicker" -> {
                        try {
                            // The flag is set before the delayed MainActivityTask is posted, and
                            // the reply goes out without waiting the 180 ms.
                            a.retryOnFocus = true
                            a.window.decorView.postDelayed(MainActivityTask(a, 0), 180)
                            result.c(true)
                        } catch (e: Exception) {
                            result.a("input_method_picker", e.message ?: "Unable to show input method picker", null)
                        }
                    }
                    "writeClipboardContent" -> {
                        try {
                            // Replies with whatever writeClipboard returns for call.f.
                            result.c(a.writeClipboard(call.f))
                        } catch (e: Exception) {
                            result.a("clipboard_write", e.message ?: "Unable to write clipboard content", null)
                        }
                    }
                    "readClipboardContent" -> {
                        val c = a.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        // A missing clipboard service or an exception reading the clip both lead
                        // to the null reply below.
                        val clip = try { c?.primaryClip } catch (e: Exception) { null }
                        if (clip == null || clip.itemCount <= 0) {
                            result.c(null)
                        } else {
                            // These holders and uri are handed to BackgroundIoTask when an image
                            // is found.
                            val text = Ref.ObjectRef<Any?>()
                            text.element = ""
                            val mime = Ref.ObjectRef<Any?>()
                            mime.element = ""
                            var uri = null as android.net.Uri?
                            // Collects the first text and stops at the first image item
                            for (i in 0 until clip.itemCount) {
                                val item = clip.getItemAt(i)
                                // Only the first item with non-blank text fills text, falling back
                                // to HTML text; items " " then "hi" give "hi".
                                if ((text.element as CharSequence).isBlank()) {
                                    text.element = (item.text?.toString() ?: item.htmlText?.toString().orEmpty()).trim()
                                }
                                val u = item.uri
                                if (u != null) {
                                    // The type comes from the content resolver, then from the
                                    // first image type in the clip description, else empty; any
                                    // exception gives empty.
                                    val t = runCatching {
                                        a.contentResolver.getType(u) ?: clip.description?.filterMimeTypes("image/*")?.firstOrNull() ?: ""
                                    }.getOrDefault("")
                                    // Lowercasing with Locale.US lets "IMAGE/PNG" match.
                                    if (t.lowercase(Locale.US).startsWith("image/")) { mime.element = t; uri = u; break }
                                }
                            }
                            // With no image only text is returned now; with an image the reply
                            // comes from BackgroundIoTask on the activity's executor.
                            if (uri == null) result.c(MainActivity.textPayload(text.element as String)) else a.executor.execute(BackgroundIoTask(a, uri, mime, text, result, 1))
                        }
                    }
                    "getDeviceInfo" -> {
                        // Reading the global device_name setting can fail or be absent; both give
                        // an empty name.
                        val deviceName = runCatching { Settings.Global.getString(a.contentResolver, "device_name")?.trim().orEmpty() }.getOrDefault("")
                        val model = Build.MODEL?.trim().orEmpty()
                        val manufacturer = Build.MANUFACTURER?.trim().orEmpty()
                        // Blank parts are dropped and case-insensitive duplicates collapse, so
                        // manufacturer "Foo" with model "foo" gives the label "Foo".
                        val label = listOf(manufacturer, model).filter { it.isNotBlank() }.distinctBy { it.lowercase(Locale.ROOT) }.joinToString(" ")
                        result.c(mapOf(
                            "deviceName" to deviceName.ifBlank { label.ifBlank { "Android device" } },
                            "deviceModel" to model.ifBlank { label.ifBlank { "Android device" } },
                            "manufacturer" to manufacturer,
                            "osVersion" to "Android ${Build.VERSION.RELEASE ?: ""} (SDK ${Build.VERSION.SDK_INT})",
                            "installChannel" to "honor"
                        ))
                    }
                    "openPackage" -> {
                        val packageName = (call.j("package") as String?)?.trim()
                        // A null, empty or all-space package name is refused with code
                        // open_package.
                        if (packageName.isNullOrEmpty()) {
                            result.a("open_package", "目标应用包名为空", null)
                        } else {
                            // getLaunchIntentForPackage returns null when no launchable entry is
                            // found for that package.
                            val launchIntent = a.packageManager.getLaunchIntentForPackage(packageName)
                            if (launchIntent == null) {
                                result.a("open_package", "无法打开目标应用：$packageName", null)
                            } else {
                                try {
                                    // NEW_TASK, SINGLE_TOP and CLEAR_TOP together start the target
                                    // in its own task and reuse an existing top instance rather
                                    // than stacking a new one.
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    a.startActivity(launchIntent)
                                    result.c(true)
                                } catch (e: Exception) {
                                    result.a("open_package", e.message ?: "Unable to open package", null)
                                }
                            }
                        }
                    }
                    else -> result.b()
                }
            }
            else -> {
                val a = activity
                when (call.e as String?) {
                    "consumeLaunchAction" -> {
                        // The action is cleared after reading, so a second call returns null until
                        // launchAction is set again.
                        val value = a.launchAction
                        a.launchAction = null
                        result.c(value)
                    }
                    "installApk" -> {
                        val path = (call.j("path") as String?)?.trim().orEmpty()
                        if (path.isEmpty()) result.a("install_apk", "安装包路径为空", null)
                        else {
                            try {
                                // Every non-empty path gets this status map; the file at the path
                                // is not read.
                                result.c(mapOf(
                                    "status" to "failed",
                                    "message" to "当前渠道包不支持直接安装，请前往应用市场更新"
                                ))
                            } catch (e: Exception) {
                                result.a("install_apk", e.message ?: "Unable to install APK", null)
                            }
                        }
                    }
                    "openUrl" -> {
                        val raw = (call.j("url") as String?)?.trim().orEmpty()
                        if (raw.isEmpty()) {
                            // An empty URL replies false rather than passing a code to result.a.
                            result.c(false)
                        } else {
                            try {
                                // Uri.parse does not validate the text, so a URL no activity can
                                // handle fails in startActivity and is reported with code
                                // open_url.
                                a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(raw)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                result.c(true)
                            } catch (e: Exception) {
                                result.a("open_url", e.message ?: "Unable to open url", null)
                            }
                        }
                    }
                    else -> result.b()
                }
            }
        }
    }
}
