/*
 * Wires the group chat object graph. The Builder takes a required GroupChatModule; initialize then
 * chains a model provider into a presenter provider, and that into the activity's members
 * injector. inject hands the activity to that injector. groupChatModule must be called before
 * build, or build throws.
 */
package la.smartconnect.sofware.fakechat.groupChat;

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
    // Each get on this provider calls provideModel again, which builds a new GroupChatModel.
    this.provideModelProvider = GroupChatModule_ProvideModelFactory.create(builder.groupChatModule);

    // The presenter provider receives the model provider, so each presenter it produces can get
    // its model from there.
    this.providePresenterProvider =
        GroupChatModule_ProvidePresenterFactory.create(
            builder.groupChatModule, provideModelProvider);

    this.groupChatActivityMembersInjector =
        GroupChatActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(GroupChatActivity activity) {  
    groupChatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GroupChatModule groupChatModule;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming the module class if groupChatModule was never called.
     */
    public GroupChatComponent build() {  
      if (groupChatModule == null) {
        throw new IllegalStateException(GroupChatModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupChatComponent(this);
    }
  
    public Builder groupChatModule(GroupChatModule groupChatModule) {  
      // A null module is rejected here, at the setter, rather than later at build.
      this.groupChatModule = Preconditions.checkNotNull(groupChatModule);
      return this;
    }
  }
}
