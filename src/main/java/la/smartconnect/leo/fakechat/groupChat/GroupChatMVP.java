/*
 * Declares the model-view-presenter contract for a group chat screen. The View renders a room's
 * background, user header, LST text and Realm-backed message list. The Presenter turns user
 * actions into message, divider, background and unread changes. The Model reads and writes the
 * room in Realm. The View's insert, remove and update calls let the list refresh a range of rows
 * instead of reloading.
 */
package la.smartconnect.leo.fakechat.groupChat;

import android.app.Activity;
import android.net.Uri;

import io.realm.RealmList;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;
import la.smartconnect.leo.fakechat.objectModels.User;

interface GroupChatMVP {

    interface View {

        void setBackgroundImage(Uri uri);

        void hideLST();

        void showLST();

        void setLST(String lastActivityTime);

        void setUserImage(Uri uri);

        void setUserName(String name);

        /**
         * Receives live Realm collections, not detached copies, so later changes to the room
         * appear in the same objects.
         */
        void setMessages(RealmList<User> users, RealmResults<Message> messages);

        void shouldShowSendButton(boolean shouldShowSendButton);

        /**
         * Ranges follow the Realm change set: position is the first index and count how many rows.
         */
        void insertMessage(int position, int count);

        String getAndResetMessageBox();

        String getOutputAudioUri();

        String getOutputImageUri();

        void openDateDividerEditDialog(long timestamp, String text);

        /**
         * Uses the same position and count convention as insertMessage.
         */
        void removeMessage(int position, int count);

        void updateMessage(int position, int count);

        void openUnreadCountDialog();

        void openChooseAuthorDialog(RealmList<User> userList, int messageMode);

    }

    interface Presenter {

        void loadView();

        void editProfile(Activity activity);

        void setUnread(int unread);

        void insertBackground();

        void insertMyTextMessage();

        void setView(View view);

        void chooseAuthor(int messageMode);

        void insertYourImageMessage();

        void insertYourAudioMessage();

        void removeMessage(int position);

        void insertFriendTextMessage(long userId);

        void insertFriendImageMessage(long userId);

        void insertFriendAudioMessage(long userId);

        void insertDateDivider();

        void updateDateDivider(long timestamp, String text);

        void closeRealm();

    }

    interface Model {

        Room getRoom();

        RealmResults<Message> getMessages();

        RealmList<User> getUsers();

        void updateDateDivider(long timestamp, String text);

        /**
         * In GroupChatModel, position indexes the messages sorted by timestamp, the same order
         * getMessages returns.
         */
        void removeRoomMessage(int position);

        void addRoomMessage(Message message);

        void closeRealm();

        void addBackGround(String outputImageUri);

        void addUnreadCount(int unread);

    }
}
