/*
 * Shows a room's messages in a RecyclerView, reading them straight from Realm results.
 * getItemViewType maps each message's mode and author to one of seven view types, each with its
 * own layout, and MessageViewHolder fills whichever views that layout contains. The holders share
 * the adapter's Handler, which hides a row's time and status after a tap, and one MediaPlayer, so
 * only one voice note plays. destroy cancels pending hides and releases the player. Long-presses
 * and date-divider taps are passed to the hosting activity through the context.
 */
package la.smartconnect.leo.fakechat.groupChat;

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

import la.smartconnect.leo.fakechat.R;
import la.smartconnect.leo.fakechat.Utils;
import la.smartconnect.leo.fakechat.objectModels.Message;
import la.smartconnect.leo.fakechat.objectModels.User;

class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The values only need to differ; getItemViewType returns them and onCreateViewHolder picks a
     * layout from them.
     */
    private static final int MY_TEXT = 1;
    private static final int FRIEND_TEXT = 2;
    private static final int MY_AUDIO = 3;
    private static final int FRIEND_AUDIO = 4;
    private static final int MY_IMAGE = 5;
    private static final int FRIEND_IMAGE = 6;
    private static final int DATE_DIVIDER = 7;

    private RealmResults<Message> messages;
    /**
     * Searched by id in bind to label a message with its author's name and color.
     */
    private RealmList<User> users;

    private Handler handler;

    private Context context;

    /**
     * Every hide task posted by a tap is kept here so destroy can remove it from the handler.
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
     * Leaves messages and users null until setMessages, so getItemCount reports 0 and no rows are
     * bound before then.
     */
    MessageAdapter(Context context) {
        this.context = context;
        handler = new Handler();
        runnables = new ArrayList<>();
    }

    /**
     * Removes every posted hide task, then stops any voice note.
     */
    public void destroy() {
        for (Runnable runnable : runnables) {
            handler.removeCallbacks(runnable);
        }
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Called only for positions below getItemCount, so messages is set. For example, mode 2 with
     * user id 7 gives FRIEND_AUDIO; mode 3, or any mode not listed, gives DATE_DIVIDER.
     */
    @Override
    public int getItemViewType(int position) {
        // mode 0 = text, 1 = image, 2 = audio; user id 0 is the local user
        switch (messages.get(position).getMode()) {
            case 0:
                return messages.get(position).getUserId() == 0L ? MY_TEXT : FRIEND_TEXT;
            case 2:
                return messages.get(position).getUserId() == 0L ? MY_AUDIO : FRIEND_AUDIO;
            case 1:
                return messages.get(position).getUserId() == 0L ? MY_IMAGE : FRIEND_IMAGE;
            default:
                return DATE_DIVIDER;
        }
    }

    /**
     * Each layout is inflated without attaching, as RecyclerView requires; the default branch
     * covers DATE_DIVIDER.
     */
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case MY_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_me, parent, false);
                break;
            case FRIEND_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_friend, parent, false);
                break;
            case MY_AUDIO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_message_me, parent, false);
                break;
            case FRIEND_AUDIO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_message_friend, parent, false);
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

    /**
     * Replaces both sources and redraws every row, because notifyDataSetChanged gives no finer
     * change information.
     */
    void setMessages(RealmList<User> users, RealmResults<Message> messages) {
        this.users = users;
        this.messages = messages;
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

        /**
         * Runs on every rebind of a recycled holder, so each listener is set again for the current
         * message.
         */
        void bind(final Message message) {

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition is read when the press happens, so the row's current
                    // index is used even if rows moved after binding. Returning false leaves the
                    // press unconsumed.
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
                // Uses the first user whose id matches; if none matches, the name view keeps its
                // current text.
                for (User user : users) {
                    if (user.get_id() == id) {
                        tvUserName.setText(user.getName());
                        tvUserName.setTextColor(user.getColor());
                        break;
                    }
                }
            }


            if (info != null) {
                if (tvTime != null) {
                    tvTime.setText(Utils.hourAndMin.format(message.getTimestamp()));
                }

                bindStatus(message.getStatus());

                // Hidden on every bind, so a recycled row never shows a previous message's time
                // and status.
                info.setVisibility(View.GONE);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.setVisibility(View.VISIBLE);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_appear));
                        // Removing the listener while the info is shown stops repeat taps from
                        // posting more hide tasks; resetOnClick puts it back.
                        v.setOnClickListener(null);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                resetOnClick();
                            }
                        };
                        runnables.add(runnable);
                        // After 3000 ms the info fades out and the row becomes tappable again.
                        handler.postDelayed(runnable, 3000);
                    }

                    private void resetOnClick() {
                        // this is the enclosing anonymous listener, so the same tap behavior is
                        // restored.
                        itemView.setOnClickListener(this);
                        info.startAnimation(AnimationUtils.loadAnimation(context, R.anim.status_disappear));
                        info.setVisibility(View.GONE);
                    }
                });
            }

            bindImage(message.getImageUri());
            bindAudio(message.getAudioUri());


            // mode 3 is a date divider
            if (message.getMode() == 3) {
                // A view holds one click listener, so for divider rows this replaces any listener
                // set above. The tap opens the dialog with the divider's timestamp and text.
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

        private void bindAudio(String audioUri) {
            // Metadata is read on every bind. For example, 125400 ms gives 125 s and shows "2:05".
            // Under a second shows as 1, so 400 ms shows "0:01", and 60000 ms shows "1:00". A
            // recording that is gone or has no duration shows no length.
            if (tvLength != null && btnPlayPause != null && audioUri != null) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String durationStr = null;
                try {
                    // A missing or unreadable file throws at this point. The exception is caught,
                    // so durationStr stays null and the length shows empty.
                    mmr.setDataSource(audioUri);
                    durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // The retriever is released even when reading failed.
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (durationStr == null) {
                    tvLength.setText("");
                } else {
                    long second = Long.parseLong(durationStr) / 1000;
                    int secondPart = (int) (second % 60);
                    if (second < 1) {
                        secondPart = 1;
                    }
                    if (secondPart < 10) {
                        tvLength.setText((second / 60) + ":0" + secondPart);
                    } else {
                        tvLength.setText((second / 60) + ":" + secondPart);
                    }
                }

                btnPlayPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One voice note plays at a time: a tap releases the player before it. A
                        // player that fails is released and the failure is shown.
                        releasePlayer();
                        MediaPlayer mp = new MediaPlayer();
                        // Stored before preparing, so the failure path and the next tap both
                        // release this player.
                        player = mp;
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer finished) {
                                // Releases whatever player is current, which is this one unless a
                                // later tap has replaced it.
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
         * Neither the memory cache nor the disk cache is used, so the bitmap is decoded again from
         * the URI on every bind. The app icon shows while loading and when loading fails.
         */
        private void bindImage(String imageUri) {
            if (imgMess != null && imageUri != null) {
                Glide.with(context)
                        .load(Uri.parse(imageUri))
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_app)
                        .error(R.drawable.icon_app)
                        .into(imgMess);
            }
        }

        /**
         * Maps 0 to sent, 1 to delivered and 2 to seen; any other value keeps the sent icon.
         * Messages the presenter creates carry status 2 and so show the seen icon.
         */
        private void bindStatus(int status) {
            if (imgStatus != null) {
                Log.e("status", "binding");
                int resId = R.drawable.icon_sent;
                switch (status) {
                    case 0:
                        resId = R.drawable.icon_sent;
                        break;
                    case 1:
                        resId = R.drawable.icon_delivered;
                        break;
                    case 2:
                        resId = R.drawable.icon_seen;
                        break;
                }
                imgStatus.setImageResource(resId);
            }
        }
    }


}
