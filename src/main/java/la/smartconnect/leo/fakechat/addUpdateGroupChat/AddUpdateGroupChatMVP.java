/*
 * Declares the roles of the group chat add and edit screen. The View holds the group's name, image
 * and member list, and shows the edit, add-member and warning dialogs. The Model stores and loads
 * the group Room for one id, and the Presenter connects the two.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import android.net.Uri;

import io.realm.RealmList;

import la.smartconnect.leo.fakechat.objectModels.Room;
import la.smartconnect.leo.fakechat.objectModels.User;

interface AddUpdateGroupChatMVP {
    interface View{
        RealmList<User> getUsers();
        String getGroupName();
        String getGroupImage();
        void setUsers(RealmList<User> users);
        void setGroupName(String name);
        void setGroupImage(Uri uri);
        void showEditUserDialog(int position);
        void showEditGroupNameDialog();
        void showAddUserDialog();
        void showWarningDialog();
    }

    interface Model{
        void addNewGroup(String groupName, String groupImage, RealmList<User> users);
        void updateGroup(String groupName, String groupImage, RealmList<User> users);
        Room getGroup();
        void closeRealm();
    }

    interface Presenter{
        void setView(View view);
        void loadView();
        /**
         * Both methods return whether the save went ahead.
         */
        boolean addGroup();
        boolean saveGroup();
        void closeRealm();
    }
}
