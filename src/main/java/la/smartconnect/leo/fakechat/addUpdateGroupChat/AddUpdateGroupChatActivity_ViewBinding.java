/*
 * Connects the group chat activity's view fields and click handlers to its layout, and undoes this
 * on unbind. The constructor looks up each view by id in the given root and assigns it to the
 * activity's field. For four buttons it also registers a listener that calls the matching activity
 * method. Those four views are kept in fields so unbind can detach their listeners. unbind clears
 * every field it set, and it may run only once.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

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

import la.smartconnect.leo.fakechat.R;

public class AddUpdateGroupChatActivity_ViewBinding implements Unbinder {
  private AddUpdateGroupChatActivity target;

  private View btnEditProfilePicView;

  private View btnEditNameView;

  private View btnAddMemberView;

  private View btnDiscardView;

  @UiThread
  public AddUpdateGroupChatActivity_ViewBinding(AddUpdateGroupChatActivity target) {
    // With only an activity given, the window's decor view serves as the root, so each id may sit
    // anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUpdateGroupChatActivity_ViewBinding(final AddUpdateGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so a layout mismatch fails here.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imageProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnEditProfilePic, "field 'btnEditProfilePic' and method 'setBtnEditProfilePic'");
    target.btnEditProfilePic = Utils.castView(view, R.id.btnEditProfilePic, "field 'btnEditProfilePic'", ImageButton.class);
    btnEditProfilePicView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap does not call the handler twice.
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
    // btnAdd is bound only as a field; unlike its neighbours, it gets no click listener here.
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
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.btnEditProfilePic = null;
    target.tvGroupName = null;
    target.btnEditName = null;
    target.rcvUsers = null;
    target.btnAddMember = null;
    target.btnAdd = null;
    target.btnDiscard = null;
    target.mAdView = null;

    // The stored views still point to the activity through their anonymous listeners, so the
    // listeners are detached as well as the fields cleared.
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
