/*
 * Dagger module that holds the room id passed at construction. It builds a SingleChatModel for
 * that room and a presenter around the injected model.
 */
package la.smartconnect.sofware.fakechat.singleChat;

import dagger.Provides;

@dagger.Module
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
