/*
 * Wires the add/update group chat screen. The module passed to the builder feeds a model provider,
 * the model provider feeds a presenter provider, and the presenter provider feeds a members
 * injector that sets the activity's presenter. The module must be set before build, or build
 * throws.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAddUpdateGroupChatComponent implements AddUpdateGroupChatComponent {
  private Provider<AddUpdateGroupChatModel> provideModelProvider;

  private Provider<AddUpdateGroupChatPresenter> providePresenterProvider;

  private MembersInjector<AddUpdateGroupChatActivity> addUpdateGroupChatActivityMembersInjector;

  // The providers are wired once here, and every later inject call shares them.
  private DaggerAddUpdateGroupChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The model provider is made first because the presenter factory takes it as a dependency.
    this.provideModelProvider =
        AddUpdateGroupChatModule_ProvideModelFactory.create(builder.addUpdateGroupChatModule);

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
      // No default module is created, so a missing module makes build throw IllegalStateException
      // naming the module class.
      if (addUpdateGroupChatModule == null) {
        throw new IllegalStateException(
            AddUpdateGroupChatModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddUpdateGroupChatComponent(this);
    }

    public Builder addUpdateGroupChatModule(AddUpdateGroupChatModule addUpdateGroupChatModule) {
      // A null module is rejected here, at set time, rather than at build time.
      this.addUpdateGroupChatModule = Preconditions.checkNotNull(addUpdateGroupChatModule);
      return this;
    }
  }
}
