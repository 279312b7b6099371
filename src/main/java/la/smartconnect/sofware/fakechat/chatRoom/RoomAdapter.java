package la.smartconnect.sofware.fakechat.chatRoom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.realm.RealmResults;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.groupChat.GroupChatActivity;
import la.smartconnect.sofware.fakechat.objectModels.Room;
import la.smartconnect.sofware.fakechat.singleChat.SingleChatActivity;

/**
 * One row per room: its photo, name and unread count. A tap opens the room, a long press asks to
 * delete it.
 */
class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {

    private final ChatRoomMVP.View view;
    private RealmResults<Room> rooms;

    RoomAdapter(ChatRoomMVP.View view) {
        this.view = view;
    }

    void setRooms(RealmResults<Room> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    Room getRoom(int position) {
        return rooms.get(position);
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        holder.bind(rooms.get(position));
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgRoom;
        private final TextView tvRoomName;
        private final TextView tvUnread;

        RoomViewHolder(View itemView) {
            super(itemView);
            imgRoom = itemView.findViewById(R.id.imgRoom);
            tvRoomName = itemView.findViewById(R.id.tvRoomName);
            tvUnread = itemView.findViewById(R.id.tvUnread);
        }

        void bind(final Room room) {
            final Context context = itemView.getContext();
            String photo = room.isGroup() ? room.getRoomPhotoUri() : room.getUser().getImageUri();
            tvRoomName.setText(room.isGroup() ? room.getName() : room.getUser().getName());
            tvUnread.setText(String.valueOf(room.getUnread()));
            tvUnread.setVisibility(room.getUnread() > 0 ? View.VISIBLE : View.GONE);
            if (photo == null) {
                Glide.clear(imgRoom);
                imgRoom.setImageResource(R.drawable.thumbnail_anonymous_user);
            } else {
                Glide.with(context).load(Uri.parse(photo)).asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.thumbnail_anonymous_user)
                        .error(R.drawable.thumbnail_anonymous_user)
                        .into(imgRoom);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (room.isGroup()) {
                        intent = new Intent(context, GroupChatActivity.class);
                        intent.putExtra(GroupChatActivity.KEY_ROOM_ID, room.get_id());
                    } else {
                        intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra(SingleChatActivity.KEY_ROOM_ID, room.get_id());
                    }
                    context.startActivity(intent);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    view.openDeleteDialog(getAdapterPosition());
                    return true;
                }
            });
        }
    }
}
