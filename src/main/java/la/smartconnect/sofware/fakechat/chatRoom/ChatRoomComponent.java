/*
 * Declares the component that injects a ChatRoomFragment from ChatRoomModule's bindings.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import dagger.Component;

@Component(
    modules = {
        ChatRoomModule.class
    }
)
interface ChatRoomComponent {

  void inject(ChatRoomFragment fragment);
}
