package unnamed;

import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

import java.util.List;

/** The categories the favourite palettes are sorted into (table favourite_palette_category). */
public interface FavouritePaletteCategoryDao {
  /** In the user's order (order_id), then by creation. */
  List<PaletteCategoryBean> getAll();

  long insert(PaletteCategoryBean category);

  int update(PaletteCategoryBean category);

  int delete(PaletteCategoryBean category);
}
