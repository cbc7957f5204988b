// Stands for androidx.core's CAM16 colour-space helpers (R8 name r.b_2): b = grey of an L*, c = sRGB byte to linear 0..100, d = linear sRGB to XYZ.
package r;

import android.graphics.Color;

public final class b_2 {
    // IEC 61966-2-1 (sRGB), linear RGB to CIE XYZ; row 1 gives Y.
    public static final float[][] d = {
            {0.4124f, 0.3576f, 0.1805f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.0193f, 0.1192f, 0.9505f}};

    /**
     * androidx's CamUtils matrix has more digits in rows 0 and 2, so X and Z here differ slightly
     * from it.
     */
    private static final double[][] SRGB_TO_XYZ = toDouble(d);
    private static final double[][] XYZ_TO_SRGB = invert(SRGB_TO_XYZ);

    private b_2() {}

    public static int b(float lStar) {
        // Pure black below L* 1 and pure white above L* 99.
        if (lStar < 1) {
            return Color.rgb(0, 0, 0);
        }
        if (lStar > 99) {
            return Color.rgb(255, 255, 255);
        }
        // androidx turns the L* into X, Y and Z with its fixed D65 white and converts them through
        // its matrix; here all three channels take the encoded Y, so the result is grey by
        // construction.
        int v = encode(lStarToY(lStar) / 100.0);
        return Color.rgb(v, v, v);
    }

    public static float c(int rgbComponent) {
        double v = rgbComponent / 255.0;
        double linear = v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
        return (float) (linear * 100.0);
    }

    /** CIE L* (0..100) to relative luminance Y (0..100). */
    static double lStarToY(double lStar) {
        double f = (lStar + 16.0) / 116.0;
        return 100.0 * (lStar > 8.0 ? f * f * f : lStar * 27.0 / 24389.0);
    }

    /** XYZ (0..100) of an opaque sRGB colour. */
    static double[] toXyz(int argb) {
        return apply(SRGB_TO_XYZ, c(Color.red(argb)), c(Color.green(argb)), c(Color.blue(argb)));
    }

    /** Opaque sRGB colour of XYZ (0..100); out-of-gamut channels are clipped. */
    static int fromXyz(double[] xyz) {
        double[] rgb = apply(XYZ_TO_SRGB, xyz[0] / 100.0, xyz[1] / 100.0, xyz[2] / 100.0);
        return Color.rgb(encode(rgb[0]), encode(rgb[1]), encode(rgb[2]));
    }

    private static int encode(double linear) {
        double v = linear <= 0.0031308 ? 12.92 * linear : 1.055 * Math.pow(linear, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0, Math.min(255, Math.round(v * 255.0)));
    }

    static double[] apply(double[][] m, double x, double y, double z) {
        double[] out = new double[3];
        for (int row = 0; row < 3; row++) {
            out[row] = m[row][0] * x + m[row][1] * y + m[row][2] * z;
        }
        return out;
    }

    /** Inverse of a 3x3 matrix by cofactors. */
    static double[][] invert(double[][] m) {
        double[][] inv = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int r0 = (j + 1) % 3, r1 = (j + 2) % 3, c0 = (i + 1) % 3, c1 = (i + 2) % 3;
                inv[i][j] = m[r0][c0] * m[r1][c1] - m[r0][c1] * m[r1][c0];
            }
        }
        double det = m[0][0] * inv[0][0] + m[0][1] * inv[1][0] + m[0][2] * inv[2][0];
        for (double[] row : inv) {
            for (int j = 0; j < 3; j++) {
                row[j] /= det;
            }
        }
        return inv;
    }

    private static double[][] toDouble(float[][] f) {
        double[][] m = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                m[i][j] = f[i][j];
            }
        }
        return m;
    }
}
