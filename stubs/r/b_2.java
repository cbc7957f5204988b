// Stands for androidx.core CamUtils (R8 name r.b_2): b = intFromLStar, c = linearized, d = SRGB_TO_XYZ.
package r;

import android.graphics.Color;

public final class b_2 {
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] d = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};

    private b_2() {}

    public static int b(float lStar) {
        if (lStar < 1) {
            return 0xff000000;
        } else if (lStar > 99) {
            return 0xffffffff;
        }
        // L*a*b* to XYZ with a = b = 0
        float fy = (lStar + 16.0f) / 116.0f;
        float kappa = 24389f / 27f;
        float epsilon = 216f / 24389f;
        float yT = lStar > 8.0f ? fy * fy * fy : lStar / kappa;
        float xzT = fy * fy * fy > epsilon ? fy * fy * fy : lStar / kappa;
        return xyzToColor(xzT * WHITE_POINT_D65[0], yT * WHITE_POINT_D65[1], xzT * WHITE_POINT_D65[2]);
    }

    public static float c(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    static float[] xyzFromInt(int argb) {
        float red = c(Color.red(argb));
        float green = c(Color.green(argb));
        float blue = c(Color.blue(argb));
        return new float[] {
                red * d[0][0] + green * d[0][1] + blue * d[0][2],
                red * d[1][0] + green * d[1][1] + blue * d[1][2],
                red * d[2][0] + green * d[2][1] + blue * d[2][2]};
    }

    static float yFromLStar(float lStar) {
        if (lStar > 8.0f) {
            return (float) Math.pow((lStar + 16.0) / 116.0, 3) * 100f;
        }
        return lStar / (24389f / 27f) * 100f;
    }

    // androidx.core ColorUtils.XYZToColor
    static int xyzToColor(double x, double y, double z) {
        double red = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100;
        double green = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100;
        double blue = (x * 0.0557 + y * -0.2040 + z * 1.0570) / 100;
        return Color.rgb(toSrgbByte(red), toSrgbByte(green), toSrgbByte(blue));
    }

    private static int toSrgbByte(double linear) {
        double value = linear > 0.0031308 ? 1.055 * Math.pow(linear, 1 / 2.4) - 0.055 : 12.92 * linear;
        return Math.max(0, Math.min(255, (int) Math.round(value * 255)));
    }
}
