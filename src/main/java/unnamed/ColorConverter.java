package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** Stores a palette's colour list in one text column as a JSON array; null stays null. */
public final class ColorConverter {
  private static final Type COLORS = new TypeToken<List<String>>() {}.getType();

  private ColorConverter() {
  }

  public static String fromColors(List<String> colors) {
    return colors == null ? null : GsonHelper.getGson().toJson(colors, COLORS);
  }

  public static List<String> toColors(String json) {
    return json == null ? null : GsonHelper.getGson().fromJson(json, COLORS);
  }
}
