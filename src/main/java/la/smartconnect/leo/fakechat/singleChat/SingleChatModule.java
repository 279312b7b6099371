/*
 * Dagger module holding the room id; it provides a new model for that id and a presenter built on
 * that model.
 */
package la.smartconnect.leo.fakechat.singleChat;

import dagger.Module;
import dagger.Provides;

@Module
class SingleChatModule {
    private long _id;

    SingleChatModule(long _id) {
        this._id = _id;
    }


    @Provides
    SingleChatModel provideModel() {
        return new SingleChatModel(_id);
    }

    @Provides
    SingleChatPresenter providePresenter(SingleChatModel model) {
        return new SingleChatPresenter(model);
    }

}
