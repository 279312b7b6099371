/*
 * Sets a GroupChatActivity's presenter field from a provider. Each injectMembers call asks the
 * provider again, so injecting twice replaces the presenter. A null activity throws
 * NullPointerException.
 */
package la.smartconnect.leo.fakechat.groupChat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupChatActivity_MembersInjector implements MembersInjector<GroupChatActivity> {
  private final Provider<GroupChatPresenter> presenterProvider;

  public GroupChatActivity_MembersInjector(Provider<GroupChatPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupChatActivity> create(
      Provider<GroupChatPresenter> presenterProvider) {
    return new GroupChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
