/*
 * Defines the three roles of the group-chat screen. The View holds the form and shows dialogs, the
 * Model reads and writes the group in Realm, and the Presenter moves data between them. addGroup
 * and saveGroup return booleans so the caller can tell whether the group was written.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import android.net.Uri;

import io.realm.RealmList;

import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.objectModels.User;

interface AddUpdateGroupChatMVP {

    interface View{
        void setGroupImage(Uri uri);
        void setUsers(RealmList<User> users);
        String getGroupName();
        void setGroupName(String groupName);
        String getGroupImage();
        RealmList<User> getUsers();
        void showEditGroupNameDialog();
        void showAddUserDialog();
        void showWarningDialog();
        void showEditUserDialog(int position);
    }

    interface Model {
        void addNewGroup(String groupName, String groupImage, RealmList<User> users);
        void closeRealm();
        void updateGroup(String groupName, String groupImage, RealmList<User> users);
        Room getGroup();
    }

    interface Presenter {
        void setView(AddUpdateGroupChatMVP.View view);
        void loadView();
        boolean addGroup();
        void closeRealm();
        boolean saveGroup();
    }
}
