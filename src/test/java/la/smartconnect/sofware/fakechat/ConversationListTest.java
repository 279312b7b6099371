/*
 * Tests the main screen's conversation list: the empty notice, the floating add buttons, which
 * chat screen a row opens, and deletion by long press with confirmation. The main activity is kept
 * in a field so rows() can lay its list out again after each change made through other screens or
 * dialogs.
 */
package la.smartconnect.sofware.fakechat;

import static la.smartconnect.sofware.fakechat.AppSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import la.smartconnect.sofware.fakechat.addUpdateChatRoom.AddUpdateChatRoomActivity;
import la.smartconnect.sofware.fakechat.addUpdateGroupChat.AddUpdateGroupChatActivity;
import la.smartconnect.sofware.fakechat.groupChat.GroupChatActivity;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.singleChat.SingleChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    private MainActivity main;

    /**
     * Lays the list out anew on each call, so the result reflects the adapter after the latest
     * change.
     */
    private List<View> rows() {
        return AppSteps.rows((RecyclerView) main.findViewById(R.id.rcvRoom));
    }

    @Test
    public void listShowsTheNoticeUntilRoomsAreAdded() throws Exception {
        main = start(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noRoomFound).getVisibility());
        assertEquals(0, rows().size());

        // Added through the add screen while the main screen is running; the list picks up the new
        // room without a restart.
        addContact("Ann", null, null);
        idle();

        assertEquals(View.GONE, main.findViewById(R.id.noRoomFound).getVisibility());
        assertEquals(1, rows().size());
        assertEquals("Ann", text(rows().get(0), R.id.tvRoomName));
        // A new room shows no unread badge.
        assertEquals(View.GONE, rows().get(0).findViewById(R.id.tvUnread).getVisibility());
    }

    @Test
    public void addButtonsShowOnTapAndOpenTheAddScreens() {
        main = start(MainActivity.class, new Intent());
        // The chat and group buttons stay hidden until fabMess is tapped.
        assertFalse(main.findViewById(R.id.fabChat).isShown());

        click(main.findViewById(R.id.fabMess));
        assertTrue(main.findViewById(R.id.fabChat).isShown());
        assertTrue(main.findViewById(R.id.fabGroup).isShown());

        click(main.findViewById(R.id.fabChat));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AddUpdateChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The add screens are opened without KEY_ID, unlike the edit path, which passes the room's
        // id.
        assertFalse(chat.hasExtra(AddUpdateChatRoomActivity.KEY_ID));
        click(main.findViewById(R.id.fabGroup));
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(AddUpdateGroupChatActivity.class.getName(), group.getComponent().getClassName());
        assertFalse(group.hasExtra(AddUpdateGroupChatActivity.KEY_ID));

        click(main.findViewById(R.id.fabMess));
        // Advances the main looper's clock by a second so delayed work, such as hiding the
        // buttons, runs before their visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.findViewById(R.id.fabChat).isShown());
        assertFalse(main.findViewById(R.id.fabGroup).isShown());
    }

    @Test
    public void aTapOpensTheChatOfTheRoomsKind() throws Exception {
        // Rows follow the order the rooms were added: the contact in row 0, the group in row 1.
        Room ann = addContact("Ann", null, null);
        Room team = addGroup("Team", "Bob");
        main = start(MainActivity.class, new Intent());

        click(rows().get(0));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        // Each kind of chat is opened with the room's id under its own key.
        assertEquals(ann.get_id(), chat.getLongExtra(SingleChatActivity.KEY_ROOM_ID, 0));

        click(rows().get(1));
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(team.get_id(), group.getLongExtra(GroupChatActivity.KEY_ROOM_ID, 0));
    }

    @Test
    public void aLongPressAndConfirmDeletesTheRoom() throws Exception {
        addContact("Ann", null, null);
        addGroup("Team", "Bob");
        main = start(MainActivity.class, new Intent());

        // A long press opens a confirmation; its positive button deletes the room from the list
        // and from Realm.
        rows().get(0).performLongClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, rows().size());
        assertEquals("Team", text(rows().get(0), R.id.tvRoomName));
        assertNull(storedRoom("Ann"));

        // The negative button keeps the room.
        rows().get(0).performLongClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, rows().size());

        rows().get(0).performLongClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows().size());
        // Deleting the last room brings the notice back.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noRoomFound).getVisibility());
    }
}
