/*
 * Android panel shown while voice input is recorded and recognised. The constructor builds a
 * header row (microphone icon, label, timer), a centre column (level indicator, title, hint) and a
 * bottom row of two equal-width action buttons, then calls updateState once to fill them.
 * updateState turns four flags into one of six states and, only when the state changes, sets every
 * text, colour and button look from it; the timer text is refreshed on every call. updateBands
 * writes band levels into the LoadingIndicatorView bar array, and both update methods end with the
 * same frame-restart sequence.
 */
package app.pinyin;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.ArraysKt;
import checks.ParamCheck;
import com.minotec.aiinputmethod.AiInputMethodService;
import util.HashUtils;

public final class VoiceOverlayView extends FrameLayout {
    /**
     * Fixed palette set in the constructor; updateState picks among these colours for the title,
     * the microphone and the buttons.
     */
    public final int colorDark;
    public final int colorMuted;
    public final int colorAccent;
    public final int colorError;
    public final int colorBorder;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView hintView;
    public final IconView micView;
    public final LoadingIndicatorView waveView;
    public final ActionButton cancelButton;
    public final ActionButton aiButton;
    /**
     * Last state shown by updateState, from 0 to 5, or -1 before the first call.
     */
    public int currentState;

    public VoiceOverlayView(AiInputMethodService service, int bottomInset) {
        super(service);
        colorDark    = Color.rgb(35, 42, 53);
        colorMuted   = Color.rgb(124, 133, 148);
        colorAccent  = Color.rgb(53, 105, 210);
        colorError   = Color.rgb(198, 65, 59);
        colorBorder  = Color.rgb(220, 224, 230);
        int background = Color.rgb(246, 247, 249);

        TextView createLabel = this.createLabel(13.0F, this.colorMuted);
        createLabel.setTypeface(Typeface.create("sans-serif-medium", 0));
        createLabel.setFontFeatureSettings("tnum");
        createLabel.setGravity(8388629);
        createLabel.setImportantForAccessibility(2);
        timeView = createLabel;

        TextView createLabel2 = this.createLabel(22.0F, this.colorDark);
        createLabel2.setTypeface(Typeface.create("sans-serif-medium", 0));
        createLabel2.setGravity(17);
        createLabel2.setAccessibilityLiveRegion(1);
        titleView = createLabel2;

        TextView createLabel3 = this.createLabel(13.0F, this.colorMuted);
        createLabel3.setGravity(17);
        hintView = createLabel3;

        micView = new IconView(service, ToolbarButton.MICROPHONE, this.colorAccent);
        waveView = new LoadingIndicatorView(service, this.colorAccent);
        cancelButton = new ActionButton(this, "取消", "上滑到此", ToolbarButton.CLOSE);
        aiButton = new ActionButton(this, "AI 处理", "滑到此处", ToolbarButton.SPARK);

        // Starting at -1, outside the 0 to 5 range that updateState produces, makes the call at
        // the end of the constructor pass the no-change check and fill every text.
        currentState = -1;
        setClickable(false);
        setElevation(0.0f);

        int toDp14 = this.toDp(14);
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(background);
        // The first four radii are the top-left and top-right corner pairs, so only the top edge
        // is rounded, by 14dp.
        gradient.setCornerRadii(new float[]{toDp14, toDp14, toDp14, toDp14, 0.0f, 0.0f, 0.0f, 0.0f});
        setBackground(gradient);

        LinearLayout root = new LinearLayout(service);
        root.setOrientation(1);
        // A negative inset counts as 0; the bottom padding is 52dp plus the inset.
        int safeBottom = bottomInset >= 0 ? bottomInset : 0;
        root.setPadding(this.toDp(18), this.toDp(10), this.toDp(18), this.toDp(52) + safeBottom);

        ViewGroup header = HashUtils.createRow(service, 0, 16);
        header.addView(micView, new LinearLayout.LayoutParams(this.toDp(18), this.toDp(18)));
        TextView headerLabel = this.createLabel(13.0F, this.colorMuted);
        headerLabel.setText("语音输入");
        headerLabel.setTypeface(Typeface.create("sans-serif-medium", 0));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1.0f);
        lp.leftMargin = this.toDp(6);
        header.addView(headerLabel, lp);
        header.addView(timeView, new LinearLayout.LayoutParams(this.toDp(64), -1));
        root.addView(header, new LinearLayout.LayoutParams(-1, this.toDp(22)));

        LinearLayout center = new LinearLayout(service);
        center.setOrientation(1);
        center.setGravity(17);
        center.addView(waveView, new LinearLayout.LayoutParams(-1, this.toDp(36)));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-1, -2);
        lp2.topMargin = this.toDp(6);
        center.addView(titleView, lp2);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(-1, -2);
        lp3.topMargin = this.toDp(6);
        center.addView(hintView, lp3);
        // Weight 1 with zero height lets the centre column take whatever height the fixed 22dp
        // header and 52dp action row leave free.
        root.addView(center, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        LinearLayout actions = new LinearLayout(service);
        actions.setOrientation(0);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, -1, 1.0f);
        lp4.rightMargin = this.toDp(6);
        actions.addView(cancelButton, lp4);
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(0, -1, 1.0f);
        lp5.leftMargin = this.toDp(6);
        actions.addView(aiButton, lp5);
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(-1, this.toDp(52));
        lp6.topMargin = this.toDp(8);
        root.addView(actions, lp6);

        this.addView(root, new FrameLayout.LayoutParams(-1, -1));
        this.updateState("00:00", false, false, false, false);
    }

    /**
     * Converts dp to pixels rounded to the nearest whole pixel: at density 2.75, 14dp gives 38.5 +
     * 0.5 = 39 pixels after truncation.
     */
    public final int toDp(int value) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    /**
     * Labels stay on a single line, end in an ellipsis when too long and carry no extra font
     * padding.
     */
    public final TextView createLabel(float textSize, int color) {
        TextView textView = new TextView(this.getContext());
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public final void updateState(String time, boolean isRecording, boolean isRecognizing, boolean isCancelMode, boolean isAiMode) {
        // The timer is checked and set before the state test, so it still updates on calls where
        // the state is unchanged.
        TextView tv = timeView;
        String currentText = tv.getText().toString();
        if (!ParamCheck.areEqual(currentText, time)) {
            tv.setText(time);
        }

        int state;
        // Recognition outranks recording, so cancel mode is ignored once recognition starts; while
        // recording, cancel wins over AI if both flags are set, for example recording with both
        // modes gives state 2.
        if (isRecognizing && isAiMode)      state = 5;
        else if (isRecognizing)             state = 4;
        else if (isRecording && isCancelMode) state = 2;
        else if (isRecording && isAiMode)   state = 3;
        else if (isRecording)               state = 1;
        else                                state = 0;

        // A repeated call in the same state returns here and leaves the texts, colours and
        // indicator untouched.
        if (currentState == state) return;
        currentState = state;

        String title;
        switch (state) {
            case 1:  title = "正在聆听";            break;
            case 2:  title = "松手取消";            break;
            case 3:  title = "松手 AI 处理";        break;
            case 4:  title = "正在识别";            break;
            case 5:  title = "正在识别并 AI 处理";  break;
            default: title = "按住空格说话";        break;
        }
        titleView.setText(title);

        String hint;
        switch (state) {
            case 1:  hint = "松手输入 · 上滑取消或 AI 处理"; break;
            case 2:  hint = "松开手指，本次录音将被取消";    break;
            case 3:  hint = "松手后识别并进行 AI 处理";      break;
            case 4:
            case 5:  hint = "完成后自动插入当前输入框";      break;
            default: hint = "按住空格键，说出想输入的内容";  break;
        }
        hintView.setText(hint);

        // The title takes the error colour in cancel state 2 and the accent colour in AI state 3;
        // the microphone is muted only in idle state 0.
        int textColor = state == 2 ? colorError : state == 3 ? colorAccent : colorDark;
        titleView.setTextColor(textColor);

        int micColor = state == 0 ? colorMuted : state == 2 ? colorError : colorAccent;
        IconView mic = micView;
        if (mic.paint.getColor() != micColor) {
            mic.paint.setColor(micColor);
            mic.invalidate();
        }

        boolean cancelHighlighted = state == 2;
        // Both buttons are disabled in the recognition states 4 and 5.
        boolean cancelDisabled    = state >= 4;
        String cancelLabel = state == 2 ? "松手即取消" : state >= 4 ? "录音已结束" : "上滑到此";
        cancelButton.updateState(cancelHighlighted, cancelDisabled, colorError, cancelLabel);

        boolean aiHighlighted = state == 3;
        boolean aiDisabled    = state >= 4;
        String aiLabel;
        switch (state) {
            case 3:  aiLabel = "松手开始处理"; break;
            case 4:  aiLabel = "录音已结束"; break;
            case 5:  aiLabel = "正在处理";   break;
            default: aiLabel = "滑到此处";   break;
        }
        aiButton.updateState(aiHighlighted, aiDisabled, colorAccent, aiLabel);

        // Bars show only while recording and not yet recognising; during recognition the indicator
        // is set to spinning instead.
        boolean showBars = isRecording && !isRecognizing;
        LoadingIndicatorView wave = waveView;
        wave.active   = showBars;
        wave.spinning = isRecognizing;
        wave.color    = state == 2 ? colorError : colorAccent;

        // Clearing both arrays drops old levels, so the bars start from zero when they next show.
        if (!showBars) {
            ArraysKt.fill(wave.barHeights, 0.0f, 0, wave.barHeights.length);
            ArraysKt.fill(wave.barLevels, 0.0f, 0, wave.barLevels.length);
        }

        // Removes any queued frameCallback and clears animating before calling scheduleFrame(0L);
        // updateBands ends with the same sequence.
        wave.removeCallbacks(wave.frameCallback);
        wave.animating      = false;
        wave.invalidate();
        wave.scheduleFrame(0L);
    }

    /**
     * Writes resampled band values straight into the indicator's barHeights, so the bar count sets
     * the output size whatever bands.length is.
     */
    public final void updateBands(float rmsDb, float[] bands) {
        ParamCheck.checkParam(bands, "bands");
        LoadingIndicatorView wave = waveView;
        float clampedDb = LoadingIndicatorView.clamp(rmsDb);
        float[] frequencies = wave.barHeights;
        int len = frequencies.length;

        // Resample the incoming bands onto the bar count, interpolating between neighbours
        for (int i = 0; i < len; i++) {
            float sourcePos;
            // With fewer than two bands every bar reads position 0, which gives bands[0], or 0
            // when the array is empty.
            if (bands.length < 2) {
                sourcePos = 0.0f;
            } else {
                // Maps bar i linearly onto the band range: with 8 bands and 5 bars, bar 2 lands at
                // 2 * 7 / 4 = 3.5, halfway between bands[3] and bands[4].
                sourcePos = (float) i * (bands.length - 1) / (frequencies.length - 1);
            }
            int sourceIndex = (int) sourcePos;

            float currentVal = (sourceIndex >= 0 && sourceIndex < bands.length)
                    ? bands[sourceIndex] : 0.0f;
            currentVal = LoadingIndicatorView.clamp(currentVal);

            int nextIndex = sourceIndex + 1;
            // Past the last band the next value repeats the current one, so the final bar takes
            // the last band with no interpolation.
            float nextVal = (nextIndex >= 0 && nextIndex < bands.length)
                    ? bands[nextIndex] : currentVal;
            nextVal = LoadingIndicatorView.clamp(nextVal);

            // Each bar is held at no less than a quarter of the clamped overall level.
            float floor = clampedDb * 0.25f;
            float interpolatedVal = (sourcePos - sourceIndex) * (nextVal - currentVal) + currentVal;

            frequencies[i] = Math.max(floor, interpolatedVal);
        }

        // Stores the time these levels arrived in the indicator's lastUpdateTime.
        wave.lastUpdateTime = SystemClock.uptimeMillis();
        wave.removeCallbacks(wave.frameCallback);
        wave.animating     = false;
        wave.invalidate();
        wave.scheduleFrame(0L);
    }

    /**
     * Exposes the two buttons as plain Views so callers can locate the cancel and AI targets.
     */
    public final View getCancelTarget() {
        return cancelButton;
    }

    public final View getAiTarget() {
        return aiButton;
    }
}
