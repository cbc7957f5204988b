/*
 * Bridges the platform speech recognizer to AiInputMethodService. Each callback that carries state
 * hands a task to the service's main handler, so service changes happen on that handler's thread
 * rather than in the recognizer callback. Lifecycle callbacks post StatusUpdater codes and result
 * callbacks post PartialSegmentTask codes. Loudness updates are turned into per-bar levels before
 * posting.
 */
package app.pinyin;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechListener implements RecognitionListener {
    public final AiInputMethodService service;

    public SpeechListener(AiInputMethodService service) {
        this.service = service;
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
        // StatusUpdater codes are 0 at speech start, 1 when ready and 2 at speech end.
        this.service.mainHandler.post(new StatusUpdater(this.service, 0));
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
        this.service.mainHandler.post(new StatusUpdater(this.service, 2));
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int error) {
        Log.w(this.service.logTag, "system ASR onError=" + error + " msg=" + AiInputMethodService.describeSpeechError(this.service, error));
        this.service.mainHandler.post(new io.flutter.plugin.platform.d(error, 2, this.service));
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        // PartialSegmentTask codes are 0 for partial results, 1 for segment results and 2 for
        // final results.
        this.service.mainHandler.post(new PartialSegmentTask(this.service, bundle, 0));
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
        this.service.mainHandler.post(new StatusUpdater(this.service, 1));
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        this.service.mainHandler.post(new PartialSegmentTask(this.service, bundle, 2));
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float rmsdB) {
        // Maps -2 dB to 0 and 10 dB to 1, clamping anything outside that span. For example, 4 dB
        // gives (4 + 2) / 12 = 0.5.
        float normalized = RangesKt.coerceIn((rmsdB + 2.0f) / 12.0f, 0.0f, 1.0f);
        AiInputMethodService service = this.service;
        service.getClass();
        float level = RangesKt.coerceIn(normalized, 0.0f, 1.0f);
        int length = service.voiceBarLevels.length;
        float[] levels = new float[length];
        // Bars peak in the middle and fall off towards both ends.
        for (int i = 0; i < length; i++) {
            // Bar weight is 0.32 at indices 0 and 11 and about 0.94 at indices 5 and 6, all scaled
            // by level. The centre stays at 5.5 whatever the length, so any bars past index 11 sit
            // at the 0.32 floor.
            levels[i] = (((1.0f - Math.min(1.0f, Math.abs(i - 5.5f) / 5.5f)) * 0.68f) + 0.32f) * level;
        }
        service.mainHandler.post(new ImeWeightUpdater(level, service, levels));
    }

    @Override // android.speech.RecognitionListener
    public final void onSegmentResults(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "segmentResults");
        this.service.mainHandler.post(new PartialSegmentTask(this.service, bundle, 1));
    }
}
