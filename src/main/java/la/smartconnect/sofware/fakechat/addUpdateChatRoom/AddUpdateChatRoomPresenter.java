/*
 * Connects the chat-room screen to its model. It reads form values from the view to add or save a
 * room, and it pushes stored room values into the view once the asynchronous lookup loads. setView
 * must come before loadView, because the listener calls the view without a null check; addRoom and
 * saveRoom do nothing while there is no view. closeRealm detaches the listeners, releases the
 * model's Realm and drops the view.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import android.net.Uri;

import io.realm.RealmChangeListener;

import java.io.File;

import la.smartconnect.sofware.fakechat.objectModels.Room;

class AddUpdateChatRoomPresenter implements AddUpdateChatRoomMVP.Presenter {
    private AddUpdateChatRoomMVP.Model model;
    private AddUpdateChatRoomMVP.View view;
    /**
     * The cached lookup result; it is kept so loadView queries only once and so closeRealm can
     * remove its listeners.
     */
    private Room room;

    AddUpdateChatRoomPresenter(AddUpdateChatRoomMVP.Model model) {
        this.model = model;
    }

    @Override
    public void setView(AddUpdateChatRoomMVP.View view) {
        this.view = view;
    }

    @Override
    public void loadView() {
        if (room == null) {
            room = model.getRoom();
            room.addChangeListener(new RealmChangeListener<Room>() {
                @Override
                public void onChange(Room room) {
                    // Fields are read only after the asynchronous query has filled the object.
                    if (room.isLoaded()){
                        view.setShouldShowLastSeenText(room.isShouldShowLastSeenText());
                        view.setLastSeenText(room.getLastSeenText());
                        view.setUserName(room.getUser().getName());
                        // A room with no stored image leaves the view's current image unchanged.
                        if (room.getUser().getImageUri() != null){
                            File image = new File(Uri.parse(room.getUser().getImageUri()).getPath());

                            if (!image.exists()) image.delete();
                            else view.setUserImage(Uri.fromFile(image));

                        }
                    }
                }
            });
        }
    }

    @Override
    public void addRoom() {
        if (view != null) model.addNewRoom(view.getUserName(), view.getUserImage() , view.getLastSeenText(), view.shouldShowLastSeenText());
    }

    @Override
    public void saveRoom() {
        if (view != null) model.updateRoom(view.getUserName(), view.getUserImage() , view.getLastSeenText(), view.shouldShowLastSeenText());
    }

    @Override
    public void closeRealm() {
        if (room != null) room.removeAllChangeListeners();

        model.closeRealm();
        view = null;

    }

}
