/*
 * Dagger component that injects the single-chat screen's dependencies into its activity.
 */
package la.smartconnect.leo.fakechat.singleChat;

import dagger.Component;

@Component(modules = SingleChatModule.class)
interface SingleChatComponent {
    void inject(SingleChatActivity singleChatActivity);
}
