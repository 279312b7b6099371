/*
 * Hands out chat room models by calling the module's provideModel on every get, with no caching,
 * so each get yields a new model.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRoomModule_ProvideModelFactory implements Factory<ChatRoomModel> {
  private final ChatRoomModule module;

  public ChatRoomModule_ProvideModelFactory(ChatRoomModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatRoomModel get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatRoomModel> create(ChatRoomModule module) {
    return new ChatRoomModule_ProvideModelFactory(module);
  }

  /** Proxies {@link ChatRoomModule#provideModel()}. */
  public static ChatRoomModel proxyProvideModel(ChatRoomModule instance) {
    return instance.provideModel();
  }
}
