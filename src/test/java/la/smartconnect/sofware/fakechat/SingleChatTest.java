/*
 * Drives the single-chat screen under Robolectric and checks both its views and the Room model
 * after each user action. Covered actions are the header, text, photos and voice notes with their
 * author, date dividers, taps and long presses on rows, a picked background, the unread count and
 * the emoji panel. Before each test a fresh contact, Ann, is created and its chat opened; the
 * helpers below read the chat's recycler rows and work the input box and the author dialog. Rows
 * and ann's stored messages line up index for index, starting with the "TODAY" divider at index 0.
 */
package la.smartconnect.sofware.fakechat;

import static la.smartconnect.sofware.fakechat.AppSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.singleChat.SingleChatActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleChatTest {

    /**
     * The contact made before each test; its Room is read back after each action to check what the
     * screen stored.
     */
    private Room ann;
    /**
     * The activity opened on ann's room; every helper below looks up its views here.
     */
    private SingleChatActivity chat;

    @Before
    public void openAnnsChat() throws Exception {
        // Ann gets a 200×200 picture so the header thumbnail has something to load.
        ann = addContact("Ann", "online", picture(200, 200));
        chat = open();
    }

    /**
     * The room is chosen by its id under KEY_ROOM_ID; open() and the recorder test both build the
     * screen from this intent.
     */
    private Intent annsChat() {
        return new Intent().putExtra(SingleChatActivity.KEY_ROOM_ID, ann.get_id());
    }

    /**
     * Calling this again builds a second activity on the same room, which the background test uses
     * to check that the choice persists.
     */
    private SingleChatActivity open() {
        return start(SingleChatActivity.class, annsChat());
    }

    /**
     * Index 0 is the "TODAY" divider the chat starts with, so the first message sent lands at
     * index 1.
     */
    private List<View> rows() {
        return AppSteps.rows((RecyclerView) chat.findViewById(R.id.rcvChat));
    }

    /**
     * Would throw on an empty list; every caller runs when at least the divider row exists.
     */
    private View lastRow() {
        List<View> rows = rows();
        return rows.get(rows.size() - 1);
    }

    /**
     * Types into the input box, then presses a send button: btnSentFromMe stores the message with
     * userId 0, btnSentToMe with the contact user's id.
     */
    private void send(int button, String text) {
        type((EditText) chat.findViewById(R.id.emoj), text);
        click(chat.findViewById(button));
    }

    /**
     * Answers the author dialog shown after a photo or voice note: rbYou stores userId 0, rbFriend
     * the contact user's id.
     */
    private void chooseAuthor(int radioButton) {
        ((RadioGroup) dialog().findViewById(R.id.radio)).check(radioButton);
        click(dialog().findViewById(R.id.btnConfirm));
    }

    /**
     * The thumbnail loads asynchronously, so waitUntil polls until a rounded drawable is set. An
     * empty status and a null status must both hide tvLST rather than show a blank line.
     */
    @Test
    public void headerShowsTheContactAndMessagesStandInTimeOrder() throws Exception {
        assertEquals("Ann", text(chat, R.id.tvUserName));
        assertEquals("online", text(chat, R.id.tvLST));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tvLST).getVisibility());
        final ImageView thumbnail = chat.findViewById(R.id.imgThumbnail);
        waitUntil(() -> thumbnail.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals("TODAY", text(rows().get(0), R.id.tvMess));

        Room blank = addContact("Bo", "", null);
        SingleChatActivity bo = start(SingleChatActivity.class, new Intent().putExtra(SingleChatActivity.KEY_ROOM_ID, blank.get_id()));
        assertEquals(View.GONE, bo.findViewById(R.id.tvLST).getVisibility());
        Room switchedOff = addContact("Cy", null, null);
        SingleChatActivity cy = start(SingleChatActivity.class, new Intent().putExtra(SingleChatActivity.KEY_ROOM_ID, switchedOff.get_id()));
        assertEquals(View.GONE, cy.findViewById(R.id.tvLST).getVisibility());
    }

    @Test
    public void textGoesOutAsMeOrAsTheContact() {
        // The send panel shows only once the box holds text, and then takes the camera button's
        // place.
        View sentPanel = chat.findViewById(R.id.sentPanel);
        assertEquals(View.GONE, sentPanel.getVisibility());
        type((EditText) chat.findViewById(R.id.emoj), "hello");
        assertEquals(View.VISIBLE, sentPanel.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.btnCamera).getVisibility());

        // Sending clears the box, which hides the send panel again.
        click(chat.findViewById(R.id.btnSentFromMe));
        assertEquals("", text(chat, R.id.emoj));
        assertEquals(View.GONE, sentPanel.getVisibility());
        send(R.id.btnSentToMe, "hi");

        // Three rows: the divider, "hello" with a status icon because it is mine, and "hi" without
        // one because it is the contact's.
        List<View> rows = rows();
        assertEquals(3, rows.size());
        assertEquals("hello", text(rows.get(1), R.id.tvMess));
        assertNotNull(rows.get(1).findViewById(R.id.imgStatus));
        assertEquals("hi", text(rows.get(2), R.id.tvMess));
        assertNull(rows.get(2).findViewById(R.id.imgStatus));
        Message hi = ann.getMessages().get(2);
        assertEquals(ann.getUser().get_id(), hi.getUserId());
        assertEquals(0, ann.getMessages().get(1).getUserId());
    }

    @Test
    public void aPickedOrCapturedPhotoGoesOutAsTheChosenAuthor() throws Exception {
        // Camera permission is denied first, so the button only requests permissions under code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(chat.findViewById(R.id.btnCamera));
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // The prompt counts as a started activity; taking it here lets the null check below see
        // only what the screen itself starts.
        shadowOf(chat).getNextStartedActivityForResult(); // the permission prompt
        // One of the two results is denied, and the screen must then start nothing.
        chat.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(chat).getNextStartedActivityForResult());

        // Once cameraAndGallery has run, the same button leads to a chooser, answered under code
        // 1111 with a picked file.
        cameraAndGallery();
        File picked = picture(64, 48);
        click(chat.findViewById(R.id.btnCamera));
        answerPicker(chat, 1111, picked);
        chooseAuthor(R.id.rbFriend);

        // The friend's photo row has no status icon, and its image loads asynchronously, so the
        // test polls for a drawable.
        final View friendRow = lastRow();
        assertNull(friendRow.findViewById(R.id.imgStatus));
        waitUntil(() -> ((ImageView) friendRow.findViewById(R.id.imgMess)).getDrawable() != null);
        Message message = ann.getMessages().get(1);
        assertEquals(1, message.getMode());
        assertEquals(ann.getUser().get_id(), message.getUserId());
        assertEquals(Uri.fromFile(picked).toString(), message.getImageUri());

        // Capture path under the same request code; answerCamera returns the file whose URI the
        // stored message must carry.
        click(chat.findViewById(R.id.btnCamera));
        File captured = answerCamera(chat, 1111, picked);
        chooseAuthor(R.id.rbYou);
        assertNotNull(lastRow().findViewById(R.id.imgStatus));
        assertEquals(0, ann.getMessages().get(2).getUserId());
        assertEquals(Uri.fromFile(captured).toString(), ann.getMessages().get(2).getImageUri());
    }

    @Test
    public void aVoiceNoteAsksForTheMicrophoneThenShowsItsLengthAndPlays() throws Exception {
        // Without microphone permission, the first press only requests it under code 2 and leaves
        // the stop button hidden.
        click(chat.findViewById(R.id.btnRecord));
        assertEquals(2, shadowOf(chat).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, chat.findViewById(R.id.btnStop).getVisibility());

        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chat.findViewById(R.id.btnRecord));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btnStop).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.btnRecord).getVisibility());
        // The recording path is given a duration of 65400 ms, so the stored note can show its
        // length.
        String recording = chat.getOutputAudioUri();
        ShadowMediaMetadataRetriever.addMetadata(recording, MediaMetadataRetriever.METADATA_KEY_DURATION, "65400");
        click(chat.findViewById(R.id.btnStop));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btnRecord).getVisibility());
        chooseAuthor(R.id.rbYou);

        View row = lastRow();
        // 65400 ms is 65 whole seconds, shown as 1:05 (65 = 1×60 + 5); the leftover 400 ms are
        // dropped.
        assertEquals("1:05", text(row, R.id.tvLength));
        // Registering the media info lets the shadow player prepare the file; every player created
        // is collected in players.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(65400, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The first tap starts player 0, and the second tap ends it. The second tap also leaves a
        // second player, which is released once it completes.
        click(row.findViewById(R.id.btnPlayPause));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        click(row.findViewById(R.id.btnPlayPause));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        players.get(1).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());

        // A recording with no duration that cannot be played.
        click(chat.findViewById(R.id.btnRecord));
        // With no duration registered, the length label stays empty. Tapping play still creates a
        // third player, which must end up released rather than playing.
        click(chat.findViewById(R.id.btnStop));
        chooseAuthor(R.id.rbFriend);
        View unreadable = lastRow();
        assertEquals("", text(unreadable, R.id.tvLength));
        click(unreadable.findViewById(R.id.btnPlayPause));
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aRecorderThatFailsToStartOrOutlivesTheScreenIsReleased() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Microphone.busy = true;
        click(chat.findViewById(R.id.btnRecord));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btnRecord).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.btnStop).getVisibility());

        Microphone.busy = false;
        // A controller of its own lets the test destroy a screen that is still recording.
        // Destroying it must release the recorder.
        ActivityController<SingleChatActivity> screen = Robolectric.buildActivity(SingleChatActivity.class, annsChat()).setup();
        click(screen.get().findViewById(R.id.btnRecord));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Microphone.last.getState());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
    }

    @Test
    public void aDateDividerIsAddedAndRenamedInPlace() {
        // The menu item appends a divider labelled "TOUCH TO EDIT"; idle runs the posted work so
        // that the row exists.
        shadowOf(chat).clickMenuItem(R.id.mnuAddDateDivider);
        idle();
        View divider = lastRow();
        assertEquals("TOUCH TO EDIT", text(divider, R.id.tvMess));

        // Tapping the divider opens a rename dialog prefilled with its label; confirm stays
        // disabled while the name is empty.
        click(divider);
        EditText name = dialog().findViewById(R.id.etName);
        assertEquals("TOUCH TO EDIT", name.getText().toString());
        type(name, "");
        assertFalse(dialog().findViewById(R.id.btnConfirm).isEnabled());
        type(name, "Monday");
        click(dialog().findViewById(R.id.btnConfirm));

        // The rename changes only that divider; the first "TODAY" row keeps its label.
        assertEquals("Monday", text(lastRow(), R.id.tvMess));
        assertEquals("TODAY", text(rows().get(0), R.id.tvMess));
    }

    @Test
    public void aTapShowsTimeAndStatusForThreeSecondsAndALongPressRemoves() {
        send(R.id.btnSentFromMe, "hello");
        View row = lastRow();
        View info = row.findViewById(R.id.info);
        assertEquals(View.GONE, info.getVisibility());

        // A tap shows the info strip with the hour-and-minute time and the seen icon; 3000 ms of
        // main-looper time later the strip hides again.
        click(row);
        assertEquals(View.VISIBLE, info.getVisibility());
        Message hello = ann.getMessages().get(1);
        assertEquals(Utils.hourAndMin.format(hello.getTimestamp()), text(row, R.id.tvTime));
        ImageView status = row.findViewById(R.id.imgStatus);
        assertEquals(R.drawable.icon_seen, shadowOf(status.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, info.getVisibility());

        // A long press deletes the message from both the list and ann; idle lets the removal reach
        // the rows, leaving only the divider.
        row.performLongClick();
        idle();
        assertEquals(1, rows().size());
        assertEquals(1, ann.getMessages().size());
    }

    @Test
    public void aPickedBackgroundShowsAndStaysOnReopening() throws Exception {
        cameraAndGallery();
        File picked = picture(60, 80);
        // The background picker is answered under code 2901; its URI is stored on ann, and
        // reopening the room must load it again.
        shadowOf(chat).clickMenuItem(R.id.mnuChangeBackGround);
        answerPicker(chat, 2901, picked);

        assertEquals(Uri.fromFile(picked).toString(), ann.getBackgroundUri());
        final ImageView background = chat.findViewById(R.id.background);
        waitUntil(() -> background.getDrawable() != null);
        final SingleChatActivity reopened = open();
        waitUntil(() -> ((ImageView) reopened.findViewById(R.id.background)).getDrawable() != null);
    }

    @Test
    public void theUnreadCountIsStoredAndShownOnTheList() {
        // MainActivity is started first so that its room list is live when the unread count
        // changes; the picker is capped at 99.
        MainActivity main = start(MainActivity.class, new Intent());
        shadowOf(chat).clickMenuItem(R.id.mnuSetUnread);
        NumberPicker picker = dialog().findViewById(R.id.picker);
        assertEquals(99, picker.getMaxValue());
        picker.setValue(3);
        click(dialog().findViewById(R.id.btnConfirm));

        assertEquals(3, ann.getUnread());
        View row = AppSteps.rows((RecyclerView) main.findViewById(R.id.rcvRoom)).get(0);
        assertEquals("3", text(row, R.id.tvUnread));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvUnread).getVisibility());
    }

    @Test
    public void theEmojiButtonsPanelInsertsAnEmojiAtTheCursor() {
        // The cursor sits after "hi ", so a tap on the first key appends that emoji there. A
        // second tap on the button closes the panel.
        EditText box = chat.findViewById(R.id.emoj);
        type(box, "hi ");
        box.setSelection(3);
        click(chat.findViewById(R.id.btnEmoj));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());

        ViewGroup keys = (ViewGroup) panel.getContentView();
        String emoji = ((android.widget.TextView) keys.getChildAt(0)).getText().toString();
        click(keys.getChildAt(0));
        assertEquals("hi " + emoji, box.getText().toString());

        click(chat.findViewById(R.id.btnEmoj));
        assertFalse(panel.isShowing());
    }
}
