/*
 * Shows the stored rooms in a RecyclerView through RoomAdapter. A presenter from ChatRoomComponent
 * loads the rooms and calls back with the results and with inserted, changed or removed ranges,
 * which go straight to the adapter's range notifications. A delete needs a confirmation dialog,
 * and the no-conversation notice is shown or hidden on the presenter's request. The presenter's
 * Realm is closed when the view is destroyed.
 */
package la.smartconnect.sofware.fakechat.chatRoom;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.RealmResults;

import javax.inject.Inject;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.objectModels.Room;

/**
 * The conversation list of the main screen.
 */
public class ChatRoomFragment extends Fragment implements ChatRoomMVP.View {
    @Inject
    ChatRoomPresenter presenter;
    @BindView(R.id.noRoomFound)
    View noRoomNoti;
    @BindView(R.id.rcvRoom)
    RecyclerView rcvRoom;
    private Unbinder unbinder;
    private RoomAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The adapter exists before loadRooms, since setRoomList calls into it.
        adapter = new RoomAdapter(this);
        rcvRoom.setAdapter(adapter);
        // Injection happens here, so each new view gets a new presenter.
        DaggerChatRoomComponent.create().inject(this);
        presenter.setView(this);
        presenter.loadRooms();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Realm is closed before the views are unbound.
        presenter.closeRealm();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setRoomList(RealmResults<Room> rooms) {
        adapter.setRooms(rooms);
    }

    /**
     * Range notices let only the affected rows redraw; the indices come from the presenter.
     */
    @Override
    public void updateRoom(int startIndex, int length) {
        adapter.notifyItemRangeChanged(startIndex, length);
    }

    @Override
    public void insertRoom(int startIndex, int length) {
        adapter.notifyItemRangeInserted(startIndex, length);
    }

    @Override
    public void removeRoom(int startIndex, int length) {
        adapter.notifyItemRangeRemoved(startIndex, length);
    }

    @Override
    public void openDeleteDialog(int position) {
        // The id is read when the dialog opens, so rows that shift before the tap do not change
        // which room is deleted.
        final long _id = adapter.getRoom(position).get_id();
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_conversation)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteRoom(_id);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showNoConversationNoti() {
        noRoomNoti.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoConversationNoti() {
        noRoomNoti.setVisibility(View.GONE);
    }
}
