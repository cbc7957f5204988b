/*
 * Runs one small job for the input method service per instance, with the integer kind choosing a
 * branch in run. A branch either acts on the service on whatever thread runs it, or starts a
 * daemon thread with a new instance of another kind. Kinds chain this way: 1 starts 20 to fetch
 * runtime config, 8 starts 13 to prewarm lexicons, 10 starts 17 to refresh the supplemental
 * lexicon, and 13 posts 25 back to the main handler when it finishes. Flags such as
 * prewarmStarted, supplementalRefreshRunning and updateCheckRunning are tested and raised before a
 * worker starts, so a second one is not started while the first is recorded as running.
 */
package app.pinyin

import android.os.Build
import android.os.Looper
import android.os.Process
import android.util.Log
import com.minotec.aiinputmethod.AiInputMethodService
import com.minotec.aiinputmethod.GlmT9Engine
import ime.ImeWindow
import org.json.JSONObject
import tasks.BoundTask
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.RejectedExecutionException

/**
 * Runs one of the input method service's deferred or background tasks, selected by [kind].
 */
class AiInputMethodTask(
    val service: AiInputMethodService,
    val kind: Int,
) : Runnable {
    /**
     * Errors are caught and logged in kinds 7, 13, 15, 17 and 19. In kinds 12 and 20, and in the
     * plain service calls, errors propagate to whoever runs this.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Re-renders only while the clipboard panel is active and a candidate bar exists,
                // so a posting that runs after the panel changed does nothing.
                if (service.activePanel == "clipboard" && service.candidateBar != null) {
                    service.renderCandidates()
                }
            }
            1 -> {
                // This instance is the queued one now running, so the queued reference is dropped.
                service.pendingConfigRefresh = null
                // The network fetch is deferred while voice input, recording or a backend ASR
                // session is active. Otherwise kind 20 runs on its own thread and clears
                // configRefreshRunning in its finally block.
                if (!service.isVoiceMode && !service.isRecording && service.backendAsrSession == null) {
                    service.configRefreshRunning = true
                    val thread = Thread(AiInputMethodTask(service, 20))
                    thread.name = "AiInputMethodRuntimeConfig"
                    thread.isDaemon = true
                    thread.start()
                } else {
                    service.scheduleConfigRefresh()
                }
            }
            // Kinds 2 through 5 all make the same single refreshInputMethod call.
            2 -> {
                service.refreshInputMethod()
            }
            3 -> {
                service.refreshInputMethod()
            }
            4 -> {
                service.refreshInputMethod()
            }
            5 -> {
                service.refreshInputMethod()
            }
            6 -> {
                // Kind 6 also re-renders candidates after the refresh.
                service.refreshInputMethod()
                service.renderCandidates()
            }
            7 -> {
                val tag = service.logTag
                // Kind 7 reports one startup event as a JSON POST. A malformed base URL is logged
                // and ends the task before anything is sent.
                val connection = try {
                    URL(service.apiBaseUrl() + "/v1/client/startup").openConnection() as HttpURLConnection
                } catch (error: Exception) {
                    Log.w(tag, "startup statistics url failed", error)
                    return
                }
                try {
                    val version = service.versionInfo()
                    val manufacturer = (Build.MANUFACTURER ?: "").trim()
                    val model = (Build.MODEL ?: "").trim()
                    // Joins manufacturer and model, dropping blanks and case-insensitive
                    // duplicates and keeping the first spelling. For example, ("ABC", "abc") gives
                    // "ABC", ("ABC", "X1") gives "ABC X1", and two blanks give "", which is sent
                    // as unknown below.
                    val deviceName = listOf(manufacturer, model)
                        .filter { !it.isBlank() }
                        .distinctBy { it.lowercase(Locale.ROOT) }
                        .joinToString(" ")
                    val json = JSONObject()
                    json.put("project_key", service.projectKey)
                    json.put("source", "native_keyboard")
                    json.put("device_id", service.deviceId())
                    json.put("os_type", "Android")
                    // For example, release 14 on API level 34 gives "Android 14 (SDK 34)".
                    json.put(
                        "os_version",
                        "Android " + (Build.VERSION.RELEASE ?: "") + " (SDK " + Build.VERSION.SDK_INT + ")",
                    )
                    json.put("device_name", if (deviceName.isBlank()) "unknown" else deviceName)
                    json.put("device_model", if (model.isBlank()) "unknown" else model)
                    // Joins the two version parts with a plus, so ("1.2.0", 42) gives "1.2.0+42".
                    json.put("app_version", "${version.first}+${version.second}")
                    json.put("install_channel", "honor".trim())
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    connection.setRequestProperty("Content-Type", "application/json")
                    // The body is written and the stream closed by use before responseCode is
                    // read.
                    OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                        writer.write(json.toString())
                    }
                    // Reading responseCode waits for the reply, bounded by the 5000 ms read
                    // timeout. A non-2xx code is only logged, and nothing is retried.
                    val responseCode = connection.responseCode
                    if (responseCode < 200 || responseCode >= 300) {
                        Log.w(tag, "startup statistics failed code=$responseCode")
                    }
                } catch (error: Exception) {
                    Log.w(tag, "startup statistics failed", error)
                } finally {
                    // Runs on every path once the connection object exists, including failed
                    // writes.
                    connection.disconnect()
                }
            }
            8 -> {
                service.pendingPrewarm = null
                // prewarmStarted is never cleared here, so this branch starts the prewarm thread
                // at most once per service instance.
                if (!service.prewarmStarted) {
                    service.prewarmStarted = true
                    val thread = Thread(AiInputMethodTask(service, 13), "AiImeLexiconPrewarm")
                    thread.isDaemon = true
                    thread.start()
                }
            }
            9 -> {
                // The posted flag is cleared before refreshing, so a layout change requested
                // during refreshLayout can post again.
                service.layoutRefreshPosted = false
                service.refreshLayout()
            }
            10 -> {
                service.pendingSupplementalRefresh = null
                // Uses the same busy test as kind 1. While busy, and with no worker running, a
                // fresh kind 10 is queued to try again 15000 ms later.
                if (!service.isVoiceMode && !service.isRecording && service.backendAsrSession == null) {
                    if (!service.supplementalRefreshRunning) {
                        service.supplementalRefreshRunning = true
                        val thread = Thread(AiInputMethodTask(service, 17), "AiImeSupplementalLexicon")
                        thread.isDaemon = true
                        thread.start()
                    }
                } else if (!service.supplementalRefreshRunning && service.pendingSupplementalRefresh == null) {
                    val retry = AiInputMethodTask(service, 10)
                    service.pendingSupplementalRefresh = retry
                    service.mainHandler.postDelayed(retry, 15000L)
                }
            }
            11 -> {
                service.pendingUpdateCheck = null
                if (!service.updateCheckRunning) {
                    val preferences = service.updatePreferences()
                    val version = service.versionInfo()
                    val versionText = "${version.first}+${version.second}"
                    val now = System.currentTimeMillis()
                    val lastVersion = preferences.getString(service.lastCheckedVersionKey, "") ?: ""
                    val lastCheck = preferences.getLong(service.lastCheckTimeKey, 0L)
                    // Throttling applies only when the stored version equals the current one, so a
                    // new app version checks at once. For example, a check one hour ago for the
                    // same version, with a longer interval, returns here. A negative elapsed
                    // (clock set back) does not skip.
                    if (lastVersion == versionText) {
                        val elapsed = now - lastCheck
                        // Skip while the last check for this version is still recent.
                        if (elapsed >= 0L && elapsed < service.updateCheckIntervalMs) {
                            return
                        }
                    }
                    // updateCheckRunning is raised here but not cleared in this class.
                    service.updateCheckRunning = true
                    val thread = Thread(
                        BackgroundTask2(service, version, preferences, versionText, 1),
                        "AiImeUpdateCheck",
                    )
                    thread.isDaemon = true
                    thread.start()
                }
            }
            12 -> {
                // The engine open runs on the thread executing this task, with no error handling,
                // so a failure reaches the caller.
                EngineStage.enter("2")
                GlmT9Engine.INSTANCE.open(service.applicationContext)
            }
            13 -> {
                // 19 is the lowest thread priority, so the prewarm yields to interactive work.
                Process.setThreadPriority(19)
                // Each of the three loads has its own runCatching, so one failure is logged and
                // the next load still runs.
                runCatching {
                    val appContext = service.applicationContext.applicationContext
                    // If this happens to run on the main looper, the disk load is handed to
                    // CandidateLearning.writer so it stays off the UI thread. On the prewarm
                    // thread it runs inline.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        CandidateLearning.writer.execute { CandidateLearning.loadFromDisk(appContext) }
                    } else {
                        CandidateLearning.loadFromDisk(appContext)
                    }
                }.exceptionOrNull()?.let { Log.w(service.logTag, "prewarm candidate learning failed", it) }
                runCatching {
                    PinyinLexicon.INSTANCE.openDatabase(service.applicationContext)
                    T9Ranker.loadConfig(service.applicationContext)
                }.exceptionOrNull()?.let { Log.w(service.logTag, "prewarm t9 lexicon failed", it) }
                runCatching {
                    PinyinPredictor.instance.getLexicon(service.applicationContext)
                }.exceptionOrNull()?.let { Log.w(service.logTag, "prewarm prediction lexicon failed", it) }
                // After all three loads finish or fail, kind 25 runs on the main thread to reset
                // input and rebuild candidates.
                service.mainHandler.post(AiInputMethodTask(service, 25))
            }
            14 -> {
                // Timeout guard for system speech recognition. It finalizes only if that
                // recognizer is still recording with no result received, passing the buffered
                // text, a fixed message and true to finishSystemAsr.
                if (service.usingSystemAsr && service.isRecording && !service.systemAsrResultReceived) {
                    Log.w(service.logTag, "system ASR timeout finalize")
                    service.finishSystemAsr(
                        AiInputMethodService.textOf(service.systemAsrBuffer),
                        "\u7cfb\u7edf ASR \u8d85\u65f6\u672a\u8fd4\u56de\u7ed3\u679c",
                        true,
                    )
                }
            }
            15 -> {
                // Skipped once the service is destroyed. Window failures are logged, not thrown.
                if (!service.destroyed) {
                    try {
                        ImeWindow.prepareShow(service)
                        service.showWindow(true)
                    } catch (error: Exception) {
                        Log.w(service.logTag, "requestShowSelf failed", error)
                    }
                }
            }
            16 -> {
                // The keyboard view is restored only when neither voice mode nor recording is
                // active.
                if (!service.isVoiceMode && !service.isRecording) {
                    service.restoreKeyboardView()
                }
            }
            17 -> {
                // 10 is the background thread priority.
                Process.setThreadPriority(10)
                try {
                    val preferences = service.getSharedPreferences(service.supplementalPrefsName, 0)
                    // The cached copy is applied first, so words are available before any network
                    // call. A BoundTask of kind 14 carrying the words is posted only when the
                    // parsed list differs from the current one.
                    val cached = preferences.getString(service.supplementalDataKey, null) ?: ""
                    if (!cached.isBlank()) {
                        val words = service.parseSupplementalLexicon(cached)
                        if (words != service.supplementalWords) {
                            service.mainHandler.post(BoundTask(14, words, service))
                        }
                    }
                    val now = System.currentTimeMillis()
                    val lastFetch = preferences.getLong(service.supplementalFetchTimeKey, 0L)
                    // A remote fetch happens only when the lexicon is not app-managed and the
                    // interval since the last attempt has passed. The attempt time is saved before
                    // the network call, so a failing server is not retried until the next
                    // interval.
                    if (!preferences.getBoolean("managed_by_app", false) &&
                        now - lastFetch >= service.supplementalRefreshIntervalMs
                    ) {
                        preferences.edit().putLong(service.supplementalFetchTimeKey, now).apply()
                        val storedVersion = preferences.getString(service.supplementalVersionKey, "") ?: ""
                        val info = service.remoteLexiconInfo()
                        // Downloads when no remote info came back, its version is blank or differs
                        // from the stored one, or nothing is cached. For example, stored "5",
                        // remote "5" and a cache present skip the download.
                        if (info == null || info.version.isBlank() || info.version != storedVersion || cached.isBlank()) {
                            val data = service.downloadSupplementalLexicon()
                            if (!data.isBlank()) {
                                val words = service.parseSupplementalLexicon(data)
                                // The version is taken from the data itself first, then from the
                                // remote info, then left empty.
                                val version = service.parseLexiconVersion(data) ?: info?.version ?: ""
                                preferences.edit()
                                    .putString(service.supplementalDataKey, data)
                                    .putString(service.supplementalVersionKey, version)
                                    .putLong(service.supplementalFetchTimeKey, System.currentTimeMillis())
                                    .apply()
                                if (words != service.supplementalWords) {
                                    service.mainHandler.post(BoundTask(14, words, service))
                                }
                            }
                        }
                    }
                } catch (error: Exception) {
                    Log.w(service.logTag, "supplemental lexicon refresh failed", error)
                } finally {
                    // Cleared on every exit, including failures, so kind 10 can start a new worker
                    // later.
                    service.supplementalRefreshRunning = false
                }
            }
            18 -> {
                // During voice input nothing happens here, and deferredRebuild is cleared only
                // when the rebuild actually runs.
                if (!service.isRecording && !service.isVoiceMode) {
                    service.deferredRebuild = null
                    service.rebuildRequested = true
                    service.rebuildKeyboard(false)
                }
            }
            19 -> {
                // Same as kind 15, but also refreshes the input method and re-renders candidates
                // after showing the window.
                if (!service.destroyed) {
                    try {
                        ImeWindow.prepareShow(service)
                        service.showWindow(true)
                        service.refreshInputMethod()
                        service.renderCandidates()
                    } catch (error: Exception) {
                        Log.w(service.logTag, "keep input shown failed", error)
                    }
                }
            }
            20 -> {
                try {
                    // runtimeConfig and its timestamp change only on success. If
                    // fetchRuntimeConfig throws, the finally still clears configRefreshRunning and
                    // the exception leaves the thread.
                    val config = service.fetchRuntimeConfig()
                    service.runtimeConfig = config
                    service.runtimeConfigTime = System.currentTimeMillis()
                    Log.i(
                        service.logTag,
                        "runtime config refreshed inputMode=" + config.inputMode + " streamEnabled=" + config.streamEnabled,
                    )
                } finally {
                    service.configRefreshRunning = false
                }
            }
            21 -> {
                // Watchdog for the streaming backend ASR final result. It keeps waiting,
                // re-posting the same timeout runnable 4000 ms later, while partial text exists,
                // total time is under 30000 ms and the last update came under 12000 ms ago. For
                // example, elapsed 10000 and quiet 3000 with text keep waiting. Quiet 12000
                // commits the partial text. With no text at all, the session is failed.
                if (service.backendAsrStreaming && !service.backendAsrFinished) {
                    val now = System.currentTimeMillis()
                    val elapsed = now - service.backendAsrStartTime
                    val quiet = now - service.backendAsrLastUpdateTime
                    if (!service.backendAsrPartialText.isBlank() && elapsed < 30000L && quiet < 12000L) {
                        Log.i(service.logTag, "backend ASR stream waiting final elapsedMs=$elapsed quietMs=$quiet")
                        val timeout = service.backendAsrFinalTimeout
                        if (timeout != null) {
                            service.mainHandler.postDelayed(timeout, 4000L)
                        }
                    } else {
                        Log.w(service.logTag, "backend ASR stream final timeout elapsedMs=$elapsed quietMs=$quiet")
                        if (!service.backendAsrPartialText.isBlank()) {
                            service.commitBackendAsrResult(service.backendAsrPartialText, false)
                        } else {
                            val session = service.backendAsrSession
                            if (session != null) {
                                service.failBackendAsr(session, "\u5b9e\u65f6\u8bc6\u522b\u6ca1\u6709\u8fd4\u56de\u6587\u5b57")
                            }
                        }
                    }
                }
            }
            22 -> {
                service.updateToolbar()
            }
            23 -> {
                service.renderCandidates()
            }
            24 -> {
                // Kind 24 passes true to the sync request, while the else branch passes false.
                AiInputMethodService.requestCloudClipboardSync(service, true)
            }
            25 -> {
                refreshInputState()
            }
            26 -> {
                startEngineInit()
            }
            27 -> {
                service.refreshState(false)
            }
            28 -> {
                endEngineRefresh()
            }
            else -> {
                // Kinds without their own branch (29: the poll tick of ServiceTickTask) request a
                // plain cloud clipboard sync; kind 24 is the follow-up CloudClipboardSync asks for.
                AiInputMethodService.requestCloudClipboardSync(service, false)
            }
        }
    }

    /**
     * Resets input and composition, then reopens the nine-grid layout if that keyboard still
     * reports input, and recomputes candidates. Rendering is skipped while no candidate bar
     * exists.
     */
    private fun refreshInputState() {
        val service = service
        service.resetInput()
        service.clearComposition()
        if (service.keyboardType == KeyboardType.NINE_GRID && !service.currentInput.isBlank()) {
            service.openNineGrid()
        }
        service.updateCandidates()
        if (service.candidateBar != null) service.renderCandidates()
    }

    /**
     * Engine loading starts once per service because engineInitStarted blocks repeats. When the
     * loader is neither closed nor paused, it is marked paused, and CandidateTask2 kind 4, wrapped
     * in BoundTask 20, is queued on its executor with InputActionHandler 14 as the callback. A
     * rejected execute is ignored.
     */
    private fun startEngineInit() {
        val service = service
        service.pendingEngineInit = null
        if (service.engineInitStarted) return
        service.pendingEngineInit?.let { service.mainHandler.removeCallbacks(it) }
        service.pendingEngineInit = null
        service.engineInitStarted = true
        val loader = service.dispatcher()
        val applicationContext = service.applicationContext
        val callback = InputActionHandler(service, 14)
        if (!loader.closed && !loader.paused) {
            loader.paused = true
            val task = CandidateTask2(applicationContext, loader, callback, 4)
            if (!loader.closed) {
                try {
                    loader.executor.execute(BoundTask(20, loader, task))
                } catch (error: RejectedExecutionException) {
                    // The loader's executor no longer accepts tasks.
                }
            }
        }
    }

    private fun endEngineRefresh() {
        val service = service
        // Kind 28 clears engineRefreshing before the refresh call.
        service.engineRefreshing = false
        service.refreshInputMethod()
    }
}
