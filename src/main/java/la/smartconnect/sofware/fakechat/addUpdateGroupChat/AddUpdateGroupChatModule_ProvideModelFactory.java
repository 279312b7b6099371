/*
 * Wraps the module's provideModel call as a Factory so the component can hand out models on
 * demand. get calls the module again on each request, so each call builds a separate model with
 * its own Realm instance. A null result is rejected with an exception.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddUpdateGroupChatModule_ProvideModelFactory
    implements Factory<AddUpdateGroupChatModel> {
  private final AddUpdateGroupChatModule module;

  public AddUpdateGroupChatModule_ProvideModelFactory(AddUpdateGroupChatModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddUpdateGroupChatModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUpdateGroupChatModel> create(AddUpdateGroupChatModule module) {
    return new AddUpdateGroupChatModule_ProvideModelFactory(module);
  }

  /** Proxies {@link AddUpdateGroupChatModule#provideModel()}. */
  public static AddUpdateGroupChatModel proxyProvideModel(AddUpdateGroupChatModule instance) {
    return instance.provideModel();
  }
}
