/*
 * Exposes AddUpdateChatRoomModule.provideModel as a Factory that the injector can call on demand.
 * Every get call runs provideModel again, so each request yields a new model with its own Realm
 * instance, and a null result is rejected.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddUpdateChatRoomModule_ProvideModelFactory implements Factory<AddUpdateChatRoomModel> {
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
    // Calls provideModel directly, without the null check that get applies.
    return instance.provideModel();
  }
}
