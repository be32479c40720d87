/*
 * Builds SQL that writes identityHash into the row with id 42 of room_master_table.
 */
package unnamed;

public class RoomIdentityQuery {

  public static String buildInsertQuery(String identityHash) {
    return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '"
        + identityHash + "')";
  }
}
