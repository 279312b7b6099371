/*
 * Binds the views of one MessageAdapter.MessageViewHolder for ButterKnife. The constructor looks
 * up each view by id in the item's layout and writes it into the holder's fields. unbind clears
 * those fields again. Every lookup is optional, because each message layout holds only some of
 * these views. A view a layout lacks leaves its field null, which MessageViewHolder.bind checks
 * before use.
 */
package la.smartconnect.leo.fakechat.groupChat;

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

import la.smartconnect.leo.fakechat.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent and casts to the given class when
    // it is present. The quoted names appear in its error messages.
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
    // A binding can be cleared only once; a second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
