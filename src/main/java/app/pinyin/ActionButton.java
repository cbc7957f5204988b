/*
 * Builds a rounded button-like view with an icon on the left and a title above a subtitle, all
 * sized and colored from the VoiceOverlayView passed in. The constructor lays out the children
 * once. updateState then only recolors the shared background, the two labels and the icon paint,
 * and resets alpha, enabled, selected and the spoken description, so it can be called on every
 * state change.
 */
package app.pinyin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButton extends FrameLayout {

    /**
     * Source of dp conversion and palette colors; updateState reads colorDark, colorMuted and
     * colorBorder from it again.
     */
    public final VoiceOverlayView style;
    /**
     * Kept so updateState can change fill and stroke without replacing the view background.
     */
    public final GradientDrawable background;
    public final IconView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public ActionButton(VoiceOverlayView voiceOverlayView, String str, String str2, ToolbarButton toolbarButton) {
        super(voiceOverlayView.getContext());
        this.style = voiceOverlayView;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(voiceOverlayView.toDp(12));
        this.background = gradientDrawable;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        IconView iconView = new IconView(context, toolbarButton, voiceOverlayView.colorMuted);
        this.icon = iconView;
        TextView createLabel = voiceOverlayView.createLabel(15.0f, voiceOverlayView.colorDark);
        createLabel.setText(str);
        createLabel.setTypeface(Typeface.create("sans-serif-medium", 0));
        this.titleView = createLabel;
        TextView createLabel2 = voiceOverlayView.createLabel(11.0f, voiceOverlayView.colorMuted);
        createLabel2.setText(str2);
        this.subtitleView = createLabel2;
        setBackground(gradientDrawable);
        setClickable(false);
        Context context2 = getContext();
        LinearLayout linearLayout = new LinearLayout(context2);
        // Orientation 0 is horizontal and gravity 16 centers the icon and text block vertically;
        // the inner layout with orientation 1 stacks title over subtitle, and the -2 sizes wrap
        // content.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(voiceOverlayView.toDp(18), voiceOverlayView.toDp(18));
        layoutParams.rightMargin = voiceOverlayView.toDp(10);
        linearLayout.addView(iconView, layoutParams);
        Context context3 = linearLayout.getContext();
        LinearLayout linearLayout2 = new LinearLayout(context3);
        linearLayout2.setOrientation(1);
        linearLayout2.addView(createLabel, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = voiceOverlayView.toDp(4);
        linearLayout2.addView(createLabel2, layoutParams2);
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-2, -2));
        // Gravity 17 centers the whole row inside the frame.
        addView(linearLayout, new FrameLayout.LayoutParams(-2, -2, 17));
        setImportantForAccessibility(1);
    }

    /**
     * z gives the selected look: fill and border take the accent color i2 and the text turns white
     * (-1); otherwise the fill is white and the border colorBorder. z2 dims the view to 48% alpha
     * and disables it.
     */
    public final void updateState(boolean z, boolean z2, int i2, String str) {
        GradientDrawable gradientDrawable = this.background;
        gradientDrawable.setColor(z ? i2 : -1);
        gradientDrawable.setStroke(this.style.toDp(1), z ? i2 : this.style.colorBorder);
        this.titleView.setTextColor(z ? -1 : this.style.colorDark);
        this.subtitleView.setTextColor(z ? Color.argb(225, 255, 255, 255) : this.style.colorMuted);
        this.subtitleView.setText(str);
        int i3 = z ? -1 : this.style.colorMuted;
        IconView iconView = this.icon;
        Paint paint = iconView.paint;
        // Repaint the icon only when its color actually changes.
        if (paint.getColor() != i3) {
            paint.setColor(i3);
            iconView.invalidate();
        }
        setAlpha(z2 ? 0.48f : 1.0f);
        setEnabled(!z2);
        setSelected(z);
        // The spoken description joins the title and the new subtitle with a fixed separator, so
        // it stays in step with the visible text.
        setContentDescription(((Object) this.titleView.getText()) + "\uff0c" + str);
    }
}
