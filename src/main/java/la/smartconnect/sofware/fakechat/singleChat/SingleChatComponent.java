/*
 * Dagger component that injects SingleChatModule's model and presenter into SingleChatActivity.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import dagger.Component;

@Component(modules = SingleChatModule.class)
interface SingleChatComponent {
    void inject(SingleChatActivity activity);
}
