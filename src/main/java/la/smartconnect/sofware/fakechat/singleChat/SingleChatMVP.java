/*
 * Contracts for the three layers of the single chat screen. The presenter drives the View with
 * room data and with position-and-count notices about changes to the message list. It calls the
 * Model for every read and write of the room and its messages. Positions are indexes into the
 * message list in the order the Model returns it.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import android.app.Activity;
import android.net.Uri;

import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;

interface SingleChatMVP {
    interface View {
        void setBackgroundImage(Uri uri);

        void setUserImage(Uri uri);

        void setLST(String lst);

        void setUserName(String name);

        void showLST();

        void hideLST();

        String getOutputImageUri();

        String getOutputAudioUri();

        String getAndResetMessageBox();

        /**
         * Positions and counts come from the ranges of a Realm change set, and removals are
         * delivered before insertions and updates.
         */
        void removeMessage(int firstIndexRemoved, int count);

        void insertMessage(int firstIndexInserted, int count);

        void updateMessage(int firstIndexUpdated, int count);

        void setMessages(RealmResults<Message> messages);

        /**
         * timestamp identifies which date divider the dialog edits. It is the same value that
         * Presenter.updateDateDivider takes along with the new text.
         */
        void openDateDividerEditDialog(long timestamp,String date);

        void openUnreadCountDialog();

        void openChooseAuthorDialog(int messageMode);

        void shouldShowSendButton(boolean should);
    }

    interface Presenter {
        void setView(View view);


        void loadView();

        void insertBackground();

        void editProfile(Activity context);

        void insertMyTextMessage();

        void insertFriendTextMessage();

        void insertYourImageMessage();

        void insertFriendImageMessage();

        void insertDateDivider();

        void updateDateDivider(long timestamp, String date);

        void setUnread(int unread);

        void insertYourAudioMessage();

        void insertFriendAudioMessage();

        void removeMessage(int position);

        /**
         * Ends the screen's use of storage. After this call the presenter no longer holds a view.
         */
        void closeRealm();
    }

    interface Model {
        Room getRoom();

        void updateDateDivider(long timestamp, String date);

        /**
         * position counts from 0 in timestamp order, matching getMessages.
         */
        void removeRoomMessage(int position);

        void addRoomMessage(Message message);

        void closeRealm();

        void addBackGround(String uri);

        void addUnreadCount(int unread);

        RealmResults<Message> getMessages();
    }
}
