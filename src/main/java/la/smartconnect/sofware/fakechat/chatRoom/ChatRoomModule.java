/*
 * Provider methods build a ChatRoomModel and a ChatRoomPresenter that wraps the supplied model.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import dagger.Provides;

@dagger.Module class ChatRoomModule {

  @Provides ChatRoomModel provideModel() {
    return new ChatRoomModel();
  }

  @Provides ChatRoomPresenter providePresenter(ChatRoomModel chatRoomModel) {
    return new ChatRoomPresenter(chatRoomModel);
  }
}
