/*
 * Holds one chat room's stored state as a Realm model: photo and background URIs, display name,
 * group flag, unread count, its messages and members, the contact user, and last-seen text with a
 * flag for whether to show it. The getters and setters only read and write fields, and both lists
 * start empty, so callers can add to them without a null check.
 */
package la.smartconnect.sofware.fakechat.objectModels;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A conversation: one-to-one (user is the contact) or a group (name, photo and users). Its fields
 * are the ones RoomRealmProxyInterface names.
 */
public class Room extends RealmObject {
    /**
     * The primary key: copyToRealmOrUpdate matches a stored Room by this id and updates it instead
     * of adding a second one.
     */
    @PrimaryKey
    private long _id;
    private String roomPhotoUri;
    private String backgroundUri;
    private String name;
    private boolean isGroup;
    private int unread;
    /**
     * There is no setter, so messages are added to this list in place; once the room is stored,
     * whatever is added is stored too.
     */
    private RealmList<Message> messages = new RealmList<>();
    private RealmList<User> users = new RealmList<>();
    private User user;
    private String lastSeenText;
    private boolean shouldShowLastSeenText;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getRoomPhotoUri() {
        return roomPhotoUri;
    }

    public void setRoomPhotoUri(String roomPhotoUri) {
        this.roomPhotoUri = roomPhotoUri;
    }

    public String getBackgroundUri() {
        return backgroundUri;
    }

    public void setBackgroundUri(String backgroundUri) {
        this.backgroundUri = backgroundUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public RealmList<Message> getMessages() {
        return messages;
    }

    public RealmList<User> getUsers() {
        return users;
    }

    /**
     * Replaces the whole member list rather than adding to the existing one.
     */
    public void setUsers(RealmList<User> users) {
        this.users = users;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getLastSeenText() {
        return lastSeenText;
    }

    public void setLastSeenText(String lastSeenText) {
        this.lastSeenText = lastSeenText;
    }

    public boolean isShouldShowLastSeenText() {
        return shouldShowLastSeenText;
    }

    public void setShouldShowLastSeenText(boolean shouldShowLastSeenText) {
        this.shouldShowLastSeenText = shouldShowLastSeenText;
    }
}
