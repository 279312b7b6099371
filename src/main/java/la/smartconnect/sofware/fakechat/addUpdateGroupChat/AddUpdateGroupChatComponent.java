/*
 * Declares the injector that fills an AddUpdateGroupChatActivity from the bindings in
 * AddUpdateGroupChatModule.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import dagger.Component;

@Component(modules = AddUpdateGroupChatModule.class)
interface AddUpdateGroupChatComponent {
    void inject(AddUpdateGroupChatActivity activity);
}
