/*
 * Mediates between the chat screen and the room store, turning user actions into new, removed or
 * edited messages and pushing room data to the view. After setView, loadView reads the room,
 * registers this presenter as the change listener on the sorted message results, and adds a room
 * listener that refreshes the header. Writes go through the model. The view learns of them only
 * through those listeners, and onChange translates Realm change sets into remove, insert and
 * update calls. closeRealm releases the store and drops the view, after which the methods guarded
 * by a view check do nothing.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.addUpdateChatRoom.AddUpdateChatRoomActivity;
import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;

class SingleChatPresenter implements SingleChatMVP.Presenter,
        OrderedRealmCollectionChangeListener<RealmResults<Message>> {
    private SingleChatMVP.Model model;
    /**
     * Null until setView and again after closeRealm. Methods that check it become no-ops while it
     * is null.
     */
    private SingleChatMVP.View view;

    SingleChatPresenter(SingleChatMVP.Model model) {
        this.model = model;
    }

    @Override
    public void setView(SingleChatMVP.View view) {
        this.view = view;
    }

    @Override
    public void loadView() {
        // Does nothing unless setView was called. The model's room must exist, because its fields
        // are read without a null check.
        if (view != null) {
            Room room = model.getRoom();
            RealmResults<Message> messages = model.getMessages();
            // This registration is what makes every later write through the model appear on
            // screen, since this presenter's onChange receives the change sets.
            messages.addChangeListener(this);
            String background = room.getBackgroundUri();

            if (background != null) {
                view.setBackgroundImage(Uri.parse(background));
            }
            if (room.getUser().getImageUri() != null) {
                view.setUserImage(Uri.parse(room.getUser().getImageUri()));
            }
            // The last-seen line is shown only when the room enables it and its text is not empty.
            // Otherwise it is hidden.
            if (room.isShouldShowLastSeenText() && !room.getLastSeenText().equals("")) {
                view.showLST();
                view.setLST(room.getLastSeenText());
            } else {
                view.hideLST();
            }
            if (room.getBackgroundUri() != null) {
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }
            view.setUserName(room.getUser().getName());
            view.setMessages(messages);
            // Any change to the room object re-runs the header updates below, for example after
            // insertBackground stores a new image URI. Message changes go through the results
            // listener instead.
            room.addChangeListener(new RealmChangeListener<Room>() {
                @Override
                public void onChange(Room room) {
                    if (room.getBackgroundUri() != null) {
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }
                    if (room.getUser().getImageUri() != null) {
                        view.setUserImage(Uri.parse(room.getUser().getImageUri()));
                    }
                    if (room.isShouldShowLastSeenText() && !room.getLastSeenText().equals("")) {
                        view.showLST();
                        view.setLST(room.getLastSeenText());
                    } else {
                        view.hideLST();
                    }

                    if (room.getBackgroundUri() != null) {
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }
                    view.setUserName(room.getUser().getName());
                }
            });
        }
    }

    @Override
    public void insertMyTextMessage() {
        if (view != null) {

            Message message = new Message();
            // Each insert sets status 2 and the current time as the timestamp. The mode is 0 for
            // text, 1 for an image URI, 2 for an audio URI and 3 for a date divider. userId is 0
            // for "my"/"your" messages and the room user's id for the friend's.
            message.setStatus(2);
            message.setMode(0);
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            // The message text is taken from the view through getAndResetMessageBox.
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);

        }
    }

    @Override
    public void insertFriendTextMessage() {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setMode(0);
            // The friend's id comes from the room's user, so the room must be loaded and must have
            // a user.
            message.setUserId(model.getRoom().getUser().get_id());
            message.setTimestamp(System.currentTimeMillis());
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);

        }
    }

    @Override
    public void removeMessage(int position) {
        // No view check here. position is the index in the timestamp-sorted list, which is the
        // same order the view was given through setMessages.
        model.removeRoomMessage(position);

    }

    @Override
    public void setUnread(int unread) {
        model.addUnreadCount(unread);

    }

    @Override
    public void closeRealm() {
        model.closeRealm();
        // Dropping the view after closing makes later listener callbacks and view-guarded inserts
        // skip their work.
        view = null;
    }

    @Override
    public void insertFriendImageMessage() {
        if (view != null) {
            final Message message = new Message();
            message.setStatus(2);
            message.setUserId(model.getRoom().getUser().get_id());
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
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            message.setImageUri(view.getOutputImageUri());
            message.setMode(1);
            model.addRoomMessage(message);

        }
    }

    @Override
    public void insertDateDivider() {
        Message message = new Message();
        message.setStatus(2);
        message.setUserId(1L);
        message.setTimestamp(System.currentTimeMillis());
        message.setMode(3);
        // Placeholder text that updateDateDivider later replaces. The divider is found again by
        // the timestamp set above.
        message.setText("TOUCH TO EDIT");
        model.addRoomMessage(message);
    }

    @Override
    public void updateDateDivider(long timeStampToChange, String date) {
        // timeStampToChange must equal the divider's stored timestamp exactly, in milliseconds.
        model.updateDateDivider(timeStampToChange, date);
    }

    @Override
    public void editProfile(Activity context) {
        Intent intent = new Intent(context, AddUpdateChatRoomActivity.class);
        // The edit screen receives this room's id under the key idOfUpdatingRoom.
        intent.putExtra("idOfUpdatingRoom", model.getRoom().get_id());
        context.startActivity(intent);
    }

    @Override
    public void insertBackground() {
        if (view != null) {
            // Only stores the URI. The room listener registered in loadView then shows the new
            // background.
            model.addBackGround(view.getOutputImageUri());
        }
    }

    @Override
    public void insertYourAudioMessage() {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            message.setAudioUri(view.getOutputAudioUri());
            message.setMode(2);
            model.addRoomMessage(message);

        }
    }

    @Override
    public void insertFriendAudioMessage() {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(model.getRoom().getUser().get_id());
            message.setTimestamp(System.currentTimeMillis());
            message.setAudioUri(view.getOutputAudioUri());
            message.setMode(2);
            model.addRoomMessage(message);
        }
    }

    @Override
    public void onChange(RealmResults<Message> messages, OrderedCollectionChangeSet changeSet) {
        // Skipped when there is no view or no change set.
        if (view != null && changeSet != null) {
            // Handle deletions first.
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            // Deletion ranges are applied from last to first so that removing a later block does
            // not shift the start of an earlier one. For example, with ranges (start 1, length 2)
            // and (start 5, length 1), index 5 is removed before indices 1 and 2.
            for (int i = deletions.length - 1; i >= 0; i--) {
                OrderedCollectionChangeSet.Range range = deletions[i];
                view.removeMessage(range.startIndex, range.length);
            }

            // Handle insertions.
            OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
            // Insertion ranges refer to positions in the updated list. Applying them in ascending
            // order after the deletions places each block at its final index.
            for (OrderedCollectionChangeSet.Range range : insertions) {
                view.insertMessage(range.startIndex, range.length);
            }

            // Handle changes.
            OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
            // Changed rows keep their positions and are only redrawn.
            for (OrderedCollectionChangeSet.Range range : modifications) {
                view.updateMessage(range.startIndex, range.length);
            }
        }
    }
}
