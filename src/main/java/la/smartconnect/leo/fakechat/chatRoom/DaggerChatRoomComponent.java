/*
 * Builds the chat room graph. A ChatRoomModule, defaulted when none is given, feeds a model
 * factory, a presenter factory and a fragment members injector, all wired once at construction.
 * Each inject then sets one fragment's presenter through that chain.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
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

  // Shortcut for a builder with no module set, which build fills with a default.
  public static ChatRoomComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {

    // Made first because the presenter factory depends on it.
    this.provideModelProvider = ChatRoomModule_ProvideModelFactory.create(builder.chatRoomModule);

    this.providePresenterProvider =
        ChatRoomModule_ProvidePresenterFactory.create(
            builder.chatRoomModule, provideModelProvider);

    this.chatRoomFragmentMembersInjector =
        ChatRoomFragment_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(ChatRoomFragment chatRoomFragment) {
    chatRoomFragmentMembersInjector.injectMembers(chatRoomFragment);
  }

  public static final class Builder {
    private ChatRoomModule chatRoomModule;

    private Builder() {}

    public ChatRoomComponent build() {
      if (chatRoomModule == null) {
        // A missing module is not an error here; a fresh one is made.
        this.chatRoomModule = new ChatRoomModule();
      }
      return new DaggerChatRoomComponent(this);
    }

    public Builder chatRoomModule(ChatRoomModule chatRoomModule) {
      // A null module is rejected here instead of falling back to the default.
      this.chatRoomModule = Preconditions.checkNotNull(chatRoomModule);
      return this;
    }
  }
}
