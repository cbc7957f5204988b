/*
 * Runs for the input service in one of two modes, set by the constructor's parameter order. Mode 0
 * clears the pending letter, but only if the captured press is still the latest, the pending press
 * resolves, and the pending letter is unchanged. Mode 1 shows the long-press popup. It first
 * checks that the same pointer is down on the same key record, the key view is attached, and the
 * keyboard is nine-grid. It then builds a row of cells over the key and stores the cells, views,
 * position and width on the service before asking it to refresh the popup.
 */
package app.pinyin;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checks.ParamCheck;
import app.pinyin.CollectionOps;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import app.support.HashUtils;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Mode 0 settles a pending nine-grid press; mode 1 shows the long-press
 * letter and digit popup above a nine-grid key.
 */
public final class NineGridPopupTask implements Runnable {
    public final int mode;
    public final int currentPress;
    public final AiInputMethodService service;
    public final String letter;
    public final Object anchor;
    public final Object digit;

    public NineGridPopupTask(int currentPress, AiInputMethodService service,
                             String letter, ResolverPair anchor, String digit) {
        this.mode = 0;
        this.currentPress = currentPress;
        this.service = service;
        this.letter = letter;
        this.anchor = anchor;
        this.digit = digit;
    }

    public NineGridPopupTask(AiInputMethodService service, int currentPress,
                             TapDigitRecord digit, View anchor, String letter) {
        this.mode = 1;
        this.service = service;
        this.currentPress = currentPress;
        this.digit = digit;
        this.anchor = anchor;
        this.letter = letter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                AiInputMethodService s = service;
                int currentPress = this.currentPress;
                // The checks run left to right, so resolvePendingPress is called only while the
                // press generation still matches.
                if (currentPress == s.pressGeneration
                    && AiInputMethodService.resolvePendingPress(
                        (ResolverPair) anchor, s, (String) digit, currentPress)
                    && ParamCheck.areEqual(s.pendingLetter, letter)) {
                    s.pendingLetter = "";
                }
            }
            default -> {
                AiInputMethodService s = service;
                // Cleared before any check, so the service drops this task even when it returns
                // early.
                s.longPressTask = null;
                Integer sessionPress = s.activePointerId;
                int currentPress = this.currentPress;
                TapDigitRecord currentDigit = (TapDigitRecord) digit;
                View pressedView = (View) anchor;
                // The touch record is compared by identity, so a new record for the same pointer
                // id also cancels the popup.
                if (sessionPress == null || sessionPress.intValue() != currentPress
                    || s.touchPointers.get(currentPress) != currentDigit
                    || !pressedView.isAttachedToWindow()
                    || s.keyboardType != KeyboardType.NINE_GRID) return;
                KeyboardFrame fl = s.keyboardFrame;
                if (fl == null) return;

                String letter = this.letter;
                // The group's index gives its key digit, where index 0 is key 2. For example,
                // index 3 gives "5".
                int groupIndex = s.keySequence.indexOf(letter);
                if (groupIndex < 0) return;
                String digitLabel = String.valueOf(groupIndex + 2);

                Locale langLocale = Locale.US;
                String lower = HashUtils.lowerCase(langLocale, "US", letter, langLocale, "toLowerCase(...)");
                ArrayList<String> lowercaseVariants = new ArrayList<>(lower.length());
                for (int n = 0; n < lower.length(); n++) {
                    lowercaseVariants.add(String.valueOf(lower.charAt(n)));
                }
                String upper = letter.toUpperCase(Locale.US);
                ArrayList<String> uppercaseVariants = new ArrayList<>(upper.length());
                for (int n = 0; n < upper.length(); n++) {
                    uppercaseVariants.add(String.valueOf(upper.charAt(n)));
                }
                // The cell order is lowercase characters, then the digit, then uppercase
                // characters. For example, letter abc at index 0 gives a, b, c, 2, A, B, C.
                ArrayList<String> letters = CollectionOps.concat(
                    CollectionOps.append(lowercaseVariants, digitLabel), uppercaseVariants);
                if (!letters.isEmpty() && fl.getWidth() > 0) {
                    // Removes any popup already shown before the new one is built.
                    s.dismissLetterPopup();
                    int margin = s.dp(6);
                    int available = fl.getWidth() - margin * 2;
                    int desiredWidth = s.dp(s.letterCellWidthDp) * letters.size();
                    // The width is the total of the desired cells, capped at the frame width minus
                    // both margins, but the cap is never below 220 dp. For example, 10 cells of 40
                    // dp on a 360 dp frame cap at 348.
                    int maxWidth = Math.min(desiredWidth, available < s.dp(220) ? s.dp(220) : available);
                    // Cells split that width evenly, with a floor of 32 dp each. For example, 348
                    // over 10 cells gives 34, so the row is 340 wide.
                    int cellWidth = Math.max(s.dp(32), maxWidth / letters.size());
                    int itemWidthPx = cellWidth * letters.size();
                    int heightPx = s.dp(s.letterPopupHeightDp);
                    int[] loc = new int[2];
                    int[] anchorLoc = new int[2];
                    fl.getLocationInWindow(loc);
                    pressedView.getLocationInWindow(anchorLoc);
                    // The key's horizontal centre in frame coordinates.
                    int anchorCenterX = anchorLoc[0] - loc[0] + pressedView.getWidth() / 2;
                    int left = anchorCenterX - itemWidthPx / 2;
                    int maxLeft = fl.getWidth() - itemWidthPx - margin;
                    // Centres the row on the key, then clamps it between the left margin and the
                    // last position that keeps the right margin. When the row is too wide, it pins
                    // to the left margin.
                    left = RangesKt.coerceIn(
                        left, margin, maxLeft < margin ? margin : maxLeft);
                    // Sits 8 dp above the key's top edge, and never closer than 4 dp to the
                    // frame's top.
                    int top = anchorLoc[1] - loc[1] - heightPx - s.dp(8);
                    if (top < s.dp(4)) {
                        top = s.dp(4);
                    }
                    LinearLayout content = HashUtils.newLinearLayout(s, 0, 17);
                    content.setPadding(s.dp(4), s.dp(4), s.dp(4), s.dp(4));
                    content.setBackground(s.roundedBackground(-1, 14, Color.rgb(218, 224, 232)));
                    content.setElevation(s.dp(12));
                    content.setContentDescription("九键长按字符选择");
                    ArrayList<TextView> letterViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(letters, 10));
                    for (String cellText : letters) {
                        TextView cell = new TextView(s);
                        cell.setText(cellText);
                        // The digit cell gets larger text than the letter cells.
                        cell.setTextSize(ParamCheck.areEqual(cellText, digitLabel) ? 20.0f : 18.0f);
                        cell.setTypeface(Typeface.DEFAULT);
                        cell.setGravity(17);
                        cell.setIncludeFontPadding(false);
                        cell.setMaxLines(1);
                        LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(
                            cellWidth, s.dp(s.letterPopupHeightDp - 8));
                        cell.setLayoutParams(cellLp);
                        content.addView(cell);
                        letterViews.add(cell);
                    }
                    s.popupLetters = letters;
                    s.popupLetterViews = letterViews;
                    s.letterPopup = content;
                    s.popupLeft = left;
                    s.popupCellWidth = cellWidth;
                    // This count equals the index of the digit cell in popupLetters.
                    s.popupLowercaseCount = lowercaseVariants.size();
                    // Adds 8 dp for the 4 dp padding on each side, and shifts the left edge 4 dp
                    // left to match, floored at 0.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidthPx + s.dp(8), heightPx);
                    lp.leftMargin = Math.max(0, left - s.dp(4));
                    lp.topMargin = top;
                    fl.addView(content, lp);
                    s.refreshLetterPopup();
                    pressedView.performHapticFeedback(0);
                }
            }
        }
    }
}
