/*
 * Shows a Realm list of chat messages in a RecyclerView, using one of seven row layouts chosen
 * from each message's mode and from whether its user id is 0. getItemViewType picks the type and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then hands the message to the
 * holder's bind, which fills only the views that layout contains. All holders share the adapter's
 * Handler, its list of posted runnables and a single MediaPlayer, so destroy must run when the
 * screen goes away. A long press on any row asks the activity's presenter to remove that message.
 */
package la.smartconnect.sofware.fakechat.singleChat;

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

import la.smartconnect.sofware.fakechat.R;
import la.smartconnect.sofware.fakechat.Utils;
import la.smartconnect.sofware.fakechat.objectModels.Message;

class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    private static final int MY_TEXT = 1;
    private static final int FRIEND_TEXT = 2;
    private static final int MY_AUDIO = 3;
    private static final int FRIEND_AUDIO = 4;
    private static final int MY_IMAGE = 5;
    private static final int FRIEND_IMAGE = 6;
    private static final int DATE_DIVIDER = 7;
    /**
     * Null after the one-argument constructor until setMessages runs; getItemCount then reports 0,
     * so no row is bound.
     */
    private RealmResults<Message> messages;
    private Context context;
    /**
     * Posts the delayed hides of a row's info bar; destroy removes them through this same handler.
     */
    private Handler handler;
    /**
     * Each runnable posted by a tap is added here and kept after it runs, so destroy can cancel
     * any that are still pending. Removing one that has already run does nothing.
     */
    private List<Runnable> runnables;
    /**
     * The voice note being played, if any. It is released when it ends or fails, when another one
     * starts, and in destroy.
     */
    private MediaPlayer player;

    public MessageAdapter(Context context, RealmResults<Message> messages) {
        this.messages = messages;
        this.context = context;
        handler = new Handler();
        runnables = new ArrayList<>();
    }

    /**
     * Leaves messages null, so the list stays empty until setMessages is called.
     */
    MessageAdapter(Context context) {
        this.context = context;
        handler = new Handler();
        runnables = new ArrayList<>();
    }

    /**
     * Cancels every pending hide of the info bar posted from bind and releases the player. Without
     * this, those callbacks still run after the screen is gone.
     */
    public void destroy() {
        for (Runnable runnable : runnables) {
            handler.removeCallbacks(runnable);
        }
        releasePlayer();
    }

    /**
     * The null check makes repeat calls harmless. It is reached from destroy, from the completion
     * listener, from a failed start and before each new playback.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // mode 0: text, 1: image, 2: audio; anything else is a date divider.
        // User id 0 marks the local user's own messages.
        switch (messages.get(position).getMode()) {
            case 0:
                return messages.get(position).getUserId() == 0 ? MY_TEXT : FRIEND_TEXT;
            case 1:
                return messages.get(position).getUserId() == 0 ? MY_IMAGE : FRIEND_IMAGE;
            case 2:
                return messages.get(position).getUserId() == 0 ? MY_AUDIO : FRIEND_AUDIO;
        }
        // Any mode other than 0, 1 or 2 lands here. For example, mode 3 gives a divider, while
        // mode 0 with user id 7 gives FRIEND_TEXT.
        return DATE_DIVIDER;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case MY_TEXT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_text_message_me, parent, false);
                break;
            case FRIEND_TEXT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_text_message_friend, parent, false);
                break;
            case MY_AUDIO:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_audio_message_me, parent, false);
                break;
            case FRIEND_AUDIO:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_audio_message_friend, parent, false);
                break;
            case MY_IMAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_message_me, parent, false);
                break;
            case FRIEND_IMAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_message_friend, parent, false);
                break;
            // Covers DATE_DIVIDER and any unknown type, so every view type gets a layout.
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_date_divider, parent, false);
                break;
        }
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (messages != null) {
            final Message message = messages.get(position);
            holder.bind(message);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from being called before data
        // arrives.
        return messages == null ? 0 : messages.size();
    }

    RealmResults<Message> getMessages() {
        return messages;
    }

    void setMessages(RealmResults<Message> messages) {
        this.messages = messages;
        // Rebinds every row, since no per-item change is reported.
        notifyDataSetChanged();
    }

    /**
     * One holder class serves every layout. Every view field is nullable because each layout
     * contains only some of these ids.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMess)
        @Nullable
        EmojiconTextView tvMess;
        @BindView(R.id.tvTime)
        @Nullable
        TextView tvTime;
        @BindView(R.id.tvLength)
        @Nullable
        TextView tvLength;
        @BindView(R.id.imgStatus)
        @Nullable
        ImageView imgStatus;
        @BindView(R.id.btnPlayPause)
        @Nullable
        ImageButton btnPlayPause;
        @BindView(R.id.tvUserName)
        @Nullable
        TextView tvUserName;
        @BindView(R.id.imgMess)
        @Nullable
        ImageView imgMess;
        @BindView(R.id.info)
        @Nullable
        RelativeLayout info;

        MessageViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the binding class; bind relies on this having run.
            ButterKnife.bind(this, itemView);

        }

        void bind(final Message message) {
            // Set again on each bind because holders are recycled. getAdapterPosition is read at
            // press time, so it gives the row's current position. Returning false leaves the long
            // click unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (context instanceof SingleChatActivity)
                        ((SingleChatActivity) context).presenter.removeMessage(getAdapterPosition());
                    return false;
                }
            });

            if (tvMess != null) {
                tvMess.setText(message.getText());
            }
            if (tvUserName != null) {
                tvUserName.setVisibility(View.GONE);
            }
            if (info != null) {
                // The time and status icon are filled while the bar is hidden, so they are already
                // current when a tap shows it.
                if (tvTime != null) {
                    tvTime.setText(Utils.hourAndMin.format(message.getTimestamp()));
                }
                bindStatus(message.getStatus());
                // Each bind starts with the bar hidden.
                info.setVisibility(View.GONE);

                // Tapping shows the info bar for a few seconds, then hides it and re-arms the listener
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        info.setVisibility(View.VISIBLE);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_appear));
                        // While the bar is shown the row takes no taps, so repeated taps cannot
                        // post extra hides.
                        v.setOnClickListener(null);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                resetOnClick();
                            }
                        };
                        runnables.add(runnable);
                        // After 3000 ms the bar animates out and taps work again.
                        handler.postDelayed(runnable, 3000);
                    }

                    private void resetOnClick() {
                        // Here this is the enclosing click listener, so the same listener is
                        // installed again.
                        itemView.setOnClickListener(this);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_disappear));
                        info.setVisibility(View.GONE);
                    }
                });
            }
            // Both helpers do nothing when the layout lacks their views or the URI is null.
            bindImage(message.getImageUri());
            bindAudio(message.getAudioUri());

            // mode 3: date divider, editable on tap
            if (message.getMode() == 3) {
                // Only mode 3 rows get this listener, although getItemViewType gives the divider
                // layout to every unknown mode.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit dialog only when the hosting context implements the view
                        // interface, passing the divider's timestamp and text.
                        if (context instanceof SingleChatMVP.View) {
                            ((SingleChatMVP.View) context).openDateDividerEditDialog(message.getTimestamp(), message.getText());
                        }
                    }
                });
            }

        }

        private void bindAudio(String audioUri) {
            if (tvLength != null &&
                    btnPlayPause != null) {
                if (audioUri != null) {
                    // The retriever reports the duration in milliseconds, as a string.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    String duration = null;
                    try {
                        mmr.setDataSource(audioUri);
                        duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Runs whether or not the read succeeded, so the retriever is always
                        // released.
                        mmr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A recording that is gone or has no duration shows no length.
                    if (duration == null) {
                        tvLength.setText("");
                    } else {
                        // Worked through: "75400" gives 75 s, which shows "1:15". "65000" gives 65
                        // s, "1:05". "400" gives 0 s, "0:01". "120000" gives 120 s, "2:00".
                        long second = Long.parseLong(duration) / 1000;
                        int secondPart = (int) (second % 60);
                        // Under a second is shown as "0:01"; whole minutes keep ":00".
                        if (second < 1) secondPart = 1;
                        if (secondPart < 10)
                            tvLength.setText((second/60) + ":" + "0" + secondPart);
                        else
                            tvLength.setText((second/60) + ":" + secondPart);
                    }
                    btnPlayPause.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One voice note plays at a time: a tap releases the player before it.
                            // A player that fails is released and the failure is shown.
                            releasePlayer();
                            final MediaPlayer mp = new MediaPlayer();
                            // Stored in the shared field so that the next tap, destroy, completion
                            // or failure can release it.
                            player = mp;
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer finished) {
                                    releasePlayer();
                                }
                            });
                            try {
                                mp.setDataSource(audioUri);
                                // prepare is synchronous, so start only runs once the source is
                                // ready.
                                mp.prepare();
                                mp.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Releases the failed player and clears the shared field before
                                // telling the user.
                                releasePlayer();
                                Toast.makeText(context, R.string.play_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }

        private void bindImage(String imageUri) {
            if (imgMess != null) {
                if (imageUri != null) {
                    // With the memory and disk caches both off, the image is loaded from the URI
                    // again on every bind. icon_app shows while it loads and if it fails.
                    Glide.with(context).load(Uri.parse(imageUri)).asBitmap().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.icon_app)
                            .error(R.drawable.icon_app)
                            .into(imgMess);
                }
            }
        }

        private void bindStatus(int status) {
            if (imgStatus != null) {
                Log.e("status", "binding");
                // The starting value covers status 0 and any status other than 1 or 2; for
                // example, status 5 shows icon_sent.
                int statusIcon = R.drawable.icon_sent;
                switch (status) {
                    case 0:
                        statusIcon = R.drawable.icon_sent;
                        break;
                    case 1:
                        statusIcon = R.drawable.icon_delivered;
                        break;
                    case 2:
                        statusIcon = R.drawable.icon_seen;
                        break;
                }
                imgStatus.setImageResource(statusIcon);
            }
        }
    }
}
