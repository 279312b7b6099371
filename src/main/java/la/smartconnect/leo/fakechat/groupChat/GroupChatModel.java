/*
 * Backs one group chat room stored in Realm, identified by _id. It opens its own default Realm
 * instance on construction and finds the room lazily on the first getRoom call. Every write runs
 * inside a Realm transaction, and closeRealm detaches listeners and releases the instance.
 * addRoomMessage, addBackGround and addUnreadCount use the cached room field directly, so getRoom
 * must have run first.
 */
package la.smartconnect.leo.fakechat.groupChat;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;
import la.smartconnect.leo.fakechat.objectModels.User;

class GroupChatModel implements GroupChatMVP.Model {

    private Room room;
    private long _id;
    private Realm realm;

    GroupChatModel(long _id) {
        this._id = _id;
        // Realm instances are bound to the thread that opens them, so this model must be used on
        // that thread and released with closeRealm.
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public Room getRoom() {
        if (room == null) {
            // Matches only rooms flagged as groups. findFirst gives null when no such room exists,
            // and null is not cached, so the query runs again on the next call.
            room = realm.where(Room.class).equalTo("_id", _id).equalTo("isGroup", true).findFirst();
        }
        return room;
    }

    @Override
    public RealmResults<Message> getMessages() {
        // Sorted ascending by timestamp; positions passed to removeRoomMessage refer to this
        // order.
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
                // Updates every divider with this timestamp, not just the first one.
                for (Message message : getMessages()) {
                    // mode 3 marks a date divider message
                    if (message.getMode() == 3 &&
                            message.getTimestamp() == timestamp) {
                        message.setText(text);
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
                // The message is looked up inside the transaction, so the index applies to the
                // sorted list as it stands at write time.
                getMessages().get(position).deleteFromRealm();
            }
        });

    }

    @Override
    public void addRoomMessage(final Message message) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                room.getMessages().add(message);
            }
        });
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            if (room != null) {
                room.removeAllChangeListeners();
                room.getMessages().removeAllChangeListeners();
            }
            // Cancels any open write before closing, discarding its pending changes.
            if (realm.isInTransaction()) realm.cancelTransaction();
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
