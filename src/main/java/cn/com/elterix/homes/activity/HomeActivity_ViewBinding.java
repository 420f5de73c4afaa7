/*
 * Binds HomeActivity's list, swipe-refresh layout, two image views and account text from a root
 * view, after the base class has bound its own views. Both image views send clicks through
 * debouncing listeners to the activity's single onClick, which must tell them apart by view id.
 * The two clicked views are kept in fields so unbind can detach their listeners. unbind clears the
 * target reference first, so a second call throws; it then nulls the activity's fields and lets
 * the base class unbind last.
 */
package cn.com.elterix.homes.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private HomeActivity target;

  private View view2131296878;

  private View view2131296559;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Fetched as a plain View because this one view is both cast into a field and given a
    // listener; the description string names both uses in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.systemSetting_iv, "field 'systemSettingIv' and method 'onClick'");
    target.systemSettingIv = Utils.castView(view, R.id.systemSetting_iv, "field 'systemSettingIv'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_portrait_iv, "field 'portraitIv' and method 'onClick'");
    target.portraitIv = Utils.castView(view, R.id.head_portrait_iv, "field 'portraitIv'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.display_account_tv, "field 'accountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.systemSettingIv = null;
    target.portraitIv = null;
    target.accountTv = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;

    super.unbind();
  }
}
