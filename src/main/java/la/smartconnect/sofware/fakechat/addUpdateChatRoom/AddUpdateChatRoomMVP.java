package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import android.net.Uri;

import la.smartconnect.sofware.fakechat.objectModels.Room;

/**
 * MVP to setup the room
 */
interface AddUpdateChatRoomMVP {
    /**
     * Storage side for a single room. closeRealm must be called when the screen is destroyed.
     */
    interface Model {
        void closeRealm();

        Room getRoom();

        void addNewRoom(String userName, String userImage, String lastSeenText, boolean shouldShowLastSeenText);

        void updateRoom(String newUserName, String newUserImage, String newLastSeenText, boolean newShouldShowLastSeenText);
    }

    interface Presenter {
        /**
         * Must be called before the other methods. The activity calls it right after injection.
         */
        void setView(View view);

        void closeRealm();

        void addRoom();

        void loadView();

        void saveRoom();
    }

    /**
     * Screen state that the presenter reads and writes. getUserImage returns null while no image
     * has been picked or shown.
     */
    interface View {
        void showEditNameDialog();

        void setShouldShowLastSeenText(boolean isChecked);

        String getUserName();

        void setUserName(String s);

        String getUserImage();

        void setUserImage(Uri uri);

        String getLastSeenText();

        void setLastSeenText(String s);

        boolean shouldShowLastSeenText();
    }
}
