/*
 * Launcher screen that sets up the drawer toggle, the toolbar and a banner ad around the
 * conversation list in its layout. Of the three floating buttons, fabMess only shows or hides the
 * other two. fabChat and fabGroup each start an add screen with no extras, so those screens open
 * in create mode. The banner follows the activity through onPause, onResume and onDestroy.
 */
package la.smartconnect.sofware.fakechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import la.smartconnect.sofware.fakechat.addUpdateChatRoom.AddUpdateChatRoomActivity;
import la.smartconnect.sofware.fakechat.addUpdateGroupChat.AddUpdateGroupChatActivity;

/**
 * The launcher: the conversation list (ChatRoomFragment, in the layout) and the add buttons.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.drawerLayoutMain)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationMain)
    NavigationView navigationView;
    @BindView(R.id.toolbarMain)
    Toolbar toolbar;
    @BindView(R.id.fabMess)
    FloatingActionButton fabMess;
    @BindView(R.id.fabChat)
    FloatingActionButton fabChat;
    @BindView(R.id.fabGroup)
    FloatingActionButton fabGroup;
    @BindView(R.id.adView)
    AdView mAdView;

    @OnClick(R.id.fabChat)
    void addChat() {
        // Without an id the add screen creates a new room.
        startActivity(new Intent(this, AddUpdateChatRoomActivity.class));
    }

    /**
     * The intent carries no KEY_ID, so AddUpdateGroupChatActivity reads id 0 and creates a new
     * group instead of editing one.
     */
    @OnClick(R.id.fabGroup)
    void addGroupChat() {
        startActivity(new Intent(this, AddUpdateGroupChatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding looks the views up in the inflated layout, so it must follow setContentView, and
        // the toolbar and buttons used below depend on it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toggle links the drawer to the toolbar's navigation button, and syncState sets that
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // The two add buttons show only after a tap on fabMess; a second tap hides them again.
        fabChat.hide();
        fabGroup.hide();
        fabMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state of fabChat alone decides the toggle; it holds for fabGroup too because
                // both buttons are always hidden or shown together.
                if (fabChat.isShown()) {
                    fabChat.hide();
                    fabGroup.hide();
                } else {
                    fabChat.show();
                    fabGroup.show();
                }
            }
        });
        // The banner is requested once, when the activity is created.
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause and resumed after its resume, so the ad
        // is only active while the activity is.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
