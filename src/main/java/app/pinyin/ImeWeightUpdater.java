/*
 * Folds a new overall level and a new set of band levels into the service's smoothed state, then
 * pushes the results to every waveform view and the voice overlay. The smoothed level and the band
 * array live on the service, so each run builds on the values left by the previous run.
 */
package app.pinyin;

import kotlin.ranges.RangesKt;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ImeWeightUpdater implements Runnable {
    public final float level;
    public final AiInputMethodService service;
    public final float[] levels;

    public ImeWeightUpdater(float f, AiInputMethodService aiInputMethodService, float[] fArr) {
        this.level = f;
        this.service = aiInputMethodService;
        this.levels = fArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float f = this.level;
        AiInputMethodService aiInputMethodService = this.service;
        float[] fArr = this.levels;
        // Worked example: from a previous 0.2, an input of 1.0 gives 0.65 × 1.0 + 0.35 × 0.2 =
        // 0.72; from 0.72, an input of 0.0 then gives 0.72 × 0.72 = 0.5184.
        float clamp = RangesKt.coerceIn(f, 0.0f, 1.0f);
        float f2 = aiInputMethodService.smoothedLevel;
        // Rising levels are followed faster than falling ones
        aiInputMethodService.smoothedLevel = (clamp > f2 ? 0.65f : 0.28f) * clamp + (clamp > f2 ? f2 * 0.35f : f2 * 0.72f);
        float[] fArr2 = aiInputMethodService.bandLevels;
        Checks.ParamCheck.checkParameterNotNull(fArr2, "<this>");
        // The loop spans the service's band array, so bands beyond the incoming array's length
        // read 0 and decay toward it.
        Iterator it = new kotlin.ranges.IntRange(0, fArr2.length - 1).iterator();
        while (((kotlin.ranges.IntProgressionIterator) it).hasNext()) {
            int nextInt = ((kotlin.ranges.IntProgressionIterator) it).nextInt();
            float clamp2 = RangesKt.coerceIn((nextInt < 0 || nextInt >= fArr.length) ? 0.0f : fArr[nextInt], 0.0f, 1.0f);
            float f3 = fArr2[nextInt];
            // Bands follow rises (0.78) and falls (0.32) faster than the overall level, which uses
            // 0.65 and 0.28.
            fArr2[nextInt] = (clamp2 > f3 ? 0.78f : 0.32f) * clamp2 + (clamp2 > f3 ? f3 * 0.22f : f3 * 0.68f);
        }
        // Each view gets this copy, so later runs that change the service's band array do not
        // alter arrays already handed out.
        float[] copyOf = Arrays.copyOf(fArr2, fArr2.length);
        Checks.ParamCheck.checkExpressionValueIsNotNull(copyOf, "copyOf(...)");
        Iterator it2 = ((ArrayList) aiInputMethodService.waveformViews).iterator();
        while (it2.hasNext()) {
            WaveformView waveformView = (WaveformView) it2.next();
            waveformView.getClass();
            waveformView.setAmplitude(RangesKt.coerceIn(aiInputMethodService.smoothedLevel, 0.0f, 1.0f));
            waveformView.updateBars();
            waveformView.setLevels(copyOf);
            waveformView.setAnimating(aiInputMethodService.isAnimating);
        }
        VoiceOverlayView voiceOverlayView = aiInputMethodService.voiceOverlay;
        if (voiceOverlayView != null) {
            voiceOverlayView.updateBands(aiInputMethodService.smoothedLevel, copyOf);
        }
        // The overlay refresh runs only after all views and the voice overlay have been updated.
        aiInputMethodService.refreshOverlay();
    }
}
