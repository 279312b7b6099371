/*
 * Connects a group-chat screen to its data model. loadView reads the room, its members and a live
 * message list from the model, pushes them to the view, and listens to both the room and the
 * messages so later changes reach the screen. The insert methods build Message objects and hand
 * them to the model. The presenter also turns each ordered change set from the messages into the
 * view's remove, insert and update calls. setView must come before loadView and most insert
 * methods, which do nothing while the view is null; closeRealm closes the model and drops the
 * view.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.addUpdateGroupChat.AddUpdateGroupChatActivity;
import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.objectModels.User;

class GroupChatPresenter implements GroupChatMVP.Presenter, OrderedRealmCollectionChangeListener<RealmResults<Message>> {
    private GroupChatMVP.Model model;
    /**
     * Null before setView and after closeRealm; methods that use it check it first, so change
     * callbacks that arrive after closing reach no screen.
     */
    private GroupChatMVP.View view;

    GroupChatPresenter(GroupChatMVP.Model model) {
        this.model = model;
    }

    @Override
    public void setView(GroupChatMVP.View view) {
        this.view = view;
    }

    @Override
    public void loadView() {
        if (view != null) {
            final Room room = model.getRoom();
            RealmResults<Message> messages = model.getMessages();
            // Registers this presenter so onChange gets ordered change sets; the same results
            // object goes to the view's setMessages below, so the change-set indices refer to the
            // list the view shows.
            messages.addChangeListener(this);

            if (room.getBackgroundUri() != null) {
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }
            if (room.getRoomPhotoUri() != null) {
                view.setUserImage(Uri.parse(room.getRoomPhotoUri()));
            }

            view.showLST();
            // The member line starts with "you, " and adds each user's name followed by ", ", so
            // members A and B give "you, A, B, " with the last separator kept.
            String LST = "you, ";

            for (User user: model.getUsers()) {
                LST += user.getName()+", ";
            }
            view.setLST(LST);

            if (room.getBackgroundUri() != null) {
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }
            view.setUserName(room.getName());
            view.setMessages(model.getUsers(), messages);

            // Re-applies the header (background, photo, member line, name) whenever the room
            // object changes; message rows are left to the collection listener.
            room.addChangeListener(new RealmChangeListener<Room>() {
                @Override
                public void onChange(Room room) {
                    if (room.getBackgroundUri() != null) {
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }
                    if (room.getRoomPhotoUri() != null) {
                        view.setUserImage(Uri.parse(room.getRoomPhotoUri()));
                    }
                    String LST = "you, ";

                    for (User user: model.getUsers()) {
                        LST+= user.getName()+", ";
                    }
                    view.showLST();
                    view.setLST(LST);

                    if (room.getBackgroundUri() != null) {
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }
                    view.setUserName(room.getName());
                }
            });
        }
    }

    @Override
    public void insertMyTextMessage() {
        if (view != null) {
            // User id 0 marks your own message, which the adapter draws with the "me" layouts;
            // mode 0 is text, and status 2 shows the seen icon.
            Message message = new Message();
            message.setStatus(2);
            message.setMode(0);
            message.setUserId(0);
            message.setTimestamp(System.currentTimeMillis());
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);
        }
    }

    @Override
    public void insertFriendTextMessage(long _id) {

        // Same as an own text but with the chosen member's id; any non-zero id gets the friend
        // layout in the adapter.
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setMode(0);
            message.setUserId(_id);
            message.setTimestamp(System.currentTimeMillis());
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);
        }
    }

    @Override
    public void removeMessage(int position) {
        model.removeRoomMessage(position);
    }

    @Override
    public void setUnread(int unread) {
        model.addUnreadCount(unread);
    }

    @Override
    public void closeRealm() {
        // The model is closed first, then the view is cleared so later onChange or insert calls
        // become no-ops.
        model.closeRealm();
        view = null;
    }

    @Override
    public void insertFriendImageMessage(long _id) {
        if (view != null) {
            // Mode 1 marks an image message; the image uri is whatever the view last produced as
            // its output image.
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(_id);
            message.setTimestamp(System.currentTimeMillis());
            message.setImageUri(view.getOutputImageUri());
            message.setMode(1);
            model.addRoomMessage(message);
        }
    }

    @Override
    public void insertYourImageMessage() {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(0);
            message.setTimestamp(System.currentTimeMillis());
            message.setImageUri(view.getOutputImageUri());
            message.setMode(1);
            model.addRoomMessage(message);
        }
    }

    @Override
    public void insertDateDivider() {
        // Unlike the other inserts this needs no view. Mode 3 falls to the adapter's divider
        // layout, and the text is a placeholder until updateDateDivider replaces it.
        Message message = new Message();
        message.setStatus(2);
        message.setUserId(1);
        message.setTimestamp(System.currentTimeMillis());
        message.setMode(3);
        message.setText("TOUCH TO EDIT");
        model.addRoomMessage(message);
    }

    @Override
    public void updateDateDivider(long timestamp, String text) {
        // The divider is identified by its timestamp, which the adapter's divider click passes to
        // the edit dialog together with the current text.
        model.updateDateDivider(timestamp, text);
    }

    @Override
    public void editProfile(Activity activity) {
        Intent intent = new Intent(activity, AddUpdateGroupChatActivity.class);
        // The editor receives this room's id under the "idOfUpdatingGroup" extra, which tells it
        // which group to update.
        intent.putExtra("idOfUpdatingGroup", model.getRoom().get_id());
        activity.startActivity(intent);
    }

    @Override
    public void insertBackground() {
        if (view != null) {
            model.addBackGround(view.getOutputImageUri());
        }
    }


    @Override
    public void insertYourAudioMessage() {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(0);
            message.setTimestamp(System.currentTimeMillis());
            message.setAudioUri(view.getOutputAudioUri());
            message.setMode(2);
            model.addRoomMessage(message);
        }
    }

    @Override
    public void insertFriendAudioMessage(long _id) {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(_id);
            message.setTimestamp(System.currentTimeMillis());
            message.setAudioUri(view.getOutputAudioUri());
            message.setMode(2);
            model.addRoomMessage(message);
        }
    }

    @Override
    public void chooseAuthor(int mode) {
        if (view != null) {
            // The mode is passed to the dialog unchanged.
            view.openChooseAuthorDialog(model.getUsers(), mode);
        }
    }

    @Override
    public void onChange(RealmResults<Message> messages, OrderedCollectionChangeSet changeSet) {
        // A null change set is skipped, so only real changes reach the view.
        if (view != null && changeSet != null) {
            OrderedCollectionChangeSet.Range[] deletionRanges = changeSet.getDeletionRanges();

            // Deletions go from the last range to the first, so removing a later block does not
            // shift earlier start indices; ranges starting at 2 (length 1) and 5 (length 2) remove
            // rows 5–6 first, then row 2. Insertions and changes that follow use indices in the
            // new list.
            for (int i = deletionRanges.length - 1; i >= 0; i--) {
                OrderedCollectionChangeSet.Range range = deletionRanges[i];
                view.removeMessage(range.startIndex, range.length);
            }

            OrderedCollectionChangeSet.Range[] ranges = changeSet.getInsertionRanges();
            for (OrderedCollectionChangeSet.Range range : ranges) {
                view.insertMessage(range.startIndex, range.length);
            }

            ranges = changeSet.getChangeRanges();
            for (OrderedCollectionChangeSet.Range range : ranges) {
                view.updateMessage(range.startIndex, range.length);
            }
        }
    }
}
