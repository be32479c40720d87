package unnamed;

import com.pelvevo.colorcapture.bean.dao.ServerInspirePalette;

import java.util.List;

/** The inspiration palettes fetched from the server (table server_inspire_palette). */
public interface PaletteDao {
  Integer delete(List<ServerInspirePalette> palettes);

  Long[] insertOrReplace(List<ServerInspirePalette> list);

  List<ServerInspirePalette> getAll();
}
