/*
 * Dagger component that injects AddUpdateChatRoomActivity using AddUpdateChatRoomModule's
 * bindings.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import dagger.Component;

@Component(modules = {AddUpdateChatRoomModule.class})
interface AddUpdateChatRoomComponent {
  void inject(AddUpdateChatRoomActivity activity);
}
