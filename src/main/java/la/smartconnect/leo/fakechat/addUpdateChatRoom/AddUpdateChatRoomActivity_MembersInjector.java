/*
 * Fills AddUpdateChatRoomActivity's presenter field from a Provider. create wraps the provider,
 * and injectMembers assigns presenterProvider.get() to a given activity, throwing on a null
 * activity. injectPresenter makes the same assignment from any provider, without that null check.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUpdateChatRoomActivity_MembersInjector implements MembersInjector<AddUpdateChatRoomActivity> {
  private final Provider<AddUpdateChatRoomPresenter> presenterProvider;

  public AddUpdateChatRoomActivity_MembersInjector(Provider<AddUpdateChatRoomPresenter> presenterProvider) {  
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddUpdateChatRoomActivity> create(Provider<AddUpdateChatRoomPresenter> presenterProvider) {  
      return new AddUpdateChatRoomActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddUpdateChatRoomActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AddUpdateChatRoomActivity instance, Provider<AddUpdateChatRoomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
