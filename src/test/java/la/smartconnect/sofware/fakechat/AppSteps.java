/*
 * Drives the app under Robolectric the way a user and the device would, for test classes that
 * import these helpers statically. Every step that changes the UI ends by idling the main looper,
 * so posted work has run before the caller asserts. Requests that a screen starts for a result are
 * answered in the order the screen made them: a picker answer, then a crop answer, each taking the
 * next pending request and checking its request code. addContact and addGroup chain these steps
 * into a whole add-screen session, then read the saved Room back from the default Realm by name.
 */
package la.smartconnect.sofware.fakechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;
import la.smartconnect.sofware.fakechat.addUpdateChatRoom.AddUpdateChatRoomActivity;
import la.smartconnect.sofware.fakechat.addUpdateGroupChat.AddUpdateGroupChatActivity;
import la.smartconnect.sofware.fakechat.objectModels.Room;

/**
 * What a user and the device do in the tests: start screens as the system would, tap, type, answer
 * the picker, camera and crop requests.
 */
class AppSteps {

    /**
     * Runs everything queued on the main looper, including callbacks posted by the step just
     * taken.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the idle
     * afterwards lets work posted while starting finish before the caller looks at it.
     */
    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given one asked for. */
    static <T extends Activity> T follow(Activity from, Class<T> activityClass) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once; a different class fails the assertion instead of starting the wrong
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    /** Clicks and lets the main looper run (Butter Knife's clicks are debounced until it does). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * setText fires the field's text watchers, such as those that enable a confirm button, and the
     * idle lets their effects land.
     */
    static void type(EditText editText, String text) {
        editText.setText(text);
        idle();
    }

    /**
     * The most recent dialog shown anywhere, so callers look it up again after each step that may
     * open a new one.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window from the decor view, so ids outside the content view are found
        // too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Throws if the id is missing or the view is not a TextView; an EditText qualifies since it
     * extends TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of a list, laid out so that all of them stand. */
    static List<View> rows(RecyclerView list) {
        // An exact 1000 by 20000 pixel size forces a layout tall enough for every adapter position
        // to get a view holder; findViewHolderForAdapterPosition gives null for a position not
        // laid out, so the list must fit in this space.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows come back in adapter order, row 0 being position 0.
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static void grant(String... permissions) {
        // Granted on the application, so activities started afterwards see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The camera permissions granted, and the media scanner that file Uris given to the camera go through. */
    static void cameraAndGallery() {
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY sends provider calls for that authority to
        // MediaScanner below.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * Answers call() by wrapping the argument path as a file Uri under EXTRA_STREAM; its other
     * operations return null or 0.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The method name is not looked at: every call gets the same kind of answer, built
            // from the path passed as arg.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's microphone: the last recorder started on it, which fails to start while busy. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so it is shared by every recorder; while true, each start() throws.
         */
        static boolean busy;
        static Microphone last;

        @Implementation
        @Override
        protected void start() {
            // Recorded before the busy check, so a test can reach a recorder whose start failed.
            last = this;
            if (busy) throw new RuntimeException("start failed");
            super.start();
        }
    }

    /** A picture as a gallery or camera would leave it. */
    static File picture(int width, int height) throws IOException {
        // A new temp file in the app's cache directory on each call, so pictures never overwrite
        // each other.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid fill gives real pixels to encode; the size passed in is what the screen later
        // scales.
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Answers the screen's picker request from the gallery. */
    static void answerPicker(Activity activity, int requestCode, File picture) {
        // Takes the oldest pending for-result request, so answers must follow the order the screen
        // made its requests.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // receiveResult routes the result to the screen's onActivityResult with the request code
        // of the original intent; the picked file travels as the result's data Uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** Answers the screen's picker request as the camera does: the picture in the output file, no data. */
    static File answerCamera(Activity activity, int requestCode, File picture) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // The screen's request is a chooser: its first EXTRA_INITIAL_INTENTS entry must be the
        // camera intent, whose EXTRA_OUTPUT names the file the screen expects the photo in.
        Intent camera = (Intent) request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File output = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picture.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Null data is what sets this answer apart from answerPicker; the screen has only the
        // output file it chose to go on.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        // Returns the file the screen chose, so tests can check later whether it was kept, cropped
        // in place or deleted.
        return output;
    }

    /** Answers the crop request as a crop app does: the picture lands in the requested output. */
    static Uri answerCrop(Activity activity, File source) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Crop requests must come with request code 203; a picker request still pending would fail
        // here.
        assertEquals(203, request.requestCode);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The copy keeps the source's format and size; any later change to the file is the
        // screen's own doing.
        Files.copy(source.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(output));
        idle();
        return output;
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls at most 200 times, sleeping 20 ms and idling between checks, so background work
        // has about 4 seconds; the final check fails the test if the condition still does not
        // hold.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** A contact made on the add screen: name, last-seen line and photo; returns its room. */
    static Room addContact(String name, String lastSeen, File photo) throws Exception {
        // Set up first so the photo branch can answer the picker and crop requests.
        cameraAndGallery();
        AddUpdateChatRoomActivity screen = start(AddUpdateChatRoomActivity.class, new Intent());
        click(screen.findViewById(R.id.btnEditName));
        type((EditText) dialog().findViewById(R.id.etName), name);
        click(dialog().findViewById(R.id.btnConfirm));
        // A null lastSeen leaves the switch off and the field untouched.
        if (lastSeen != null) {
            click(screen.findViewById(R.id.swtEnableLST));
            type((EditText) screen.findViewById(R.id.etLST), lastSeen);
        }
        if (photo != null) {
            click(screen.findViewById(R.id.btnEditProfilePic));
            answerPicker(screen, 1111, photo);
            answerCrop(screen, photo);
        }
        click(screen.findViewById(R.id.btnAdd));
        // Finishing shows the screen accepted the input; a rejected add fails here rather than in
        // storedRoom.
        assertTrue(screen.isFinishing());
        return storedRoom(name);
    }

    /** Swatches given to the members of addGroup, in turn. */
    static final int[] MEMBER_COLOURS = {R.id.colorRed, R.id.colorBlue, R.id.colorGreen};

    /** A group made on the add screen, its members coloured red, blue, green; returns its room. */
    static Room addGroup(String name, String... members) throws IOException {
        return addGroup(name, null, members);
    }

    /**
     * Same steps as addContact, except that camera and gallery are set up only when a photo is
     * given; each member goes through its own add-member dialog.
     */
    static Room addGroup(String name, File photo, String... members) throws IOException {
        AddUpdateGroupChatActivity screen = start(AddUpdateGroupChatActivity.class, new Intent());
        click(screen.findViewById(R.id.btnEditName));
        type((EditText) dialog().findViewById(R.id.etName), name);
        click(dialog().findViewById(R.id.btnConfirm));
        if (photo != null) {
            cameraAndGallery();
            click(screen.findViewById(R.id.btnEditProfilePic));
            answerPicker(screen, 1111, photo);
            answerCrop(screen, photo);
        }
        for (int i = 0; i < members.length; i++) {
            click(screen.findViewById(R.id.btnAddMember));
            type((EditText) dialog().findViewById(R.id.etName), members[i]);
            // The swatch cycles with the member's position: member 0 gets red, 1 blue, 2 green,
            // and a fourth member red again.
            click(dialog().findViewById(MEMBER_COLOURS[i % MEMBER_COLOURS.length]));
            click(dialog().findViewById(R.id.btnConfirm));
        }
        click(screen.findViewById(R.id.btnAdd));
        assertTrue(screen.isFinishing());
        return storedRoom(name);
    }

    static Room storedRoom(String name) {
        // Each call opens its own default Realm instance and closes it in the finally block, also
        // when no room matches.
        Realm realm = Realm.getDefaultInstance();
        try {
            for (Room room : realm.where(Room.class).findAllSortedAsync("_id")) {
                // A group matches on its own name, a contact on its user's name; with duplicate
                // names the room with the lowest _id wins, and null means no match.
                if (name.equals(room.isGroup() ? room.getName() : room.getUser().getName())) return room;
            }
            return null;
        } finally {
            realm.close();
        }
    }
}
