/*
 * Wraps the module's provideModel call as a Factory so the component can hand out models on
 * demand. get calls the module again on each request, so each call builds a separate model with
 * its own Realm instance. A null result is rejected with an exception.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddUpdateChatRoomModule_ProvideModelFactory
    implements Factory<AddUpdateChatRoomModel> {
  private final AddUpdateChatRoomModule module;

  public AddUpdateChatRoomModule_ProvideModelFactory(AddUpdateChatRoomModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddUpdateChatRoomModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUpdateChatRoomModel> create(AddUpdateChatRoomModule module) {
    return new AddUpdateChatRoomModule_ProvideModelFactory(module);
  }

  /** Proxies {@link AddUpdateChatRoomModule#provideModel()}. */
  public static AddUpdateChatRoomModel proxyProvideModel(AddUpdateChatRoomModule instance) {
    return instance.provideModel();
  }
}
