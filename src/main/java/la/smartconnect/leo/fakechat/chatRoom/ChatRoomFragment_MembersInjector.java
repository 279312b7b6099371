/*
 * Sets a ChatRoomFragment's presenter field from a presenter provider, fetching from the provider
 * once per injection.
 */
package la.smartconnect.leo.fakechat.chatRoom;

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
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns next.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for this one field; unlike injectMembers, it does no null check on the fragment.
   */
  public static void injectPresenter(
      ChatRoomFragment instance, Provider<ChatRoomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
