/*
 * Runs one chat-room screen where messages (text, image, audio) are added as either the user or
 * the friend, and room details are edited. onCreate reads the room id, builds the Dagger component
 * that fills presenter, hands the activity to the presenter as its view and calls loadView. From
 * then on the presenter drives the screen through the View methods here: message list, name, LST
 * text, images and range notifications. Taps, menu items and dialogs go the other way, into
 * presenter insert and update calls. A picked image or a recording leaves its location in
 * outputImageUri or outputAudioUri, and the two View getters expose those locations.
 */
package la.smartconnect.leo.fakechat.singleChat;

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

import la.smartconnect.leo.fakechat.R;
import la.smartconnect.leo.fakechat.Utils;
import la.smartconnect.leo.fakechat.objectModels.Message;

public class SingleChatActivity extends AppCompatActivity implements SingleChatMVP.View {

    /**
     * Intent extra holding the room id; onCreate reads it as a long with default 0 and passes it
     * into SingleChatModule.
     */
    public static final String KEY_ROOM_ID = "roomId";
    /**
     * Request code of the background picker. onActivityResult tells it apart from 1111, the
     * request code of the chat-image picker, so the two values must stay different.
     */
    private static final int BACKGROUND_REQUEST_CODE = 2901;
    @BindView(R.id.emoj) EmojiconEditText emoj;
    @BindView(R.id.toolbarChat) Toolbar toolbarChat;
    @BindView(R.id.btnEmoj) ImageButton btnEmoj;
    @BindView(R.id.background) ImageView background;
    @BindView(R.id.sentPanel) RelativeLayout sentPanel;
    @BindView(R.id.btnSentFromMe) ImageButton btnSentFromMe;
    @BindView(R.id.btnSentToMe) ImageButton btnSentToMe;
    @BindView(R.id.btnRecord) ImageButton btnRecord;
    @BindView(R.id.btnStop) ImageButton btnStop;
    @BindView(R.id.btnCamera) ImageButton btnCamera;
    @BindView(R.id.btnFile) ImageButton btnFile;
    @BindView(R.id.rcvChat) RecyclerView rcvChat;
    /**
     * Not bound by ButterKnife; it is created in onCreate and torn down in onDestroy.
     */
    MessageAdapter adapter;
    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.imgThumbnail) ImageView imgThumbnail;
    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvLST) TextView tvLST;
    /**
     * Filled by the Dagger inject call in onCreate; any presenter call before that point would hit
     * null.
     */
    @Inject public SingleChatPresenter presenter;
    /**
     * Holds the image location. It starts as the value openImageIntent returns, and
     * onActivityResult replaces it with a picked content Uri when the result carries one. It
     * survives recreation through onSaveInstanceState.
     */
    Uri outputImageUri;
    /**
     * Non-null only between a successful startRecording and stopRecording or onDestroy;
     * enableButtons, shouldShowSendButton and onDestroy branch on it.
     */
    MediaRecorder recorder;
    String outputAudioUri;
    /**
     * Records which picker to relaunch after the permission callback, 1111 or
     * BACKGROUND_REQUEST_CODE; it is saved together with outputImageUri.
     */
    private int currentRequestCode;

    /**
     * Recording starts only when Utils.shouldInitAudioPermission returns false. Otherwise this tap
     * does nothing. Stop shows only when the recorder started.
     */
    @OnClick(R.id.btnRecord) void setBtnRecord() {
        if (!Utils.shouldInitAudioPermission(this)) {
            startRecording();
            enableButtons(recorder != null);
        }
    }

    /**
     * stopRecording stops and clears the recorder and opens the author dialog for the audio
     * message; then stop is swapped back to record.
     */
    @OnClick(R.id.btnStop) void setBtnStop() {
        stopRecording();
        enableButtons(false);
    }

    @OnClick(R.id.btnCamera) void setBtnCamera() {
        // Set before the permission check. If the check asks for permission instead of opening the
        // picker, onRequestPermissionsResult can then reopen this same picker.
        currentRequestCode = 1111;
        if (!Utils.shouldInitImagePermission(this))
            outputImageUri = Utils.openImageIntent(this, 1111);
    }

    @OnClick(R.id.btnSentFromMe) void setBtnSentFromMe() {
        presenter.insertMyTextMessage();
    }

    @OnClick(R.id.btnSentToMe) void setBtnSentToMe() {
        presenter.insertFriendTextMessage();
    }

    /**
     * Order matters here. bind must run before the toolbar and other views are used, and injection
     * before the presenter is touched. setView must come before loadView so the presenter's
     * callbacks have a view.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        // A missing extra yields room id 0.
        long _id = getIntent().getLongExtra(KEY_ROOM_ID, 0);

        ButterKnife.bind(this);
        setSupportActionBar(toolbarChat);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DaggerSingleChatComponent.builder()
                .singleChatModule(new SingleChatModule(_id))
                .build().inject(this);

        // The adapter exists before loadView, so setMessages and the range notifications have an
        // adapter to update.
        adapter = new MessageAdapter(this);
        rcvChat.setAdapter(adapter);

        setUpEmojiEditText();
        emoj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text at all, even one space, shows the send panel. Clearing the box, as
                // getAndResetMessageBox does, brings the attachment buttons back.
                if (emoj.getText().toString().length() > 0) {
                    shouldShowSendButton(true);
                } else {
                    shouldShowSendButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        presenter.setView(this);
        presenter.loadView();
    }

    /**
     * true shows only stop and false shows only record; the camera and file buttons are left as
     * they are.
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
     * Clearing recorder matters for later calls: shouldShowSendButton shows record again only when
     * recorder is null, and onDestroy releases a recorder only if the field is non-null.
     */
    private void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;

        // 2 = audio message
        openChooseAuthorDialog(2);
    }

    /**
     * Source, format and encoder are set before setOutputFile and prepare, the order MediaRecorder
     * requires. A failure, such as a wrong order or a busy microphone, is caught here: the recorder
     * is released and cleared. outputAudioUri receives an absolute file path, not a URI string.
     */
    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The path is kept in the field so that getOutputAudioUri returns the file just
            // recorded once stopRecording opens the author dialog.
            outputAudioUri = Utils.getOutputAudioFile(this).getAbsolutePath();
            recorder.setOutputFile(outputAudioUri);
            recorder.prepare();
            recorder.start();

            // Holds the calling thread for one second after recording starts, before the toast. An
            // interrupt during this wait lands in the catch below, which releases the recorder.
            Thread.sleep(1000);

            Toast.makeText(this, R.string.record_toast, Toast.LENGTH_SHORT)
                    .show();
        } catch (RuntimeException | IOException | InterruptedException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_chat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every item, handled or not, still falls through to super, and super's result is returned.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuEditProfile:
                presenter.editProfile(this);
                break;
            case R.id.mnuChangeBackGround:
                // As in setBtnCamera, the code is stored before the permission check so the
                // permission callback reopens the background picker.
                currentRequestCode = BACKGROUND_REQUEST_CODE;
                if (!Utils.shouldInitImagePermission(this))
                    outputImageUri = Utils.openImageIntent(this, BACKGROUND_REQUEST_CODE);
                break;
            case R.id.mnuSetUnread:
                openUnreadCountDialog();
                break;
            case R.id.mnuAddDateDivider:
                presenter.insertDateDivider();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves outputImageUri as it was and opens no dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111: {
                    // Null data, or data without a Uri, is taken as a camera capture and keeps the
                    // Uri that openImageIntent returned. A gallery pick replaces it with
                    // data.getData(), the returned content Uri.
                    boolean isCamera = data == null || data.getData() == null;
                    if (!isCamera) {
                        outputImageUri = data.getData();
                    }

                    // 1 = image message
                    openChooseAuthorDialog(1);
                    break;
                }

                case BACKGROUND_REQUEST_CODE: {
                    boolean isCamera = data == null || data.getData() == null;
                    if (!isCamera) {
                        outputImageUri = data.getData();
                    }

                    // Same Uri choice as above; then the presenter applies the image as the room
                    // background, with no author dialog.
                    presenter.insertBackground();
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 reopens a picker, and currentRequestCode decides which one, so both
        // image paths share this callback.
        if (requestCode == 1) {
            outputImageUri = Utils.openImageIntent(this, currentRequestCode);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until an image location exists, and the request code is saved only
        // together with it.
        if (outputImageUri != null) {
            outState.putString("uri", outputImageUri.toString());
            outState.putInt("requestCode", currentRequestCode);
        }
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String outputFileUriStr = savedInstanceState.getString("uri");
            // A missing or empty string leaves outputImageUri unchanged.
            if (outputFileUriStr != null && !outputFileUriStr.isEmpty()) {
                outputImageUri = Uri.parse(outputFileUriStr);
            }
            // getInt returns 0 when nothing was saved, and 0 matches neither picker code.
            currentRequestCode = savedInstanceState.getInt("requestCode");
        }
    }

    /**
     * Realm is closed, the adapter is torn down and a recorder still running is released before
     * super.onDestroy.
     */
    @Override protected void onDestroy() {
        presenter.closeRealm();
        adapter.destroy();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    private void setUpEmojiEditText() {
        // Ties the emoji button to the edit text and passes root to the library as the root view.
        EmojIconActions emojIcon = new EmojIconActions(this, root, emoj, btnEmoj);
        emojIcon.ShowEmojIcon();
    }

    /**
     * true hides the camera, file and record buttons and shows the send panel. false does the
     * reverse, though record stays hidden while a recording runs.
     */
    @Override public void shouldShowSendButton(boolean shouldShow) {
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

    @Override public void setMessages(RealmResults<Message> messages) {
        adapter.setMessages(messages);
        // Scrolls to the last message. For empty results the position passed is -1.
        rcvChat.scrollToPosition(messages.size() - 1);
    }

    @Override public void setUserName(String userName) {
        tvUserName.setText(userName);
    }

    @Override public void setLST(String lst) {
        tvLST.setText(lst);
    }

    @Override public void setUserImage(Uri uri) {
        // Both caches are skipped, so each call loads the uri again instead of reusing an earlier
        // bitmap for the same address. The anonymous thumbnail shows while loading and on failure.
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
                    protected void setResource(Bitmap resource) {
                        // The decoded bitmap is wrapped in a circular drawable instead of being
                        // set directly, which gives a round thumbnail.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgThumbnail.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override public void setBackgroundImage(Uri uri) {
        // uri must be non-null, because toString runs before loading.
        Log.e("back", uri.toString());
        Glide.with(this).load(uri)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(background);
    }

    @Override public String getAndResetMessageBox() {
        // The text is read before clearing. setText("") then fires the TextWatcher from onCreate,
        // which hides the send panel again.
        String message = emoj.getText().toString();
        emoj.setText("");
        return message;
    }

    @Override public String getOutputImageUri() {
        // outputImageUri must already be set, by a picker or by restore, before this is called.
        return outputImageUri.toString();
    }

    @Override public void insertMessage(int position, int range) {
        // Each notify call here and in the two methods below is followed by a scroll to the last
        // item, so the newest message stays in view.
        adapter.notifyItemRangeInserted(position, range);
        rcvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override public void removeMessage(int position, int range) {
        adapter.notifyItemRangeRemoved(position, range);
        rcvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override public void updateMessage(int position, int range) {
        adapter.notifyItemRangeChanged(position, range);
        rcvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override public void openUnreadCountDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pick_unread);
        // Outside touches do not close the dialog; confirm sends the value and dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        final NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.picker);
        // The picker allows 0 to 99, and the value showing when confirm is tapped goes to
        // setUnread.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(99);

        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.setUnread(numberPicker.getValue());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override public void openDateDividerEditDialog(final long timestamp, String text) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the rename layout and swaps in the date-divider hint.
        dialog.setContentView(R.layout.dialog_change_name);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(false);

        TextInputLayout textInputLayout = (TextInputLayout) dialog.findViewById(R.id.til_dialog);
        textInputLayout.setHint(getString(R.string.hint_date_divider));

        final EditText etText = (EditText) dialog.findViewById(R.id.etName);
        final Button btnConfirmOfDialogText = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirmOfDialogText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.updateDateDivider(timestamp, etText.getText().toString());
                dialog.dismiss();
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The watcher is added before setText, so the prefilled text already passes through it.
        // Empty text dims confirm to half alpha and disables it.
        etText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etText.getText().toString().length() == 0) {
                    btnConfirmOfDialogText.setAlpha(0.5f);
                    btnConfirmOfDialogText.setEnabled(false);
                } else {
                    btnConfirmOfDialogText.setAlpha(1f);
                    btnConfirmOfDialogText.setEnabled(true);
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        etText.setText(text);
        dialog.show();
    }

    @Override public void openChooseAuthorDialog(final int messageMode) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pick_author_single_chat);
        dialog.setCanceledOnTouchOutside(false);

        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 1 = image message, anything else = audio message
                if (messageMode == 1) {
                    // If neither radio button is checked, nothing is inserted, but the dialog
                    // still closes.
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

    @Override public void showLST() {
        tvLST.setVisibility(View.VISIBLE);
    }

    @Override public void hideLST() {
        tvLST.setVisibility(View.GONE);
    }

    @Override public String getOutputAudioUri() {
        // Null until startRecording reaches the step that picks the output file.
        return outputAudioUri;
    }
}
