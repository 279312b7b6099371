/*
 * Contracts for the room list screen. The presenter reads rooms through the model and drives the
 * view, which receives index ranges for partial list updates.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Room;

interface ChatRoomMVP {
    interface View{
        void showNoConversationNoti();
        void hideNoConversationNoti();
        void setRoomList(RealmResults<Room> rooms);
        /**
         * Each startIndex and length pair is one range of a Realm collection change set, as the
         * presenter passes it.
         */
        void updateRoom(int startIndex, int length);
        void openDeleteDialog(int pos);
        void removeRoom(int startIndex, int length);
        void insertRoom(int startIndex, int length);
    }

    interface Presenter{
        void setView(View view);
        void loadRooms();
        void deleteRoom(final long _id);
        void closeRealm();

    }

    interface Model{
        RealmResults<Room> getAllRooms();
        void deleteRoom(final long _id);
        void closeRealm();
    }
}
