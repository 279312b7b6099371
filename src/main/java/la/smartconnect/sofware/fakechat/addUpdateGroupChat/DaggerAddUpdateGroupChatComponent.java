/*
 * Wires the add/update group chat screen. A builder takes the module, and initialize chains the
 * module's model factory into its presenter factory. That presenter provider then feeds the
 * members injector, which fills an AddUpdateGroupChatActivity when inject is called. No caching
 * wraps these providers, so each inject call goes back to the factories for a presenter.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddUpdateGroupChatComponent implements AddUpdateGroupChatComponent {
  private Provider<AddUpdateGroupChatModel> provideModelProvider;

  private Provider<AddUpdateGroupChatPresenter> providePresenterProvider;

  private MembersInjector<AddUpdateGroupChatActivity> addUpdateGroupChatActivityMembersInjector;

  private DaggerAddUpdateGroupChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideModelProvider =
        AddUpdateGroupChatModule_ProvideModelFactory.create(builder.addUpdateGroupChatModule);
    // The presenter factory receives the model provider, so the model provider has to be created
    // first.
    this.providePresenterProvider =
        AddUpdateGroupChatModule_ProvidePresenterFactory.create(
            builder.addUpdateGroupChatModule, provideModelProvider);
    this.addUpdateGroupChatActivityMembersInjector =
        AddUpdateGroupChatActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(AddUpdateGroupChatActivity activity) {
    addUpdateGroupChatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddUpdateGroupChatModule addUpdateGroupChatModule;

    private Builder() {}

    public AddUpdateGroupChatComponent build() {
      if (addUpdateGroupChatModule == null) {
        // No default module is made here, so build fails when the module setter was never called.
        throw new IllegalStateException(
            AddUpdateGroupChatModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddUpdateGroupChatComponent(this);
    }

    public Builder addUpdateGroupChatModule(AddUpdateGroupChatModule addUpdateGroupChatModule) {
      // Null is rejected at the setter, so the check in build only catches a setter that was
      // skipped.
      this.addUpdateGroupChatModule = Preconditions.checkNotNull(addUpdateGroupChatModule);
      return this;
    }
  }
}
