/*
 * Sets a ChatRoomFragment's presenter field from a Provider. DaggerChatRoomComponent obtains one
 * through create and calls injectMembers from its inject method.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomFragment_MembersInjector implements MembersInjector<ChatRoomFragment> {
  private final Provider<ChatRoomPresenter> presenterProvider;

  public ChatRoomFragment_MembersInjector(Provider<ChatRoomPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatRoomFragment> create(
      Provider<ChatRoomPresenter> presenterProvider) {
    return new ChatRoomFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatRoomFragment instance) {
    // A null fragment fails with this message before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static variant takes the provider on each call and, unlike injectMembers, does no null
   * check on the fragment.
   */
  public static void injectPresenter(
      ChatRoomFragment instance, Provider<ChatRoomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
