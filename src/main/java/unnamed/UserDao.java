package unnamed;

import com.pelvevo.colorcapture.bean.dao.UserBean;

import java.util.List;

/** The signed-in account and its token (table user). */
public interface UserDao {
  void update(UserBean bean);

  void insert(UserBean bean);

  void deleteAll();

  List<UserBean> getAll();
}
