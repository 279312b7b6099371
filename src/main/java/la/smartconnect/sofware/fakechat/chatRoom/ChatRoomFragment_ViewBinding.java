/*
 * Binds the chat room fragment's views. The constructor looks up the empty-state view and the room
 * RecyclerView inside the given root view and stores them on the fragment, and unbind clears them
 * again.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.smartconnect.sofware.fakechat.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  @UiThread
  public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
    this.target = target;

    target.noRoomNoti = Utils.findRequiredView(source, R.id.noRoomFound, "field 'noRoomNoti'");
    // Both lookups are required, so a missing id or a view of the wrong type raises an exception
    // that names the field.
    target.rcvRoom = Utils.findRequiredViewAsType(source, R.id.rcvRoom, "field 'rcvRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomFragment target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noRoomNoti = null;
    target.rcvRoom = null;
  }
}
