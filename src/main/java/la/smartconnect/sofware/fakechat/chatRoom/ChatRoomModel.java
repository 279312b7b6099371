package la.smartconnect.sofware.fakechat.chatRoom;

import io.realm.Realm;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Room;

class ChatRoomModel implements ChatRoomMVP.Model {

  private RealmResults<Room> rooms;
  private Realm realm;

  ChatRoomModel() {
    realm = Realm.getDefaultInstance();
  }

  /**
   * The result is cached, so every caller shares one async query sorted by _id. It may be empty
   * until loaded.
   */
  @Override public RealmResults<Room> getAllRooms() {
    if (rooms == null) {
      rooms = realm.where(Room.class).findAllSortedAsync("_id");
    }
    return rooms;
  }

  @Override public void deleteRoom(final long _id) {
    // The transaction runs on a background Realm. The rooms list then updates through its change
    // listener. A room that is already gone is left alone.
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override public void execute(Realm realm) {
        Room room = realm.where(Room.class).equalTo("_id", _id).findFirst();
        if (room != null) room.deleteFromRealm();
      }
    });
  }

  /**
   * Listeners are removed before closing so none fire on a closed Realm. An open transaction is
   * cancelled, discarding its uncommitted changes.
   */
  @Override public void closeRealm() {
    if (realm != null && !realm.isClosed()) {
      if (rooms != null) {
        rooms.removeAllChangeListeners();
      }
      if (realm.isInTransaction()) {
        realm.cancelTransaction();
      }
      realm.close();
    }
  }
}
