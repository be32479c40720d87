package unnamed;

import android.graphics.Color;

/**
 * Builds colour schemes from a seed colour on the HSV wheel. Each scheme is four colours that go
 * with the seed (the seed itself is not included).
 */
public class ColorSchemeGenerator {

    public enum SchemeType {
        ColorSchemeComplementary, ColorSchemeAnalogous, ColorSchemeMonochromatic, ColorSchemeTriad
    }

    public static int[] generate(int color, SchemeType type) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float h = hsv[0], s = hsv[1], v = hsv[2];
        switch (type) {
            case ColorSchemeComplementary:
                // the opposite hue, plus lighter and darker forms of both
                return new int[]{hsv(h + 180, s, v), hsv(h, s * 0.5f, lighter(v)), hsv(h + 180, s * 0.5f, lighter(v)), hsv(h + 180, s, v * 0.6f)};
            case ColorSchemeAnalogous:
                // neighbours 30 and 60 degrees either side
                return new int[]{hsv(h - 60, s, v), hsv(h - 30, s, v), hsv(h + 30, s, v), hsv(h + 60, s, v)};
            case ColorSchemeMonochromatic:
                // the same hue at other saturations and brightnesses
                return new int[]{hsv(h, s, v * 0.75f), hsv(h, s, v * 0.5f), hsv(h, s * 0.6f, lighter(v)), hsv(h, s * 0.3f, lighter(v))};
            case ColorSchemeTriad:
            default:
                // the two hues a third of the wheel away, plain and lighter
                return new int[]{hsv(h + 120, s, v), hsv(h + 240, s, v), hsv(h + 120, s * 0.5f, lighter(v)), hsv(h + 240, s * 0.5f, lighter(v))};
        }
    }

    private static float lighter(float v) {
        return Math.min(1f, v + (1f - v) * 0.5f + 0.1f);
    }

    private static int hsv(float h, float s, float v) {
        float hue = ((h % 360) + 360) % 360;
        return Color.HSVToColor(new float[]{hue, Math.max(0f, Math.min(1f, s)), Math.max(0f, Math.min(1f, v))});
    }
}
