/*
 * Supplies GroupChatModel instances by delegating to GroupChatModule.provideModel. Each get call
 * builds a new model, and a null result is rejected with an exception.
 */
package la.smartconnect.leo.fakechat.groupChat;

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
    // Null is refused because provideModel is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupChatModel> create(GroupChatModule module) {
    return new GroupChatModule_ProvideModelFactory(module);
  }

  /** Proxies {@link GroupChatModule#provideModel()}. */
  public static GroupChatModel proxyProvideModel(GroupChatModule instance) {
    return instance.provideModel();
  }
}
