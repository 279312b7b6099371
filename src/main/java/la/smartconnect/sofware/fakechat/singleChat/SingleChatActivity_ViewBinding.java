/*
 * Connects SingleChatActivity's annotated fields to the views in its layout and wires five buttons
 * to the activity's handler methods. The constructor looks up each id under the source view, casts
 * the view to the field's type and assigns it. For the sent-from-me, sent-to-me, record, stop and
 * camera buttons it also installs a debounced click listener and keeps that view. unbind reverses
 * this by clearing every field and detaching those listeners, and it may be called only once.
 */
package la.smartconnect.sofware.fakechat.singleChat;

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

public class SingleChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SingleChatActivity target;

  /**
   * Button views are kept only so unbind can remove the click listeners installed here. The
   * activity's own fields are cleared separately.
   */
  private View btnSentFromMeView;
  private View btnSentToMeView;
  private View btnRecordView;
  private View btnStopView;
  private View btnCameraView;

  @UiThread
  public SingleChatActivity_ViewBinding(SingleChatActivity target) {
    // Searches from the window's decor view, so the layout must already be set. Otherwise each
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatActivity_ViewBinding(final SingleChatActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type. A
    // layout change that drops or retypes one of these views therefore fails at bind time, not
    // later as a null field.
    target.emoj = Utils.findRequiredViewAsType(source, R.id.emoj, "field 'emoj'", EmojiconEditText.class);
    target.toolbarChat = Utils.findRequiredViewAsType(source, R.id.toolbarChat, "field 'toolbarChat'", Toolbar.class);
    target.btnEmoj = Utils.findRequiredViewAsType(source, R.id.btnEmoj, "field 'btnEmoj'", ImageButton.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.sentPanel = Utils.findRequiredViewAsType(source, R.id.sentPanel, "field 'sentPanel'", RelativeLayout.class);
    // Buttons with handlers are first found as plain views and then cast, so the error text can
    // name both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.btnSentFromMe, "field 'btnSentFromMe' and method 'setBtnSentFromMe'");
    target.btnSentFromMe = Utils.castView(view, R.id.btnSentFromMe, "field 'btnSentFromMe'", ImageButton.class);
    btnSentFromMeView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not call setBtnSentFromMe twice.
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
    // btnFile and the views below are bound as fields only, and no click handler is attached to
    // them here.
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
    SingleChatActivity target = this.target;
    // Fails fast on a second unbind instead of touching the fields of an activity that may already
    // be finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy even if the activity object itself is still
    // referenced.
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

    // Each anonymous listener holds the activity, so it is removed here. Otherwise the activity
    // would stay reachable through the views.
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
