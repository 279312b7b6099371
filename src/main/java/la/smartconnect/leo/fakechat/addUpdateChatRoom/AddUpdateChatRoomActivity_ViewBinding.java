/*
 * Binds AddUpdateChatRoomActivity's eleven view fields from a root view. It also sends clicks on
 * btnDiscard, btnEditProfilePic and btnEditName to setBtnDiscard, setBtnEditProfilePic and
 * setBtnEditName. The constructor does every lookup at once, so each listed id must be in the
 * layout when it runs. unbind nulls the fields, detaches the three listeners, and may run only
 * once.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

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

import la.smartconnect.leo.fakechat.R;

public class AddUpdateChatRoomActivity_ViewBinding implements Unbinder {
  private AddUpdateChatRoomActivity target;

  /**
   * These fields keep the clicked views so unbind can detach their listeners: view2131558551 holds
   * btnDiscard, view2131558545 holds btnEditProfilePic and view2131558547 holds btnEditName.
   */
  private View view2131558551;

  private View view2131558545;

  private View view2131558547;

  @UiThread
  public AddUpdateChatRoomActivity_ViewBinding(AddUpdateChatRoomActivity target) {
    // Searches from the window's decor view; the activity calls ButterKnife.bind right after
    // setContentView, so the layout is already in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUpdateChatRoomActivity_ViewBinding(final AddUpdateChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.toolbarAddUpdate = Utils.findRequiredViewAsType(source, R.id.toolbarAddUpdate, "field 'toolbarAddUpdate'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.etLST = Utils.findRequiredViewAsType(source, R.id.etLST, "field 'etLST'", AppCompatEditText.class);
    target.tilLST = Utils.findRequiredViewAsType(source, R.id.tilLST, "field 'tilLST'", TextInputLayout.class);
    target.swtEnableLST = Utils.findRequiredViewAsType(source, R.id.swtEnableLST, "field 'swtEnableLST'", SwitchCompat.class);
    // btnAdd gets no listener here, because the activity attaches one in setUpAddRoom or
    // setUpUpdateRoom depending on the mode.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    // Lookup and type check are done as separate steps so that one view both fills the field and
    // takes the listener; the quoted text names the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.btnDiscard, "field 'btnDiscard' and method 'setBtnDiscard'");
    target.btnDiscard = Utils.castView(view, R.id.btnDiscard, "field 'btnDiscard'", Button.class);
    view2131558551 = view;
    // Debouncing drops a repeat tap that comes too soon, so one double tap does not run
    // setBtnDiscard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnDiscard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditProfilePic, "field 'btnEditProfilePic' and method 'setBtnEditProfilePic'");
    target.btnEditProfilePic = Utils.castView(view, R.id.btnEditProfilePic, "field 'btnEditProfilePic'", ImageButton.class);
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditName, "field 'btnEditName' and method 'setBtnEditName'");
    target.btnEditName = Utils.castView(view, R.id.btnEditName, "field 'btnEditName'", ImageButton.class);
    view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditName();
      }
    });
    // Like every lookup above, this one must succeed or construction fails.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUpdateChatRoomActivity target = this.target;
    // A second unbind throws instead of clearing twice.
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

    // Removing the listeners drops the references to the activity that they hold through target.
    view2131558551.setOnClickListener(null);
    view2131558551 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
    view2131558547.setOnClickListener(null);
    view2131558547 = null;
  }
}
