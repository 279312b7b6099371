/*
 * Declares the graph that supplies a ChatRoomFragment with what ChatRoomModule provides.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import dagger.Component;

@Component(modules = {ChatRoomModule.class})
interface ChatRoomComponent {
    void inject(ChatRoomFragment chatRoomFragment);
}
