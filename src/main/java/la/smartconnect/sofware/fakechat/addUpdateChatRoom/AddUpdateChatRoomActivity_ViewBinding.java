/*
 * Binds AddUpdateChatRoomActivity's image, toolbar, name label, last-seen field and its layout,
 * switch, four buttons and banner ad from a root view into the activity's fields. It routes clicks
 * on the discard, edit-photo and edit-name buttons to setBtnDiscard, setBtnEditProfilePic and
 * setBtnEditName. The add button gets no listener here; the activity sets that one itself in its
 * setup methods. unbind clears every field and removes the three listeners.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import la.smartconnect.sofware.fakechat.R;

public class AddUpdateChatRoomActivity_ViewBinding implements Unbinder {
  private AddUpdateChatRoomActivity target;

  /**
   * Views with click listeners are kept so unbind can detach them.
   */
  private View btnDiscardView;
  private View btnEditProfilePicView;
  private View btnEditNameView;

  @UiThread
  public AddUpdateChatRoomActivity_ViewBinding(AddUpdateChatRoomActivity target) {
    // The decor view is the root that contains the whole content layout, so this form needs the
    // content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUpdateChatRoomActivity_ViewBinding(final AddUpdateChatRoomActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.toolbarAddUpdate = Utils.findRequiredViewAsType(source, R.id.toolbarAddUpdate, "field 'toolbarAddUpdate'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.etLST = Utils.findRequiredViewAsType(source, R.id.etLST, "field 'etLST'", AppCompatEditText.class);
    target.tilLST = Utils.findRequiredViewAsType(source, R.id.tilLST, "field 'tilLST'", TextInputLayout.class);
    target.swtEnableLST = Utils.findRequiredViewAsType(source, R.id.swtEnableLST, "field 'swtEnableLST'", SwitchCompat.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    // One lookup gives both the Button field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.btnDiscard, "field 'btnDiscard' and method 'setBtnDiscard'");
    target.btnDiscard = Utils.castView(view, R.id.btnDiscard, "field 'btnDiscard'", Button.class);
    btnDiscardView = view;
    // The debouncing listener ignores a second click that arrives while one is being handled, so a
    // fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnDiscard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditProfilePic, "field 'btnEditProfilePic' and method 'setBtnEditProfilePic'");
    target.btnEditProfilePic = Utils.castView(view, R.id.btnEditProfilePic, "field 'btnEditProfilePic'", ImageButton.class);
    btnEditProfilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditName, "field 'btnEditName' and method 'setBtnEditName'");
    target.btnEditName = Utils.castView(view, R.id.btnEditName, "field 'btnEditName'", ImageButton.class);
    btnEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditName();
      }
    });
    // The banner is bound last, after the click wiring, and is a plain field.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUpdateChatRoomActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.toolbarAddUpdate = null;
    target.tvUserName = null;
    target.etLST = null;
    target.tilLST = null;
    target.swtEnableLST = null;
    target.btnAdd = null;
    target.btnDiscard = null;
    target.btnEditProfilePic = null;
    target.btnEditName = null;
    target.mAdView = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    btnDiscardView.setOnClickListener(null);
    btnDiscardView = null;
    btnEditProfilePicView.setOnClickListener(null);
    btnEditProfilePicView = null;
    btnEditNameView.setOnClickListener(null);
    btnEditNameView = null;
  }
}
