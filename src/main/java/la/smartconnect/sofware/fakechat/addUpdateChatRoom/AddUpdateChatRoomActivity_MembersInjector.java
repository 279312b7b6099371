/*
 * Dagger members injector that fills AddUpdateChatRoomActivity's presenter field from a provider.
 * injectMembers rejects a null activity with a NullPointerException, while the static
 * injectPresenter does the same assignment without that check.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUpdateChatRoomActivity_MembersInjector
        implements MembersInjector<AddUpdateChatRoomActivity> {
    private final Provider<AddUpdateChatRoomPresenter> presenterProvider;

    public AddUpdateChatRoomActivity_MembersInjector(
            Provider<AddUpdateChatRoomPresenter> presenterProvider) {
        // The assert runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddUpdateChatRoomActivity> create(
            Provider<AddUpdateChatRoomPresenter> presenterProvider) {
        return new AddUpdateChatRoomActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddUpdateChatRoomActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once per injection, so the presenter is whatever the provider returns on
        // that call.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            AddUpdateChatRoomActivity instance, Provider<AddUpdateChatRoomPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
