/*
 * Reads and writes one non-group chat room and its messages in the default Realm. The constructor
 * opens a Realm instance that this object owns until closeRealm. getRoom loads the room lazily and
 * caches it, and getMessages returns that room's messages sorted by timestamp. Every write runs
 * inside executeTransaction. addRoomMessage, addBackGround and addUnreadCount use the cached room
 * directly, so getRoom must be called before them.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import io.realm.Realm;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;

class SingleChatModel implements SingleChatMVP.Model {
    /**
     * Cached result of getRoom. It is null until first loaded, and stays null while no matching
     * room exists.
     */
    private Room room;
    /**
     * Id of the room whose messages we need
     */
    private long _id;
    /**
     * Opened in the constructor and closed in closeRealm. Every query and transaction goes through
     * it, so it may be used only on the thread that created it.
     */
    private Realm realm;

    SingleChatModel(long id) {
        this._id = id;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public Room getRoom() {
        //get room if it is null
        if (room == null) {
            // Matches on both the id and isGroup being false. A group room with the same id is not
            // returned, and getRoom yields null instead.
            room = realm.where(Room.class).equalTo("_id", _id).equalTo("isGroup", false).findFirst();
        }
        return room;
    }

    @Override
    public RealmResults<Message> getMessages() {
        // This sorted order is what positions mean elsewhere. For example, removeRoomMessage(2)
        // deletes the third-oldest message by timestamp.
        return getRoom().getMessages().sort("timestamp");
    }

    @Override
    public void updateDateDivider(final long timeStampToChange, final String dateDividerText) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every divider carrying the given timestamp is renamed, so two dividers created
                // in the same millisecond would both change.
                for (Message message : getMessages()) {
                    // mode 3 marks a date divider
                    if (message.getMode() == 3 && message.getTimestamp() == timeStampToChange) {
                        message.setText(dateDividerText);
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
                // position indexes the timestamp-sorted list. An index outside 0 to size-1 makes
                // get throw, and executeTransaction then rolls back.
                getMessages().get(position).deleteFromRealm();
            }
        });
    }

    @Override
    public void addRoomMessage(final Message  message) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Adding an unmanaged message to the room's managed list copies it into Realm as
                // part of that room.
                room.getMessages().add(message);
            }
        });
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            if (room != null) {
                // Listeners are removed before closing so that none of them fires against a closed
                // Realm.
                room.removeAllChangeListeners();
                room.getMessages().removeAllChangeListeners();
            }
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
