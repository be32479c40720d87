/*
 * Stores UserBean rows in the `user` table through Room. The constructor builds four statement
 * helpers once, for insert, delete by id, full-row update by id and delete-all, and each write
 * method runs its helper inside its own transaction after checking it is off the main thread.
 * getAll reads every row back and maps each column through the bean's setters. The bean's
 * TokenBean is flattened into the last five columns and is rebuilt on read only when at least one
 * of them is non-null.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvevo.colorcapture.bean.dao.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserDaoImpl
  implements UserDao
{
  /**
   * Owning database; every method below calls its main-thread check and transaction methods.
   */
  public final RoomDatabase database;
  /**
   * Binds all 26 columns of a bean into the INSERT statement built in createQuery.
   */
  public final EntityInsertionAdapter<UserBean> insertionAdapter;
  /**
   * Deletes the one row matching the bean's id; only the id is bound.
   */
  public final EntityDeletionOrUpdateAdapter<UserBean> deletionAdapter;
  /**
   * Typed as an EntityDeletionOrUpdateAdapter, but its query is an UPDATE. handle() binds the bean and runs that
   * UPDATE.
   */
  public final EntityDeletionOrUpdateAdapter<UserBean> updateAdapter;
  /**
   * Reusable statement that wipes the table; deleteAll acquires it and releases it around each
   * call.
   */
  public final SharedSQLiteStatement deleteAllStatement;
  
  public UserDaoImpl(RoomDatabase roomDatabase)
  {
    database = roomDatabase;
    insertionAdapter = new EntityInsertionAdapter<UserBean>(roomDatabase)
    {
      @Override
      public String createQuery()
      {
        // nullif(?, 0) writes an id of 0 as NULL, while a nonzero id such as 5 is bound unchanged;
        // OR ABORT makes a constraint conflict throw and undoes this statement.
        return "INSERT OR ABORT INTO `user` (`id`,`server_id`,`auth_type`,`vip`,`username`,`email`,`mobile`,`status`,`head_url`,`nickname`,`subscribe_until`,`wechat_binded`,`android_pro`,`ios_pro`,`subscribed`,`server_version`,`create_at`,`create_time`,`update_time`,`role`,`data_type_strategy`,`access_token`,`refresh_token`,`token_type`,`expires_in`,`token_create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, UserBean bean)
      {
        // Placeholder positions follow the column list in createQuery, so adding or reordering a
        // column means shifting every index below it.
        statement.bindLong(1, bean.id);
        // Each nullable string is checked first so that a missing value is written as SQL NULL
        // rather than passed to bindString.
        if (bean.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, bean.getServerId());
        }
        statement.bindLong(3, bean.getAuthType());
        // Booleans are stored as 1 or 0; getAll reads any nonzero value back as true.
        statement.bindLong(4, bean.isVip() ? 1L : 0L);
        if (bean.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, bean.getUsername());
        }
        if (bean.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, bean.getEmail());
        }
        if (bean.getMobile() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, bean.getMobile());
        }
        statement.bindLong(8, bean.getStatus());
        if (bean.getHeadUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, bean.getHeadUrl());
        }
        if (bean.getNickname() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, bean.getNickname());
        }
        if (bean.getSubscribeUntil() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, bean.getSubscribeUntil());
        }
        statement.bindLong(12, bean.getWechatBinded());
        statement.bindLong(13, bean.isAndroidPro() ? 1L : 0L);
        statement.bindLong(14, bean.isIosPro() ? 1L : 0L);
        statement.bindLong(15, bean.isSubscribed() ? 1L : 0L);
        if (bean.getServerVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, bean.getServerVersion());
        }
        if (bean.getCreateAt() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, bean.getCreateAt());
        }
        statement.bindLong(18, bean.getCreateTime());
        statement.bindLong(19, bean.getUpdateTime());
        if (bean.getRole() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, bean.getRole());
        }
        statement.bindLong(21, bean.getDataTypeStrategy());
        // A null TokenBean writes NULL into all five token columns, which getAll turns back into a
        // null TokenBean.
        UserBean.TokenBean tokenBean = bean.getTokenBean();
        if (tokenBean != null)
        {
          if (tokenBean.getAccessToken() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, tokenBean.getAccessToken());
          }
          if (tokenBean.getRefreshToken() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, tokenBean.getRefreshToken());
          }
          if (tokenBean.getTokenType() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, tokenBean.getTokenType());
          }
          // These two values are primitives, so a present TokenBean always writes numbers here;
          // one with three null strings and zeros still reads back as a non-null TokenBean.
          statement.bindLong(25, tokenBean.getExpiresIn());
          statement.bindLong(26, tokenBean.getCreateTime());
        }
        else
        {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<UserBean>(roomDatabase)
    {
      @Override
      public String createQuery()
      {
        // Matches on id alone, so only the bean's id needs to be set for a delete.
        return "DELETE FROM `user` WHERE `id` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, UserBean bean)
      {
        statement.bindLong(1, bean.id);
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<UserBean>(roomDatabase)
    {
      @Override
      public String createQuery()
      {
        // The same bean id fills both SET id and WHERE id, so an update never moves a row to a new
        // id, and an id matching no row changes nothing.
        return "UPDATE OR ABORT `user` SET `id` = ?,`server_id` = ?,`auth_type` = ?,`vip` = ?,`username` = ?,`email` = ?,`mobile` = ?,`status` = ?,`head_url` = ?,`nickname` = ?,`subscribe_until` = ?,`wechat_binded` = ?,`android_pro` = ?,`ios_pro` = ?,`subscribed` = ?,`server_version` = ?,`create_at` = ?,`create_time` = ?,`update_time` = ?,`role` = ?,`data_type_strategy` = ?,`access_token` = ?,`refresh_token` = ?,`token_type` = ?,`expires_in` = ?,`token_create_time` = ? WHERE `id` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, UserBean bean)
      {
        // Positions 1 to 26 mirror the insert binding, so keep the two methods in step when
        // columns change.
        statement.bindLong(1, bean.id);
        if (bean.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, bean.getServerId());
        }
        statement.bindLong(3, bean.getAuthType());
        statement.bindLong(4, bean.isVip() ? 1L : 0L);
        if (bean.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, bean.getUsername());
        }
        if (bean.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, bean.getEmail());
        }
        if (bean.getMobile() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, bean.getMobile());
        }
        statement.bindLong(8, bean.getStatus());
        if (bean.getHeadUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, bean.getHeadUrl());
        }
        if (bean.getNickname() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, bean.getNickname());
        }
        if (bean.getSubscribeUntil() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, bean.getSubscribeUntil());
        }
        statement.bindLong(12, bean.getWechatBinded());
        statement.bindLong(13, bean.isAndroidPro() ? 1L : 0L);
        statement.bindLong(14, bean.isIosPro() ? 1L : 0L);
        statement.bindLong(15, bean.isSubscribed() ? 1L : 0L);
        if (bean.getServerVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, bean.getServerVersion());
        }
        if (bean.getCreateAt() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, bean.getCreateAt());
        }
        statement.bindLong(18, bean.getCreateTime());
        statement.bindLong(19, bean.getUpdateTime());
        if (bean.getRole() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, bean.getRole());
        }
        statement.bindLong(21, bean.getDataTypeStrategy());
        UserBean.TokenBean tokenBean = bean.getTokenBean();
        if (tokenBean != null)
        {
          if (tokenBean.getAccessToken() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, tokenBean.getAccessToken());
          }
          if (tokenBean.getRefreshToken() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, tokenBean.getRefreshToken());
          }
          if (tokenBean.getTokenType() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, tokenBean.getTokenType());
          }
          statement.bindLong(25, tokenBean.getExpiresIn());
          statement.bindLong(26, tokenBean.getCreateTime());
        }
        else
        {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // Position 27 is the WHERE id and uses the same id as position 1.
        statement.bindLong(27, bean.id);
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(roomDatabase)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM user";
      }
    };
  }
  
  /**
   * Empty because every column is bound and read as a long, int or String, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters()
  {
    return Collections.emptyList();
  }
  
  @Override
  public void update(UserBean bean)
  {
    // Fails fast when called on the main thread, before any transaction is opened.
    database.assertNotMainThread();
    database.beginTransaction();
    try
    {
      // The row count from the UPDATE is not used, so updating an id that has no row returns
      // without any sign.
      updateAdapter.handle(bean);
      // Without this flag endTransaction rolls back, so an exception thrown by handle undoes the
      // write.
      database.setTransactionSuccessful();
      return;
    }
    finally
    {
      database.endTransaction();
    }
  }
  
  @Override
  public void insert(UserBean bean)
  {
    database.assertNotMainThread();
    database.beginTransaction();
    try
    {
      // The new row id is not read back into the bean, so the caller's bean keeps the id it had.
      insertionAdapter.insert(bean);
      database.setTransactionSuccessful();
      return;
    }
    finally
    {
      database.endTransaction();
    }
  }
  
  @Override
  public void deleteAll()
  {
    database.assertNotMainThread();
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // for reuse even when the delete throws.
    SupportSQLiteStatement statement = deleteAllStatement.acquire();
    database.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
      return;
    }
    finally
    {
      database.endTransaction();
      deleteAllStatement.release(statement);
    }
  }
  
  @Override
  public List<UserBean> getAll()
  {
    // The query has no bind arguments, hence a count of 0; the pooled query object is released in
    // finally.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
    database.assertNotMainThread();
    // false skips copying the cursor and null passes no cancellation signal.
    Cursor cursor = DBUtil.query(database, query, false, null);
    try
    {
      // Column indexes are looked up once by name, so the mapping does not depend on the table's
      // column order, and a missing column throws.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
      int authTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_type");
      int vipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vip");
      int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
      int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
      int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int headUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_url");
      int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
      int subscribeUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribe_until");
      int wechatBindedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wechat_binded");
      int androidProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "android_pro");
      int iosProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ios_pro");
      int subscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribed");
      int serverVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_version");
      int createAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
      int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
      int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
      int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
      int dataTypeStrategyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_type_strategy");
      int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_token");
      int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token");
      int tokenTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token_type");
      int expiresInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expires_in");
      int tokenCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token_create_time");
      // Sized to the row count; an empty table yields an empty list, never null.
      List<UserBean> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        UserBean.TokenBean tokenBean;
        // A TokenBean is built only if at least one of the five token columns is non-null, which
        // matches how a null token is written on insert and update.
        if (cursor.isNull(accessTokenIndex) && cursor.isNull(refreshTokenIndex) && cursor.isNull(tokenTypeIndex) && cursor.isNull(expiresInIndex) && cursor.isNull(tokenCreateTimeIndex)) {
          tokenBean = null;
        } else {
          tokenBean = new UserBean.TokenBean();
          tokenBean.setAccessToken(cursor.isNull(accessTokenIndex) ? null : cursor.getString(accessTokenIndex));
          tokenBean.setRefreshToken(cursor.isNull(refreshTokenIndex) ? null : cursor.getString(refreshTokenIndex));
          tokenBean.setTokenType(cursor.isNull(tokenTypeIndex) ? null : cursor.getString(tokenTypeIndex));
          tokenBean.setExpiresIn(cursor.getInt(expiresInIndex));
          tokenBean.setCreateTime(cursor.getLong(tokenCreateTimeIndex));
        }
        UserBean userBean = new UserBean();
        // The id is read as a long and set directly on the field, matching the bindLong used for
        // it on write.
        userBean.id = cursor.getLong(idIndex);
        userBean.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
        userBean.setAuthType(cursor.getInt(authTypeIndex));
        userBean.setVip(cursor.getInt(vipIndex) != 0);
        userBean.setUsername(cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex));
        userBean.setEmail(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex));
        userBean.setMobile(cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex));
        userBean.setStatus(cursor.getInt(statusIndex));
        userBean.setHeadUrl(cursor.isNull(headUrlIndex) ? null : cursor.getString(headUrlIndex));
        userBean.setNickname(cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex));
        userBean.setSubscribeUntil(cursor.isNull(subscribeUntilIndex) ? null : cursor.getString(subscribeUntilIndex));
        userBean.setWechatBinded(cursor.getInt(wechatBindedIndex));
        userBean.setAndroidPro(cursor.getInt(androidProIndex) != 0);
        userBean.setIosPro(cursor.getInt(iosProIndex) != 0);
        userBean.setSubscribed(cursor.getInt(subscribedIndex) != 0);
        userBean.setServerVersion(cursor.isNull(serverVersionIndex) ? null : cursor.getString(serverVersionIndex));
        userBean.setCreateAt(cursor.isNull(createAtIndex) ? null : cursor.getString(createAtIndex));
        userBean.setCreateTime(cursor.getLong(createTimeIndex));
        userBean.setUpdateTime(cursor.getLong(updateTimeIndex));
        userBean.setRole(cursor.isNull(roleIndex) ? null : cursor.getString(roleIndex));
        userBean.setDataTypeStrategy(cursor.getInt(dataTypeStrategyIndex));
        userBean.setTokenBean(tokenBean);
        list.add(userBean);
      }
      return list;
    }
    finally
    {
      // The cursor is closed and the query released even if a column lookup or a setter throws.
      cursor.close();
      query.release();
    }
  }
}
