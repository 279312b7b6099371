/*
 * Loads the room list through the model, hands it to the view, and listens for Realm changes to
 * update the view in place. Change events are ignored while no view is set. closeRealm closes the
 * model and drops the view.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.objectModels.Room;

class ChatRoomPresenter implements ChatRoomMVP.Presenter, OrderedRealmCollectionChangeListener<RealmResults<Room>>{
    private ChatRoomMVP.View view;
    private ChatRoomMVP.Model model;

    ChatRoomPresenter(ChatRoomMVP.Model model) {
        this.model = model;
    }

    @Override
    public void setView(ChatRoomMVP.View view) {
        this.view = view;
    }

    @Override
    public void loadRooms() {
        RealmResults<Room> rooms= model.getAllRooms();
        if (view != null) view.setRoomList(rooms);
        // The listener is attached after the view has the list, so row updates refer to a list the
        // view already holds.
        rooms.addChangeListener(this);
    }

    @Override
    public void deleteRoom(long _id) {
        model.deleteRoom(_id);
    }

    @Override
    public void closeRealm() {
        model.closeRealm();
        // With the view dropped, a late change callback cannot touch a closed screen.
        view = null;
    }

    @Override
    public void onChange(RealmResults<Room> collection, OrderedCollectionChangeSet changeSet) {
        if(view != null){
            // The async query may report before its results load, so the empty notice is only
            // decided once they have loaded.
            if (collection.isLoaded()){
                if (collection.size() == 0){
                    view.showNoConversationNoti();
                }else{
                    view.hideNoConversationNoti();
                }
            }

            // With a null change set, only the empty notice is updated.
            if (changeSet != null){
                // Deletions are applied from the end so earlier indices stay valid
                OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
                for (int i = deletions.length - 1; i >= 0; i--) {
                    OrderedCollectionChangeSet.Range range = deletions[i];
                    view.removeRoom(range.startIndex, range.length);
                }

                // Insertions run after deletions, in ascending order, so their indices match the
                // new list.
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
