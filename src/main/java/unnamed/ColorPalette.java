package unnamed;

import com.pelvevo.colorcapture.bean.pojo.RandomColorJsonBean;

/** A named list of colours that the random-colour types draw from (see RandomColorRepository). */
public interface ColorPalette {
    String getName();

    String getChineseName();

    String getTraditionalChineseName();

    RandomColorJsonBean[] getColors();
}
