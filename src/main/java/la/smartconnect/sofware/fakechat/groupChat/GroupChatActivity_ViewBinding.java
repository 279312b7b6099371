/*
 * Binds the views of GroupChatActivity's layout to its fields and routes five button clicks to its
 * methods, then undoes all of that in unbind. The constructor finds each view by id under source
 * and fails if a required view is missing or has the wrong type. It keeps references to the
 * clicked views so unbind can detach their listeners. unbind may run only once; a second call
 * throws.
 */
package la.smartconnect.sofware.fakechat.groupChat;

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

import la.smartconnect.sofware.fakechat.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as used up.
   */
  private GroupChatActivity target;

  /**
   * This field and the four after it are kept only so unbind can remove the click listeners it
   * set.
   */
  private View btnSentFromMeView;

  private View btnSentToMeView;

  private View btnRecordView;

  private View btnStopView;

  private View btnCameraView;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.emoj = Utils.findRequiredViewAsType(source, R.id.emoj, "field 'emoj'", EmojiconEditText.class);
    target.toolbarChat = Utils.findRequiredViewAsType(source, R.id.toolbarChat, "field 'toolbarChat'", Toolbar.class);
    target.btnEmoj = Utils.findRequiredViewAsType(source, R.id.btnEmoj, "field 'btnEmoj'", ImageButton.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.sentPanel = Utils.findRequiredViewAsType(source, R.id.sentPanel, "field 'sentPanel'", RelativeLayout.class);
    // Clickable buttons are found with findRequiredView and then cast, so the same raw view can
    // also receive a listener. The description names both the field and the handler method for
    // error reporting.
    view = Utils.findRequiredView(source, R.id.btnSentFromMe, "field 'btnSentFromMe' and method 'setBtnSentFromMe'");
    target.btnSentFromMe = Utils.castView(view, R.id.btnSentFromMe, "field 'btnSentFromMe'", ImageButton.class);
    btnSentFromMeView = view;
    // A debouncing listener ignores a click that follows another too quickly, so a fast double tap
    // calls the handler once.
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
    // btnFile gets no listener here, so any click handling for it must be set elsewhere.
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
    // The local copy lets the field be cleared first, while the activity's fields are still
    // reachable for nulling.
    GroupChatActivity target = this.target;
    // Guards against a second unbind. After the first call, target is null, so this throws.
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

    // Each listener is detached before the reference is dropped, so the views no longer hold
    // handlers that point at the activity.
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
