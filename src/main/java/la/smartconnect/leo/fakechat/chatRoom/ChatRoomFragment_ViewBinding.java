/*
 * Binds the fragment's empty-list notice view and its room RecyclerView from a root view, and
 * clears both on unbind.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.smartconnect.leo.fakechat.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  @UiThread
  public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id makes ButterKnife throw, with the field name in the
    // message.
    target.noRoomNoti = Utils.findRequiredView(source, R.id.noRoomFound, "field 'noRoomNoti'");
    target.rcvRoom = Utils.findRequiredViewAsType(source, R.id.rcvRoom, "field 'rcvRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.noRoomNoti = null;
    target.rcvRoom = null;
  }
}
