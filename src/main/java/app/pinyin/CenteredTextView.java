/*
 * A TextView that, for non-blank text, draws the text itself instead of calling TextView's
 * drawing: it measures the glyph bounds with the view's paint and places them in the middle of the
 * view. Null or blank text is left to TextView.
 */
package app.pinyin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CenteredTextView extends TextView {
  public final Rect textBounds = new Rect();

  public CenteredTextView(final AiInputMethodService service) {
    super(service);
  }

  // Draws non-blank text centred on its actual glyph bounds.
  @Override
  public final void onDraw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    CharSequence text = this.getText();
    String content;
    if (text != null) {
      content = text.toString();
    } else {
      content = null;
    }

    if (content == null) {
      content = "";
    }

    if (StringsKt.isBlank(content)) {
      super.onDraw(canvas);
      return;
    }

    Rect bounds = this.textBounds;
    this.getPaint().getTextBounds(content, 0, content.length(), bounds);
    // Subtracting bounds.left and bounds.top converts the centred box into a drawing origin; for
    // example, a width of 100 with 40-wide bounds starting at 0 gives x 30, and a height of 50
    // with bounds top -20 and height 20 gives y 35.
    float x = (float)(this.getWidth() - bounds.width()) / 2.0F - (float)bounds.left;
    float y = (float)(this.getHeight() - bounds.height()) / 2.0F - (float)bounds.top;
    // LEFT alignment is required because x is already the left edge; any other alignment would
    // shift the text a second time.
    this.getPaint().setTextAlign(Paint.Align.LEFT);
    canvas.drawText(content, x, y, this.getPaint());
  }
}
