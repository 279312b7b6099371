/*
 * Supplies the chat-room model and presenter for injection, and passes the room id given to its
 * constructor into every model it creates.
 */
package la.smartconnect.sofware.fakechat.addUpdateChatRoom;

import dagger.Module;
import dagger.Provides;

@Module
class AddUpdateChatRoomModule {

    private long _id;

    AddUpdateChatRoomModule(long _id) {
        this._id = _id;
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
