package unnamed;

import com.pelvevo.colorcapture.bean.dao.TodayPaletteDaoBean;

import java.util.List;

/** The stored "today" palette sets (table today_palette). */
public interface TodayPaletteDao {
  /** Newest first. */
  List<TodayPaletteDaoBean> getAll();

  long insert(TodayPaletteDaoBean bean);

  int update(TodayPaletteDaoBean bean);

  int delete(TodayPaletteDaoBean bean);
}
