/*
 * Sets SingleChatActivity's presenter field from a Provider: create or the constructor keeps the
 * provider, and injectMembers assigns provider.get() to the instance, throwing
 * NullPointerException for a null activity.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleChatActivity_MembersInjector implements MembersInjector<SingleChatActivity> {
  private final Provider<SingleChatPresenter> presenterProvider;

  public SingleChatActivity_MembersInjector(Provider<SingleChatPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleChatActivity> create(Provider<SingleChatPresenter> presenterProvider) {  
      return new SingleChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SingleChatActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the provider decides whether activities share one
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
