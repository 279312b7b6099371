/*
 * Fills the presenter field of a GroupChatActivity from a Provider; create is the entry point
 * DaggerGroupChatComponent uses.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupChatActivity_MembersInjector implements MembersInjector<GroupChatActivity> {
    private final Provider<GroupChatPresenter> presenterProvider;

    public GroupChatActivity_MembersInjector(Provider<GroupChatPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GroupChatActivity> create(
            Provider<GroupChatPresenter> presenterProvider) {
        return new GroupChatActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GroupChatActivity instance) {
        // A null activity fails here with a clear message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on each injection, so whether activities share a presenter
        // depends on that provider.
        instance.presenter = presenterProvider.get();
    }
}
