/*
 * Realm-backed model for one group room chosen by id. It opens the default Realm in the
 * constructor and keeps it until closeRealm. getRoom loads the room lazily and caches it, and
 * every write runs inside executeTransaction. addRoomMessage, addBackGround and addUnreadCount use
 * the room field directly, so getRoom must have returned a room before they run.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.objectModels.User;

class GroupChatModel implements GroupChatMVP.Model {
    private long _id;

    private Room room;
    private Realm realm;

    GroupChatModel(long id) {
        _id = id;

        realm = Realm.getDefaultInstance();
    }


    @Override
    public Room getRoom() {
        // The query matches both the id and the isGroup flag. A null result is not cached, so the
        // query runs again on the next call.
        if (room == null)
            room = realm.where(Room.class)
                    .equalTo("_id", _id)
                    .equalTo("isGroup", true)
                    .findFirst();
        return room;
    }

    @Override
    public RealmResults<Message> getMessages() {
        // Sorted by timestamp ascending into a new result on each call; message positions used
        // elsewhere refer to this order.
        return getRoom().getMessages().sort("timestamp");
    }

    @Override
    public RealmList<User> getUsers() {
        return getRoom().getUsers();
    }

    @Override
    public void updateDateDivider(final long timestamp, final String text) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Message m : getMessages()) {
                    // Only messages with mode 3 and exactly this timestamp change. If several
                    // match, all receive the text.
                    if (m.getMode() == 3 && m.getTimestamp()==timestamp) {
                        m.setText(text);
                    }
                }
            }
        });
    }

    @Override
    public void removeRoomMessage(final int position) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // position indexes a freshly sorted list, so it must agree with the order the view
                // displays. An index outside the list throws inside the transaction.
                getMessages().get(position).deleteFromRealm();

            }
        });
    }

    @Override
    public void addRoomMessage(final Message message) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Appends to the room's list. Display order still comes from the timestamp sort,
                // not from list position.
                room.getMessages().add(message);
            }
        });
    }

    @Override
    public void closeRealm() {
        // Returns without work once the Realm is closed, so a second call has no effect.
        if (realm != null && !realm.isClosed()) {
            if(room!=null) {
                // Listeners are removed from the room and its message list before the Realm they
                // depend on closes.
                room.removeAllChangeListeners();
                room.getMessages().removeAllChangeListeners();
            }
            // Any pending transaction is rolled back before the Realm is closed.
            if (realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
    }

    @Override
    public void addBackGround(final String outputImageUri) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                room.setBackgroundUri(outputImageUri);
            }
        });
    }

    @Override
    public void addUnreadCount(final int unread) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                room.setUnread(unread);
            }
        });
    }
}
