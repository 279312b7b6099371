/*
 * Dagger factory that obtains a SingleChatModel from the module. get() rejects a null result with
 * a NullPointerException carrying the message shown. proxyProvideModel calls provideModel
 * directly, without that check.
 */
package la.smartconnect.leo.fakechat.singleChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleChatModule_ProvideModelFactory implements Factory<SingleChatModel> {
  private final SingleChatModule module;

  public SingleChatModule_ProvideModelFactory(SingleChatModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SingleChatModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module so that each get() asks it for a new model.
   */
  public static Factory<SingleChatModel> create(SingleChatModule module) {
    return new SingleChatModule_ProvideModelFactory(module);
  }

  /** Proxies {@link SingleChatModule#provideModel()}. */
  public static SingleChatModel proxyProvideModel(SingleChatModule instance) {
    return instance.provideModel();
  }
}
