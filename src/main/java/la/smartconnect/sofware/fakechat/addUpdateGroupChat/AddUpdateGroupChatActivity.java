/*
 * Edits a group's name, photo and members, and saves it as a new group or over an existing one,
 * chosen by the KEY_ID extra. A missing id makes the module use the clock's current millisecond
 * value as the new group's id. A photo goes from the permission check to the picker (code 1111),
 * then the square crop (code 203), then compression to at most 512 pixels, and finally
 * setGroupImage. cropUri and replacedCrop decide which leftover image files are deleted along the
 * way. Members are unmanaged copies in users; the member dialogs change them in place, and the
 * presenter reads them through getUsers on save.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.RealmList;

import java.io.File;

import javax.inject.Inject;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.Utils;
import la.smartconnect.sofware.fakechat.customViews.PickColorView;
import la.smartconnect.sofware.fakechat.objectModels.User;

/**
 * Screen that creates a new group or edits an existing one. The KEY_ID extra chooses which.
 */
public class AddUpdateGroupChatActivity extends AppCompatActivity implements AddUpdateGroupChatMVP.View {
    /**
     * Intent extra with the id of the group to edit, as GroupChatPresenter.editProfile puts it.
     */
    public final static String KEY_ID = "idOfUpdatingGroup";
    @BindView(R.id.imgProfile)
    ImageView imageProfile;
    @BindView(R.id.btnEditProfilePic)
    ImageButton btnEditProfilePic;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.btnEditName)
    ImageButton btnEditName;
    @BindView(R.id.rcvUsers)
    RecyclerView rcvUsers;
    @BindView(R.id.btnAddMember)
    Button btnAddMember;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnDiscard)
    Button btnDiscard;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Set by the component built in onCreate; null before inject runs.
     */
    @Inject
    AddUpdateGroupChatPresenter presenter;
    /**
     * Full-screen ad, shown as soon as its load completes.
     */
    InterstitialAd mInterstitialAd;
    /**
     * File the camera writes to, from the last openImageIntent; kept across recreation under the
     * key "uri".
     */
    private Uri outputFileUri;
    /**
     * File the last crop writes to; kept across recreation under the key "cropUri".
     */
    private Uri cropUri;
    /**
     * A crop made here that is on screen while a new crop is open. It is deleted only when the new
     * crop comes back, so a cancelled crop leaves the photo in place.
     */
    private Uri replacedCrop;
    /**
     * The photo on screen, picked or stored; saved with the group.
     */
    private Uri groupImage;
    /**
     * The screen's own unmanaged copies of the members; the model replaces the stored list with
     * them on save.
     */
    private final RealmList<User> users = new RealmList<>();
    private UserAdapter userAdapter;

    @OnClick(R.id.btnDiscard)
    void setBtnDiscard() {
        finish();
    }

    @OnClick(R.id.btnEditProfilePic)
    void setBtnEditProfilePic() {
        // When permissions are missing, the request is made and the picker is opened later from
        // onRequestPermissionsResult instead of now.
        if (!Utils.shouldInitImagePermission(this))
            outputFileUri = Utils.openImageIntent(this, 1111);
    }

    @OnClick(R.id.btnEditName)
    void setBtnEditName() {
        showEditGroupNameDialog();
    }

    @OnClick(R.id.btnAddMember)
    void setBtnAddMember() {
        showAddUserDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_chat);
        ButterKnife.bind(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The ad pops up over the screen as soon as it has loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        // The banner reuses the interstitial's request.
        mAdView.loadAd(adRequest);

        // The adapter reads users itself, so changes to that list only need notifyDataSetChanged
        // to reach the rows.
        userAdapter = new UserAdapter(this, users);
        rcvUsers.setAdapter(userAdapter);
        // A default of 0 means no id was passed, which is the create case.
        final long _id = getIntent().getLongExtra(KEY_ID, 0);
        // The module gets the stored id when editing, and a fresh clock value when creating.
        DaggerAddUpdateGroupChatComponent.builder()
                .addUpdateGroupChatModule(new AddUpdateGroupChatModule(_id == 0 ? System.currentTimeMillis() : _id))
                .build()
                .inject(this);
        // The view is handed over before any load, so the presenter already has the screen when
        // loadView runs.
        presenter.setView(this);
        // Edit mode: the labels change and the stored group is loaded onto the screen.
        if (_id != 0) {
            btnAdd.setText(R.string.update);
            btnDiscard.setText(R.string.cancel);
            presenter.loadView();
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addGroup for a new group, saveGroup for an edit; the screen stays open whenever
                // the call returns false.
                if (_id == 0 ? presenter.addGroup() : presenter.saveGroup()) finish();
            }
        });
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the image permission request from Utils; the picker is reopened once the
        // answer arrives.
        if (requestCode == 1) {
            outputFileUri = Utils.openImageIntent(this, 1111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so cropUri, groupImage and the files stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                // A new crop is starting, so the previous crop file is now spare. If it is the
                // photo on screen, it is kept in replacedCrop until the new crop succeeds.
                // Otherwise it is deleted now.
                if (cropUri != null) {
                    File oldFile = new File(cropUri.getPath());
                    if (cropUri.equals(groupImage)) replacedCrop = cropUri;
                    else if (oldFile.exists()) oldFile.delete();
                }
                // No returned data means the image came from the camera into outputFileUri, and
                // it is cropped over its own file.
                Uri selectedImageUri;
                if (data == null || data.getData() == null) {
                    selectedImageUri = outputFileUri;
                    cropUri = outputFileUri;
                } else {
                    selectedImageUri = data.getData();
                    // A gallery pick is cropped into a new file, so the picked image itself is
                    // never overwritten.
                    cropUri = Uri.fromFile(Utils.getOutputImageFile(this));
                }
                // The crop result comes back through this method with code 203.
                Utils.cropLoverImage(this, selectedImageUri, cropUri);
            } else if (requestCode == 203) {
                // The new crop succeeded, so the photo it replaces can go.
                if (replacedCrop != null) new File(replacedCrop.getPath()).delete();
                replacedCrop = null;
                // The longer side is capped at 512. For example, 1024x768 gives a scale of 0.5 and
                // becomes 512x384, while 300x200 keeps its size. The result becomes the photo on
                // screen.
                setGroupImage(Utils.compressImageFile(data, 512));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera or crop screen is open; both Uris must
        // survive so the results can be handled.
        if (outputFileUri != null) {
            outState.putString("uri", outputFileUri.toString());
        }
        if (cropUri != null) {
            outState.putString("cropUri", cropUri.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String outputFileUriStr = savedInstanceState.getString("uri");
        // Each Uri is restored only when it was saved.
        if (outputFileUriStr != null && !outputFileUriStr.isEmpty())
            outputFileUri = Uri.parse(outputFileUriStr);
        String cropUriStr = savedInstanceState.getString("cropUri");
        if (cropUriStr != null) cropUri = Uri.parse(cropUriStr);
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The presenter gives up its Realm along with the screen.
        presenter.closeRealm();
        super.onDestroy();
    }

    @Override
    public void setGroupImage(Uri uri) {
        // Kept so getGroupImage can hand the photo to the save.
        groupImage = uri;
        Utils.showRoundPhoto(this, uri, imageProfile);
    }

    /**
     * Copies the stored members, so that editing them here changes nothing until the group is
     * saved.
     */
    @Override
    public void setUsers(RealmList<User> storedUsers) {
        // Cleared first so that a second load does not duplicate members.
        users.clear();
        for (User stored : storedUsers) {
            // Each member gets a new User with the same id, name, image and colour, so the stored
            // objects are never edited directly.
            User user = new User();
            user.set_id(stored.get_id());
            user.setName(stored.getName());
            user.setImageUri(stored.getImageUri());
            user.setColor(stored.getColor());
            users.add(user);
        }
        // One refresh covers the whole rebuilt list.
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public String getGroupName() {
        return tvGroupName.getText().toString();
    }

    @Override
    public void setGroupName(String groupName) {
        tvGroupName.setText(groupName);
    }

    @Override
    public String getGroupImage() {
        // Null when no photo has been picked or loaded.
        return groupImage == null ? null : groupImage.toString();
    }

    @Override
    public RealmList<User> getUsers() {
        // The live list is returned, so the save sees every edit made in the dialogs.
        return users;
    }

    @Override
    public void showEditGroupNameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_name);
        // The dialog resizes above the keyboard instead of being covered by it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Only Confirm or Cancel closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        final EditText etName = dialog.findViewById(R.id.etName);
        final Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGroupName.setText(etName.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The watcher is added before the prefill, so setText runs it and sets the button's state
        // from the current name.
        Utils.disableWhileEmpty(etName, btnConfirm);
        etName.setText(getGroupName());
        dialog.show();
    }

    @Override
    public void showAddUserDialog() {
        // Position -1 selects the add mode of the shared dialog.
        showUserDialog(-1);
    }

    @Override
    public void showEditUserDialog(int position) {
        showUserDialog(position);
    }

    /**
     * The member dialog: a name and a colour. position -1 adds a member; otherwise the member at
     * position is changed, or removed.
     */
    private void showUserDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_user);
        dialog.setCanceledOnTouchOutside(false);
        final EditText etName = dialog.findViewById(R.id.etName);
        final PickColorView pickColor = dialog.findViewById(R.id.pickColor);
        final Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        View btnRemove = dialog.findViewById(R.id.btnRemove);
        // In add mode, setText("") below runs this watcher and disables Confirm until a name is
        // typed.
        Utils.disableWhileEmpty(etName, btnConfirm);
        if (position >= 0) {
            etName.setText(users.get(position).getName());
            pickColor.setColorSelected(users.get(position).getColor());
            // Remove is offered only for an existing member.
            btnRemove.setVisibility(View.VISIBLE);
        } else {
            etName.setText("");
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user;
                if (position >= 0) {
                    // The local copy is edited in place; nothing is stored until the group is
                    // saved.
                    user = users.get(position);
                } else {
                    user = new User();
                    // Ids 0 and 1 mark the owner and the date dividers, so a member's id comes
                    // from the clock, past those of the members already listed.
                    long _id = System.currentTimeMillis();
                    // Each id is at least one above every listed id. For example, a clock of 1000
                    // with members 1000 and 1005 gives 1006, so ids stay unique in the list even
                    // within one millisecond.
                    for (User member : users) _id = Math.max(_id, member.get_id() + 1);
                    user.set_id(_id);
                    users.add(user);
                }
                user.setName(etName.getText().toString());
                user.setColor(pickColor.getColorSelected());
                userAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when the dialog opened.
                users.remove(position);
                userAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showWarningDialog() {
        // Only an OK button; the screen stays open so the group can be fixed.
        new AlertDialog.Builder(this)
                .setMessage(R.string.group_needs_member)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
