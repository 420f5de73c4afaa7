/*
 * Binds HeatDevicesListActivity's container, refresh layout, list and add-device row into its
 * fields, and sends taps on the row to its onClick. The constructor runs after the toolbar base
 * binding, and each lookup fails at once if its id is missing or has the wrong type. unbind clears
 * the fields, takes off the one listener, then hands over to the base.
 */
package cn.com.elterix.homes.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class HeatDevicesListActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private HeatDevicesListActivity target;

  /**
   * Held so unbind can take the listener off the add-device row.
   */
  private View viewHeatAddDeviceRl;

  @UiThread
  public HeatDevicesListActivity_ViewBinding(HeatDevicesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeatDevicesListActivity_ViewBinding(final HeatDevicesListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.activityHeatingControl = Utils.findRequiredViewAsType(source, R.id.activity_heating_control, "field 'activityHeatingControl'", RelativeLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.heat_device_swipe_layout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.heat_device_list_rv, "field 'listView'", RecyclerView.class);
    // The add-device row is found once, cast for the activity's field, then given a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.heat_add_device_rl, "field 'HeatAddDeviceRl' and method 'onClick'");
    target.HeatAddDeviceRl = Utils.castView(view, R.id.heat_add_device_rl, "field 'HeatAddDeviceRl'", RelativeLayout.class);
    viewHeatAddDeviceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeatDevicesListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityHeatingControl = null;
    target.swipeToLoadLayout = null;
    target.listView = null;
    target.HeatAddDeviceRl = null;

    viewHeatAddDeviceRl.setOnClickListener(null);
    viewHeatAddDeviceRl = null;

    super.unbind();
  }
}
