/*
 * Wires the group chat objects for Dagger. The builder requires a GroupChatModule, and initialize
 * chains its model provider into the presenter provider and that into the activity members
 * injector. inject then fills an activity's presenter. Each build creates a fresh chain, and the
 * model provider calls the module again on every request.
 */
package la.smartconnect.leo.fakechat.groupChat;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupChatComponent implements GroupChatComponent {
  private Provider<GroupChatModel> provideModelProvider;

  private Provider<GroupChatPresenter> providePresenterProvider;

  private MembersInjector<GroupChatActivity> groupChatActivityMembersInjector;

  private DaggerGroupChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideModelProvider =
        GroupChatModule_ProvideModelFactory.create(builder.groupChatModule);

    // The presenter provider is given the model provider, so each presenter request obtains its
    // model through it.
    this.providePresenterProvider =
        GroupChatModule_ProvidePresenterFactory.create(builder.groupChatModule, provideModelProvider);

    this.groupChatActivityMembersInjector =
        GroupChatActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(GroupChatActivity activity) {
    groupChatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GroupChatModule groupChatModule;

    private Builder() {}

    public GroupChatComponent build() {
      // Fails at build time rather than at inject time, since every provider depends on this
      // module.
      if (groupChatModule == null) {
        throw new IllegalStateException(GroupChatModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupChatComponent(this);
    }

    public Builder groupChatModule(GroupChatModule groupChatModule) {
      this.groupChatModule = Preconditions.checkNotNull(groupChatModule);
      return this;
    }
  }
}
