package la.smartconnect.sofware.fakechat.groupChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupChatModule_ProvidePresenterFactory implements Factory<GroupChatPresenter> {
  private final GroupChatModule module;

  private final Provider<GroupChatModel> modelProvider;

  public GroupChatModule_ProvidePresenterFactory(GroupChatModule module, Provider<GroupChatModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public GroupChatPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupChatPresenter> create(GroupChatModule module, Provider<GroupChatModel> modelProvider) {
    return new GroupChatModule_ProvidePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link GroupChatModule#providePresenter(GroupChatModel)}. */
  public static GroupChatPresenter proxyProvidePresenter(GroupChatModule instance, GroupChatModel model) {
    return instance.providePresenter(model);
  }
}
