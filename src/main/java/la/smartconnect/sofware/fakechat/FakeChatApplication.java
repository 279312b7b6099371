package la.smartconnect.sofware.fakechat;

import android.app.Application;

import io.realm.Realm;

/**
 * Opens the store every screen's model reads through Realm.getDefaultInstance().
 */
public class FakeChatApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
