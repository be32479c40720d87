package unnamed;

import com.pelvevo.colorcapture.bean.pojo.RandomColorJsonBean;

import java.util.Locale;

/**
 * The 216 web-safe colours: every mix of the channel levels 00, 33, 66, 99, CC and FF. Each colour
 * is named by its hex value.
 */
public class PresetPalette4 implements ColorPalette {
    @Override
    public String getName() {
        return "Web safe";
    }

    @Override
    public String getChineseName() {
        return "网页安全色";
    }

    @Override
    public String getTraditionalChineseName() {
        return "網頁安全色";
    }

    @Override
    public RandomColorJsonBean[] getColors() {
        RandomColorJsonBean[] colors = new RandomColorJsonBean[216];
        int i = 0;
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 6; g++) {
                for (int b = 0; b < 6; b++) {
                    String hex = String.format(Locale.US, "#%02X%02X%02X", r * 51, g * 51, b * 51);
                    colors[i++] = new RandomColorJsonBean(hex, hex, hex, hex);
                }
            }
        }
        return colors;
    }
}
