/*
 * Connects the room model to the view. loadRooms gives the view the live room results and
 * registers this presenter as their change listener. Each Realm change then becomes an empty-state
 * toggle plus remove, insert and update calls on index ranges. setView must come before loadRooms,
 * or the list is never handed over. closeRealm closes the model and drops the view, after which
 * onChange does nothing.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.objectModels.Room;

class ChatRoomPresenter implements ChatRoomMVP.Presenter,
    OrderedRealmCollectionChangeListener<RealmResults<Room>> {

  private ChatRoomMVP.View view;
  private ChatRoomMVP.Model model;

  ChatRoomPresenter(ChatRoomMVP.Model model) {
    this.model = model;
  }

  @Override public void setView(ChatRoomMVP.View view) {
    this.view = view;
  }

  @Override public void loadRooms() {
    RealmResults<Room> rooms = model.getAllRooms();

    if (view != null) {
      view.setRoomList(rooms);
    }
    rooms.addChangeListener(this);
  }

  @Override public void deleteRoom(long _id) {
    model.deleteRoom(_id);
  }

  @Override public void closeRealm() {
    model.closeRealm();
    view = null;
  }

  @Override public void onChange(RealmResults<Room> collection,
      OrderedCollectionChangeSet changeSet) {

    if (view != null) {
      // An async query that has not finished loading has no meaningful size, so the empty-state
      // notice is left untouched until it loads.
      if (collection.isLoaded()) {
        if (collection.size() == 0) {
          view.showNoConversationNoti();
        } else {
          view.hideNoConversationNoti();
        }
      }
      if (changeSet != null) {
        // Removed from the end so earlier indices stay valid.
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        // With deletion ranges (0,1) and (4,2), rows 4 to 5 are removed first and then row 0.
        // Doing it in the other order would shift those rows down to 3 to 4.
        for (int i = deletions.length - 1; i >= 0; i--) {
          OrderedCollectionChangeSet.Range range = deletions[i];
          view.removeRoom(range.startIndex, range.length);
        }

        // Insertions run only after every deletion, and in ascending order, so each start index
        // refers to the list as it grows toward its new contents.
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
        for (OrderedCollectionChangeSet.Range range : insertions) {
          view.insertRoom(range.startIndex, range.length);
        }

        OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
        for (OrderedCollectionChangeSet.Range range : modifications) {
          view.updateRoom(range.startIndex, range.length);
        }
      }
    }
  }
}
