package unnamed;

import com.google.gson.Gson;

/** The app's one Gson instance. */
public final class GsonHelper {
  private static final Gson GSON = new Gson();

  private GsonHelper() {
  }

  public static Gson getGson() {
    return GSON;
  }
}
