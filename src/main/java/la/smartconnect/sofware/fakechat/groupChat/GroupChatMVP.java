/*
 * Contracts for the group chat screen, split into view, presenter and model. The presenter
 * receives the view through setView and drives it with position and count notifications, which
 * refer to indices in the timestamp-sorted message list the model returns. The model owns Realm
 * access, and closeRealm releases it.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import android.app.Activity;
import android.net.Uri;

import io.realm.RealmList;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.objectModels.User;

interface GroupChatMVP {
    interface View {
        /**
         * position and count describe a range in the messages list passed to setMessages.
         * updateMessage and removeMessage use the same convention.
         */
        void insertMessage(int position, int count);

        /**
         * Reads the typed text and clears the input in one call, so a caller must keep the
         * returned value.
         */
        String getAndResetMessageBox();

        void setBackgroundImage(Uri path);

        void hideLST();

        /**
         * The view keeps both lists; later insert, remove and update calls index into this
         * messages result.
         */
        void setMessages(RealmList<User> users, RealmResults<Message> messages);

        void removeMessage(int position, int count);

        void updateMessage(int position, int count);

        void setUserImage(Uri uri);

        void setUserName(String userName);

        void showLST();

        void setLST(String lst);

        void shouldShowSendButton(boolean shouldShowSendButton);

        void openUnreadCountDialog();

        void openDateDividerEditDialog(long timestamp, String date);

        void openChooseAuthorDialog(RealmList<User> chatUsers, int messageMode);

        String getOutputAudioUri();

        String getOutputImageUri();
    }

    interface Presenter {
        void insertMyTextMessage();

        void insertFriendTextMessage(long userId);

        void insertFriendImageMessage(long userId);

        void insertFriendAudioMessage(long userId);

        void insertDateDivider();

        void setView(View view);

        void loadView();

        void insertBackground();

        void editProfile(Activity activity);

        void setUnread(int unread);

        void closeRealm();

        void insertYourAudioMessage();

        void updateDateDivider(long timestamp, String dateDividerText);

        /**
         * In GroupChatModel, messagePosition indexes the timestamp-sorted list from getMessages,
         * so it must match the order the view shows.
         */
        void removeMessage(int messagePosition);

        void insertYourImageMessage();

        void chooseAuthor(int messageMode);
    }

    interface Model {
        Room getRoom();

        RealmResults<Message> getMessages();

        RealmList<User> getUsers();

        void updateDateDivider(long timestamp, String dateDividerText);

        void removeRoomMessage(int messagePosition);

        void addRoomMessage(Message message);

        void closeRealm();

        void addBackGround(String path);

        void addUnreadCount(int unread);
    }
}
