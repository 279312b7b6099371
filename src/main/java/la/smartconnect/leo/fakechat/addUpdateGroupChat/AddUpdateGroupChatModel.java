/*
 * Persists a group chat Room in Realm under the id passed to the constructor. One Realm instance
 * is opened there and shared by every method until closeRealm. addNewGroup creates or overwrites
 * the room with its members and a first message. updateGroup replaces an existing group's members,
 * name and photo and prunes messages from removed members. getGroup returns an asynchronously
 * loading result limited to group rooms.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Iterator;

import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;
import la.smartconnect.leo.fakechat.objectModels.User;

class AddUpdateGroupChatModel implements AddUpdateGroupChatMVP.Model{
    private Realm realm;
    private long _id;
    AddUpdateGroupChatModel(long _id){
        realm= Realm.getDefaultInstance();
        this._id=_id;
    }

    @Override
    public void addNewGroup(final String groupName, final String groupImage, final RealmList<User> users) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Room room=new Room();
                room.set_id(_id);
                room.setUsers(users);
                room.setName(groupName);
                room.setRoomPhotoUri(groupImage);
                room.setGroup(true);
                Message firstMessage=new Message(_id, 1, 2, 3, null, null, "TODAY");
                room.getMessages().add(firstMessage);
                // Stored by primary key, so a room with this id is replaced rather than
                // duplicated.
                realm.copyToRealmOrUpdate(room);
            }
        });
    }

    @Override
    public void updateGroup(final String groupName, final String groupImage, final RealmList<User> users) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The isGroup filter skips a one-to-one room with the same id, and the group must
                // already exist.
                Room room=realm.where(Room.class).equalTo("_id", _id).equalTo("isGroup", true).findFirst();
                room.getUsers().clear();
                room.getUsers().addAll(users);
                room.setName(groupName);
                room.setRoomPhotoUri(groupImage);
                // Drop messages whose sender is no longer a member of the group
                Iterator<Message> iterator = room.getMessages().iterator();
                while(iterator.hasNext()) {
                    Message message = iterator.next();
                    // Messages with sender ids 0 and 1 are always kept; any other sender survives
                    // only if it matches a member. For example, with members 5 and 7, a message
                    // from 7 breaks the loop at index 1, while a message from 9 reaches the last
                    // index unmatched and is removed. With no members, no message is removed.
                    if(message.getUserId()!=0 && message.getUserId()!=1) {
                        for (int i = 0; i < room.getUsers().size(); i++) {
                            if (message.getUserId() == room.getUsers().get(i).get_id())
                                break;
                            else
                            if (i == room.getUsers().size() - 1)
                                iterator.remove();
                        }
                    }
                }
                realm.copyToRealmOrUpdate(room);
            }
        });
    }

    @Override
    public Room getGroup() {
        // Returns at once with an unloaded object, so readers must wait for isLoaded.
        return realm.where(Room.class).equalTo("_id", _id).equalTo("isGroup", true).findFirstAsync();
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            if(realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
    }
}
