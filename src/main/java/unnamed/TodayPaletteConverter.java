package unnamed;

import com.google.gson.reflect.TypeToken;
import com.pelvevo.colorcapture.bean.pojo.TodayPaletteBean;

import java.lang.reflect.Type;
import java.util.List;

/** Stores a day's palettes in one text column (today_palette.data) as JSON; null stays null. */
public final class TodayPaletteConverter {
  private static final Type PALETTES = new TypeToken<List<TodayPaletteBean>>() {}.getType();

  private TodayPaletteConverter() {
  }

  public static String fromPalettes(List<TodayPaletteBean> palettes) {
    return palettes == null ? null : GsonHelper.getGson().toJson(palettes, PALETTES);
  }

  public static List<TodayPaletteBean> toPalettes(String json) {
    return json == null ? null : GsonHelper.getGson().fromJson(json, PALETTES);
  }
}
