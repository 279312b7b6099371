package la.smartconnect.sofware.fakechat.objectModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The contact of a one-to-one room, or a member of a group; color is the member's name colour.
 */
public class User extends RealmObject {
    @PrimaryKey
    private long _id;
    private String name;
    private String imageUri;
    private int color;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
