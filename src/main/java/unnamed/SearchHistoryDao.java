package unnamed;

import com.pelvevo.colorcapture.bean.dao.SearchHistoryBean;

import java.util.List;

/** The search keywords the user has entered (table SearchHistory). */
public interface SearchHistoryDao {
  /** Newest first. */
  List<SearchHistoryBean> getAll();

  long insert(SearchHistoryBean history);

  int delete(SearchHistoryBean history);
}
