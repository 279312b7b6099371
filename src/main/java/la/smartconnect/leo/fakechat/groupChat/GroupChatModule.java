/*
 * Dagger module that carries the room _id and builds a new GroupChatModel for it, then a
 * GroupChatPresenter around that model.
 */
package la.smartconnect.leo.fakechat.groupChat;

import dagger.Module;
import dagger.Provides;

@Module
class GroupChatModule {

    private long _id;

    GroupChatModule(long _id) {
        this._id = _id;
    }

    @Provides
    GroupChatModel provideModel() {
        return new GroupChatModel(_id);
    }

    @Provides
    GroupChatPresenter providePresenter(GroupChatModel model) {
        return new GroupChatPresenter(model);
    }

}
