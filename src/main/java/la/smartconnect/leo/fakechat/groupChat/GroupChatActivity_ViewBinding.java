/*
 * Binds GroupChatActivity's view fields and button click handlers to views in its layout, using
 * ButterKnife helpers. The constructor looks up each id under a root view and stores each view on
 * the activity. For five buttons it also keeps a private reference, so unbind can detach their
 * listeners. unbind clears the activity fields and those listeners, and it can run only once per
 * binding.
 */
package la.smartconnect.leo.fakechat.groupChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import la.smartconnect.leo.fakechat.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields the constructor fills and unbind clears.
   */
  private GroupChatActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these five buttons; the other bound
   * views get no listener here.
   */
  private View btnSentFromMeView;
  private View btnSentToMeView;
  private View btnRecordView;
  private View btnStopView;
  private View btnCameraView;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Searches the whole window through its decor view, so this works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has another type. Every id listed here must therefore exist in the activity's layout.
    target.emoj = Utils.findRequiredViewAsType(source, R.id.emoj, "field 'emoj'", EmojiconEditText.class);
    target.toolbarChat = Utils.findRequiredViewAsType(source, R.id.toolbarChat, "field 'toolbarChat'", Toolbar.class);
    target.btnEmoj = Utils.findRequiredViewAsType(source, R.id.btnEmoj, "field 'btnEmoj'", ImageButton.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.sentPanel = Utils.findRequiredViewAsType(source, R.id.sentPanel, "field 'sentPanel'", RelativeLayout.class);
    // Looked up untyped first, so the same view can be cast into the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSentFromMe, "field 'btnSentFromMe' and method 'setBtnSentFromMe'");
    target.btnSentFromMe = Utils.castView(view, R.id.btnSentFromMe, "field 'btnSentFromMe'", ImageButton.class);
    btnSentFromMeView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so near-simultaneous taps call setBtnSentFromMe only once. The other four
    // buttons follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSentFromMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSentToMe, "field 'btnSentToMe' and method 'setBtnSentToMe'");
    target.btnSentToMe = Utils.castView(view, R.id.btnSentToMe, "field 'btnSentToMe'", ImageButton.class);
    btnSentToMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSentToMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'setBtnRecord'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", ImageButton.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'setBtnStop'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", ImageButton.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'setBtnCamera'");
    target.btnCamera = Utils.castView(view, R.id.btnCamera, "field 'btnCamera'", ImageButton.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCamera();
      }
    });
    // The remaining views are bound for the activity's use but get no click handler here.
    target.btnFile = Utils.findRequiredViewAsType(source, R.id.btnFile, "field 'btnFile'", ImageButton.class);
    target.rcvChat = Utils.findRequiredViewAsType(source, R.id.rcvChat, "field 'rcvChat'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLST = Utils.findRequiredViewAsType(source, R.id.tvLST, "field 'tvLST'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is nulled, so the activity's views can still be cleared
    // afterwards.
    GroupChatActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emoj = null;
    target.toolbarChat = null;
    target.btnEmoj = null;
    target.background = null;
    target.sentPanel = null;
    target.btnSentFromMe = null;
    target.btnSentToMe = null;
    target.btnRecord = null;
    target.btnStop = null;
    target.btnCamera = null;
    target.btnFile = null;
    target.rcvChat = null;
    target.root = null;
    target.imgThumbnail = null;
    target.tvUserName = null;
    target.tvLST = null;

    // Removes each listener before dropping the view, since the listeners capture target and would
    // otherwise keep the activity reachable from its buttons.
    btnSentFromMeView.setOnClickListener(null);
    btnSentFromMeView = null;
    btnSentToMeView.setOnClickListener(null);
    btnSentToMeView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
  }
}
