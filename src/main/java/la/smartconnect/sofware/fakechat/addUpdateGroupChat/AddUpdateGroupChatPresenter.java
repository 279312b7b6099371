/*
 * Moves group data between the group-chat view and its model. loadView subscribes to the
 * asynchronous group lookup and fills the view once the lookup loads. addGroup and saveGroup write
 * the form only when it lists at least one user. closeRealm removes the listeners, releases the
 * model's Realm and drops the view.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import android.net.Uri;

import io.realm.RealmChangeListener;

import la.smartconnect.sofware.fakechat.objectModels.Room;

class AddUpdateGroupChatPresenter implements AddUpdateGroupChatMVP.Presenter {

    private AddUpdateGroupChatMVP.View view;
    private AddUpdateGroupChatMVP.Model model;
    private Room group;

    AddUpdateGroupChatPresenter(AddUpdateGroupChatMVP.Model model) {
        this.model = model;
    }


    @Override
    public void setView(final AddUpdateGroupChatMVP.View view) {
        this.view = view;
    }

    @Override
    public void loadView() {
        group = model.getGroup();

        group.addChangeListener(new RealmChangeListener<Room>() {
            @Override
            public void onChange(Room group) {
                // The view check ignores updates that arrive while there is no view.
                if (group.isLoaded() && view != null){
                    // A group with no stored photo leaves the view's current image unchanged.
                    if (group.getRoomPhotoUri() != null) view.setGroupImage(Uri.parse(group.getRoomPhotoUri()));
                    view.setGroupName(group.getName());
                    view.setUsers(group.getUsers());
                }
            }
        });

    }

    @Override
    public boolean addGroup() {
        if (view != null){
            // With an empty member list nothing is written and a warning dialog is shown instead.
            // The return value repeats the same size check, so it is true exactly when the model
            // was asked to write.
            if (view.getUsers().size() > 0) model.addNewGroup(view.getGroupName(), view.getGroupImage(), view.getUsers());
            else view.showWarningDialog();

            return view.getUsers().size() > 0;

        } else return false;

    }

    @Override
    public void closeRealm() {
        if (group != null) group.removeAllChangeListeners();

        model.closeRealm();
        view = null;
    }

    @Override
    public boolean saveGroup() {
        if (view != null){
            // Same rule as addGroup: with no users nothing is updated, the warning is shown, and
            // the method returns false.
            if (view.getUsers().size() > 0) model.updateGroup(view.getGroupName(), view.getGroupImage(), view.getUsers());
            else view.showWarningDialog();
            return view.getUsers().size() > 0;


        } else return false;

    }

}
