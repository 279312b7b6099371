/*
 * Screen for creating a chat room or editing an existing one. The user edits a name through a
 * dialog, picks and crops a profile picture, and can switch on a last-seen text. onCreate reads
 * the room id from the intent and injects a presenter built for either a fresh id or that id, then
 * hands this activity to it as the AddUpdateChatRoomMVP.View. The presenter uses the View getters
 * for the entered values. Picking an image takes two activity results, pick and then crop, and
 * outputFileUri and cropUri carry the state across them and across recreation. A banner ad and an
 * interstitial ad load at start.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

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

import la.smartconnect.leo.fakechat.R;
import la.smartconnect.leo.fakechat.Utils;

public class AddUpdateChatRoomActivity extends AppCompatActivity implements AddUpdateChatRoomMVP.View {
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
  @Inject
  AddUpdateChatRoomPresenter presenter;
  @BindView(R.id.btnDiscard)
  Button btnDiscard;
  @BindView(R.id.btnEditProfilePic)
  ImageButton btnEditProfilePic;
  @BindView(R.id.btnEditName)
  ImageButton btnEditName;
  @BindView(R.id.adView)
  AdView mAdView;
  Dialog dialogEditName;
  /**
   * Camera target returned by Utils.openImageIntent; it becomes the picked image when the result
   * brings back no data URI.
   */
  private Uri outputFileUri;
  /**
   * Intent extra holding the room id; a missing extra or 0 means a new room.
   */
  public static final String KEY_ID = "idOfUpdatingRoom";
  InterstitialAd mInterstitialAd;
  /**
   * Crop output location; getUserImage reports its string, and its file is deleted before the next
   * pick replaces it.
   */
  private Uri cropUri;

  @OnClick({R.id.btnDiscard})
  void setBtnDiscard() {
    finish();
  }

  @OnClick({R.id.btnEditProfilePic})
  void setBtnEditProfilePic() {
    // Opens the picker only when Utils.shouldInitImagePermission returns false; 1111 is the
    // request code that onActivityResult matches for the picked image.
    if (!Utils.shouldInitImagePermission(this)) {
      outputFileUri = Utils.openImageIntent(this, 1111);
    }
  }

  @OnClick({R.id.btnEditName})
  void setBtnEditName() {
    showEditNameDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.e("created", "Created");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_chat_room);
    ButterKnife.bind(this);
    // The listener shows the interstitial from onAdLoaded, so it appears as soon as loading
    // finishes; the same AdRequest also loads the banner.
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

    AdRequest adRequest = new AdRequest.Builder()
        .build();
    mInterstitialAd.loadAd(adRequest);
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        showInterstitial();
      }
    });
    mAdView.loadAd(adRequest);
    setSupportActionBar(toolbarAddUpdate);
    // The last-seen fields start disabled. The switch listener below is registered before
    // setUpAddRoom or setUpUpdateRoom, so later setChecked calls go through it, but only when the
    // checked state really changes.
    disableView(etLST);
    disableView(tilLST);
    swtEnableLST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
    // Example: with no extra, _id is 0 and setUpAddRoom runs; with an extra of 42,
    // setUpUpdateRoom(42) runs.
    long _id = getIntent().getLongExtra(KEY_ID, 0);
    if (_id == 0) {
      setUpAddRoom();
    } else {
      setUpUpdateRoom(_id);
    }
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
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 1 reopens the image picker with the same 1111 code that setBtnEditProfilePic
    // uses.
    if (requestCode == 1) {
      outputFileUri = Utils.openImageIntent(this, 1111);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // image picked from camera or gallery
        case 1111:
          // Deletes the previous crop file so that repeated picks do not pile up old crops.
          if (cropUri != null) {
            File oldFile = new File(cropUri.getPath());
            if (oldFile.exists()) {
              oldFile.delete();
            }
          }
          // A result with no data URI is treated as a camera capture, so outputFileUri serves as
          // both source and crop output. A gallery pick instead gets a new file from
          // Utils.getOutputImageFile as its crop target.
          boolean isCamera = (data == null || data.getData() == null);
          Uri selectedImageUri;
          if (isCamera) {
            selectedImageUri = outputFileUri;
            cropUri = outputFileUri;
          } else {
            selectedImageUri = data.getData();
            cropUri = Uri.fromFile(Utils.getOutputImageFile(this));
          }
          Utils.cropLoverImage(this, selectedImageUri, cropUri);
          Log.e("uri", selectedImageUri.toString());
          break;
        // cropped image returned
        case 203:
          // The cropped result is compressed and shown, while cropUri keeps naming the file that
          // getUserImage reports.
          setUserImage(Utils.compressImageFile(data, 512));
          break;
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps the camera and crop targets across recreation. Without them, case 1111 would find
    // outputFileUri null, and getUserImage would lose the crop, after the activity is rebuilt.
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
    if (savedInstanceState != null) {
      // outputFileUri is restored only from a non-empty string, but cropUri from any non-null one.
      String outputFileUriStr = savedInstanceState.getString("uri");
      if (outputFileUriStr != null && !outputFileUriStr.isEmpty()) {
        outputFileUri = Uri.parse(outputFileUriStr);
      }
      String cropUriStr = savedInstanceState.getString("cropUri");
      if (cropUriStr != null) {
        cropUri = Uri.parse(cropUriStr);
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (mAdView != null) {
      mAdView.destroy();
    }
    // Both branches of onCreate inject the presenter, so it is set by the time closeRealm runs
    // here.
    presenter.closeRealm();
    super.onDestroy();
  }

  @Override
  public void showEditNameDialog() {
    // The dialog is built once and reused, and each show resets the name field to the current
    // tvUserName text.
    if (dialogEditName == null) {
      dialogEditName = new Dialog(this);
      dialogEditName.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialogEditName.setContentView(R.layout.dialog_change_name);
      dialogEditName.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      dialogEditName.setCanceledOnTouchOutside(false);
      final EditText etText = (EditText) dialogEditName.findViewById(R.id.etName);
      final Button btnConfirm = (Button) dialogEditName.findViewById(R.id.btnConfirm);
      btnConfirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Confirm only copies the text into tvUserName; nothing is stored until btnAdd calls the
          // presenter.
          tvUserName.setText(etText.getText().toString());
          dialogEditName.dismiss();
        }
      });
      Button btnCancel = (Button) dialogEditName.findViewById(R.id.btnCancel);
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
          // An empty name dims and disables Confirm. The setText call below also fires this, so
          // opening the dialog while tvUserName is empty shows Confirm already disabled.
          if (etText.getText().toString().length() == 0) {
            btnConfirm.setAlpha(0.5F);
            btnConfirm.setEnabled(false);
          } else {
            btnConfirm.setAlpha(1F);
            btnConfirm.setEnabled(true);
          }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    }
    ((EditText) dialogEditName.findViewById(R.id.etName)).setText(getUserName());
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
    // Null until an image has been cropped on this screen or cropUri has been restored from saved
    // state.
    return cropUri == null ? null : cropUri.toString();
  }

  @Override
  public void setUserImage(Uri uri) {
    // Skips both the memory and the disk cache, so the bitmap is read again from the URI even when
    // a new crop reuses an old path. The result is drawn as a circle, and the anonymous thumbnail
    // shows while loading or on error.
    Glide
        .with(this)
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
    return swtEnableLST.isChecked();
  }

  /**
   * Dims the view to half opacity as well as disabling it, so the locked state can be seen;
   * enableView undoes both.
   */
  void disableView(View view) {
    view.setEnabled(false);
    view.setAlpha(0.5F);
  }

  void enableView(View view) {
    view.setEnabled(true);
    view.setAlpha(1F);
  }

  private void setUpUpdateRoom(long _id) {
    getSupportActionBar().setTitle(R.string.update_conversation);
    // Builds the module from the existing id, and setView runs before loadView so that the
    // presenter holds this view when loading starts; the button then calls saveRoom and closes.
    DaggerAddUpdateChatRoomComponent.builder()
        .addUpdateChatRoomModule(new AddUpdateChatRoomModule(_id))
        .build()
        .inject(this);
    presenter.setView(this);
    btnAdd.setText(R.string.update);
    btnDiscard.setText(R.string.cancel);
    presenter.loadView();
    btnAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.saveRoom();
        finish();
      }
    });
  }

  private void setUpAddRoom() {
    setShouldShowLastSeenText(false);
    getSupportActionBar().setTitle(R.string.new_conversation);
    // A new room's module is built from the current time in milliseconds, and its button calls
    // addRoom instead of saveRoom.
    DaggerAddUpdateChatRoomComponent.builder()
        .addUpdateChatRoomModule(new AddUpdateChatRoomModule(System.currentTimeMillis()))
        .build()
        .inject(this);
    presenter.setView(this);
    btnAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.addRoom();
        finish();
      }
    });
  }

  private void showInterstitial() {
    // Checks isLoaded before showing; this is called from onAdLoaded, so the check normally
    // passes.
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    }
  }
}
