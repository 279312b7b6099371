/*
 * Drives the one-to-one chat screen. It reads a room and its timestamp-sorted messages from the
 * model and pushes header data (background, avatar, user name, last-seen text) and the message
 * list to the view. View actions become new Message records written through the model. Writes
 * never update the view directly: the change listener registered in loadView gets each resulting
 * change set and forwards its index ranges. setView must precede loadView and most insert calls,
 * since these do nothing while view is null. closeRealm releases the model's Realm and detaches
 * the view.
 */
package la.smartconnect.leo.fakechat.singleChat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import la.smartconnect.leo.fakechat.addUpdateChatRoom.AddUpdateChatRoomActivity;
import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.Room;

/**
 * Also serves as the listener for the message results, so onChange below receives the ranges of
 * every write.
 */
class SingleChatPresenter implements SingleChatMVP.Presenter, OrderedRealmCollectionChangeListener<RealmResults<Message>> {
    private SingleChatMVP.View view;
    private SingleChatMVP.Model model;

    SingleChatPresenter(SingleChatMVP.Model model) {
        this.model = model;
    }

    @Override
    public void setView(SingleChatMVP.View view) {
        this.view = view;
    }


    @Override
    public void loadView() {
        // Without a view nothing is loaded and no listener is registered, so later writes would
        // reach no view.
        if (view != null) {
            final Room room = model.getRoom();
            RealmResults<Message> messages = model.getMessages();

            // The listener sits on this particular sorted result set, whose indices match the list
            // handed to the view by setMessages.
            messages.addChangeListener(this);

            if (room.getBackgroundUri() != null) {
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }

            if (room.getUser().getImageUri() != null) {
                view.setUserImage(Uri.parse(room.getUser().getImageUri()));
            }

            // Last-seen text shows only when the flag is on and the text is non-empty; otherwise
            // it is hidden. getLastSeenText is dereferenced, so it must not be null while the flag
            // is set.
            if (room.isShouldShowLastSeenText()) {
                if (!room.getLastSeenText().equals("")) {
                    view.showLST();
                    view.setLST(room.getLastSeenText());
                } else {
                    view.hideLST();
                }
            } else {
                view.hideLST();
            }

            if (room.getBackgroundUri() != null) {
                view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
            }

            view.setUserName(room.getUser().getName());

            view.setMessages(messages);

            // Re-applies the same header fields on every change to the room object, such as a new
            // background URI from addBackGround. It reads the captured room rather than the
            // callback argument.
            room.addChangeListener(new RealmChangeListener<Room>() {
                @Override
                public void onChange(Room r) {
                    if (room.getBackgroundUri() != null) {
                        view.setBackgroundImage(Uri.parse(room.getBackgroundUri()));
                    }

                    if (room.getUser().getImageUri() != null) {
                        view.setUserImage(Uri.parse(room.getUser().getImageUri()));
                    }

                    if (room.isShouldShowLastSeenText()) {
                        if (!room.getLastSeenText().equals("")) {
                            view.showLST();
                            view.setLST(room.getLastSeenText());
                        } else {
                            view.hideLST();
                        }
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
            // Own messages use user id 0, while the friend variants take the room user's id.
            Message message = new Message();
            message.setStatus(2);
            message.setMode(0);
            message.setUserId(0L);
            message.setTimestamp(System.currentTimeMillis());
            // Reading the box also clears it.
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
            message.setUserId(model.getRoom().getUser().get_id());
            message.setTimestamp(System.currentTimeMillis());
            message.setText(view.getAndResetMessageBox());
            model.addRoomMessage(message);
        }
    }

    @Override
    public void removeMessage(int position) {
        // position indexes the timestamp-sorted results, the same order the view displays.
        model.removeRoomMessage(position);
    }

    @Override
    public void setUnread(int unread) {
        model.addUnreadCount(unread);
    }

    @Override
    public void closeRealm() {
        model.closeRealm();
        // With the view dropped, guarded calls and onChange become no-ops.
        view = null;
    }

    @Override
    public void insertFriendImageMessage() {
        if (view != null) {
            Message message = new Message();
            message.setStatus(2);
            message.setUserId(model.getRoom().getUser().get_id());
            message.setTimestamp(System.currentTimeMillis());
            message.setImageUri(view.getOutputImageUri());
            // Mode 1 is paired with an image URI taken from the view.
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
        // Needs no view, unlike the other inserts. Mode 3 is the divider mode that
        // updateDateDivider searches for, and this timestamp becomes the key it matches on.
        Message message = new Message();
        message.setStatus(2);
        message.setUserId(1L);
        message.setTimestamp(System.currentTimeMillis());
        message.setMode(3);
        message.setText("TOUCH TO EDIT");
        model.addRoomMessage(message);
    }

    @Override
    public void updateDateDivider(long timestamp, String text) {
        model.updateDateDivider(timestamp, text);
    }

    @Override
    public void editProfile(Activity context) {
        Intent intent = new Intent(context, AddUpdateChatRoomActivity.class);
        // The room id goes under idOfUpdatingRoom so the opened screen works on this room.
        intent.putExtra("idOfUpdatingRoom", model.getRoom().get_id());
        context.startActivity(intent);
    }

    @Override
    public void insertBackground() {
        if (view != null) {
            // The background URI comes from the view's image output, the same source used for
            // image messages.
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
            // Mode 2 is paired with an audio URI taken from the view.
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
    public void onChange(RealmResults<Message> results, OrderedCollectionChangeSet changeSet) {
        // A null change set carries no ranges and is skipped.
        if (view != null && changeSet != null) {
            // Note that order of stuff is important.
            // Must delete first one step each time

            // First Changes
            OrderedCollectionChangeSet.Range[] deleteChanges = changeSet.getDeletionRanges();
            // Deletion ranges are walked from last to first so earlier indices stay valid. For
            // ranges (1,1) and (4,2), removing 4–5 first keeps index 1 correct. Removing index 1
            // first would shift the old rows 4–5 to 3–4.
            for (int i = deleteChanges.length - 1; i >= 0; i--) {
                OrderedCollectionChangeSet.Range range = deleteChanges[i];
                view.removeMessage(range.startIndex, range.length);
            }

            // Second Changes
            OrderedCollectionChangeSet.Range[] insertChanges = changeSet.getInsertionRanges();
            // Insertions are applied after all deletions, in ascending order, against indices of
            // the updated list.
            for (OrderedCollectionChangeSet.Range range : insertChanges) {
                view.insertMessage(range.startIndex, range.length);
            }

            //Third Changes
            OrderedCollectionChangeSet.Range[] rangeChanges = changeSet.getChangeRanges();
            // Change ranges only mark rows to redraw, so they come last, once the row positions
            // are final.
            for (OrderedCollectionChangeSet.Range range : rangeChanges) {
                view.updateMessage(range.startIndex, range.length);
            }


        }
    }

}
