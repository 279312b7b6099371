/*
 * Mediates between the group chat screen and its model. loadView fetches the group and refreshes
 * the view's image, name and members whenever Realm reports a change. addGroup and saveGroup pass
 * the view's values to the model only when at least one member is present. closeRealm removes the
 * listener, closes the model's Realm and detaches the view.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import android.net.Uri;

import io.realm.RealmChangeListener;

import la.smartconnect.leo.fakechat.objectModels.Room;

class AddUpdateGroupChatPresenter implements AddUpdateGroupChatMVP.Presenter {
    private AddUpdateGroupChatMVP.Model model;
    private AddUpdateGroupChatMVP.View view;
    private Room group;

    AddUpdateGroupChatPresenter(AddUpdateGroupChatMVP.Model model){
        this.model=model;
    }

    @Override
    public void setView(AddUpdateGroupChatMVP.View view) {
        this.view=view;
    }

    @Override
    public void loadView() {
        group=model.getGroup();
        group.addChangeListener(new RealmChangeListener<Room>() {
            @Override
            public void onChange(Room group) {
                // Fields are read only after the async query has loaded and while a view is
                // attached.
                if(group.isLoaded() && view!=null) {
                    if(group.getRoomPhotoUri()!=null)
                        view.setGroupImage(Uri.parse(group.getRoomPhotoUri()));
                    view.setGroupName(group.getName());
                    view.setUsers(group.getUsers());
                }
            }
        });
    }

    @Override
    public boolean addGroup() {
        if(view!=null) {
            // An empty member list shows the warning instead of saving. The return value tells the
            // caller whether the save happened: for example, it is false with zero members or with
            // no view.
            if(view.getUsers().size()>0)
                model.addNewGroup(view.getGroupName(), view.getGroupImage(), view.getUsers());
            else
                view.showWarningDialog();
            return view.getUsers().size()>0;
        }
        return false;
    }

    @Override
    public boolean saveGroup() {
        if(view!=null) {
            if(view.getUsers().size()>0)
                model.updateGroup(view.getGroupName(), view.getGroupImage(), view.getUsers());
            else
                view.showWarningDialog();
            return view.getUsers().size()>0;
        }
        return false;
    }

    @Override
    public void closeRealm() {
        if(group!=null)
            group.removeAllChangeListeners();
        model.closeRealm();
        this.view=null;
    }
}
