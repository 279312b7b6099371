/*
 * Builds the chat room screen's wiring. The builder supplies a ChatRoomModule, defaulting to a new
 * one. initialize then chains the module's model factory into its presenter factory and then into
 * the fragment injector. inject hands a fragment to that injector. The providers are set up once
 * per component instance.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatRoomComponent implements ChatRoomComponent {
  private Provider<ChatRoomModel> provideModelProvider;

  private Provider<ChatRoomPresenter> providePresenterProvider;

  private MembersInjector<ChatRoomFragment> chatRoomFragmentMembersInjector;

  private DaggerChatRoomComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This shortcut works without arguments only because build creates a module when none was given.
   */
  public static ChatRoomComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {
    this.provideModelProvider = ChatRoomModule_ProvideModelFactory.create(builder.chatRoomModule);
    // The model provider is passed into the presenter factory, so it has to exist first.
    this.providePresenterProvider =
        ChatRoomModule_ProvidePresenterFactory.create(builder.chatRoomModule, provideModelProvider);
    this.chatRoomFragmentMembersInjector =
        ChatRoomFragment_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(ChatRoomFragment fragment) {
    chatRoomFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ChatRoomModule chatRoomModule;

    private Builder() {}

    public ChatRoomComponent build() {
      if (chatRoomModule == null) {
        // A missing module is replaced with a fresh one here instead of being reported.
        this.chatRoomModule = new ChatRoomModule();
      }
      return new DaggerChatRoomComponent(this);
    }

    public Builder chatRoomModule(ChatRoomModule chatRoomModule) {
      // Null is rejected here, so the default module applies only when this setter is never
      // called.
      this.chatRoomModule = Preconditions.checkNotNull(chatRoomModule);
      return this;
    }
  }
}
