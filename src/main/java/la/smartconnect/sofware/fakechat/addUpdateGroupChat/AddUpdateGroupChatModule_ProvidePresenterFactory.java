package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddUpdateGroupChatModule_ProvidePresenterFactory implements Factory<AddUpdateGroupChatPresenter> {
  private final AddUpdateGroupChatModule module;

  private final Provider<AddUpdateGroupChatModel> modelProvider;

  public AddUpdateGroupChatModule_ProvidePresenterFactory(AddUpdateGroupChatModule module, Provider<AddUpdateGroupChatModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddUpdateGroupChatPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUpdateGroupChatPresenter> create(AddUpdateGroupChatModule module, Provider<AddUpdateGroupChatModel> modelProvider) {
    return new AddUpdateGroupChatModule_ProvidePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link AddUpdateGroupChatModule#providePresenter(AddUpdateGroupChatModel)}. */
  public static AddUpdateGroupChatPresenter proxyProvidePresenter(AddUpdateGroupChatModule instance, AddUpdateGroupChatModel model) {
    return instance.providePresenter(model);
  }
}
