/*
 * Shows the screen that creates a chat room or edits an existing one, covering the name, the round
 * profile photo and an optional last-seen text. An injected presenter reads and writes the form
 * through the View getters and setters. The long extra KEY_ID picks the mode: 0 or missing means
 * add, and any other value is the id of the room to update. In both modes a Dagger component built
 * with that value injects the presenter. A new photo goes through a permission check, then the
 * image chooser (request 1111), then a crop (request 203), and the compressed result is passed to
 * setUserImage. The camera and crop URIs are saved across recreation, and a banner ad and an
 * interstitial are loaded on create.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import javax.inject.Inject;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.Utils;

public class AddUpdateChatRoomActivity extends AppCompatActivity implements AddUpdateChatRoomMVP.View {
    /**
     * Read as a long with default 0, so an intent without it opens the add mode.
     */
    public final static String KEY_ID = "idOfUpdatingRoom";
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.toolbarAddUpdate)
    Toolbar toolbarAddUpdate;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.etLST)
    AppCompatEditText etLST;
    @BindView(R.id.tilLST)
    TextInputLayout tilLST;
    @BindView(R.id.swtEnableLST)
    SwitchCompat swtEnableLST;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnDiscard)
    Button btnDiscard;
    @BindView(R.id.btnEditProfilePic)
    ImageButton btnEditProfilePic;
    @BindView(R.id.btnEditName)
    ImageButton btnEditName;
    /**
     * Built on first use and reused, so its listeners and views are created once per activity.
     */
    Dialog dialogEditName;
    /**
     * Camera target returned by Utils.openImageIntent; it is read on result 1111 when the result
     * carries no data.
     */
    private Uri outputFileUri;
    /**
     * Target of the crop. It is null until an image is picked, and it is saved in
     * onSaveInstanceState like outputFileUri.
     */
    private Uri cropUri;
    /**
     * A crop made here that is on screen while a new crop is open. It is deleted only when the new
     * crop comes back, so a cancelled crop leaves the photo in place.
     */
    private Uri replacedCrop;
    /**
     * The photo on screen, picked or stored. getUserImage() reports it to the presenter, so an
     * update keeps the stored photo unless another is picked.
     */
    private Uri userImage;
    /**
     * Stays null until setUpAddRoom or setUpUpdateRoom injects it, and onDestroy relies on it
     * being set.
     */
    @Inject
    AddUpdateChatRoomPresenter presenter;
    InterstitialAd mInterstitialAd;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Leaves without calling the presenter, so nothing is stored.
     */
    @OnClick(R.id.btnDiscard)
    void setBtnDiscard() {
        finish();
    }

    @OnClick(R.id.btnEditProfilePic)
    void setBtnEditProfilePic() {
        // When the permission check returns true, nothing opens here; onRequestPermissionsResult
        // opens the chooser for request code 1.
        if (!Utils.shouldInitImagePermission(this))
            outputFileUri = Utils.openImageIntent(AddUpdateChatRoomActivity.this, 1111);
    }

    @OnClick(R.id.btnEditName)
    void setBtnEditName() {
        showEditNameDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("created", "Created");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chat_room);
        ButterKnife.bind(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading, on top of the form.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        // The banner reuses the same request object as the interstitial.
        mAdView.loadAd(adRequest);


        setSupportActionBar(toolbarAddUpdate);

        // The last-seen field starts disabled and dimmed, and only the switch listener below turns
        // it on.
        disableView(etLST);
        disableView(tilLST);
        swtEnableLST.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enableView(etLST);
                    enableView(tilLST);
                } else {
                    disableView(etLST);
                    disableView(tilLST);
                }
            }
        });
        // For example, an extra of 42 opens update mode for room 42, while an absent extra gives 0
        // and add mode.
        long _id = getIntent().getLongExtra(KEY_ID, 0);
        if (_id == 0) {
            setUpAddRoom();
        } else {
            setUpUpdateRoom(_id);
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it is
        // active only while the activity is.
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
        switch (requestCode) {
            case 1: {
                // Request code 1 opens the chooser again and replaces outputFileUri with the new
                // camera target.
                outputFileUri = Utils.openImageIntent(AddUpdateChatRoomActivity.this, 1111);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so a cancelled crop keeps the current photo and any
        // pending replacedCrop.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111: {
                    // An earlier crop target is handled first: if it is the photo on screen,
                    // deleting it waits until the new crop succeeds; otherwise its file is
                    // abandoned and removed now.
                    if (cropUri != null) {
                        File oldFile = new File(cropUri.getPath());
                        if (cropUri.equals(userImage)) replacedCrop = cropUri;
                        else if (oldFile.exists()) oldFile.delete();
                    }
                    // No returned data means the image came from the camera into outputFileUri
                    final boolean isCamera;
                    // A camera capture writes into outputFileUri and returns no URI, while a
                    // gallery pick returns one in data.
                    if (data == null ||
                            data.getData() == null)
                        isCamera = true;
                    else
                        isCamera = false;

                    Uri selectedImageUri;
                    if (isCamera) {
                        // A camera photo is cropped in place into its own file, whereas a gallery
                        // image is cropped into a new file from Utils.getOutputImageFile so the
                        // source is not overwritten.
                        selectedImageUri = outputFileUri;
                        cropUri = outputFileUri;
                    } else {
                        selectedImageUri = data.getData();
                        cropUri = Uri.fromFile(Utils.getOutputImageFile(this));
                    }
                    // The crop result comes back as request 203 below.
                    Utils.cropLoverImage(this, selectedImageUri, cropUri);
                    Log.e("uri", selectedImageUri.toString());
                    break;
                }
                case 203:
                    // Now that the new crop has succeeded, the previous crop that was on screen
                    // can be deleted.
                    if (replacedCrop != null) new File(replacedCrop.getPath()).delete();
                    replacedCrop = null;
                    // The compressed result becomes both the shown photo and the value
                    // getUserImage reports.
                    setUserImage(Utils.compressImageFile(data, 512));
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera and the crop write to outputFileUri and cropUri while this activity may be
        // destroyed, so the URIs must outlive recreation.
        if (outputFileUri != null) {
            // Keys "uri" and "cropUri" must match the names read in onRestoreInstanceState.
            outState.putString("uri", outputFileUri.toString());
        }
        if (cropUri != null) {
            outState.putString("cropUri", cropUri.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String outputFileUriStr = savedInstanceState.getString("uri");
            // outputFileUri is restored only from a non-empty string, while cropUri is restored
            // from any non-null string.
            if (outputFileUriStr != null && !outputFileUriStr.isEmpty())
                outputFileUri = Uri.parse(outputFileUriStr);
            String cropUriStr = savedInstanceState.getString("cropUri");
            if (cropUriStr != null) cropUri = Uri.parse(cropUriStr);

        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Closes the presenter's Realm; this assumes onCreate reached one of the setup methods
        // that inject the presenter.
        presenter.closeRealm();
        super.onDestroy();
    }

    @Override
    public void showEditNameDialog() {
        if (dialogEditName == null) {
            dialogEditName = new Dialog(this);
            dialogEditName.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogEditName.setContentView(R.layout.dialog_change_name);
            dialogEditName.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Only the two buttons close the dialog, because touches outside it are ignored.
            dialogEditName.setCanceledOnTouchOutside(false);
            final EditText etText = dialogEditName.findViewById(R.id.etName);

            final Button btnConfirmOfDialogText = dialogEditName.findViewById(R.id.btnConfirm);
            btnConfirmOfDialogText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only updates the label; the presenter reads the name later through
                    // getUserName when saving.
                    tvUserName.setText(etText.getText().toString());
                    dialogEditName.dismiss();
                }
            });

            Button btnCancel = dialogEditName.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogEditName.dismiss();
                }
            });
            etText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Confirm is disabled and dimmed while the field is empty, so a blank name
                    // cannot be confirmed.
                    if (etText.getText().toString().length() == 0) {
                        btnConfirmOfDialogText.setAlpha(.5f);
                        btnConfirmOfDialogText.setEnabled(false);
                    } else {
                        btnConfirmOfDialogText.setAlpha(1);
                        btnConfirmOfDialogText.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        ((EditText) dialogEditName.findViewById(R.id.etName)).setText(getUserName());
        // The field was refilled from the label just before this, which also fires onTextChanged
        // and sets the confirm button's state. A name edited and then cancelled is therefore not
        // carried over.
        dialogEditName.show();
    }

    @Override
    public void setShouldShowLastSeenText(boolean isChecked) {
        swtEnableLST.setChecked(isChecked);
    }

    @Override
    public String getUserName() {
        return tvUserName.getText().toString();
    }

    @Override
    public void setUserName(String name) {
        tvUserName.setText(name);
    }

    @Override
    public String getUserImage() {
        // Gives null while no photo is set, and otherwise the URI's string form.
        return userImage == null ? null : userImage.toString();
    }

    @Override
    public void setUserImage(Uri uri) {
        // Stored before the load starts, so getUserImage reports the new URI even if Glide fails
        // or is still loading.
        userImage = uri;

        // Memory and disk caches are both skipped, so an image rewritten at a URI loaded before,
        // like a camera photo cropped in place, is read afresh.
        Glide.with(this)
                .load(uri)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .error(R.drawable.thumbnail_anonymous_user)
                .placeholder(R.drawable.thumbnail_anonymous_user)
                .atMost()
                .animate(android.R.anim.fade_in)
                .approximate()
                .into(new BitmapImageViewTarget(imgProfile) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The loaded bitmap is wrapped as a circular drawable instead of being set
                        // directly.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgProfile.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public String getLastSeenText() {
        return etLST.getText().toString();
    }

    @Override
    public void setLastSeenText(String lastSeenText) {
        etLST.setText(lastSeenText);
    }

    @Override
    public boolean shouldShowLastSeenText() {
        // The presenter reads the switch state, not whether the field is enabled.
        return swtEnableLST.isChecked();
    }


    /**
     * The order matters: injection creates the presenter, setView gives it this screen, and only
     * then can loadView write the stored room into the form.
     */
    private void setUpUpdateRoom(long _id) {
        getSupportActionBar().setTitle(R.string.update_conversation);
        final AddUpdateChatRoomComponent addUpdateChatRoomComponent = DaggerAddUpdateChatRoomComponent.builder()
                .addUpdateChatRoomModule(new AddUpdateChatRoomModule(_id))
                .build();
        addUpdateChatRoomComponent.inject(this);
        presenter.setView(this);
        btnAdd.setText(R.string.update);
        btnDiscard.setText(R.string.cancel);
        presenter.loadView();
        // Saves, then closes the screen right away.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveRoom();
                finish();
            }
        });
    }

    /**
     * The switch starts off, matching the disabled last-seen field, and the module receives the
     * current time in milliseconds instead of a stored room id.
     */
    private void setUpAddRoom() {
        setShouldShowLastSeenText(false);
        getSupportActionBar().setTitle(R.string.new_conversation);
        final AddUpdateChatRoomComponent addUpdateChatRoomComponent = DaggerAddUpdateChatRoomComponent.builder()
                .addUpdateChatRoomModule(new AddUpdateChatRoomModule(System.currentTimeMillis()))
                .build();
        addUpdateChatRoomComponent.inject(this);
        presenter.setView(this);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addRoom();
                finish();
            }
        });
    }

    /**
     * Disabled views are drawn at half opacity, and enableView restores full opacity.
     */
    void disableView(View view) {
        view.setEnabled(false);
        view.setAlpha(.5f);
    }

    void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    /**
     * Called from onAdLoaded, so isLoaded is normally true by the time it runs.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
