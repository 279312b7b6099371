/*
 * Dagger factory that supplies a SingleChatModel by delegating to a module instance. create wraps
 * the module, and get calls provideModel on each request and rejects a null result. The static
 * proxy calls provideModel without the null check.
 */
package la.smartconnect.sofware.fakechat.singleChat;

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
    // Each get builds a new model, and so opens a new Realm instance, because provideModel
    // constructs one per call.
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleChatModel> create(SingleChatModule module) {
    return new SingleChatModule_ProvideModelFactory(module);
  }

  /** Proxies {@link SingleChatModule#provideModel()}. */
  public static SingleChatModel proxyProvideModel(SingleChatModule instance) {
    return instance.provideModel();
  }
}
