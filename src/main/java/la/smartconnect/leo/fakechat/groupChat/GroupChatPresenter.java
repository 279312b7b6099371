/*
 * Connects a GroupChatMVP view to its model for one chat room. loadView reads the room, its users
 * and its messages from the model, shows them, and subscribes to changes in both the message
 * results and the room. Each insert method builds a Message stamped with the current time, status
 * 2, a mode and an author, then hands it to model.addRoomMessage. The new row reaches the screen
 * only through onChange, which turns Realm's change set into ranged remove, insert and update
 * calls on the view. setView must come before loadView, and after closeRealm the methods that
 * check for a view do nothing.
 */
package la.smartconnect.leo.fakechat.groupChat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.addUpdateGroupChat.AddUpdateGroupChatActivity;
import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;
import la.smartconnect.leo.fakechat.objectModels.User;

/**
 * Implements the ordered change listener itself, so loadView can register this object on the
 * message results and onChange receives each change set.
 */
class GroupChatPresenter implements GroupChatMVP.Presenter, OrderedRealmCollectionChangeListener<RealmResults<Message>> {

    /**
     * Null before setView and after closeRealm; methods that use it check it first, so calls made
     * while it is null leave the screen alone.
     */
    private GroupChatMVP.View view;

    private GroupChatMVP.Model model;

    GroupChatPresenter(GroupChatMVP.Model model){
        this.model = model;
    }

    @Override
    public void setView(GroupChatMVP.View view){
        this.view = view;
    }

    /**
     * Does nothing unless setView has run. The participant line starts with "you, " and appends
     * each user's name followed by ", ", so users A and B give "you, A, B, ".
     */
    @Override
    public void loadView() {
        if (view != null){
            Room room = model.getRoom();
            RealmResults<Message> messages = model.getMessages();
            // Registered before the list is handed to the view, so later writes by the insert and
            // remove methods arrive through onChange as ranged updates rather than full reloads.
            messages.addChangeListener(this);
            if (room.getBackgroundUri() != null){
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }
            if (room.getRoomPhotoUri() != null){
                view.setUserImage(Uri.parse(room.getRoomPhotoUri()));
            }
            view.showLST();
            String LST = "you, ";
            for (User user : model.getUsers()){
                LST += user.getName() + ", ";
            }
            view.setLST(LST);
            if (room.getBackgroundUri() != null){
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }
            view.setUserName(room.getName());
            view.setMessages(model.getUsers(), messages);
            // Redraws the header (pictures, participant line and title) whenever the stored room
            // object changes; the message list is not touched here.
            room.addChangeListener(new RealmChangeListener<Room>() {
                @Override
                public void onChange(Room room) {
                    if (room.getBackgroundUri() != null){
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }
                    if (room.getRoomPhotoUri() != null){
                        view.setUserImage(Uri.parse(room.getRoomPhotoUri()));
                    }
                    String LST = "you, ";
                    for (User user : model.getUsers()){
                        LST += user.getName() + ", ";
                    }
                    view.showLST();
                    view.setLST(LST);
                    if (room.getBackgroundUri() != null){
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }
                    view.setUserName(room.getName());
                }
            });
        }

    }

    /**
     * Builds a text message from the local user, user id 0, with mode 0 for text and status 2,
     * which the adapter draws with the seen icon. getAndResetMessageBox reads the typed text and
     * clears the box in one call.
     */
    @Override
    public void insertMyTextMessage() {

        if (view != null){
            Message message = new Message();
            message.setStatus(2);
            message.setMode(0);
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);
        }
    }

    /**
     * Same as insertMyTextMessage, except the author is the member whose id is passed in.
     */
    @Override
    public void insertFriendTextMessage(long _id) {

        if (view != null){
            Message message = new Message();
            message.setStatus(2);
            message.setMode(0);
            message.setUserId(_id);
            message.setTimestamp(System.currentTimeMillis());
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);
        }
    }

    /**
     * The position is an adapter index. The view is not changed here; it learns of the removal
     * from the deletion range in onChange.
     */
    @Override
    public void removeMessage(final int position) {
        model.removeRoomMessage(position);
    }

    @Override
    public void setUnread(int unread) {
        model.addUnreadCount(unread);
    }

    /**
     * Closes the model's Realm and then drops the view, so onChange, which checks the view, stops
     * updating the screen.
     */
    @Override
    public void closeRealm() {
        model.closeRealm();
        view = null;
    }

    /**
     * Image messages use mode 1 and take the URI the view last produced for an image, with the
     * given member as author.
     */
    @Override
    public void insertFriendImageMessage(long _id) {
        if (view != null){
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(_id);
            message.setTimestamp(System.currentTimeMillis());
            message.setImageUri(view.getOutputImageUri());
            message.setMode(1);
            model.addRoomMessage(message);
        }
    }

    /**
     * Same as insertFriendImageMessage, with the local user (id 0) as author.
     */
    @Override
    public void insertYourImageMessage() {
        if (view != null){
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            message.setImageUri(view.getOutputImageUri());
            message.setMode(1);
            model.addRoomMessage(message);
        }
    }

    /**
     * Needs no view. Adds a mode 3 row with placeholder text. The adapter makes mode 3 rows open
     * an edit dialog, whose result comes back through updateDateDivider keyed by this timestamp.
     */
    @Override
    public void insertDateDivider() {
        Message message = new Message();
        message.setStatus(2);
        message.setUserId(1L);
        message.setTimestamp(System.currentTimeMillis());
        message.setMode(3);
        message.setText("TOUCH TO EDIT");
        model.addRoomMessage(message);
    }

    /**
     * The divider is found by its timestamp, the one set when insertDateDivider created it.
     */
    @Override
    public void updateDateDivider(long timestamp, String dateDivider) {
        model.updateDateDivider(timestamp, dateDivider);
    }

    /**
     * Opens the group editing screen for this room, passing the room id under the extra key
     * "idOfUpdatingGroup".
     */
    @Override
    public void editProfile(Activity activity) {
        Intent intent = new Intent(activity, AddUpdateGroupChatActivity.class);
        intent.putExtra("idOfUpdatingGroup", model.getRoom().get_id());
        activity.startActivity(intent);
    }

    /**
     * Stores the image URI the view last produced as the room background; the view is not redrawn
     * here.
     */
    @Override
    public void insertBackground() {
        if (view != null){
            model.addBackGround(view.getOutputImageUri());
        }
    }

    /**
     * Audio messages use mode 2 and take the URI the view last recorded, with the local user (id
     * 0) as author.
     */
    @Override
    public void insertYourAudioMessage() {
        if (view != null){
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            message.setAudioUri(view.getOutputAudioUri());
            message.setMode(2);
            model.addRoomMessage(message);
        }
    }

    /**
     * Same as insertYourAudioMessage, with the given member as author.
     */
    @Override
    public void insertFriendAudioMessage(long _id) {
        if (view != null){
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(_id);
            message.setTimestamp(System.currentTimeMillis());
            message.setAudioUri(view.getOutputAudioUri());
            message.setMode(2);
            model.addRoomMessage(message);
        }
    }

    /**
     * Passes type to the dialog unchanged, along with the room's users to choose from.
     */
    @Override
    public void chooseAuthor(int type) {
        if (view != null){
            view.openChooseAuthorDialog(model.getUsers(), type);
        }
    }

    /**
     * Applies deletions, then insertions, then content changes. Realm reports deletion indices
     * against the old list and insertion and change indices against the new one, so this order
     * keeps every index pointing at the rows present when that call is made.
     */
    @Override
    public void onChange(RealmResults<Message> messages, OrderedCollectionChangeSet changeSet) {
        if (view != null && changeSet != null){
            // remove from the end so earlier indices stay valid
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            // For example, deletion ranges starting at 2 (length 1) and 5 (length 2) remove rows 5
            // and 6 first, then row 2, which is still at index 2.
            for (int i = deletions.length - 1; i >= 0; i--){
                OrderedCollectionChangeSet.Range range = deletions[i];
                view.removeMessage(range.startIndex, range.length);
            }

            OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
            for (OrderedCollectionChangeSet.Range range : insertions){
                view.insertMessage(range.startIndex, range.length);
            }

            OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();

            for (OrderedCollectionChangeSet.Range range : modifications){
                view.updateMessage(range.startIndex, range.length);
            }

        }
    }
}
