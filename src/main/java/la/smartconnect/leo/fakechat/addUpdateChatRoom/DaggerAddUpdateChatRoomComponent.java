/*
 * Builds the chat room screen's injector. The builder requires an AddUpdateChatRoomModule.
 * initialize chains the model provider into the presenter provider, and the presenter provider
 * into a members injector. inject then sets the presenter on an activity.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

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

    // The model provider must be created first, because the presenter provider takes it as input.
    // The model provider calls provideModel on every request.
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
      // The module carries the room id and has no default, so building without one fails here.
      if (addUpdateChatRoomModule == null) {
        throw new IllegalStateException(
            AddUpdateChatRoomModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddUpdateChatRoomComponent(this);
    }

    public Builder addUpdateChatRoomModule(AddUpdateChatRoomModule addUpdateChatRoomModule) {
      this.addUpdateChatRoomModule = Preconditions.checkNotNull(addUpdateChatRoomModule);
      return this;
    }
  }
}
