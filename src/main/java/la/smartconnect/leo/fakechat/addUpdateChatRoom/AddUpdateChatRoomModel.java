/*
 * Persists a one-to-one chat room in Realm under the id given at construction, which serves as
 * both the Room id and its User id. One Realm instance is opened in the constructor and shared by
 * every method until closeRealm, so closeRealm must be the last call. addNewRoom creates or
 * overwrites the room, updateRoom edits an existing one, and getRoom returns a query result that
 * loads asynchronously.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import android.util.Log;

import io.realm.Realm;

import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;
import la.smartconnect.leo.fakechat.objectModels.User;

class AddUpdateChatRoomModel implements AddUpdateChatRoomMVP.Model {
    private Realm realm;
    private long _id;

    AddUpdateChatRoomModel(long _id){
        this._id=_id;
        this.realm=Realm.getDefaultInstance();
    }

    @Override
    public void addNewRoom(final String username, final String userImage, final String lastSeenText, final boolean shouldShowLastSeenText) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Room room=new Room();
                User user=new User();
                user.set_id(_id);
                user.setName(username);
                user.setImageUri(userImage);
                room.setUser(user);
                room.setLastSeenText(lastSeenText);
                room.setShouldShowLastSeenText(shouldShowLastSeenText);
                room.set_id(_id);
                room.setGroup(false);
                // Each new room starts with one message built from the same id. Because
                // copyToRealmOrUpdate stores by primary key, a stored room with this id is
                // replaced rather than duplicated.
                Message firstMessage=new Message(_id, 1, 2, 3, null, null, "TODAY");
                room.getMessages().add(firstMessage);
                realm.copyToRealmOrUpdate(room);
            }
        });
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            // Cancelling first discards any uncommitted changes, so no transaction is left pending
            // when the instance closes.
            if(realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
    }

    @Override
    public void updateRoom(final String username, final String userImage, final String lastSeenText, final boolean shouldShowLastSeenText) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A room with this id must already exist. The result is a managed object, so the
                // setters below write to it directly inside the transaction.
                Room room=realm.where(Room.class).equalTo("_id", _id).findFirst();
                User user=room.getUser();
                user.setName(username);
                user.setImageUri(userImage);
                room.setLastSeenText(lastSeenText);
                room.setShouldShowLastSeenText(shouldShowLastSeenText);
                room.setGroup(false);
                realm.copyToRealmOrUpdate(room);
            }
        });
        Log.e("String", "added");
    }

    @Override
    public Room getRoom() {
        // findFirstAsync returns at once with an object that is not yet loaded. Callers must wait
        // for a change notification and check isLoaded before reading its fields.
        return realm.where(Room.class).equalTo("_id", _id).findFirstAsync();
    }

}
