package la.smartconnect.sofware.fakechat.objectModels;

import io.realm.RealmObject;

/**
 * One row of a conversation. userId 0 is the device owner, 1 marks date dividers, any other value
 * is a contact's or member's User._id. status: 0 sent, 1 delivered, 2 seen. mode: 0 text, 1 image,
 * 2 audio, 3 date divider.
 */
public class Message extends RealmObject {
    private long timestamp;
    private long userId;
    private int status;
    private int mode;
    private String imageUri;
    private String audioUri;
    private String text;

    public Message() {
    }

    public Message(long timestamp, long userId, int status, int mode, String imageUri, String audioUri, String text) {
        this.timestamp = timestamp;
        this.userId = userId;
        this.status = status;
        this.mode = mode;
        this.imageUri = imageUri;
        this.audioUri = audioUri;
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getAudioUri() {
        return audioUri;
    }

    public void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
