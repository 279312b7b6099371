/*
 * Binds the group-chat activity's fields to views in a layout and wires four buttons to the
 * activity's handler methods. The one-argument constructor searches the window's decor view, while
 * the two-argument one searches any root it is given. Every lookup is required, so a missing id or
 * a wrong view type fails at bind time with a message naming the field. unbind reverses the work
 * and may run only once.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AddUpdateGroupChatActivity_ViewBinding implements Unbinder {
  private AddUpdateGroupChatActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View btnEditProfilePicView;

  private View btnEditNameView;

  private View btnAddMemberView;

  private View btnDiscardView;

  @UiThread
  public AddUpdateGroupChatActivity_ViewBinding(AddUpdateGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUpdateGroupChatActivity_ViewBinding(final AddUpdateGroupChatActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imageProfile'", ImageView.class);
    // A view with a handler is looked up once as a plain View, then cast for the field and given a
    // listener, so the field and the listener share one instance. The description names both, so
    // an error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.btnEditProfilePic, "field 'btnEditProfilePic' and method 'setBtnEditProfilePic'");
    target.btnEditProfilePic = Utils.castView(view, R.id.btnEditProfilePic, "field 'btnEditProfilePic'", ImageButton.class);
    btnEditProfilePicView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one is handled,
    // so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditProfilePic();
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEditName, "field 'btnEditName' and method 'setBtnEditName'");
    target.btnEditName = Utils.castView(view, R.id.btnEditName, "field 'btnEditName'", ImageButton.class);
    btnEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnEditName();
      }
    });
    target.rcvUsers = Utils.findRequiredViewAsType(source, R.id.rcvUsers, "field 'rcvUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddMember, "field 'btnAddMember' and method 'setBtnAddMember'");
    target.btnAddMember = Utils.castView(view, R.id.btnAddMember, "field 'btnAddMember'", Button.class);
    btnAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnAddMember();
      }
    });
    // btnAdd, like imageProfile, tvGroupName, rcvUsers and mAdView, is bound without a click
    // listener here.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnDiscard, "field 'btnDiscard' and method 'setBtnDiscard'");
    target.btnDiscard = Utils.castView(view, R.id.btnDiscard, "field 'btnDiscard'", Button.class);
    btnDiscardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnDiscard();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUpdateGroupChatActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views, and any later use of
    // them fails with a NullPointerException.
    target.imageProfile = null;
    target.btnEditProfilePic = null;
    target.tvGroupName = null;
    target.btnEditName = null;
    target.rcvUsers = null;
    target.btnAddMember = null;
    target.btnAdd = null;
    target.btnDiscard = null;
    target.mAdView = null;

    // Removing the listeners stops the views from holding handlers that call back into the
    // activity.
    btnEditProfilePicView.setOnClickListener(null);
    btnEditProfilePicView = null;
    btnEditNameView.setOnClickListener(null);
    btnEditNameView = null;
    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
    btnDiscardView.setOnClickListener(null);
    btnDiscardView = null;
  }
}
