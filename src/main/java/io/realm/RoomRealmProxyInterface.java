/*
 * Declares a realmGet$ and realmSet$ pair, of matching type, for each of eleven chat room fields:
 * a long id, photo and background URI strings, a name, a group flag, an unread count, lists of
 * Message and of User, a single User, and a last-seen text with the flag that decides whether it
 * is shown. The lists are typed RealmList, so they hold Realm objects.
 */
package io.realm;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.User;

public interface RoomRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$roomPhotoUri();
    public void realmSet$roomPhotoUri(String value);
    public String realmGet$backgroundUri();
    public void realmSet$backgroundUri(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$isGroup();
    public void realmSet$isGroup(boolean value);
    public int realmGet$unread();
    public void realmSet$unread(int value);
    public RealmList<Message> realmGet$messages();
    public void realmSet$messages(RealmList<Message> value);
    public RealmList<User> realmGet$users();
    public void realmSet$users(RealmList<User> value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$lastSeenText();
    public void realmSet$lastSeenText(String value);
    public boolean realmGet$shouldShowLastSeenText();
    public void realmSet$shouldShowLastSeenText(boolean value);
}
