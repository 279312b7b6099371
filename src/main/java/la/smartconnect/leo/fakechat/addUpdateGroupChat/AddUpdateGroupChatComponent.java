/*
 * Lets the group chat activity receive its presenter, built from AddUpdateGroupChatModule.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import dagger.Component;

@Component(modules = AddUpdateGroupChatModule.class)
 interface AddUpdateGroupChatComponent {
    void inject(AddUpdateGroupChatActivity activity);
 }
