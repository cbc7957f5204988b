/*
 * Inflates a color state list from XML. It skips to the first start tag, which must be selector.
 * Each item directly under it adds one color and one state spec to parallel growable arrays, which
 * are trimmed into the returned ColorStateList. A color comes from the color attribute or, when
 * its resource is not a color int, from the default color of a recursively inflated list. Then an
 * alpha multiplier and, for lStar in 0 to 100, a lightness search through findCamByJ may rewrite
 * it. getTypedValue gives each thread one reusable TypedValue for lookups.
 */
package app.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.minotec.aiinputmethod.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
  /**
   * Holds one TypedValue per thread. resources.getValue fills it in place, so each item does not
   * allocate a new one.
   */
  public static final ThreadLocal typedValueCache = new ThreadLocal();

  public static ColorStateList inflate(Resources resources, XmlResourceParser parser, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    AttributeSet ATTRS = Xml.asAttributeSet(parser);
    int type;
    // Skips everything before the first start tag. If the document ends first, the check below
    // throws.
    while ((type = parser.next()) != XmlPullParser.START_TAG
        && type != XmlPullParser.END_DOCUMENT) {
      // Empty loop.
    }
    if (type != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }
    String name = parser.getName();
    if (name.equals("selector")) {
      // Items are read only at exactly one level below selector; deeper start tags are skipped.
      final int innerDepth = parser.getDepth() + 1;
      int depth;

      int listAlloc = 20;
      int[][] stateSpecList = new int[listAlloc][];
      int[] colorList = new int[listAlloc];
      int listSize = 0;

      // Stops at the end of the document or at the end tag that drops below innerDepth, which
      // closes the selector.
      while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
          && ((depth = parser.getDepth()) >= innerDepth
              || type != XmlPullParser.END_TAG)) {
        if (type != XmlPullParser.START_TAG
            || depth > innerDepth
            || !parser.getName().equals("item")) {
          continue;
        }

        // Index 0 holds the color, 1 and 3 the alpha, 2 and 4 the lStar.
        TypedArray typedArray;
        // Without a theme, the attributes are read unthemed, so theme attribute references are not
        // resolved.
        if (theme == null) {
          typedArray = resources.obtainAttributes(ATTRS, o.a_2.a);
        } else {
          typedArray =
              theme.obtainStyledAttributes(
                  ATTRS, o.a_2.a, 0 /* defStyleAttr */, 0 /* defStyleRes */);
        }

        int color;
        // -1 means the color attribute holds no resource reference.
        final int resourceId = typedArray.getResourceId(0, -1);
        if (resourceId != -1) {
          final TypedValue value = getTypedValue();
          resources.getValue(resourceId, value, true /* resolveRefs */);
          // A referenced resource that is not a color int is inflated as a nested list. If that
          // fails for any reason, the plain attribute read with the fallback 0xffff00ff is used.
          if (value.type < TypedValue.TYPE_FIRST_COLOR_INT
              || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            try {
              XmlResourceParser colorStateListParser = resources.getXml(resourceId);
              ColorStateList nestedList = ColorStateListInflater.inflate(resources, colorStateListParser, theme);
              color = nestedList.getDefaultColor();
            } catch (Exception e) {
              color = typedArray.getColor(0, 0xffff00ff);
            }
          } else {
            color = typedArray.getColor(0, 0xffff00ff);
          }
        } else {
          color = typedArray.getColor(0, 0xffff00ff);
        }

        float alphaMod = 1.0f;
        // Index 1 takes precedence over index 3. When both are absent, the alpha stays at 1.0 and
        // has no effect.
        if (typedArray.hasValue(1)) {
          alphaMod = typedArray.getFloat(1, 1.0f);
        } else if (typedArray.hasValue(3)) {
          alphaMod = typedArray.getFloat(3, 1.0f);
        }
        float lStar = -1;
        // Index 2 is read only on API 31 and later when it is present; otherwise index 4 is read,
        // giving -1 when absent.
        if (Build.VERSION.SDK_INT >= 31
            && typedArray.hasValue(2)) {
          lStar = typedArray.getFloat(2, -1.0f);
        } else {
          lStar = typedArray.getFloat(4, -1.0f);
        }

        // Recycled here, after every attribute read, because the array must not be used once it is
        // recycled.
        typedArray.recycle();

        int stateCount = 0;
        // Sized for every attribute. stateCount counts only the state attributes kept, and
        // trimStateSet later cuts the array to that count.
        int[] innerStateSet = new int[ATTRS.getAttributeCount()];

        for (int j = 0, numAttrs = innerStateSet.length; j < numAttrs; ++j) {
          int stateResId = ATTRS.getAttributeNameResource(j);
          if (stateResId == android.R.attr.color
              || stateResId == android.R.attr.alpha
              || stateResId == R.attr.alpha
              || stateResId == R.attr.lStar) {
            // Recorded the attribute elsewhere; ignore it here.
            continue;
          }
          // A true state attribute stores its id and a false one stores the negated id.
          innerStateSet[stateCount++] =
              ATTRS.getAttributeBooleanValue(j, false) ? stateResId : -stateResId;
        }

        int[] cleanInnerStateSet = StateSet.trimStateSet(innerStateSet, stateCount);

        // An lStar outside 0 to 100, including the -1 default, turns the lightness step off.
        boolean shouldTransformLstar = lStar >= 0 && lStar <= 100;

        if (alphaMod != 1.0f || shouldTransformLstar) {
          int alphaComp = Color.alpha(color);
          // Rounds, then clamps to 0–255. For example, alpha 200 with alphaMod 0.5 gives
          // (int)(100.5) = 100, and alphaMod 2 gives 400, clamped to 255.
          alphaComp = (int) (alphaComp * alphaMod + 0.5f);
          if (alphaComp < 0) {
            alphaComp = 0;
          } else if (alphaComp > 255) {
            alphaComp = 255;
          }
          if (shouldTransformLstar) {
            r.a_2 camColor = r.a_2.a(color);
            r.k viewingConditions = r.k.k;
            float hue = camColor.a;
            float chroma = camColor.b;
            // For chroma below 1, or an lStar that rounds to 0 or 100, the search is skipped and
            // the color comes from r.b_2.b(lStar).
            if (chroma < 1.0 || Math.round(lStar) <= 0.0 || Math.round(lStar) >= 100.0) {
              color = r.b_2.b(lStar);
            } else {
              hue = hue < 0 ? 0 : Math.min(360, hue);
              float high = chroma;
              float low = 0;
              boolean isFirstAttempt = true;
              r.a_2 answer = null;
              // Bisects chroma. If the first try at full chroma succeeds, the loop stops.
              // Otherwise a hit raises low and a miss lowers high, until the bounds are within
              // 0.4. Example: a miss at 40 sets high to 40 and tries 20.
              while (Math.abs(low - high) >= 0.4f) {
                r.a_2 possibleAnswer = findCamByJ(hue, chroma, lStar);
                if (possibleAnswer != null) {
                  if (isFirstAttempt) {
                    answer = possibleAnswer;
                    break;
                  }
                  answer = possibleAnswer;
                  low = chroma;
                } else {
                  high = chroma;
                }
                chroma = low + (high - low) / 2f;
                isFirstAttempt = false;
              }
              // If no chroma produced a hit, it falls back to the same color as the low-chroma
              // case.
              if (answer == null) {
                color = r.b_2.b(lStar);
              } else {
                color = answer.c(viewingConditions);
              }
            }
          }
          // The computed alpha replaces the top byte, and the RGB bits come from the possibly
          // adjusted color.
          color = (alphaComp << 24) | (color & 0x00ffffff);
        }

        // Capacity starts at 20, so the first growth happens at the 21st item and doubles it to
        // 40. The branch that grows to 8 for small sizes is reached only after a smaller start.
        if (listSize + 1 > colorList.length) {
          int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
          System.arraycopy(colorList, 0, grownColors, 0, listSize);
          colorList = grownColors;
        }
        colorList[listSize] = color;
        if (listSize + 1 > stateSpecList.length) {
          Object[] grownSpecs =
              (Object[]) Array.newInstance(
                  stateSpecList.getClass().getComponentType(), listSize <= 4 ? 8 : listSize * 2);
          System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
          stateSpecList = (int[][]) grownSpecs;
        }
        stateSpecList[listSize] = cleanInnerStateSet;
        listSize++;
      }

      // Copies into arrays of exactly listSize, so ColorStateList receives no unused trailing
      // slots.
      int[] colors = new int[listSize];
      int[][] stateSpecs = new int[listSize][];
      System.arraycopy(colorList, 0, colors, 0, listSize);
      System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
      return new ColorStateList(stateSpecs, colors);
    } else {
      // A root tag other than selector is rejected, with the parser position in the message.
      throw new XmlPullParserException(
          parser.getPositionDescription() + ": invalid color state list tag " + name);
    }
  }

  /**
   * Bisects mid over 0..100 to find a color built by r.a_2.b(mid, chroma, hue) whose L* is within
   * 0.2 of lStar. A hit is kept only if its distance from a rebuild at the given hue scores at
   * most 1. Returns the last kept hit or null.
   */
  private static r.a_2 findCamByJ(float hue, float chroma, float lStar) {
    float low = 0.0f;
    float high = 100.0f;
    float mid = 0.0f;
    float bestdL = 1000.0f;
    float bestdE = 1000.0f;

    r.a_2 bestCam = null;
    r.k viewingConditions = r.k.k;
    // Halving 100 until the gap is at most 0.01 takes 14 rounds, since 100/2^14 ≈ 0.006.
    while (Math.abs(low - high) > 0.01f) {
      mid = low + (high - low) / 2f;
      int clipped =
          r.a_2.b(mid, chroma, hue).c(viewingConditions);
      // L* of the clipped color, taken from the Y row of the linear RGB to XYZ matrix
      float red = r.b_2.c(Color.red(clipped));
      float green = r.b_2.c(Color.green(clipped));
      float blue = r.b_2.c(Color.blue(clipped));
      float[] yRow = r.b_2.d[1];
      float redPart = red * yRow[0];
      float redGreenPart = green * yRow[1] + redPart;
      float y = (blue * yRow[2] + redGreenPart) / 100.0f;
      float clippedLStar;
      // Applies the CIE L* formula: linear below the small Y threshold, cube root above it.
      if (y <= 0.008856452f) {
        clippedLStar = y * 903.2963f;
      } else {
        clippedLStar = (float) Math.cbrt(y) * 116.0f - 16.0f;
      }
      float dL = Math.abs(lStar - clippedLStar);

      if (dL < 0.2f) {
        r.a_2 camClipped = r.a_2.a(clipped);
        r.a_2 camClippedCopy = r.a_2.b(
            camClipped.c, camClipped.b, hue);
        float dJ = camClipped.d - camClippedCopy.d;
        float dA = camClipped.e - camClippedCopy.e;
        float dB = camClipped.f - camClippedCopy.f;
        // The distance is 1.41 times the Euclidean distance of the three differences raised to
        // 0.63.
        float dE = (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63) * 1.41);
        if (dE <= 1.0f) {
          bestdE = dE;
          bestdL = dL;
          bestCam = camClipped;
        }
      }

      // bestdL and bestdE start at 1000, so the loop exits early only after a hit where both are
      // exactly 0.
      if (bestdL == 0 && bestdE == 0) {
        break;
      } else {
        // If the clipped L* is too low, mid moves up; otherwise it moves down.
        if (clippedLStar < lStar) {
          low = mid;
        } else {
          high = mid;
        }
      }
    }

    return bestCam;
  }

  /**
   * Creates the thread's TypedValue lazily on first use and returns the same instance afterwards.
   */
  private static TypedValue getTypedValue() {
    TypedValue tv = (TypedValue) typedValueCache.get();
    if (tv == null) {
      tv = new TypedValue();
      typedValueCache.set(tv);
    }
    return tv;
  }
}
