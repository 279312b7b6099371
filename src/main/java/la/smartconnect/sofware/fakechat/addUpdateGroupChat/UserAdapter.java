/*
 * Lists the members of the list handed in, which is the activity's users list, reading it directly
 * so rows follow edits after a notify call. Each row is a single TextView with the member's name
 * in the member's colour. A tap passes the row's current position to the view's
 * showEditUserDialog.
 */
package la.smartconnect.sofware.fakechat.addUpdateGroupChat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.objectModels.User;

/**
 * The group's members, each name in its colour. A tap opens the member's edit dialog.
 */
class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    private final AddUpdateGroupChatMVP.View view;
    private final List<User> users;

    /**
     * The list is kept as given, not copied, so the owner must notify after changing it.
     */
    UserAdapter(AddUpdateGroupChatMVP.View view, List<User> users) {
        this.view = view;
        this.users = users;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        User user = users.get(position);
        holder.tvName.setText(user.getName());
        holder.tvName.setTextColor(user.getColor());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        UserViewHolder(View itemView) {
            super(itemView);
            // The item_user layout's root must be a TextView, or this cast throws.
            tvName = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows rows that moved after
                    // members above were removed.
                    view.showEditUserDialog(getAdapterPosition());
                }
            });
        }
    }
}
