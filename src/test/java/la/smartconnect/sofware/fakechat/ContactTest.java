/*
 * Tests the one-to-one contact add and edit screen end to end: naming through the dialog, picking
 * and cropping a photo, the last-seen switch, saving, discarding and editing. Each test drives the
 * screens with the AppSteps helpers, then checks the Room that storedRoom reads back and, in some
 * tests, the screens still open behind the editor.
 */
package la.smartconnect.sofware.fakechat;

import static la.smartconnect.sofware.fakechat.AppSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import la.smartconnect.sofware.fakechat.addUpdateChatRoom.AddUpdateChatRoomActivity;
import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.singleChat.SingleChatActivity;

/**
 * Native graphics mode makes bitmaps real, so sizes and formats read back from files are the ones
 * the app wrote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactTest {

    @Test
    public void newContactIsSavedWithItsPhotoLastSeenLineAndFirstDivider() throws Exception {
        cameraAndGallery();
        AddUpdateChatRoomActivity screen = start(AddUpdateChatRoomActivity.class, new Intent());
        assertEquals("New conversation", screen.getSupportActionBar().getTitle());

        click(screen.findViewById(R.id.btnEditName));
        View confirm = dialog().findViewById(R.id.btnConfirm);
        // The confirm button stays disabled while the name field is empty.
        assertFalse(confirm.isEnabled());
        type((EditText) dialog().findViewById(R.id.etName), "Ann");
        assertTrue(confirm.isEnabled());
        click(confirm);
        assertEquals("Ann", text(screen, R.id.tvUserName));

        click(screen.findViewById(R.id.btnEditProfilePic));
        File picked = picture(1200, 900);
        answerPicker(screen, 1111, picked);
        // answerCrop hands the screen the 1200 by 900 PNG unchanged; the screen then rewrites the
        // file at the output Uri.
        Uri photo = answerCrop(screen, picked);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header: size and mime type, no pixels.
        BitmapFactory.decodeFile(photo.getPath(), size);
        // The longer side becomes 512 and the ratio is kept: 900 × 512 / 1200 = 384, stored as
        // JPEG.
        assertEquals(512, size.outWidth);
        assertEquals(384, size.outHeight);
        assertEquals("image/jpeg", size.outMimeType);
        final ImageView imgProfile = screen.findViewById(R.id.imgProfile);
        // The photo reaches the view after a background load, so it is polled for rather than
        // checked at once.
        waitUntil(() -> imgProfile.getDrawable() instanceof RoundedBitmapDrawable);

        // The last-seen field is disabled until the switch is turned on.
        assertFalse(screen.findViewById(R.id.etLST).isEnabled());
        click(screen.findViewById(R.id.swtEnableLST));
        assertTrue(screen.findViewById(R.id.etLST).isEnabled());
        type((EditText) screen.findViewById(R.id.etLST), "online");

        click(screen.findViewById(R.id.btnAdd));
        assertTrue(screen.isFinishing());
        Room room = storedRoom("Ann");
        // The stored photo is the crop output Uri as a string.
        assertEquals(photo.toString(), room.getUser().getImageUri());
        assertEquals("online", room.getLastSeenText());
        assertTrue(room.isShouldShowLastSeenText());
        assertFalse(room.isGroup());
        // A new contact starts with exactly one message, a date divider labelled TODAY.
        assertEquals(1, room.getMessages().size());
        Message divider = room.getMessages().get(0);
        assertEquals("TODAY", divider.getText());
        assertEquals(3, divider.getMode());
    }

    @Test
    public void cancelClosesWithoutSaving() {
        AddUpdateChatRoomActivity screen = start(AddUpdateChatRoomActivity.class, new Intent());
        click(screen.findViewById(R.id.btnEditName));
        type((EditText) dialog().findViewById(R.id.etName), "Ann");
        click(dialog().findViewById(R.id.btnConfirm));

        click(screen.findViewById(R.id.btnDiscard));

        assertTrue(screen.isFinishing());
        // Discarding after naming stores nothing under that name.
        assertNull(storedRoom("Ann"));
    }

    @Test
    public void editingTheContactShowsItAndTheChatAndListFollow() throws Exception {
        Room room = addContact("Ann", "online", picture(300, 300));
        String photo = room.getUser().getImageUri();
        MainActivity main = start(MainActivity.class, new Intent());
        // The chat screen is opened by room id under KEY_ROOM_ID.
        Intent open = new Intent().putExtra(SingleChatActivity.KEY_ROOM_ID, room.get_id());
        SingleChatActivity chat = start(SingleChatActivity.class, open);

        shadowOf(chat).clickMenuItem(R.id.mnuEditProfile);
        // peek leaves the intent queued so follow can still take it.
        Intent edit = shadowOf(chat).peekNextStartedActivity();
        assertEquals(room.get_id(), edit.getLongExtra(AddUpdateChatRoomActivity.KEY_ID, 0));
        final AddUpdateChatRoomActivity screen = follow(chat, AddUpdateChatRoomActivity.class);
        assertEquals("Edit conversation", screen.getSupportActionBar().getTitle());
        assertEquals("Ann", text(screen, R.id.tvUserName));
        assertEquals("online", text(screen, R.id.etLST));
        assertTrue(screen.findViewById(R.id.etLST).isEnabled());
        waitUntil(() -> ((ImageView) screen.findViewById(R.id.imgProfile)).getDrawable() instanceof RoundedBitmapDrawable);

        click(screen.findViewById(R.id.btnEditName));
        // Clearing the name disables confirm again in edit mode too.
        type((EditText) dialog().findViewById(R.id.etName), "");
        assertFalse(dialog().findViewById(R.id.btnConfirm).isEnabled());
        type((EditText) dialog().findViewById(R.id.etName), "Anna");
        click(dialog().findViewById(R.id.btnConfirm));
        click(screen.findViewById(R.id.btnAdd));
        assertTrue(screen.isFinishing());

        // The chat screen still open behind the editor shows the new name, and so does the list's
        // row.
        assertEquals("Anna", ((TextView) chat.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Anna", text(rows((RecyclerView) main.findViewById(R.id.rcvRoom)).get(0), R.id.tvRoomName));
        // Saving without a new pick keeps the photo Uri and its file.
        assertEquals(photo, storedRoom("Anna").getUser().getImageUri());
        assertTrue(new File(Uri.parse(photo).getPath()).exists());
    }

    /**
     * Three picks in a row: a gallery pick cropped into a new file, a camera pick whose crop is
     * cancelled, and a camera pick cropped in place.
     */
    @Test
    public void aNewCropReplacesTheFirstOneACancelledCropKeepsItAndACameraPhotoIsCroppedInPlace() throws Exception {
        cameraAndGallery();
        AddUpdateChatRoomActivity screen = start(AddUpdateChatRoomActivity.class, new Intent());
        click(screen.findViewById(R.id.btnEditName));
        type((EditText) dialog().findViewById(R.id.etName), "Ann");
        click(dialog().findViewById(R.id.btnConfirm));
        click(screen.findViewById(R.id.btnEditProfilePic));
        File picked = picture(300, 300);
        answerPicker(screen, 1111, picked);
        File firstCrop = new File(answerCrop(screen, picked).getPath());

        click(screen.findViewById(R.id.btnEditProfilePic));
        File cancelled = answerCamera(screen, 1111, picture(300, 300));
        // The crop request follows the camera answer; a cancelled result leaves the earlier crop
        // untouched.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(firstCrop.exists());

        click(screen.findViewById(R.id.btnEditProfilePic));
        File captured = answerCamera(screen, 1111, picture(800, 1000));
        // By the time the next camera result is handled, the photo left by the cancelled crop is
        // gone.
        assertFalse(cancelled.exists());
        // For a camera photo the crop output is the captured file itself.
        assertEquals(Uri.fromFile(captured), answerCrop(screen, captured));
        // Once a new crop is accepted, the first crop's file is deleted.
        assertFalse(firstCrop.exists());
        click(screen.findViewById(R.id.btnAdd));

        assertEquals(Uri.fromFile(captured).toString(), storedRoom("Ann").getUser().getImageUri());
        // 800 by 1000 has its longer side, the height, scaled to 512.
        assertEquals(512, BitmapFactory.decodeFile(captured.getPath()).getHeight());
    }
}
