/*
 * Copies each of the holder's views out of the inflated row into the holder's fields, and clears
 * them again on unbind. Each lookup is optional, so an id that a layout lacks leaves that field
 * null instead of failing. This is why the adapter checks every field before using it. Once
 * unbound, this binding cannot be unbound a second time.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import la.smartconnect.sofware.fakechat.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it is null after unbind.
   */
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when source has no view with the id. The quoted text
    // only labels the field in the error raised when a view is found but is not of the given
    // class.
    target.tvMess = Utils.findOptionalViewAsType(source, R.id.tvMess, "field 'tvMess'", EmojiconTextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLength = Utils.findOptionalViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    target.imgStatus = Utils.findOptionalViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.btnPlayPause = Utils.findOptionalViewAsType(source, R.id.btnPlayPause, "field 'btnPlayPause'", ImageButton.class);
    target.tvUserName = Utils.findOptionalViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.imgMess = Utils.findOptionalViewAsType(source, R.id.imgMess, "field 'imgMess'", ImageView.class);
    target.info = Utils.findOptionalViewAsType(source, R.id.info, "field 'info'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // The target was cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field, as well as the binder's own reference, drops the holder's references to
    // the row's views.
    target.tvMess = null;
    target.tvTime = null;
    target.tvLength = null;
    target.imgStatus = null;
    target.btnPlayPause = null;
    target.tvUserName = null;
    target.imgMess = null;
    target.info = null;
  }
}
