/*
 * Binds MainActivity's drawer, navigation view, toolbar, three floating buttons and banner ad from
 * a root view into the activity's fields. It also sends clicks on fabChat to addChat and clicks on
 * fabGroup to addGroupChat. The constructor does every lookup at once. unbind later nulls those
 * fields and detaches both click listeners, and it may run only once.
 */
package la.smartconnect.leo.fakechat;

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
   * Holds the fabChat view so unbind can remove its listener; view2131558639 does the same for
   * fabGroup.
   */
  private View view2131558638;

  private View view2131558639;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or has another type, and the quoted text
    // names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayoutMain, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationMain, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarMain, "field 'toolbar'", Toolbar.class);
    target.fabMess = Utils.findRequiredViewAsType(source, R.id.fabMess, "field 'fabMess'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.fabChat, "field 'fabChat' and method 'addChat'");
    target.fabChat = Utils.castView(view, R.id.fabChat, "field 'fabChat'", FloatingActionButton.class);
    view2131558638 = view;
    // The debouncing listener drops a repeat tap that comes too soon, so one double tap does not
    // call addChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabGroup, "field 'fabGroup' and method 'addGroupChat'");
    target.fabGroup = Utils.castView(view, R.id.fabGroup, "field 'fabGroup'", FloatingActionButton.class);
    view2131558639 = view;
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
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.fabMess = null;
    target.fabChat = null;
    target.fabGroup = null;
    target.mAdView = null;

    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;
  }
}
