/*
 * Shows a chat's messages in a RecyclerView and picks one of seven layouts for each row from the
 * message's mode and whether its user id is 0. Each holder binds only the views its layout
 * contains. These are the text, the sender's name and colour looked up in users, a time and status
 * panel revealed on tap for three seconds, a Glide image, or a voice note with its length and a
 * play button. Rows come from a live RealmResults given to the constructor or setMessages. At most
 * one MediaPlayer plays at a time, and destroy cancels pending callbacks and releases it.
 */
package la.smartconnect.sofware.fakechat.groupChat;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.Utils;
import la.smartconnect.sofware.fakechat.objectModels.Message;
import la.smartconnect.sofware.fakechat.objectModels.User;

class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Null when built with the context-only constructor; getItemCount then reports 0 and
     * onBindViewHolder skips binding until setMessages supplies a list.
     */
    private RealmResults<Message> messages;
    /**
     * Searched by id in bind to label rows, so it must be set before any row whose layout has a
     * tvUserName view is bound.
     */
    private RealmList<User> users;
    /**
     * View-type keys: each must differ from the others and match between getItemViewType and
     * onCreateViewHolder.
     */
    private static final int MY_TEXT = 1;
    private static final int FRIEND_TEXT = 2;
    private static final int MY_AUDIO = 3;
    private static final int FRIEND_AUDIO = 4;
    private static final int MY_IMAGE = 5;
    private static final int FRIEND_IMAGE = 6;
    private static final int DATE_DIVIDER = 7;

    private Context context;

    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter, so hide
     * callbacks run on that thread.
     */
    private Handler handler;
    /**
     * Holds each posted hide callback so destroy can cancel them.
     */
    private List<Runnable> runnables;
    /**
     * The voice note being played, if any. It is released when it ends or fails, when another one
     * starts, and in destroy.
     */
    private MediaPlayer player;

    public MessageAdapter(Context context, RealmList<User> users, RealmResults<Message> messages) {
        this.messages = messages;
        this.users = users;
        this.context = context;
        handler = new Handler();
        runnables = new ArrayList<>();
    }

    /**
     * Leaves messages and users null until setMessages is called.
     */
    MessageAdapter(Context context) {
        this.context = context;
        this.handler = new Handler();
        this.runnables = new ArrayList<>();
    }

    /**
     * Cancels every pending info-hide callback so none of them runs after the screen is gone, and
     * releases the player.
     */
    public void destroy() {
        // Removing a callback that has already run has no effect, so every kept entry can be
        // passed here.
        for (Runnable runnable : runnables) {
            handler.removeCallbacks(runnable);
        }
        releasePlayer();
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Mode 0 is text, 1 image, 2 audio, and any other value (3 for dividers) is a divider;
        // user id 0 means your own. Mode 1 with user 4 gives FRIEND_IMAGE, and mode 3 gives
        // DATE_DIVIDER whatever the user.
        switch (messages.get(position).getMode()) {
            case 0:
                viewType = messages.get(position).getUserId() == 0 ? MY_TEXT : FRIEND_TEXT;
                break;
            case 1:
                viewType = messages.get(position).getUserId() == 0 ? MY_IMAGE : FRIEND_IMAGE;
                break;
            case 2:
                viewType = messages.get(position).getUserId() == 0 ? MY_AUDIO : FRIEND_AUDIO;
                break;
            default:
                viewType = DATE_DIVIDER;
        }
        return viewType;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type not listed falls to the divider layout, which matches the default branch in
        // getItemViewType.
        switch (viewType) {
            case MY_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_me, parent, false);
                break;
            case FRIEND_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_friend, parent, false);
                break;
            case FRIEND_AUDIO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_message_friend, parent, false);
                break;
            case MY_AUDIO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_message_me, parent, false);
                break;
            case MY_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_message_me, parent, false);
                break;
            case FRIEND_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_message_friend, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_divider, parent, false);
                break;
        }
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (messages != null) {
            Message message = messages.get(position);
            holder.bind(message);
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    RealmResults<Message> getMessages() {
        return messages;
    }

    void setMessages(RealmList<User> users, RealmResults<Message> messages) {
        this.users = users;
        this.messages = messages;
        // Redraws every row against the new list.
        notifyDataSetChanged();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.tvMess)
        EmojiconTextView tvMess;
        @Nullable
        @BindView(R.id.tvTime)
        TextView tvTime;
        @Nullable
        @BindView(R.id.tvLength)
        TextView tvLength;
        @Nullable
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @Nullable
        @BindView(R.id.btnPlayPause)
        ImageButton btnPlayPause;
        @Nullable
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @Nullable
        @BindView(R.id.imgMess)
        ImageView imgMess;
        @Nullable
        @BindView(R.id.info)
        RelativeLayout info;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final Message message) {
            // A long press removes the row's message through the activity's presenter, using the
            // row's position at the time of the press. Returning false leaves the long press
            // unhandled.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (context instanceof GroupChatActivity) {
                        ((GroupChatActivity) context).presenter.removeMessage(getAdapterPosition());
                    }
                    return false;
                }
            });
            if (tvMess != null) {
                tvMess.setText(message.getText());
            }

            if (tvUserName != null) {
                long id = message.getUserId();
                // The first member with a matching id supplies the name and colour; if none
                // matches, the label keeps its previous text from an earlier bind of this view.
                for (User user : users) {
                    if (user.get_id() == id) {
                        tvUserName.setText(user.getName());
                        tvUserName.setTextColor(user.getColor());
                        break;
                    }
                }
            }

            // The panel is hidden on each bind. A tap shows it with an animation and removes the
            // click listener so repeated taps do nothing. It also posts a callback that, 3000 ms
            // later, reinstalls the listener and hides the panel again.
            if (info != null) {
                if (tvTime != null) {
                    tvTime.setText(Utils.hourAndMin.format(message.getTimestamp()));
                }
                bindStatus(message.getStatus());
                info.setVisibility(View.GONE);
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.setVisibility(View.VISIBLE);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_appear));
                        v.setOnClickListener(null);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                resetOnClick();
                            }
                        };
                        runnables.add(runnable);
                        handler.postDelayed(runnable, 3000);
                    }

                    private void resetOnClick() {
                        // Inside this anonymous class, this is the click listener itself, so the
                        // same listener is put back.
                        itemView.setOnClickListener(this);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_disappear));
                        info.setVisibility(View.GONE);
                    }
                });
            }

            // Both bindImage and bindAudio do nothing when the layout lacks their views or the uri
            // is null.
            bindImage(message.getImageUri());

            bindAudio(message.getAudioUri());

            // Divider rows get a click that opens the edit dialog with the divider's timestamp and
            // text; the timestamp is what updateDateDivider uses to find it.
            if (message.getMode() == 3) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof GroupChatMVP.View) {
                            ((GroupChatMVP.View) context).openDateDividerEditDialog(message.getTimestamp(), message.getText());
                        }
                    }
                });
            }
        }

        private void bindAudio(final String audioUri) {
            if (tvLength != null && btnPlayPause != null && audioUri != null) {
                // Any runtime failure while reading the file leaves durationStr null, and the
                // retriever is released in either case.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String durationStr = null;
                try {
                    mmr.setDataSource(audioUri);
                    durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A recording that is gone or has no duration shows no length.
                if (durationStr == null) {
                    tvLength.setText("");
                } else {
                    // The duration metadata is in milliseconds and becomes whole seconds through
                    // integer division. "secondPart" holds the seconds within the minute; under a
                    // second counts as 1. 65400 ms gives "1:05", 60000 ms "1:00" and 400 ms "0:01".
                    long second = Long.parseLong(durationStr) / 1000;
                    int secondPart = (int) (second % 60);
                    if (second < 1) {
                        secondPart = 1;
                    }
                    if (secondPart < 10) {
                        tvLength.setText(second / 60 + ":0" + secondPart);
                    } else {
                        tvLength.setText(second / 60 + ":" + secondPart);
                    }
                }
                // The listener captures this bind's audioUri and is replaced when the row is bound
                // again.
                btnPlayPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One voice note plays at a time: a tap releases the player before it. A
                        // player that fails is released and the failure is shown.
                        releasePlayer();
                        MediaPlayer mp = new MediaPlayer();
                        // The field is set before setup so the catch below can release a player
                        // that fails to prepare or start.
                        player = mp;
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer finished) {
                                // This releases through the field, which still points at this
                                // player, because a newer tap would already have released this one
                                // and stopped it.
                                releasePlayer();
                            }
                        });
                        try {

                            mp.setDataSource(audioUri);
                            // prepare blocks until the file is ready, so start follows at once.
                            mp.prepare();
                            mp.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                            releasePlayer();
                            Toast.makeText(context, R.string.play_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

        private void bindImage(String path) {
            if (imgMess != null && path != null) {
                // Both the memory and disk caches are skipped, so each bind loads the uri again.
                // The app icon shows while loading and when loading fails.
                Glide.with(context).load(Uri.parse(path)).asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_app)
                        .error(R.drawable.icon_app)
                        .into(imgMess);
            }
        }

        private void bindStatus(int status) {
            if (imgStatus != null) {
                Log.e("status", "binding");
                //set status
                int statusId = R.drawable.icon_sent;
                // 0 is sent, 1 delivered and 2 seen; any other value keeps the sent icon set
                // above. The presenter's inserts always use 2.
                switch (status) {
                    case 0:
                        statusId = R.drawable.icon_sent;
                        break;
                    case 1:
                        statusId = R.drawable.icon_delivered;
                        break;
                    case 2:
                        statusId = R.drawable.icon_seen;
                        break;
                }

                imgStatus.setImageResource(statusId);
            }
        }
    }
}
