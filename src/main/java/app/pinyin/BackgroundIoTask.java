package app.pinyin;

import android.media.AudioRecord;
import android.net.Uri;
import android.util.Log;

import app.collections.Capacity;
import app.common.ResultCallback;
import app.engine.Closeables;
import app.runtime.ParamCheck;
import app.tasks.MainThreadTask;
import kotlin.jvm.internal.Ref;
import tuples.Pair;
import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Kind 0 records backend stream audio to a file; any other kind loads a picked image.
 */
public final class BackgroundIoTask implements Runnable {
    /**
     * Fixed at construction; selects audio recording (0) or image loading (anything else).
     */
    public final int kind;
    public final Object target;
    public final Object source;
    public final Object config;
    public final Object payload;
    public final Object callback;

    /**
     * Field types depend on kind. For kind 0 they are the file, service, AudioRecordHandle,
     * AudioRecord and the streaming session. Otherwise they are the activity, the Uri, a ref holding
     * the MIME type, a ref holding the fallback text, and a ResultCallback.
     */
    public BackgroundIoTask(Object target, Object source, Object config, Object payload, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.config = config;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    File file = (File) this.target;
                    AiInputMethodService service = (AiInputMethodService) this.source;
                    AudioRecordHandle audioConfig = (AudioRecordHandle) this.config;
                    AudioRecord recorder = (AudioRecord) this.payload;
                    C2.g_2 session = (C2.g_2) this.callback;
                    FileOutputStream stream;
                    try {
                        // Append mode keeps bytes already in the file. If opening fails, the
                        // failure is logged and nothing is recorded.
                        stream = new FileOutputStream(file, true);
                    } catch (Exception e) {
                        Log.w(service.logTag, "backend stream audio write failed", e);
                        return;
                    }
                    try {
                        try {
                            // Chunks of about a tenth of a second of 16-bit audio, at least 2048 bytes.
                            int tenthSecondBytes = audioConfig.sampleRate / 10 * 2;
                            // At 16,000 Hz a tenth of a second is 16000 / 10 * 2 = 3200 bytes. At
                            // 8000 Hz it is 1600, raised to 2048. Both are capped by
                            // bufferSize.
                            int chunkSize = Math.min(audioConfig.bufferSize, Math.max(2048, tenthSecondBytes));
                            byte[] buffer = new byte[chunkSize];
                            // Runs until backendStreaming turns false. Reads of zero or less are
                            // skipped; each chunk is written to the file before it is sent and
                            // metered.
                            while (service.backendAsrStreaming) {
                                int read = recorder.read(buffer, 0, chunkSize);
                                if (read > 0) {
                                    stream.write(buffer, 0, read);
                                    service.sendAudioChunk(session, buffer, read);
                                    service.updateInputLevel(buffer, read, audioConfig.sampleRate);
                                }
                            }
                        } catch (Throwable error) {
                            // Closes the file while keeping the original error, then rethrows. The
                            // outer catch logs exceptions, and errors propagate.
                            Closeables.closeFinally(stream, error);
                            throw error;
                        }
                        stream.close();
                    } catch (Exception e) {
                        Log.w(service.logTag, "backend stream audio write failed", e);
                    }
                    return;
                }
            default:
                {
                    Uri uri = (Uri) this.source;
                    String mimeType = (String) ((Ref.ObjectRef) this.config).element;
                    MainActivity activity = (MainActivity) this.target;
                    tuples.Pair image = null;
                    try {
                        InputStream stream = activity.getContentResolver().openInputStream(uri);
                        if (stream != null) {
                            byte[] bytes = null;
                            try {
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                // Reads the image in 16 KiB pieces.
                                byte[] buffer = new byte[16384];
                                int total = 0;
                                while (true) {
                                    int read = stream.read(buffer);
                                    // A non-positive read ends input. An empty image leaves bytes
                                    // null and falls back to the text.
                                    if (read <= 0) {
                                        bytes = output.toByteArray();
                                        ParamCheck.checkNotNull(bytes);
                                        if (bytes.length == 0) {
                                            bytes = null;
                                        }
                                        break;
                                    }
                                    total += read;
                                    // Images larger than 20 MiB are dropped.
                                    if (total > 20971520) {
                                        // The total counts this chunk before the check (20 ×
                                        // 1,048,576 bytes). Stopping here leaves bytes null, so an
                                        // oversized image falls back to the text.
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                            } catch (Throwable error) {
                                Closeables.closeFinally(stream, error);
                                throw error;
                            }
                            stream.close();
                            if (bytes != null) {
                                image = MainActivity.imagePayload(bytes, mimeType);
                            }
                        }
                    } catch (Exception e) {
                        // An unreadable image falls back to the text below.
                    }
                    Map result;
                    if (image != null) {
                        // Success result keys: type, bytes, mimeType and sequenceNumber, with the
                        // number derived from the normalized bytes.
                        Pair[] entries = new Pair[4];
                        entries[0] = new Pair("type", "image");
                        Object imageBytes = image.first;
                        entries[1] = new Pair("bytes", imageBytes);
                        entries[2] = new Pair("mimeType", image.second);
                        Long sequenceNumber = MainActivity.computeSequenceNumber((byte[]) imageBytes);
                        entries[3] = new Pair("sequenceNumber", sequenceNumber);
                        result = Capacity.mapOf(entries);
                    } else {
                        // The clip's text from the payload reference, or null when it is blank.
                        result = MainActivity.textPayload((String) ((Ref.ObjectRef) this.payload).element);
                    }
                    // The callback always runs on the UI thread, exactly once per task, with
                    // either the image or the text.
                    activity.runOnUiThread(new MainThreadTask(18, (ResultCallback) this.callback, result));
                    return;
                }
        }
    }
}
