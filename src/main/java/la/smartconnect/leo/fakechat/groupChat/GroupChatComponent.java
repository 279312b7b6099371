/*
 * Dagger component contract that injects GroupChatActivity using GroupChatModule's providers.
 */
package la.smartconnect.leo.fakechat.groupChat;

import dagger.Component;

@Component(modules = GroupChatModule.class)
interface GroupChatComponent {

    void inject(GroupChatActivity activity);

}
