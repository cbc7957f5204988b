/*
 * Runs one of two jobs, chosen by kind, on whatever thread executes it. Kind 0 posts a JSON delete
 * request to the service's clipboard endpoint. Any other kind hands clipboard text back to the
 * service for display. For kind 0, value is sent as the bearer credential and token as the text to
 * delete; for other kinds, value is the preferred text and token the fallback. Network exceptions
 * are logged and swallowed, and the connection is disconnected in every case.
 */
package app.pinyin

import android.util.Log
import com.minotec.aiinputmethod.AiInputMethodService
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class ClipboardDeleteTask(
    val kind: Int, 
    val service: AiInputMethodService, 
    val value: String, 
    val token: String
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val jsonObject = JSONObject();
                jsonObject.put("project_key", service.projectKey);
                jsonObject.put("text", token);
                val httpURLConnection = URL(service.apiBaseUrl() + "/v1/clipboard/items/delete-text").openConnection() as HttpURLConnection;
                try {
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setConnectTimeout(3000);
                    httpURLConnection.setReadTimeout(8000);
                    httpURLConnection.setRequestProperty("Accept", "application/json");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    httpURLConnection.setRequestProperty("Authorization", "Bearer " + this.value);
                    val body = jsonObject.toString();
                    val bytes = body.toByteArray(Charsets.UTF_8);
                    // Content-Length is the UTF-8 byte count, not the character count, so a
                    // two-character Chinese string declares 6 bytes.
                    httpURLConnection.setRequestProperty("Content-Length", bytes.size.toString());
                    httpURLConnection.getOutputStream().use { outputStream ->
                        outputStream.write(bytes);
                    };
                    // Reading the response code sends the request and waits for the reply; the
                    // code itself is discarded, so an HTTP error status is not logged.
                    httpURLConnection.getResponseCode();
                } catch (e: Exception) {
                    Log.w(service.logTag, "cloud clipboard delete failed", e);
                } finally {
                    httpURLConnection.disconnect();
                };
            }
            else -> {
                service.clipboardLoading = false;
                val primary = this.value;
                // A blank value such as "  " shows token with false as the third argument;
                // otherwise value is shown with true.
                service.showClipboardText(if (primary.isBlank()) token else primary, null, !primary.isBlank());
            };
        };
    }
}
