/*
 * Shows a chat's stored messages as RecyclerView rows, choosing one of seven layouts from each
 * message's mode and sender id. getItemViewType turns a message into a view-type code,
 * onCreateViewHolder inflates the layout for that code, and MessageViewHolder.bind fills in
 * whichever optional views that layout has. All holders share the adapter's Handler, its list of
 * delayed runnables and its single MediaPlayer. destroy cancels the posted runnables and releases
 * the player, so it belongs at the end of the screen's life. setMessages swaps in a new result set
 * and redraws every row.
 */
package la.smartconnect.leo.fakechat.singleChat;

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

import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import la.smartconnect.leo.fakechat.R;
import la.smartconnect.leo.fakechat.Utils;
import la.smartconnect.leo.fakechat.objectModels.Message;

/**
 * Message adapter for SingleChatActivity
 */

class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * These are the view-type codes returned by getItemViewType. onCreateViewHolder inflates a
     * layout for six of them, and any other code, including DATE_DIVIDER, gets the divider layout.
     */
    private static final int MY_AUDIO = 3;
    private static final int FRIEND_AUDIO = 4;
    private static final int MY_TEXT = 1;
    private static final int FRIEND_TEXT = 2;
    private static final int DATE_DIVIDER = 7;
    private static final int MY_IMAGE = 5;
    private static final int FRIEND_IMAGE = 6;

    /**
     * This stays null when the one-argument constructor is used and until setMessages runs. While
     * it is null, getItemCount reports 0 and onBindViewHolder binds nothing.
     */
    private RealmResults<Message> messages;
    private Context context;
    private Handler handler;
    /**
     * Every delayed hide posted by a row tap is added here, so destroy can remove any that are
     * still pending from handler.
     */
    private List<Runnable> runnables;
    /**
     * The voice note being played, if any. It is released when it ends or fails, when another one
     * starts, and in destroy.
     */
    private MediaPlayer player;

    public MessageAdapter(Context context, RealmResults<Message> messages) {
        super();
        this.messages = messages;
        this.context = context;
        // A Handler created with no arguments uses the calling thread's Looper, so the adapter
        // must be built on a thread that has one, such as the UI thread.
        handler = new Handler();
        runnables = new ArrayList<>();
    }

    MessageAdapter(Context context) {
        super();
        this.context = context;
        handler = new Handler();
        runnables = new ArrayList<>();
    }

    /**
     * Cancels pending info-hide runnables so none of them touches a row after the screen is gone,
     * then stops and frees any playing voice note.
     */
    public void destroy() {
        for (Runnable runnable : runnables) {
            handler.removeCallbacks(runnable);
        }
        releasePlayer();
    }

    /**
     * Does nothing when there is no player. Otherwise it releases the player and clears the field,
     * so the next call or tap starts with none.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The sender id 0 picks the "my" variant and any other id picks the friend variant. For
     * example, mode 1 with user id 0 gives MY_IMAGE (5), mode 1 with user id 8 gives FRIEND_IMAGE
     * (6), and mode 3 gives DATE_DIVIDER (7).
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = DATE_DIVIDER;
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
                break;
        }
        return viewType;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case MY_TEXT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_me, parent, false);
                break;
            case FRIEND_TEXT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_friend, parent, false);
                break;
            case FRIEND_AUDIO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_message_friend, parent, false);
                break;
            case MY_AUDIO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_message_me, parent, false);
                break;
            case MY_IMAGE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_message_me, parent, false);
                break;
            case FRIEND_IMAGE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_message_friend, parent, false);
                break;
            // Any code outside the six message types, including DATE_DIVIDER, inflates the date
            // divider row.
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_divider, parent, false);
                break;
        }
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        // A reused holder gets bind called again, so bind sets or resets each view it handles on
        // every call.
        if (messages != null) {
            final Message message = messages.get(position);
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

    /**
     * The whole list is redrawn because no per-row change information is available here.
     */
    void setMessages(RealmResults<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Every field is nullable because each layout contains only some of these ids. bind checks
     * each field before using it.
     */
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
        @BindView(R.id.btnPlayPause)
        ImageButton btnPlayPause;
        @Nullable
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @Nullable
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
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
            // Uses getAdapterPosition at click time instead of the bound position, so the
            // presenter gets the row's current index even after earlier rows were removed.
            // Returning false leaves the long click unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (context instanceof SingleChatActivity) {
                        ((SingleChatActivity) context).presenter.removeMessage(getAdapterPosition());
                    }
                    return false;
                }
            });

            if (tvMess != null) {
                tvMess.setText(message.getText());
            }
            if (tvUserName != null) {
                // The user name is hidden on every row type that has one.
                tvUserName.setVisibility(View.GONE);
            }
            // Rows with an info area bind the time and status, then hide the area. A tap shows it
            // with an animation and detaches the listener, so extra taps during the 3000 ms window
            // post no more runnables. After the delay, resetOnClick reattaches the same listener
            // and hides the area again.
            if (info != null) {
                if (tvTime != null) {
                    tvTime.setText(Utils.hourAndMin.format(message.getTimestamp()));
                }
                bindStatus(message.getStatus());
                info.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.setVisibility(View.VISIBLE);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_appear));
                        itemView.setOnClickListener(null);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                resetOnClick();
                            }
                        };
                        // The runnable is recorded before posting, so destroy can cancel it if the
                        // screen closes within the 3000 ms.
                        runnables.add(runnable);
                        handler.postDelayed(runnable, 3000);
                    }

                    // Hides the info again and restores this click listener
                    private void resetOnClick() {
                        itemView.setOnClickListener(this);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_disappear));
                        info.setVisibility(View.GONE);
                    }
                });
            }

            // Each helper leaves the row untouched unless its views exist and its URI is not null.
            bindImage(message.getImageUri());
            bindAudio(message.getAudioUri());

            //Preparing data to DateDivider
            if (message.getMode() == 3) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof SingleChatMVP.View) {
                            ((SingleChatMVP.View) context).openDateDividerEditDialog(message.getTimestamp(), message.getText());
                        }
                    }
                });
            }

        }

        /**
         * Reads the recording's length synchronously while binding. Any runtime failure while
         * reading leaves durationStr null, and the retriever is released whether or not the read
         * succeeded.
         */
        private void bindAudio(String audioUri) {
            if (tvLength != null && btnPlayPause != null && audioUri != null) {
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
                    // Converts milliseconds to whole seconds, for example 75400 ms gives 75 s and
                    // "1:15". Under a second is raised to 1, so 400 ms shows "0:01", and 60000 ms
                    // shows "1:00".
                    long second = Long.parseLong(durationStr) / 1000;
                    int secondPart = (int) (second % 60);
                    // A positive duration shorter than a second has second equal to 0, so forcing
                    // secondPart to 1 turns what would read "0:00" into "0:01".
                    if (second < 1) {
                        secondPart = 1;
                    }
                    if (secondPart < 10) {
                        tvLength.setText(second / 60 + ":0" + secondPart);
                    } else {
                        tvLength.setText(second / 60 + ":" + secondPart);
                    }
                }
                btnPlayPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One voice note plays at a time: a tap releases the player before it, and
                        // prepares the new one synchronously. A player that fails is released and
                        // the failure is shown.
                        releasePlayer();
                        MediaPlayer mp = new MediaPlayer();
                        // The new player is stored before preparing, so releasePlayer in the
                        // completion callback or in the catch block frees this same player.
                        player = mp;
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer finished) {
                                releasePlayer();
                            }
                        });
                        try {
                            mp.setDataSource(audioUri);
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

        /**
         * Both Glide caches are skipped, so each bind loads the URI again. icon_app is shown while
         * the image loads and if loading fails.
         */
        private void bindImage(String imageUri) {
            if (imgMess != null && imageUri != null) {
                Glide.with(context).load(Uri.parse(imageUri)).asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_app)
                        .error(R.drawable.icon_app)
                        .into(imgMess);
            }
        }

        /**
         * Status 0 maps to sent, 1 to delivered and 2 to seen. Any other value, such as 5, keeps
         * the sent icon.
         */
        private void bindStatus(int status) {
            if (imgStatus != null) {
                Log.e("status", "binding");
                int statusResourceId = R.drawable.icon_sent;
                switch (status) {
                    case 0:
                        statusResourceId = R.drawable.icon_sent;
                        break;
                    case 1:
                        statusResourceId = R.drawable.icon_delivered;
                        break;
                    case 2:
                        statusResourceId = R.drawable.icon_seen;
                        break;
                    default:
                        break;
                }
                imgStatus.setImageResource(statusResourceId);
            }
        }
    }
}
