/*
 * Opens one Realm instance at construction and serves a cached, sorted room query. It deletes
 * rooms by id in an async transaction and closes everything on request.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import io.realm.Realm;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Room;

class ChatRoomModel implements ChatRoomMVP.Model {
    private Realm realm;
    private RealmResults<Room> rooms;

    ChatRoomModel(){
        realm = Realm.getDefaultInstance();
    }

    @Override
    public RealmResults<Room> getAllRooms() {
        // The query runs only on the first call; later calls return the same live results, which
        // start unloaded because the query is asynchronous.
        if (rooms == null){
            rooms =  realm.where(Room.class).findAllSortedAsync("_id");
        }
        return rooms;
    }

    @Override
    public void deleteRoom(final long _id) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Room room = realm.where(Room.class).equalTo("_id", _id).findFirst();
                // The id may already be gone by the time the transaction runs, so a missing room
                // is skipped.
                if (room != null) room.deleteFromRealm();
            }
        });
    }

    @Override
    public void closeRealm() {
        if(realm != null && !realm.isClosed()){
            // Listeners are detached before the close so none stay on results of a closed
            // instance.
            if (rooms != null){
                rooms.removeAllChangeListeners();
            }
            if(realm.isInTransaction()){
                realm.cancelTransaction();
            }
            realm.close();
        }
    }
}
