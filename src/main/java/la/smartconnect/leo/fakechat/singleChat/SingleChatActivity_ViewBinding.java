/*
 * Connects the chat activity's fields to views found by id under a root view, and routes five
 * button taps to its @OnClick methods. ButterKnife.bind(activity) builds this with the window's
 * decor view, so every id must exist in the layout set by setContentView before bind runs. Views
 * that get a click listener are also kept in private fields so unbind can remove the listener.
 * unbind clears both the activity's fields and those listeners.
 */
package la.smartconnect.leo.fakechat.singleChat;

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

public class SingleChatActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private SingleChatActivity target;

  private View sentFromMeView;
  private View sentToMeView;
  private View recordView;
  private View stopView;
  private View cameraView;

  /**
   * Searches from the window's decor view, which is why setContentView must run first.
   */
  @UiThread
  public SingleChatActivity_ViewBinding(SingleChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatActivity_ViewBinding(SingleChatActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.emoj = Utils.findRequiredViewAsType(source, R.id.emoj, "field 'emoj'", EmojiconEditText.class);
    target.toolbarChat = Utils.findRequiredViewAsType(source, R.id.toolbarChat, "field 'toolbarChat'", Toolbar.class);
    target.btnEmoj = Utils.findRequiredViewAsType(source, R.id.btnEmoj, "field 'btnEmoj'", ImageButton.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.sentPanel = Utils.findRequiredViewAsType(source, R.id.sentPanel, "field 'sentPanel'", RelativeLayout.class);
    // Reused for each clickable view: the view is found once, cast into the field, stored for
    // unbind and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnSentFromMe, "field 'btnSentFromMe' and method 'setBtnSentFromMe'");
    target.btnSentFromMe = Utils.castView(view, R.id.btnSentFromMe, "field 'btnSentFromMe'", ImageButton.class);
    sentFromMeView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous tap's reset runs, so
    // a quick double tap does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnSentFromMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSentToMe, "field 'btnSentToMe' and method 'setBtnSentToMe'");
    target.btnSentToMe = Utils.castView(view, R.id.btnSentToMe, "field 'btnSentToMe'", ImageButton.class);
    sentToMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnSentToMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'setBtnRecord'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", ImageButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'setBtnStop'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", ImageButton.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'setBtnCamera'");
    target.btnCamera = Utils.castView(view, R.id.btnCamera, "field 'btnCamera'", ImageButton.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBtnCamera();
      }
    });
    // These views have no click method, so the combined find-and-cast form is enough.
    target.btnFile = Utils.findRequiredViewAsType(source, R.id.btnFile, "field 'btnFile'", ImageButton.class);
    target.rcvChat = Utils.findRequiredViewAsType(source, R.id.rcvChat, "field 'rcvChat'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLST = Utils.findRequiredViewAsType(source, R.id.tvLST, "field 'tvLST'", TextView.class);
  }

  /**
   * Runs at most once per binding. It nulls target first, so a second call fails at once with the
   * exception below.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity no longer holds its views.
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

    // Listeners are removed from the stored views, which would otherwise still call back into the
    // activity.
    sentFromMeView.setOnClickListener(null);
    sentFromMeView = null;
    sentToMeView.setOnClickListener(null);
    sentToMeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
