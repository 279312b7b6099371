/*
 * Contracts for the single-chat screen, split into three layers. The presenter reads a room and
 * its messages through Model, which persists them in Realm. It pushes header data and the message
 * list to View, and turns view actions into new messages written back through Model. View also
 * supplies input to the presenter: the typed text and the image and audio output URIs. After a
 * write it takes row updates as index ranges.
 */
package la.smartconnect.leo.fakechat.singleChat;

import android.app.Activity;
import android.net.Uri;

import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;

interface SingleChatMVP {
    interface View {
        void setBackgroundImage(Uri imageUri);

        void setUserImage(Uri imageUri);

        void showLST();

        void hideLST();

        void setLST(String lastSeenText);

        void setUserName(String userName);

        /**
         * Returns the typed text and clears the box, so each send consumes it once.
         */
        String getAndResetMessageBox();

        void shouldShowSendButton(boolean shouldShow);

        void openUnreadCountDialog();

        void openChooseAuthorDialog(int messageMode);

        /**
         * The start and count here and in the two methods below follow the index ranges of a Realm
         * change set, in the order of the list given to setMessages.
         */
        void updateMessage(int start, int count);

        void removeMessage(int start, int count);

        void insertMessage(int start, int count);

        void setMessages(RealmResults<Message> messages);

        String getOutputImageUri();

        void openDateDividerEditDialog(long timestamp, String text);

        String getOutputAudioUri();
    }

    interface Presenter {
        void setView(View view);

        void loadView();

        void insertMyTextMessage();

        void insertFriendTextMessage();

        void removeMessage(int position);

        void setUnread(int unread);

        void closeRealm();

        void insertFriendImageMessage();

        void insertYourImageMessage();

        void insertDateDivider();

        void updateDateDivider(long timestamp, String text);

        void editProfile(Activity activity);

        void insertBackground();

        void insertYourAudioMessage();

        void insertFriendAudioMessage();
    }

    interface Model {
        Room getRoom();

        RealmResults<Message> getMessages();

        void updateDateDivider(long timestamp, String text);

        void removeRoomMessage(int position);

        void addRoomMessage(Message message);

        void closeRealm();

        void addBackGround(String outputImageUri);

        void addUnreadCount(int unread);
    }
}
