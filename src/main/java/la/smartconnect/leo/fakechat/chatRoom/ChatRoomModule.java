/*
 * Supplies a new ChatRoomModel on each request, and builds the presenter from the model it is
 * given.
 */
package la.smartconnect.leo.fakechat.chatRoom;

import dagger.Module;
import dagger.Provides;

@Module
class ChatRoomModule {

    @Provides
    ChatRoomModel provideModel(){
        return new ChatRoomModel();
    }

    @Provides
    ChatRoomPresenter providePresenter(ChatRoomModel model){
        return new ChatRoomPresenter(model);
    }
}
