/*
 * Mediates between the chat room screen and its model. loadView fetches the stored room once and
 * pushes its fields into the view whenever Realm reports a change. addRoom and saveRoom read the
 * view's current values and hand them to the model. closeRealm removes the listener, closes the
 * model's Realm and drops the view.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import android.net.Uri;

import io.realm.RealmChangeListener;

import java.io.File;

import la.smartconnect.leo.fakechat.objectModels.Room;

class AddUpdateChatRoomPresenter implements AddUpdateChatRoomMVP.Presenter {
    private AddUpdateChatRoomMVP.Model model;
    private AddUpdateChatRoomMVP.View view;
    private Room room;

    AddUpdateChatRoomPresenter(AddUpdateChatRoomMVP.Model model){
        this.model=model;
    }

    @Override
    public void setView(AddUpdateChatRoomMVP.View view) {
        this.view=view;
    }

    @Override
    public void loadView() {
        // The null check keeps repeated loadView calls from registering a second listener on the
        // same room.
        if(room==null){
            room=model.getRoom();
            room.addChangeListener(new RealmChangeListener<Room>() {
                @Override
                public void onChange(Room room) {
                    if(room.isLoaded()){
                        view.setShouldShowLastSeenText(room.isShouldShowLastSeenText());
                        view.setLastSeenText(room.getLastSeenText());
                        view.setUserName(room.getUser().getName());
                        // The image is set only when the stored path names an existing file;
                        // otherwise the view keeps its current image.
                        if(room.getUser().getImageUri()!=null) {
                            File image = new File(room.getUser().getImageUri());
                            if (!image.exists()) {
                                image.delete();
                            } else
                                view.setUserImage(Uri.fromFile(image));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void addRoom() {
        // With no view attached, either before setView or after closeRealm, nothing is written.
        if(view!=null)
            model.addNewRoom(view.getUserName(), view.getUserImage(), view.getLastSeenText(), view.shouldShowLastSeenText());
    }

    @Override
    public void saveRoom() {
        if(view!=null)
            model.updateRoom(view.getUserName(), view.getUserImage(), view.getLastSeenText(), view.shouldShowLastSeenText());
    }

    @Override
    public void closeRealm() {
        // Listeners are removed before the model closes Realm, because they belong to that
        // instance.
        if(room!=null)
            room.removeAllChangeListeners();
        model.closeRealm();
        this.view=null;
    }
}
