/*
 * Binds DeviceSettingActivity's views from its layout and sends taps on four views to its single
 * onClick. The constructor first lets the toolbar base binding run. It then looks up each view by
 * id, stores it on the activity, and keeps the four clickable views in its own fields. unbind may
 * run only once; it nulls the activity's fields, takes the listeners off those four views, then
 * clears the base binding.
 */
package cn.com.elterix.homes.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class DeviceSettingActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private DeviceSettingActivity target;

  /**
   * The four clickable views are held here so unbind can remove their listeners; the name row and
   * the time row have no field on the activity at all.
   */
  private View viewDeviceSettingNameRl;

  private View viewDeviceSettingTimeRl;

  private View viewFirmwareVersionRl;

  private View viewDeviceSettingReset;

  /**
   * Binds against the activity's whole window, so every id is looked up under the decor view.
   */
  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    // The base binding runs first, so the toolbar views are set before this class's views.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the activity's field,
    // then given its listener.
    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type. A layout that drops or changes one of these ids therefore fails when the
    // screen binds, not later.
    target.deviceSettingNameTv = Utils.findRequiredViewAsType(source, R.id.device_setting_name_tv, "field 'deviceSettingNameTv'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.store_swipe_target, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
    target.deviceSettingTime = Utils.findRequiredViewAsType(source, R.id.device_setting_time_tv, "field 'deviceSettingTime'", TextView.class);
    target.deviceSettingName = Utils.findRequiredViewAsType(source, R.id.device_setting_name, "field 'deviceSettingName'", TextView.class);
    target.deviceSettingMacTv = Utils.findRequiredViewAsType(source, R.id.device_setting_mac_tv, "field 'deviceSettingMacTv'", TextView.class);
    target.deviceSettingVersionTv = Utils.findRequiredViewAsType(source, R.id.device_setting_version_tv, "field 'deviceSettingVersionTv'", TextView.class);
    target.deviceSettingSnTv = Utils.findRequiredViewAsType(source, R.id.device_setting_sn_tv, "field 'deviceSettingSnTv'", TextView.class);
    target.deviceSettingIpTv = Utils.findRequiredViewAsType(source, R.id.device_setting_ip_tv, "field 'deviceSettingIpTv'", TextView.class);
    target.deviceSettingNewVersion = Utils.findRequiredViewAsType(source, R.id.device_setting_new_version, "field 'deviceSettingNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.firmware_version_rl, "field 'deviceSettingVersionRl' and method 'onClick'");
    target.deviceSettingVersionRl = Utils.castView(view, R.id.firmware_version_rl, "field 'deviceSettingVersionRl'", RelativeLayout.class);
    viewFirmwareVersionRl = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first
    // one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain field only: the button area gets no listener.
    target.button_ll = Utils.findRequiredViewAsType(source, R.id.ll_button_area, "field 'button_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_setting_reset, "field 'deviceSettingTv' and method 'onClick'");
    target.deviceSettingTv = Utils.castView(view, R.id.device_setting_reset, "field 'deviceSettingTv'", TextView.class);
    viewDeviceSettingReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two rows are only click targets; onClick tells all four views apart by their id.
    view = Utils.findRequiredView(source, R.id.device_setting_name_rl, "method 'onClick'");
    viewDeviceSettingNameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_time_rl, "method 'onClick'");
    viewDeviceSettingTimeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSettingNameTv = null;
    target.swipeToLoadLayout = null;
    target.deviceSettingTime = null;
    target.deviceSettingName = null;
    target.deviceSettingMacTv = null;
    target.deviceSettingVersionTv = null;
    target.deviceSettingSnTv = null;
    target.deviceSettingIpTv = null;
    target.deviceSettingNewVersion = null;
    target.deviceSettingVersionRl = null;
    target.button_ll = null;
    target.deviceSettingTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and those
    // listeners hold the activity.
    viewFirmwareVersionRl.setOnClickListener(null);
    viewFirmwareVersionRl = null;
    viewDeviceSettingReset.setOnClickListener(null);
    viewDeviceSettingReset = null;
    viewDeviceSettingNameRl.setOnClickListener(null);
    viewDeviceSettingNameRl = null;
    viewDeviceSettingTimeRl.setOnClickListener(null);
    viewDeviceSettingTimeRl = null;

    // The base binding is cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
