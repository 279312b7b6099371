/*
 * Assigns presenterProvider.get() to the activity's presenter field on each injectMembers call.
 */
package la.smartconnect.leo.fakechat.singleChat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleChatActivity_MembersInjector implements MembersInjector<SingleChatActivity> {
    private final Provider<SingleChatPresenter> presenterProvider;

    public SingleChatActivity_MembersInjector(Provider<SingleChatPresenter> presenterProvider) {
        // The assert only runs when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SingleChatActivity> create(Provider<SingleChatPresenter> presenterProvider) {
        return new SingleChatActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SingleChatActivity instance) {
        // A null instance throws NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
