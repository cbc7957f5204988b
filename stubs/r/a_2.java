// Stands for androidx.core's CAM16 colour (R8 name r.a_2): a hue h (degrees), b chroma C, c lightness J, d J*, e a*, f b* (CAM16-UCS); a = of an sRGB int, b = from J, C, h, c = sRGB int under given conditions.
package r;

public final class a_2 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    /**
     * Unlike androidx's CamColor, this keeps no brightness Q, colourfulness M or saturation S; M
     * is used only for a* and b*. androidx also computes in float, while here the doubles are
     * rounded only when stored.
     */
    private a_2(double hue, double chroma, double j, double colourfulness) {
        // CAM16-UCS: J* = 1.7J / (1 + 0.007J), M* = ln(1 + 0.0228M) / 0.0228.
        double mStar = Math.log1p(0.0228 * colourfulness) / 0.0228;
        double rad = Math.toRadians(hue);
        a = (float) hue;
        b = (float) chroma;
        c = (float) j;
        d = (float) (1.7 * j / (1.0 + 0.007 * j));
        e = (float) (mStar * Math.cos(rad));
        f = (float) (mStar * Math.sin(rad));
    }

    /** CAM16 forward model (Li et al. 2017) under the default viewing conditions. */
    public static a_2 a(int color) {
        k vc = k.k;
        double[] cone = k.toCone(b_2.toXyz(color));
        double ra = vc.compress(vc.gain[0] * cone[0]);
        double ga = vc.compress(vc.gain[1] * cone[1]);
        double ba = vc.compress(vc.gain[2] * cone[2]);
        double opponentA = ra - 12.0 * ga / 11.0 + ba / 11.0;
        double opponentB = (ra + ga - 2.0 * ba) / 9.0;
        double hue = Math.toDegrees(Math.atan2(opponentB, opponentA));
        if (hue < 0) {
            hue += 360.0;
        }
        double j = 100.0 * Math.pow(vc.achromatic(ra, ga, ba) / vc.aw, vc.cz);
        double t = 50000.0 / 13.0 * vc.nc * vc.nbb * eccentricity(hue) * Math.hypot(opponentA, opponentB)
                / (ra + ga + 21.0 / 20.0 * ba);
        double chroma = Math.pow(t, 0.9) * Math.sqrt(j / 100.0) * vc.chromaFactor;
        return new a_2(hue, chroma, j, chroma * vc.flQuarter);
    }

    public static a_2 b(float j, float chroma, float hue) {
        return new a_2(hue, chroma, j, chroma * k.k.flQuarter);
    }

    /** CAM16 inverse model: J, C and h back to an sRGB int under the given conditions. */
    public int c(k vc) {
        double j = c;
        double t = j == 0 || b == 0 ? 0.0 : Math.pow(b / (Math.sqrt(j / 100.0) * vc.chromaFactor), 1.0 / 0.9);
        double p2 = vc.aw * Math.pow(j / 100.0, 1.0 / vc.cz) / vc.nbb + 0.305;
        double p3 = 21.0 / 20.0;
        double opponentA = 0.0;
        double opponentB = 0.0;
        if (t != 0) {
            double p1 = 50000.0 / 13.0 * vc.nc * vc.nbb * eccentricity(a) / t;
            double rad = Math.toRadians(a);
            double sin = Math.sin(rad);
            double cos = Math.cos(rad);
            double top = p2 * (2.0 + p3) * 460.0 / 1403.0;
            if (Math.abs(sin) >= Math.abs(cos)) {
                opponentB = top / (p1 / sin + (2.0 + p3) * 220.0 / 1403.0 * cos / sin - 27.0 / 1403.0
                        + p3 * 6300.0 / 1403.0);
                opponentA = opponentB * cos / sin;
            } else {
                opponentA = top / (p1 / cos + (2.0 + p3) * 220.0 / 1403.0
                        - (27.0 / 1403.0 - p3 * 6300.0 / 1403.0) * sin / cos);
                opponentB = opponentA * sin / cos;
            }
        }
        double ra = (460.0 * p2 + 451.0 * opponentA + 288.0 * opponentB) / 1403.0;
        double ga = (460.0 * p2 - 891.0 * opponentA - 261.0 * opponentB) / 1403.0;
        double ba = (460.0 * p2 - 220.0 * opponentA - 6300.0 * opponentB) / 1403.0;
        double[] cone = {vc.expand(ra) / vc.gain[0], vc.expand(ga) / vc.gain[1], vc.expand(ba) / vc.gain[2]};
        return b_2.fromXyz(b_2.apply(k.M16_INVERSE, cone[0], cone[1], cone[2]));
    }

    private static double eccentricity(double hue) {
        return (Math.cos(Math.toRadians(hue) + 2.0) + 3.8) / 4.0;
    }
}
