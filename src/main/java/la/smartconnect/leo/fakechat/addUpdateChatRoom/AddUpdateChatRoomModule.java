/*
 * Supplies the chat room model and presenter to the injector, passing the room id given at
 * construction into the model so both work on the same room.
 */
package la.smartconnect.leo.fakechat.addUpdateChatRoom;

import dagger.Module;
import dagger.Provides;

@Module
class AddUpdateChatRoomModule {
    private long _id;
    AddUpdateChatRoomModule(long id){
        this._id=id;
    }

    @Provides
    AddUpdateChatRoomModel provideModel(){
        return new AddUpdateChatRoomModel(_id);
    }

    @Provides
    AddUpdateChatRoomPresenter providePresenter(AddUpdateChatRoomModel model){
        return new AddUpdateChatRoomPresenter(model);
    }
}
