/*
 * Provider that gets a GroupChatModel from GroupChatModule.provideModel on every get and rejects a
 * null result. proxyProvideModel calls the same module method without that null check.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupChatModule_ProvideModelFactory implements Factory<GroupChatModel> {
    private final GroupChatModule module;

    public GroupChatModule_ProvideModelFactory(GroupChatModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GroupChatModel get() {
        // Throws NullPointerException with this message if provideModel returns null.
        return Preconditions.checkNotNull(
                module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GroupChatModel> create(GroupChatModule module) {
        return new GroupChatModule_ProvideModelFactory(module);
    }

    public static GroupChatModel proxyProvideModel(GroupChatModule instance) {
        return instance.provideModel();
    }
}
