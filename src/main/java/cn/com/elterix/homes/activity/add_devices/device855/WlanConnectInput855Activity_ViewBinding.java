/*
 * Connects the WLAN setup activity's fields to views in its layout and routes their events back to
 * it. The constructor looks up each view by id under the given root and stores it in the
 * activity's field. For clickable or checkable views it also installs a listener that forwards to
 * the activity's onClick or onCheckedChanged. Views that carry listeners are kept here as well, so
 * unbind can clear the activity's fields, detach those listeners and then let the toolbar base
 * class release its own bindings.
 */
package cn.com.elterix.homes.activity.add_devices.device855;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class WlanConnectInput855Activity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private WlanConnectInput855Activity target;

  /**
   * These view fields exist only so unbind can remove the listeners attached to them.
   */
  private View selectWifiIbView;

  private View switchPwdView;

  private View recordPwdRbView;

  private View buttomPicBtView;

  private View quickConfigView;

  private View hotspotConfigView;

  public WlanConnectInput855Activity_ViewBinding(WlanConnectInput855Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WlanConnectInput855Activity_ViewBinding(final WlanConnectInput855Activity target,
      View source) {
    // The base class binds the shared toolbar views first; everything below belongs to this screen
    // only.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and castView throws
    // when the view has another type; the quoted text only names the field in that error.
    view = Utils.findRequiredView(source, R.id.select_wifi_ib, "field 'selectWifiIb' and method 'onClick'");
    target.selectWifiIb = Utils.castView(view, R.id.select_wifi_ib, "field 'selectWifiIb'", ImageButton.class);
    selectWifiIbView = view;
    // The debouncing listener filters rapid repeated clicks, then passes the view to onClick,
    // which the next button below also uses, so the activity receives the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ap_tip = Utils.findRequiredViewAsType(source, R.id.ap_tip, "field 'ap_tip'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.mode_rl, "field 'radioGroup'", RadioGroup.class);
    target.wifiTopRl = Utils.findRequiredViewAsType(source, R.id.wifi_top_rl, "field 'wifiTopRl'", RelativeLayout.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", EditText.class);
    target.wifiNameRl = Utils.findRequiredViewAsType(source, R.id.wifi_name_rl, "field 'wifiNameRl'", RelativeLayout.class);
    target.wifiPwdEt = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_et, "field 'wifiPwdEt'", EditText.class);
    // The CheckBox with id cbLaws is stored as switchPwd; its changes go to the same
    // onCheckedChanged as the three other checkable views below, with the button and its new state
    // passed through.
    view = Utils.findRequiredView(source, R.id.cbLaws, "field 'switchPwd' and method 'onCheckedChanged'");
    target.switchPwd = Utils.castView(view, R.id.cbLaws, "field 'switchPwd'", CheckBox.class);
    switchPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.next_record_pwd_rb, "field 'recordPwdRb' and method 'onCheckedChanged'");
    target.recordPwdRb = Utils.castView(view, R.id.next_record_pwd_rb, "field 'recordPwdRb'", CheckBox.class);
    recordPwdRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.content_next_btn, "field 'buttomPicBt' and method 'onClick'");
    target.buttomPicBt = Utils.castView(view, R.id.content_next_btn, "field 'buttomPicBt'", Button.class);
    buttomPicBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A compound button reports unchecking as well as checking, so the handler gets false as well
    // as true for each radio button.
    view = Utils.findRequiredView(source, R.id.quick_config, "field 'mConfigQuickBtn' and method 'onCheckedChanged'");
    target.mConfigQuickBtn = Utils.castView(view, R.id.quick_config, "field 'mConfigQuickBtn'", RadioButton.class);
    quickConfigView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.hotspot_config, "field 'mConfigHotspot' and method 'onCheckedChanged'");
    target.mConfigHotspot = Utils.castView(view, R.id.hotspot_config, "field 'mConfigHotspot'", RadioButton.class);
    hotspotConfigView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    // Bound without a listener, like the text and layout fields above, so unbind only has to clear
    // the field.
    target.scanWifiNetworkBg = Utils.findRequiredViewAsType(source, R.id.scan_wifi_network_bg, "field 'scanWifiNetworkBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    WlanConnectInput855Activity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding; any later use of
    // these fields fails with a NullPointerException.
    target.selectWifiIb = null;
    target.ap_tip = null;
    target.radioGroup = null;
    target.wifiTopRl = null;
    target.wifiNameTv = null;
    target.wifiNameRl = null;
    target.wifiPwdEt = null;
    target.switchPwd = null;
    target.recordPwdRb = null;
    target.buttomPicBt = null;
    target.mConfigQuickBtn = null;
    target.mConfigHotspot = null;
    target.scanWifiNetworkBg = null;

    // Each listener holds the activity, so it is detached before the saved view is dropped.
    selectWifiIbView.setOnClickListener(null);
    selectWifiIbView = null;
    ((CompoundButton) switchPwdView).setOnCheckedChangeListener(null);
    switchPwdView = null;
    ((CompoundButton) recordPwdRbView).setOnCheckedChangeListener(null);
    recordPwdRbView = null;
    buttomPicBtView.setOnClickListener(null);
    buttomPicBtView = null;
    ((CompoundButton) quickConfigView).setOnCheckedChangeListener(null);
    quickConfigView = null;
    ((CompoundButton) hotspotConfigView).setOnCheckedChangeListener(null);
    hotspotConfigView = null;

    // The base class releases its toolbar bindings last, after this screen's own.
    super.unbind();
  }
}
