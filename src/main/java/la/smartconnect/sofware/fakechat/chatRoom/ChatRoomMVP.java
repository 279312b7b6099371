/*
 * Sets the contract for the chat room screen. The model serves live Realm room results and deletes
 * rooms, and the presenter passes list changes to the view as index ranges.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Room;

interface ChatRoomMVP {

  interface Model {

    RealmResults<Room> getAllRooms();

    void deleteRoom(long _id);

    void closeRealm();
  }

  interface View {

    void setRoomList(RealmResults<Room> rooms);

    /**
     * Each range is a start index plus a row count, taken straight from the change set the
     * presenter reads.
     */
    void updateRoom(int startIndex, int length);

    void insertRoom(int startIndex, int length);

    void removeRoom(int startIndex, int length);

    void openDeleteDialog(int position);

    void showNoConversationNoti();

    void hideNoConversationNoti();
  }

  interface Presenter {

    void setView(View view);

    void loadRooms();

    void deleteRoom(long _id);

    void closeRealm();
  }
}
