/*
 * Dagger component contract that fills GroupChatActivity's injected fields using GroupChatModule.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import dagger.Component;

@Component(modules = {
        GroupChatModule.class,
})
interface GroupChatComponent
{
    void inject(GroupChatActivity activity);
}
