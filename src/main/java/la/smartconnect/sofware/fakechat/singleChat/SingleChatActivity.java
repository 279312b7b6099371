/*
 * Runs one chat room screen: the room id from the launching intent goes into a Dagger component
 * that injects the presenter, and ButterKnife binds the views. Taps, menu items and dialogs are
 * forwarded to the presenter, which calls back through the view methods here to fill the header,
 * the background and the message list. Picked images and recorded audio are kept in outputImageUri
 * and outputAudioUri, and the presenter reads them through getters after the user picks an author
 * in a dialog. currentRequestCode ties a picker launch to the permission callback and to saved
 * instance state. Binding must come before injection, and setView before loadView.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import io.realm.RealmResults;

import java.io.IOException;

import javax.inject.Inject;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.Utils;
import la.smartconnect.sofware.fakechat.objectModels.Message;

/**
 * the chat room
 */
public class SingleChatActivity extends AppCompatActivity implements SingleChatMVP.View {

    /**
     * Intent extra key for the room; a launch without it gives room id 0 through the getLongExtra
     * default.
     */
    public static final String KEY_ROOM_ID = "roomId";
    /**
     * Request code for background pictures; message pictures use the literal 1111, and
     * onActivityResult tells the two flows apart by these values.
     */
    private static final int BACKGROUND_REQUEST_CODE = 2901;
    @BindView(R.id.toolbarChat)
    Toolbar toolbarChat;
    @BindView(R.id.rcvChat)
    RecyclerView rcvChat;
    @BindView(R.id.emoj)
    EmojiconEditText emoj;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.btnEmoj)
    ImageButton btnEmoj;
    @BindView(R.id.btnCamera)
    ImageButton btnCamera;
    @BindView(R.id.btnSentToMe)
    ImageButton btnSentToMe;
    @BindView(R.id.btnFile)
    ImageButton btnFile;
    @BindView(R.id.btnSentFromMe)
    ImageButton btnSentFromMe;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvLST)
    TextView tvLST;
    @BindView(R.id.imgThumbnail)
    ImageView imgThumbnail;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.sentPanel)
    RelativeLayout sentPanel;
    @BindView(R.id.btnRecord)
    ImageButton btnRecord;
    @BindView(R.id.btnStop)
    ImageButton btnStop;
    @Inject
    public SingleChatPresenter presenter;
    /**
     * Target of the last image pick: set when a picker opens, replaced by the returned data URI
     * when one arrives, and read as a string through getOutputImageUri.
     */
    Uri outputImageUri;
    /**
     * Absolute file path of the latest recording; it stays null until startRecording reaches this
     * step.
     */
    String outputAudioUri;
    MessageAdapter adapter;
    /**
     * Either 1111 or BACKGROUND_REQUEST_CODE, whichever flow asked last, so the permission
     * callback and a recreated activity reopen the same flow.
     */
    private int currentRequestCode;
    /**
     * Non-null only between a successful start and a stop; enableButtons and shouldShowSendButton
     * read this to choose which buttons to show.
     */
    MediaRecorder recorder;

    @OnClick(R.id.btnRecord)
    void setBtnRecord() {
        // Recording starts only when no permission prompt is needed; otherwise nothing happens on
        // this tap. Stop shows only when the recorder started.
        if (!Utils.shouldInitAudioPermission(this)) {
            startRecording();
            enableButtons(recorder != null);
        }

    }

    /**
     * Stop is visible only after startRecording left a recorder behind, which is what
     * stopRecording relies on when it calls stop.
     */
    @OnClick(R.id.btnStop)
    void setBtnStop() {
        stopRecording();
        enableButtons(false);
    }

    @OnClick(R.id.btnCamera)
    void setBtnCamera() {
        // The code is stored before the permission check so that, if a prompt is shown,
        // onRequestPermissionsResult reopens the message picker rather than the background one.
        currentRequestCode = 1111;
        if (!Utils.shouldInitImagePermission(SingleChatActivity.this)) {
            // The returned URI is kept because a camera result may come back without data, in
            // which case this URI names the picture.
            outputImageUri = Utils.openImageIntent(SingleChatActivity.this, 1111);
        }
    }

    @OnClick(R.id.btnSentFromMe)
    void setBtnSentFromMe() {
        presenter.insertMyTextMessage();
    }

    @OnClick(R.id.btnSentToMe)
    void setBtnSentToMe() {
        presenter.insertFriendTextMessage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        long roomId = getIntent().getLongExtra(KEY_ROOM_ID, 0);
        // Must run before any bound field is used; setSupportActionBar on the next line already
        // reads toolbarChat.
        ButterKnife.bind(this);
        setSupportActionBar(toolbarChat);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Fills presenter; it has to happen before presenter.setView below or that call would meet
        // a null field.
        DaggerSingleChatComponent.builder().singleChatModule(new SingleChatModule(roomId)).build().inject(this);
        adapter = new MessageAdapter(this);
        rcvChat.setAdapter(adapter);
        setUpEmojiEditText();
        // Swaps the input row as text comes and goes: typing the first character calls
        // shouldShowSendButton(true), and deleting the last one calls it with false.
        emoj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (emoj.getText().toString().length() > 0) {
                    shouldShowSendButton(true);
                } else {
                    shouldShowSendButton(false);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        // The view is attached before loadView so the presenter has a target when loading starts.
        presenter.setView(SingleChatActivity.this);
        presenter.loadView();
    }

    /**
     * True shows stop and hides record; false does the reverse.
     */
    private void enableButtons(boolean isRecording) {
        if (isRecording) {
            btnRecord.setVisibility(View.GONE);
            btnStop.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setVisibility(View.VISIBLE);
            btnStop.setVisibility(View.GONE);
        }
    }

    /**
     * Stops and frees the recorder, then opens the author dialog in mode 2, which makes the
     * confirm button insert an audio message from the file at outputAudioUri.
     */
    private void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
        openChooseAuthorDialog(2);
    }

    /**
     * The MediaRecorder setters run in the order the platform requires: source, output format,
     * encoder, output file, then prepare and start; here that means the microphone recorded as AAC
     * inside a 3GPP file.
     */
    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            outputAudioUri = Utils.getOutputAudioFile(this).getAbsolutePath();
            recorder.setOutputFile(outputAudioUri);
            recorder.prepare();
            recorder.start();
            Thread.sleep(1000);
            Toast.makeText(this, R.string.record_toast, Toast.LENGTH_SHORT).show();
        } catch (RuntimeException | IOException | InterruptedException e) {
            // A recorder that fails, such as when the microphone is busy, is released and cleared.
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_chat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Background change repeats the camera button's pattern with its own request code; the
        // other items go straight to the presenter or a dialog.
        switch (item.getItemId()) {
            case R.id.mnuChangeBackGround:
                currentRequestCode = BACKGROUND_REQUEST_CODE;
                if (!Utils.shouldInitImagePermission(SingleChatActivity.this)) {
                    outputImageUri = Utils.openImageIntent(SingleChatActivity.this, BACKGROUND_REQUEST_CODE);
                }
                break;
            case R.id.mnuAddDateDivider:
                presenter.insertDateDivider();
                break;
            case R.id.mnuSetUnread:
                openUnreadCountDialog();
                break;
            case R.id.mnuEditProfile:
                presenter.editProfile(this);
                break;
        }
        // Every item, handled or not, still passes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A result with no data URI means the camera wrote to the URI set when the picker opened;
        // a gallery pick returns a data URI, which replaces it.
        boolean isCamera = false;
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and outputImageUri keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    if (data == null || data.getData() == null) {
                        isCamera = true;
                    }
                    if (!isCamera) {
                        outputImageUri = data.getData();
                    }
                    // Mode 1 makes the author dialog insert an image message.
                    openChooseAuthorDialog(1);
                    break;
                case BACKGROUND_REQUEST_CODE:
                    if (data == null || data.getData() == null) {
                        isCamera = true;
                    }
                    if (!isCamera) {
                        outputImageUri = data.getData();
                    }
                    // outputImageUri already holds the chosen picture when the presenter is told
                    // to apply it.
                    presenter.insertBackground();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reopens the picker for request code 1 using the remembered currentRequestCode, once the
        // permissions are granted.
        if (requestCode == 1 && Utils.allGranted(grantResults)) {
            outputImageUri = Utils.openImageIntent(SingleChatActivity.this, currentRequestCode);
        }
    }

    /**
     * The URI and its request code are saved together, and only when a URI exists, so an activity
     * recreated while the picker is open can still resolve the camera file.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputImageUri != null) {
            outState.putString("uri", outputImageUri.toString());
            outState.putInt("requestCode", currentRequestCode);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String outputFileUriStr = savedInstanceState.getString("uri");
            if (outputFileUriStr != null && !outputFileUriStr.isEmpty()) {
                outputImageUri = Uri.parse(outputFileUriStr);
            }
            // getInt returns 0 when nothing was saved, so currentRequestCode is then neither
            // picker code.
            currentRequestCode = savedInstanceState.getInt("requestCode");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's Realm, the adapter and a recorder still running are released before the
        // superclass tears the activity down.
        presenter.closeRealm();
        adapter.destroy();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    private void setUpEmojiEditText() {
        EmojIconActions emojIcon = new EmojIconActions(SingleChatActivity.this, root, emoj, btnEmoj);
        emojIcon.ShowEmojIcon();
    }

    @Override
    public void shouldShowSendButton(final boolean shouldShow) {
        // Text mode hides camera, file and record and shows the send panel. Stop visibility is
        // left unchanged, and record comes back only when no recording is running.
        if (shouldShow) {
            btnCamera.setVisibility(View.GONE);
            btnFile.setVisibility(View.GONE);
            btnRecord.setVisibility(View.GONE);
            sentPanel.setVisibility(View.VISIBLE);
        } else {
            btnCamera.setVisibility(View.VISIBLE);
            btnFile.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(recorder == null ? View.VISIBLE : View.GONE);
            sentPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessages(final RealmResults<Message> messages) {
        adapter.setMessages(messages);
        // Jumps to the newest message; for 10 results that is position 9.
        rcvChat.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void setUserName(final String userName) {
        tvUserName.setText(userName);
    }

    @Override
    public void setLST(final String lst) {
        tvLST.setText(lst);
    }

    @Override
    public void setUserImage(final Uri uri) {
        // Both caches are skipped so each call reads the URI afresh; the anonymous thumbnail shows
        // while loading and on error, and the overridden setResource turns the bitmap into a
        // circular drawable before it is set.
        Glide.with(this)
             .load(uri)
             .asBitmap()
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .skipMemoryCache(true)
             .error(R.drawable.thumbnail_anonymous_user)
             .placeholder(R.drawable.thumbnail_anonymous_user)
             .atMost()
             .animate(android.R.anim.fade_in)
             .approximate()
             .into(new BitmapImageViewTarget(imgThumbnail) {
                 @Override
                 protected void setResource(final Bitmap resource) {
                     RoundedBitmapDrawable drawable =
                         RoundedBitmapDrawableFactory.create(getResources(), resource);
                     drawable.setCircular(true);
                     imgThumbnail.setImageDrawable(drawable);
                 }
             });
    }

    @Override
    public void setBackgroundImage(final Uri uri) {
        Log.e("back", uri.toString());
        // Loaded without memory or disk cache, like the profile picture, so the image is read from
        // the URI each time.
        Glide.with(this)
             .load(uri)
             .asBitmap()
             .skipMemoryCache(true)
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .into(background);
    }

    @Override
    public String getAndResetMessageBox() {
        // Clearing the box fires the TextWatcher from onCreate with empty text, which brings back
        // the camera, file and record buttons.
        String message = emoj.getText().toString();
        emoj.setText("");
        return message;
    }

    @Override
    public String getOutputImageUri() {
        return outputImageUri.toString();
    }

    /**
     * Tells the adapter which rows were added, then scrolls to the last item; inserting 1 row at
     * position 5 in a list now 6 long scrolls to 5.
     */
    @Override
    public void insertMessage(final int position, final int range) {
        adapter.notifyItemRangeInserted(position, range);
        rcvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void removeMessage(final int position, final int range) {
        // Same pattern for removals; the scroll target is computed from the count after removal.
        adapter.notifyItemRangeRemoved(position, range);
        rcvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void updateMessage(final int position, final int range) {
        // Same pattern for changed rows, again ending on the last item.
        adapter.notifyItemRangeChanged(position, range);
        rcvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void openUnreadCountDialog() {
        // The picker allows 0 to 99; the value reaches the presenter only through confirm, and a
        // tap outside does not close the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pick_unread);
        dialog.setCanceledOnTouchOutside(false);
        final NumberPicker numberPicker = dialog.findViewById(R.id.picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(99);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                presenter.setUnread(numberPicker.getValue());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void openDateDividerEditDialog(final long timestamp, String text) {
        // Reuses the rename layout with a date divider hint; confirm sends the timestamp and the
        // new text to the presenter, and cancel discards the edit.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_name);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);
        TextInputLayout textInputLayout = dialog.findViewById(R.id.til_dialog);
        textInputLayout.setHint(getString(R.string.hint_date_divider));
        final EditText etText = dialog.findViewById(R.id.etName);
        final Button btnConfirmOfDialogText = dialog.findViewById(R.id.btnConfirm);
        btnConfirmOfDialogText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                presenter.updateDateDivider(timestamp, etText.getText().toString());
                dialog.dismiss();
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                final int count) {
                // An empty field greys confirm to half opacity and disables it, so a divider
                // cannot be given empty text through this dialog.
                if (etText.getText().toString().length() == 0) {
                    btnConfirmOfDialogText.setAlpha(0.5f);
                    btnConfirmOfDialogText.setEnabled(false);
                } else {
                    btnConfirmOfDialogText.setAlpha(1);
                    btnConfirmOfDialogText.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        // The text is set after the watcher is attached so the watcher sets the confirm button's
        // state for the starting text.
        etText.setText(text);
        dialog.show();
    }

    @Override
    public void openChooseAuthorDialog(final int messageMode) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pick_author_single_chat);
        dialog.setCanceledOnTouchOutside(false);
        final RadioGroup radioGroup = dialog.findViewById(R.id.radio);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (messageMode == 1) {
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbFriend) {
                        presenter.insertFriendImageMessage();
                    } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbYou) {
                        presenter.insertYourImageMessage();
                    }
                } else {
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rbFriend) {
                        presenter.insertFriendAudioMessage();
                    } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbYou) {
                        presenter.insertYourAudioMessage();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showLST() {
        tvLST.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLST() {
        tvLST.setVisibility(View.GONE);
    }

    @Override
    public String getOutputAudioUri() {
        // Path set by startRecording; null if no recording has started in this activity.
        return outputAudioUri;
    }
}
