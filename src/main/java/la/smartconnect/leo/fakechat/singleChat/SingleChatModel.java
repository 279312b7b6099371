/*
 * Realm-backed storage for one non-group chat room, selected by id. The constructor opens the
 * default Realm, which stays open until closeRealm. getRoom looks the room up once and caches it,
 * and every write runs in its own executeTransaction. addRoomMessage, addBackGround and
 * addUnreadCount use the cached room field, so getRoom must have been called first, as the
 * presenter does in loadView.
 */
package la.smartconnect.leo.fakechat.singleChat;

import io.realm.Realm;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;

class SingleChatModel implements SingleChatMVP.Model {
    private long _id;

    private Realm realm;
    private Room room;

    SingleChatModel(long _id) {
        this._id = _id;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public Room getRoom() {
        // The query runs only while nothing is cached; if no matching room exists it returns null
        // and retries on the next call.
        if (room == null) {
            room = realm.where(Room.class)
                    .equalTo("_id", _id)
                    .equalTo("isGroup", false)
                    .findFirst();
        }
        return room;
    }

    @Override
    public RealmResults<Message> getMessages() {
        // Each call builds a fresh timestamp-sorted result set, and positions passed to
        // removeRoomMessage refer to this order.
        return getRoom().getMessages().sort("timestamp");
    }

    @Override
    public void updateDateDivider(final long timestamp, final String text) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Message> messages = getMessages();
                // Every divider whose timestamp equals the given one receives the text, so
                // dividers created in the same millisecond change together.
                for (Message message : messages) {
                    // mode 3 is a date divider
                    if (message.getMode() == 3 && message.getTimestamp() == timestamp) {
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
                // position must lie within the sorted results, otherwise get throws and the
                // transaction does not commit.
                getMessages().get(position).deleteFromRealm();
            }
        });
    }

    @Override
    public void addRoomMessage(final Message message) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Adding the unmanaged Message to the managed list stores it in Realm as part of
                // this transaction.
                room.getMessages().add(message);
            }
        });
    }


    @Override
    public void closeRealm() {
        // A second call finds the Realm closed and does nothing.
        if (realm != null && !realm.isClosed()) {
            if (room != null) {
                room.removeAllChangeListeners();
                room.getMessages().removeAllChangeListeners();
            }
            // An open write is cancelled before closing, so no uncommitted change is left pending.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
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
