/*
 * Binds MainActivity's drawer, navigation view, toolbar, three floating buttons and banner ad from
 * a root view into the activity's fields. It routes clicks on the chat and group buttons to
 * addChat and addGroupChat. unbind undoes both steps: it clears the fields and removes the two
 * click listeners. The single-argument constructor uses the window's decor view as the root, so it
 * must run after the content view is set. Each lookup is required, so a missing id or a wrong view
 * type fails at bind time.
 */
package la.smartconnect.sofware.fakechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The two clickable views are kept here only so unbind can detach their listeners.
   */
  private View fabChatView;
  private View fabGroupView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the decor view finds any view in the activity's layout, including views
    // inside the drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayoutMain, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationMain, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarMain, "field 'toolbar'", Toolbar.class);
    target.fabMess = Utils.findRequiredViewAsType(source, R.id.fabMess, "field 'fabMess'", FloatingActionButton.class);
    View view;
    // One lookup serves both the field and the listener, and the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.fabChat, "field 'fabChat' and method 'addChat'");
    target.fabChat = Utils.castView(view, R.id.fabChat, "field 'fabChat'", FloatingActionButton.class);
    fabChatView = view;
    // The debouncing listener ignores a second click that arrives while an earlier one is still
    // being handled, so one double tap opens a single addChat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabGroup, "field 'fabGroup' and method 'addGroupChat'");
    target.fabGroup = Utils.castView(view, R.id.fabGroup, "field 'fabGroup'", FloatingActionButton.class);
    fabGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupChat();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.fabMess = null;
    target.fabChat = null;
    target.fabGroup = null;
    target.mAdView = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // already null.
    fabChatView.setOnClickListener(null);
    fabChatView = null;
    fabGroupView.setOnClickListener(null);
    fabGroupView = null;
  }
}
