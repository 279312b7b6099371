/*
 * Supplies a SingleChatPresenter on each get by calling the module's providePresenter with a model
 * taken from the model provider at that moment. A null result fails at once through checkNotNull
 * instead of reaching the injected activity.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleChatModule_ProvidePresenterFactory implements Factory<SingleChatPresenter> {
  private final SingleChatModule module;

  private final Provider<SingleChatModel> modelProvider;

  public SingleChatModule_ProvidePresenterFactory(SingleChatModule module, Provider<SingleChatModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SingleChatPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleChatPresenter> create(SingleChatModule module, Provider<SingleChatModel> modelProvider) {
    return new SingleChatModule_ProvidePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link SingleChatModule#providePresenter(SingleChatModel)}. */
  public static SingleChatPresenter proxyProvidePresenter(SingleChatModule instance, SingleChatModel model) {
    // Calls the module directly, without the null check that get applies.
    return instance.providePresenter(model);
  }
}
