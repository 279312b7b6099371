/*
 * Creates or edits a group room in the default Realm under the id given at construction. A single
 * Realm instance, opened in the constructor, serves every call until closeRealm releases it.
 * addNewGroup writes a fresh room with its member list and a seed message. updateGroup replaces
 * the stored group's members, name and photo, then prunes messages from members who are no longer
 * in it.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import io.realm.Realm;
import io.realm.RealmList;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.objectModels.User;

class AddUpdateGroupChatModel implements AddUpdateGroupChatMVP.Model {


    private Realm realm;
    private long _id;

    AddUpdateGroupChatModel(long _id) {
        this._id = _id;

        realm = Realm.getDefaultInstance();
    }

    @Override
    public void addNewGroup(final String groupName, final String groupImage, final RealmList<User> users) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Room room = new Room();
                room.set_id(_id);

                room.setUsers(users);
                room.setName(groupName);
                room.setRoomPhotoUri(groupImage);
                room.setGroup(true);

                Message firstMessage = new Message(_id, 1, 2, 3, null, null, "TODAY");
                room.getMessages().add(firstMessage);

                realm.copyToRealmOrUpdate(room);

            }
        });
    }

    @Override
    public void updateGroup(final String groupName, final String groupImage, final RealmList<User> users) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only a room flagged as a group matches. findFirst returns null if the id belongs
                // to a one-to-one room or to no room, and the next line would then throw.
                Room room = realm.where(Room.class).equalTo("_id", _id).equalTo("isGroup", true).findFirst();
                room.getUsers().clear();
                room.getUsers().addAll(users);

                room.setName(groupName);
                room.setRoomPhotoUri(groupImage);

                // Walk backwards so removing messages of dropped members is safe while iterating
                for (int m = room.getMessages().size() - 1; m >= 0; m--){
                    Message message = room.getMessages().get(m);
                    // Messages with user id 0 or 1 are never pruned; any other sender's message is
                    // kept only if a current member has that id. Example: with members 5 and 7, a
                    // message from user 9 fails the check against 5, then against 7 at the last
                    // index, and is removed. With no members the inner loop never runs, so nothing
                    // is removed.
                    if (message.getUserId() != 0 && message.getUserId() != 1){

                        for (int i = 0; i < room.getUsers().size(); i++) {
                            if (message.getUserId() == room.getUsers().get(i).get_id()) break;

                            if (i == room.getUsers().size() - 1) room.getMessages().remove(message);
                        }

                    }
                }

                realm.copyToRealmOrUpdate(room);
            }
        });
    }

    @Override
    public Room getGroup() {
        // Like the chat-room lookup, this returns an object that is not yet loaded and only
        // matches rooms flagged as groups.
        return realm.where(Room.class).equalTo("_id", _id).equalTo("isGroup", true).findFirstAsync();
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()){

            if (realm.isInTransaction()) realm.cancelTransaction();

            realm.close();
        }
    }
}
