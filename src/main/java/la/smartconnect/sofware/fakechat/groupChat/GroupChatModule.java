/*
 * Dagger module that supplies the group chat model for the room id given at construction, and a
 * presenter built on that model.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import dagger.Module;
import dagger.Provides;

@Module
class GroupChatModule
{
    private long _id;

    GroupChatModule(long _id) {
        this._id = _id;
    }

    @Provides
    GroupChatModel provideModel() {
        // Each call builds a new model, and each new model calls Realm.getDefaultInstance.
        return new GroupChatModel(_id);
    }

    @Provides GroupChatPresenter providePresenter(GroupChatModel model) {
        return new GroupChatPresenter(model);
    }
}
