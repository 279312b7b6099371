/*
 * Creates or edits a one-to-one chat room in the default Realm, keyed by the id given at
 * construction. That id is used as both the room id and its user's id. The constructor opens one
 * Realm instance, and every method reuses it until closeRealm releases it. addNewRoom writes a
 * fresh room with a seed message, updateRoom edits the stored room in place, and getRoom starts an
 * asynchronous lookup whose fields fill in later.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import android.util.Log;

import io.realm.Realm;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.objectModels.User;

class AddUpdateChatRoomModel implements AddUpdateChatRoomMVP.Model {

    private Realm realm;
    /**
     * Used as the room id, the user id and the first argument of the seed message, so all three
     * always match.
     */
    private long _id;

    AddUpdateChatRoomModel(long _id){
        this._id = _id;
        realm = Realm.getDefaultInstance();
    }


    @Override
    public void addNewRoom(final String userName, final String userImage, final String lastSeenText, final boolean shouldShowLastSeenText) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Room room = new Room();
                User user = new User();
                user.set_id(_id);
                user.setName(userName);
                user.setImageUri(userImage);
                room.setUser(user);
                room.setLastSeenText(lastSeenText);
                room.setShouldShowLastSeenText(shouldShowLastSeenText);
                room.set_id(_id);
                room.setGroup(false);

                Message firstMessage = new Message(_id, 1, 2, 3, null, null, "TODAY");
                room.getMessages().add(firstMessage);

                // copyToRealmOrUpdate replaces a stored room with the same id, so adding again
                // with an existing id resets its message list to this single seed message.
                realm.copyToRealmOrUpdate(room);

            }
        });
    }

    @Override
    public void closeRealm() {
        // Any unfinished transaction is rolled back before the instance is released, so its
        // pending changes are dropped.
        if (realm != null && !realm.isClosed()){

            if (realm.isInTransaction()) realm.cancelTransaction();

            realm.close();
        }
    }

    @Override
    public void updateRoom(final String userName, final String userImage, final String lastSeenText, final boolean shouldShowLastSeenText) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Precondition: a room with this id must already exist, because findFirst returns
                // null otherwise and getUser would throw.
                Room room = realm.where(Room.class).equalTo("_id", _id).findFirst();
                User user = room.getUser();
                user.setName(userName);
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
        // findFirstAsync returns at once with an object that is not yet loaded, so callers must
        // wait until isLoaded is true, as the presenter's change listener does.
        return realm.where(Room.class).equalTo("_id", _id).findFirstAsync();
    }
}
