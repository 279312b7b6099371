/*
 * Builds the chat-room screen's object graph from a module that must be supplied through the
 * Builder. initialize chains the providers once: the model factory feeds the presenter factory,
 * which feeds the activity's members injector. inject only runs that injector on the given
 * activity.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddUpdateChatRoomComponent implements AddUpdateChatRoomComponent {
  private Provider<AddUpdateChatRoomModel> provideModelProvider;

  private Provider<AddUpdateChatRoomPresenter> providePresenterProvider;

  private MembersInjector<AddUpdateChatRoomActivity> addUpdateChatRoomActivityMembersInjector;

  private DaggerAddUpdateChatRoomComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideModelProvider =
        AddUpdateChatRoomModule_ProvideModelFactory.create(builder.addUpdateChatRoomModule);
    this.providePresenterProvider =
        AddUpdateChatRoomModule_ProvidePresenterFactory.create(
            builder.addUpdateChatRoomModule, provideModelProvider);
    this.addUpdateChatRoomActivityMembersInjector =
        AddUpdateChatRoomActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(AddUpdateChatRoomActivity activity) {
    addUpdateChatRoomActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddUpdateChatRoomModule addUpdateChatRoomModule;

    private Builder() {}

    public AddUpdateChatRoomComponent build() {
      // The module has only a constructor that takes the room id, so there is no default to fall
      // back on and build fails at once without it.
      if (addUpdateChatRoomModule == null) {
        throw new IllegalStateException(
            AddUpdateChatRoomModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddUpdateChatRoomComponent(this);
    }

    public Builder addUpdateChatRoomModule(AddUpdateChatRoomModule addUpdateChatRoomModule) {
      // A null module is rejected here, at set time, rather than later during injection.
      this.addUpdateChatRoomModule = Preconditions.checkNotNull(addUpdateChatRoomModule);
      return this;
    }
  }
}
