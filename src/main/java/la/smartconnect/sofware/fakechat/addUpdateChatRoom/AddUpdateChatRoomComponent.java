/*
 * Dagger component built from AddUpdateChatRoomModule that injects the activity's presenter.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import dagger.Component;

@Component(modules = {AddUpdateChatRoomModule.class})
interface AddUpdateChatRoomComponent {
    void inject(AddUpdateChatRoomActivity activity);
}
