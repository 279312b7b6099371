/*
 * Tests group rooms end to end: creating and editing them on the group add screen, members'
 * colours, the colour picker, and the group chat, where each message gets an author through a
 * dialog. The chat field holds the chat screen opened last; rows(), lastRow() and colour() read
 * from it, and the author helpers read the dialog shown most recently. Groups are made with
 * addGroup, which gives members red, blue and green in turn.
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
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

import la.smartconnect.sofware.fakechat.addUpdateGroupChat.AddUpdateGroupChatActivity;
import la.smartconnect.sofware.fakechat.customViews.PickColorView;
import la.smartconnect.sofware.fakechat.groupChat.GroupChatActivity;
import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;

/**
 * Native graphics so the stored group photo decodes to its real size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupChatTest {

    /**
     * Set by open(); null until a chat screen has been opened in the test.
     */
    private GroupChatActivity chat;

    private int colour(int id) {
        // Falls back to the application context while no chat is open, so colours can be compared
        // before any chat screen starts.
        return ContextCompat.getColor(chat == null ? org.robolectric.RuntimeEnvironment.getApplication() : chat, id);
    }

    private GroupChatActivity open(Room group) {
        chat = start(GroupChatActivity.class, new Intent().putExtra(GroupChatActivity.KEY_ROOM_ID, group.get_id()));
        return chat;
    }

    private List<View> rows() {
        return AppSteps.rows((RecyclerView) chat.findViewById(R.id.rcvChat));
    }

    private View lastRow() {
        List<View> rows = rows();
        // Needs at least one row; an empty list makes the index -1 and throws.
        return rows.get(rows.size() - 1);
    }

    /** The author dialog's choices, as shown. */
    private List<String> authors() {
        // Labels in the order the radio buttons appear.
        RadioGroup radio = dialog().findViewById(R.id.radio);
        List<String> authors = new ArrayList<>();
        for (int i = 0; i < radio.getChildCount(); i++) {
            authors.add(((RadioButton) radio.getChildAt(i)).getText().toString());
        }
        return authors;
    }

    private void chooseAuthor(String name) {
        RadioGroup radio = dialog().findViewById(R.id.radio);
        for (int i = 0; i < radio.getChildCount(); i++) {
            RadioButton choice = (RadioButton) radio.getChildAt(i);
            // Every button with a matching label is checked; with no match the earlier selection
            // stays and the dialog is confirmed anyway.
            if (choice.getText().toString().equals(name)) radio.check(choice.getId());
        }
        click(dialog().findViewById(R.id.btnConfirm));
    }

    @Test
    public void aNewGroupIsSavedListedAndOpened() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        Room team = addGroup("Team", picture(700, 700), "Bob", "Cy");

        assertTrue(team.isGroup());
        // Members keep the order they were added, with swatches from MEMBER_COLOURS: Bob red, Cy
        // blue.
        assertEquals(2, team.getUsers().size());
        assertEquals("Bob", team.getUsers().get(0).getName());
        assertEquals(colour(R.color.red), team.getUsers().get(0).getColor());
        assertEquals(colour(R.color.blue), team.getUsers().get(1).getColor());
        // Member ids are above 1 and differ from each other.
        assertTrue(team.getUsers().get(0).get_id() > 1);
        assertFalse(team.getUsers().get(0).get_id() == team.getUsers().get(1).get_id());
        assertEquals("TODAY", team.getMessages().get(0).getText());
        // A 700 by 700 pick is scaled to 512 on each side.
        assertEquals(512, BitmapFactory.decodeFile(Uri.parse(team.getRoomPhotoUri()).getPath()).getWidth());
        assertEquals("Team", text(AppSteps.rows((RecyclerView) main.findViewById(R.id.rcvRoom)).get(0), R.id.tvRoomName));

        open(team);
        assertEquals("Team", text(chat, R.id.tvUserName));
        // The header lists you first, then each member, each followed by a comma and a space, the
        // last one included.
        assertEquals("you, Bob, Cy, ", text(chat, R.id.tvLST));
    }

    @Test
    public void withoutMembersAGroupIsNeitherAddedNorSaved() throws Exception {
        AddUpdateGroupChatActivity screen = start(AddUpdateGroupChatActivity.class, new Intent());
        click(screen.findViewById(R.id.btnEditName));
        type((EditText) dialog().findViewById(R.id.etName), "Empty");
        click(dialog().findViewById(R.id.btnConfirm));
        click(screen.findViewById(R.id.btnAdd));
        // Saving a group without members shows an alert and keeps the screen open; nothing is
        // stored.
        assertTrue(dialog() instanceof AlertDialog);
        assertFalse(screen.isFinishing());
        assertNull(storedRoom("Empty"));

        Room team = addGroup("Team", "Bob");
        open(team);
        shadowOf(chat).clickMenuItem(R.id.mnuEditProfile);
        AddUpdateGroupChatActivity edit = follow(chat, AddUpdateGroupChatActivity.class);
        // Removing the only member in edit mode is refused the same way, so the stored group keeps
        // its member.
        click(AppSteps.rows((RecyclerView) edit.findViewById(R.id.rcvUsers)).get(0));
        click(dialog().findViewById(R.id.btnRemove));
        click(edit.findViewById(R.id.btnAdd));
        assertTrue(dialog() instanceof AlertDialog);
        assertFalse(edit.isFinishing());
        assertEquals(1, team.getUsers().size());
    }

    @Test
    public void membersWriteTextPhotosAndVoiceNotesChosenInTheDialog() throws Exception {
        open(addGroup("Team", "Bob", "Cy"));
        type((EditText) chat.findViewById(R.id.emoj), "hey");
        click(chat.findViewById(R.id.btnSentToMe));
        // A text sent with btnSentToMe offers only the members as authors.
        assertEquals(java.util.Arrays.asList("Bob", "Cy"), authors());
        chooseAuthor("Bob");
        TextView bob = lastRow().findViewById(R.id.tvUserName);
        assertEquals("Bob", bob.getText().toString());
        // The author's name is drawn in that member's colour, red for Bob.
        assertEquals(colour(R.color.red), bob.getCurrentTextColor());
        assertEquals("hey", text(lastRow(), R.id.tvMess));

        cameraAndGallery();
        click(chat.findViewById(R.id.btnCamera));
        answerPicker(chat, 1111, picture(40, 40));
        // A photo from the camera button offers You as well as the members.
        assertEquals(java.util.Arrays.asList("You", "Bob", "Cy"), authors());
        chooseAuthor("You");
        assertNotNull(lastRow().findViewById(R.id.imgMess));
        assertNotNull(lastRow().findViewById(R.id.imgStatus));

        grant(Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.btnRecord));
        // Registered on the recording's output Uri before stopping, so the length is known when
        // the note is added: 9000 ms shows as 0:09.
        ShadowMediaMetadataRetriever.addMetadata(chat.getOutputAudioUri(), MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        click(chat.findViewById(R.id.btnStop));
        chooseAuthor("Cy");
        assertEquals("Cy", text(lastRow(), R.id.tvUserName));
        assertEquals("0:09", text(lastRow(), R.id.tvLength));
        // The TODAY divider plus the three messages sent.
        assertEquals(4, rows().size());
    }

    @Test
    public void editingTheGroupRenamesRecoloursAndDropsTheMessagesOfRemovedMembers() throws Exception {
        Room team = addGroup("Team", picture(100, 100), "Bob", "Cy");
        String photo = team.getRoomPhotoUri();
        open(team);
        // One text from each member, so the edit below has a message to drop.
        for (String author : new String[]{"Bob", "Cy"}) {
            type((EditText) chat.findViewById(R.id.emoj), "from " + author);
            click(chat.findViewById(R.id.btnSentToMe));
            chooseAuthor(author);
        }
        shadowOf(chat).clickMenuItem(R.id.mnuEditProfile);
        assertEquals(team.get_id(), shadowOf(chat).peekNextStartedActivity().getLongExtra(AddUpdateGroupChatActivity.KEY_ID, 0));
        AddUpdateGroupChatActivity edit = follow(chat, AddUpdateGroupChatActivity.class);
        assertEquals("Team", text(edit, R.id.tvGroupName));
        RecyclerView members = edit.findViewById(R.id.rcvUsers);
        assertEquals(2, AppSteps.rows(members).size());

        click(edit.findViewById(R.id.btnEditName));
        type((EditText) dialog().findViewById(R.id.etName), "Crew");
        click(dialog().findViewById(R.id.btnConfirm));
        click(AppSteps.rows(members).get(0));
        assertEquals("Bob", ((EditText) dialog().findViewById(R.id.etName)).getText().toString());
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.selectRed).getVisibility());
        click(dialog().findViewById(R.id.colorGreen));
        click(dialog().findViewById(R.id.btnConfirm));
        // Confirming the member dialog alone does not store the new colour; it is saved with the
        // group.
        assertEquals(colour(R.color.red), team.getUsers().get(0).getColor());
        click(AppSteps.rows(members).get(1));
        // Removing Cy on the edit screen also removes Cy's messages once the group is saved.
        click(dialog().findViewById(R.id.btnRemove));
        click(edit.findViewById(R.id.btnAdd));
        assertTrue(edit.isFinishing());

        assertEquals("Crew", text(chat, R.id.tvUserName));
        // The photo stays the same when it is not picked again.
        assertEquals(photo, team.getRoomPhotoUri());
        assertEquals("you, Bob, ", text(chat, R.id.tvLST));
        assertEquals(1, team.getUsers().size());
        List<View> rows = rows();
        // The divider and Bob's message are left.
        assertEquals(2, rows.size());
        assertEquals("from Bob", text(rows.get(1), R.id.tvMess));
        for (Message message : team.getMessages()) {
            assertFalse("from Cy".equals(message.getText()));
        }
        assertEquals(colour(R.color.green), team.getUsers().get(0).getColor());
        // A freshly opened chat draws Bob's earlier message in the new colour too.
        open(team);
        assertEquals(colour(R.color.green), ((TextView) rows().get(1).findViewById(R.id.tvUserName)).getCurrentTextColor());
    }

    @Test
    public void theColourPickerGivesTheTappedSwatch() {
        AddUpdateGroupChatActivity screen = start(AddUpdateGroupChatActivity.class, new Intent());
        click(screen.findViewById(R.id.btnAddMember));
        PickColorView picker = dialog().findViewById(R.id.pickColor);

        // A tap selects the swatch and shows its mark; a later tap moves the mark.
        click(picker.findViewById(R.id.colorTeal));
        assertEquals(colour(R.color.teal), picker.getColorSelected());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.selectTeal).getVisibility());
        click(picker.findViewById(R.id.colorOrange));
        assertEquals(colour(R.color.orange), picker.getColorSelected());
        assertEquals(View.GONE, picker.findViewById(R.id.selectTeal).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.selectOrange).getVisibility());

        // Setting the colour from code also clears the old mark.
        picker.setColorSelected(colour(R.color.blueGrey));
        assertEquals(colour(R.color.blueGrey), picker.getColorSelected());
        assertEquals(View.GONE, picker.findViewById(R.id.selectOrange).getVisibility());
    }

    @Test
    public void dividersRemovalBackgroundAndUnreadWorkAsInAOneToOneChat() throws Exception {
        Room team = addGroup("Team", "Bob");
        open(team);
        // Adds a date divider as the last row; tapping it opens the name dialog to relabel it.
        shadowOf(chat).clickMenuItem(R.id.mnuAddDateDivider);
        idle();
        click(lastRow());
        type((EditText) dialog().findViewById(R.id.etName), "Monday");
        click(dialog().findViewById(R.id.btnConfirm));
        assertEquals("Monday", text(lastRow(), R.id.tvMess));

        // A long press on the new divider removes it, leaving one row.
        lastRow().performLongClick();
        idle();
        assertEquals(1, rows().size());

        cameraAndGallery();
        shadowOf(chat).clickMenuItem(R.id.mnuChangeBackGround);
        // The background picker uses its own request code, 2901, and stores a file Uri.
        answerPicker(chat, 2901, picture(30, 30));
        assertTrue(team.getBackgroundUri().startsWith("file:"));

        shadowOf(chat).clickMenuItem(R.id.mnuSetUnread);
        ((NumberPicker) dialog().findViewById(R.id.picker)).setValue(7);
        click(dialog().findViewById(R.id.btnConfirm));
        // The value chosen on the number picker is saved as the room's unread count.
        assertEquals(7, team.getUnread());
    }
}
