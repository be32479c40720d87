package unnamed;

import com.pelvevo.colorcapture.bean.dao.InspiredPaletteBean;

/** The favourite mark kept for each inspiration palette (table InspiredPalette). */
public interface PaletteFavouriteDao {
  /** The row for that inspiration palette, or null. */
  InspiredPaletteBean getByInspiredId(int inspiredId);

  long insert(InspiredPaletteBean bean);

  int update(InspiredPaletteBean bean);
}
