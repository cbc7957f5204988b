/*
 * Runs one of five deferred input-method actions chosen by kind, reading and changing state on the
 * shared AiInputMethodService. Kind 0 computes pinyin predictions and posts an ImeTask back
 * through the service's handler. Kind 1 refreshes composing text, candidates and keyboard, and
 * kind 2 sends a DELETE for one cloud clipboard item. Kind 3 resets the last result and queues a
 * fresh ResultPostingTask, while any other kind may finish the active request. The three
 * constructors differ only in argument order, and one fixes kind to 1.
 */
package app.pinyin

import android.util.Log
import R.ImeTask
import com.minotec.aiinputmethod.AiInputMethodService
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs one of the service's deferred actions; [kind] selects which.
 */
class ServiceTask(
    private val service: AiInputMethodService,
    private val itemId: Int,
    private val text: String,
    private val kind: Int
) : Runnable {

    /**
     * Fixes kind to 1, the refresh action; callers pick this overload by putting itemId first.
     */
    constructor(itemId: Int, service: AiInputMethodService, text: String) :
        this(service, itemId, text, 1)

    constructor(service: AiInputMethodService, text: String, itemId: Int, kind: Int) :
        this(service, itemId, text, kind)

    override fun run() {
        when (kind) {
            0 -> {
                // Computes predictions off the main thread and posts them back
                // to the main thread through the service's handler.
                val predictions = PinyinPredictor.instance
                    .predictNext(
                        service.applicationContext,
                        text,
                    )
                service.mainHandler.post(ImeTask(itemId, service, predictions, 2))
            }
            1 -> {
                // Acts as a staleness check: the refresh runs only if no newer sync token was
                // issued and the keyboard type and input are unchanged since the task was created.
                if (itemId == service.mSyncToken
                    && service.keyboardType == KeyboardType.NINE_GRID
                    && service.currentInput == text
                ) {
                    service.updateComposing()
                    service.updateCandidates()
                    service.updateKeyboard()
                }
            }
            2 -> {
                // Here text carries the bearer token, and itemId names the clipboard item in the
                // path.
                val connection = URL(
                    service.cloudBaseUrl() + "/v1/clipboard/items/" + itemId + "?project_key=" + service.projectKey
                ).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "DELETE"
                    connection.connectTimeout = 3_000
                    connection.readTimeout = 8_000
                    connection.setRequestProperty("Accept", "application/json")
                    connection.setRequestProperty("Authorization", "Bearer $text")
                    // Reading responseCode sends the request and waits for the status, which is
                    // then discarded.
                    connection.responseCode
                } catch (e: Exception) {
                    Log.w(service.logTag, "cloud clipboard item delete failed", e)
                } finally {
                    connection.disconnect()
                }
            }
            3 -> {
                service.mLastResult = null
                // Dropping queued but not yet started tasks means the new ResultPostingTask is the
                // only one waiting in the worker's backlog.
                service.mWorkerExecutor.queue.clear()
                service.mWorkerExecutor.execute(
                    ResultPostingTask(service, text, itemId, false, null)
                )
            }
            else -> {
                // The request is finished only if it is still the same active, unfinished request,
                // matched by both sequence number and text.
                if (service.mRequestActive
                    && service.mRequestSeq == itemId
                    && service.mRequestText == text
                    && !service.mRequestFinished
                ) {
                    if (service.currentInput.isBlank()) {
                        service.finishRequest(false)
                    }
                }
            }
        }
    }
}
