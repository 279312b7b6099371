/*
 * Dagger factory that builds the add or update chat room presenter. Each get() takes a model from
 * modelProvider and passes it to module.providePresenter. A null result becomes a
 * NullPointerException with the message shown. create wraps the two inputs in a factory, and
 * proxyProvidePresenter calls the module with a model the caller gives directly.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddUpdateChatRoomModule_ProvidePresenterFactory implements Factory<AddUpdateChatRoomPresenter> {
  private final AddUpdateChatRoomModule module;

  private final Provider<AddUpdateChatRoomModel> modelProvider;

  public AddUpdateChatRoomModule_ProvidePresenterFactory(AddUpdateChatRoomModule module, Provider<AddUpdateChatRoomModel> modelProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null input is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddUpdateChatRoomPresenter get() {
    // A model is fetched from the provider on each call, so whether presenters share a model
    // depends on that provider.
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUpdateChatRoomPresenter> create(AddUpdateChatRoomModule module, Provider<AddUpdateChatRoomModel> modelProvider) {
    return new AddUpdateChatRoomModule_ProvidePresenterFactory(module, modelProvider);
  }

  /** Proxies {@link AddUpdateChatRoomModule#providePresenter(AddUpdateChatRoomModel)}. */
  public static AddUpdateChatRoomPresenter proxyProvidePresenter(AddUpdateChatRoomModule instance, AddUpdateChatRoomModel model) {
    return instance.providePresenter(model);
  }
}
