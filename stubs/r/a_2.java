// Stands for androidx.core CamColor (R8 name r.a_2): a hue, b chroma, c J, d J*, e a*, f b*; a = fromColor, b = fromJch, c = viewed.
package r;

public final class a_2 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    private a_2(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.a = hue;
        this.b = chroma;
        this.c = j;
        this.d = jstar;
        this.e = astar;
        this.f = bstar;
    }

    public static a_2 a(int color) {
        k vc = k.k;
        float[] xyz = b_2.xyzFromInt(color);
        float[][] matrix = b_2.XYZ_TO_CAM16RGB;
        float rT = xyz[0] * matrix[0][0] + xyz[1] * matrix[0][1] + xyz[2] * matrix[0][2];
        float gT = xyz[0] * matrix[1][0] + xyz[1] * matrix[1][1] + xyz[2] * matrix[1][2];
        float bT = xyz[0] * matrix[2][0] + xyz[1] * matrix[2][1] + xyz[2] * matrix[2][2];
        float rA = adapted(vc, vc.rgbD[0] * rT);
        float gA = adapted(vc, vc.rgbD[1] * gT);
        float bA = adapted(vc, vc.rgbD[2] * bT);
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        float atanDegrees = (float) Math.atan2(b, a) * 180.0f / (float) Math.PI;
        float hue = atanDegrees < 0 ? atanDegrees + 360.0f : atanDegrees >= 360 ? atanDegrees - 360.0f : atanDegrees;
        float ac = p2 * vc.nbb;
        float j = 100.0f * (float) Math.pow(ac / vc.aw, vc.c * vc.z);
        float huePrime = hue < 20.14 ? hue + 360 : hue;
        float eHue = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * vc.nc * vc.ncb;
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        return withStar(hue, chroma, j, chroma * vc.flRoot);
    }

    public static a_2 b(float j, float chroma, float hue) {
        return withStar(hue, chroma, j, chroma * k.k.flRoot);
    }

    private static a_2 withStar(float hue, float chroma, float j, float m) {
        float hueRadians = hue * (float) Math.PI / 180.0f;
        float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
        float mstar = 1.0f / 0.0228f * (float) Math.log(1.0f + 0.0228f * m);
        return new a_2(hue, chroma, j, jstar, mstar * (float) Math.cos(hueRadians), mstar * (float) Math.sin(hueRadians));
    }

    private static float adapted(k vc, float component) {
        float factor = (float) Math.pow(vc.fl * Math.abs(component) / 100.0, 0.42);
        return Math.signum(component) * 400.0f * factor / (factor + 27.13f);
    }

    public int c(k vc) {
        float alpha = b == 0.0 || c == 0.0 ? 0.0f : b / (float) Math.sqrt(c / 100.0);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        float hRad = a * (float) Math.PI / 180.0f;
        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        float ac = vc.aw * (float) Math.pow(c / 100.0, 1.0 / vc.c / vc.z);
        float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        float rF = unadapted(vc, rA) / vc.rgbD[0];
        float gF = unadapted(vc, gA) / vc.rgbD[1];
        float bF = unadapted(vc, bA) / vc.rgbD[2];
        float[][] matrix = b_2.CAM16RGB_TO_XYZ;
        return b_2.xyzToColor(
                rF * matrix[0][0] + gF * matrix[0][1] + bF * matrix[0][2],
                rF * matrix[1][0] + gF * matrix[1][1] + bF * matrix[1][2],
                rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2]);
    }

    private static float unadapted(k vc, float component) {
        float base = (float) Math.max(0, 27.13 * Math.abs(component) / (400.0 - Math.abs(component)));
        return Math.signum(component) * (100.0f / vc.fl) * (float) Math.pow(base, 1.0 / 0.42);
    }
}
