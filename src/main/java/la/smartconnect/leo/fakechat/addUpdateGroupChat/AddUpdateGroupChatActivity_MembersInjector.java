/*
 * Assigns the group chat activity's presenter field from a Provider, asking that provider for a
 * value on each injection. injectMembers rejects a null activity with a NullPointerException. The
 * static injectPresenter performs the same assignment without that check.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUpdateGroupChatActivity_MembersInjector
    implements MembersInjector<AddUpdateGroupChatActivity> {
  private final Provider<AddUpdateGroupChatPresenter> presenterProvider;

  public AddUpdateGroupChatActivity_MembersInjector(
      Provider<AddUpdateGroupChatPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddUpdateGroupChatActivity> create(
      Provider<AddUpdateGroupChatPresenter> presenterProvider) {
    return new AddUpdateGroupChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddUpdateGroupChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already set, so injecting twice replaces the first presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AddUpdateGroupChatActivity instance,
      Provider<AddUpdateGroupChatPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
