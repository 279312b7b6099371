/*
 * Dagger factory for the chat room presenter: get() takes a model from modelProvider, passes it to
 * module.providePresenter, and turns a null result into a NullPointerException. create wraps both
 * inputs in a factory, and proxyProvidePresenter calls the module with a model given directly.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomModule_ProvidePresenterFactory implements Factory<ChatRoomPresenter> {
  private final ChatRoomModule module;

  private final Provider<ChatRoomModel> modelProvider;

  public ChatRoomModule_ProvidePresenterFactory(ChatRoomModule module, Provider<ChatRoomModel> modelProvider) {
    // Checked only when assertions are enabled; otherwise a null input fails later in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChatRoomPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatRoomPresenter> create(ChatRoomModule module, Provider<ChatRoomModel> modelProvider) {
    return new ChatRoomModule_ProvidePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link ChatRoomModule#providePresenter(ChatRoomModel)}. */
  public static ChatRoomPresenter proxyProvidePresenter(ChatRoomModule instance, ChatRoomModel model) {
    return instance.providePresenter(model);
  }
}
