// Stands for androidx.core's CAM16 viewing conditions (R8 name r.k): k = the default (D65 white, L_A = 200/pi * Y(L* 50)/100, background L* 50, average surround, illuminant not discounted).
package r;

public final class k {
    // CAM16 (Li et al. 2017) chromatic adaptation matrix M16, XYZ to cone-like RGB, and its inverse.
    private static final double[][] M16 = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}};
    static final double[][] M16_INVERSE = b_2.invert(M16);

    // Declared after the matrices, which its constructor reads; the white is that of sRGB (D65).
    public static final k k = new k(b_2.toXyz(0xffffffff),
            200.0 / Math.PI * b_2.lStarToY(50.0) / 100.0, 50.0, 1.0, 0.69, 1.0);

    final double[] gain; // D_R, D_G, D_B
    final double fl;
    final double flQuarter; // F_L^0.25, M = C * F_L^0.25
    final double nbb; // N_bb = N_cb
    final double cz; // c * z
    final double nc;
    final double chromaFactor; // (1.64 - 0.29^n)^0.73
    final double aw;

    /** whiteXyz with Y_w = 100; surround given by its F, c and N_c. */
    private k(double[] whiteXyz, double la, double backgroundLStar, double f, double c, double nc) {
        // For k the white comes from b_2.toXyz(0xffffffff), about (95.05, 100, 108.9), whereas
        // androidx's default uses its fixed D65 point.
        double[] white = toCone(whiteXyz);
        double degree = Math.max(0.0, Math.min(1.0, f * (1.0 - Math.exp((-la - 42.0) / 92.0) / 3.6)));
        gain = new double[3];
        for (int i = 0; i < 3; i++) {
            gain[i] = degree * whiteXyz[1] / white[i] + 1.0 - degree;
        }
        double k5 = 1.0 / (5.0 * la + 1.0);
        double k4 = k5 * k5 * k5 * k5;
        fl = 0.2 * k4 * 5.0 * la + 0.1 * (1.0 - k4) * (1.0 - k4) * Math.cbrt(5.0 * la);
        flQuarter = Math.pow(fl, 0.25);
        double n = b_2.lStarToY(backgroundLStar) / whiteXyz[1];
        nbb = 0.725 * Math.pow(1.0 / n, 0.2);
        cz = c * (1.48 + Math.sqrt(n));
        this.nc = nc;
        chromaFactor = Math.pow(1.64 - Math.pow(0.29, n), 0.73);
        aw = achromatic(compress(gain[0] * white[0]), compress(gain[1] * white[1]), compress(gain[2] * white[2]));
    }

    static double[] toCone(double[] xyz) {
        return b_2.apply(M16, xyz[0], xyz[1], xyz[2]);
    }

    /** Post-adaptation response R'_a of an adapted channel R_c. */
    double compress(double adapted) {
        double p = Math.pow(fl * Math.abs(adapted) / 100.0, 0.42);
        return Math.signum(adapted) * 400.0 * p / (p + 27.13) + 0.1;
    }

    /** Inverse of {@link #compress}. */
    double expand(double response) {
        double x = response - 0.1;
        double base = Math.max(0.0, 27.13 * Math.abs(x) / (400.0 - Math.abs(x)));
        return Math.signum(x) * 100.0 / fl * Math.pow(base, 1.0 / 0.42);
    }

    /** Achromatic response A. */
    double achromatic(double ra, double ga, double ba) {
        return (2.0 * ra + ga + ba / 20.0 - 0.305) * nbb;
    }
}
