/*
 * Supplies the group chat model and presenter to the injector, passing the group id given at
 * construction into the model so both refer to the same group.
 */
package la.smartconnect.leo.fakechat.addUpdateGroupChat;

import dagger.Module;
import dagger.Provides;

@Module
class AddUpdateGroupChatModule {
    private long _id;
    AddUpdateGroupChatModule(long _id){
        this._id=_id;
    }

    @Provides
    AddUpdateGroupChatModel provideModel(){
        return new AddUpdateGroupChatModel(_id);
    }

    @Provides
    AddUpdateGroupChatPresenter providePresenter(AddUpdateGroupChatModel model){
        return new AddUpdateGroupChatPresenter(model);
    }
}
