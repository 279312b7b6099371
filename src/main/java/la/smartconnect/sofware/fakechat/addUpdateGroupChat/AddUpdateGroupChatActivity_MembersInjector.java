/*
 * Sets an activity's presenter field from a provider, either through an injector instance or
 * through the static injectPresenter helper. Each call asks the provider again, so the field gets
 * whatever the provider returns at that moment. injectMembers rejects a null activity with a
 * NullPointerException before touching the provider.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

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
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AddUpdateGroupChatActivity instance,
      Provider<AddUpdateGroupChatPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
