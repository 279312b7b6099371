/*
 * Declares the three roles of the one-to-one chat room add and edit screen. The View exposes and
 * accepts the user name, the image, the last-seen text and whether that text is shown. The Model
 * reads and writes the Room for one id, and the Presenter moves values between the View and the
 * Model.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import android.net.Uri;

import la.smartconnect.leo.fakechat.objectModels.Room;

interface AddUpdateChatRoomMVP {
    interface View {
        String getUserName();
        String getUserImage();
        String getLastSeenText();
        boolean shouldShowLastSeenText();
        /**
         * Takes a Uri, while getUserImage returns a String, so callers convert between the two
         * forms.
         */
        void setUserImage(Uri imageUri);
        void setUserName(String userName);
        void setLastSeenText(String lastSeenText);
        void setShouldShowLastSeenText(boolean shouldShowLastSeenText);
        void showEditNameDialog();
    }

    interface Model{
        Room getRoom();
        void addNewRoom(String username, String userImage, String lastSeenText, boolean shouldShowLastSeenText);
        void updateRoom(String username, String userImage, String lastSeenText, boolean shouldShowLastSeenText);
        void closeRealm();
    }

    interface Presenter{
        void setView(View view);
        void loadView();
        void addRoom();
        void saveRoom();
        void closeRealm();
    }
}
