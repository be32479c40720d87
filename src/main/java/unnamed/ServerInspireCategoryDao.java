package unnamed;

import com.pelvevo.colorcapture.bean.dao.ServerInspireCategory;

import java.util.List;

/** The inspiration categories fetched from the server (table server_inspire_category). */
public interface ServerInspireCategoryDao {
  Integer delete(List<ServerInspireCategory> categories);

  Long[] insertOrReplace(List<ServerInspireCategory> list);

  List<ServerInspireCategory> getAll();
}
