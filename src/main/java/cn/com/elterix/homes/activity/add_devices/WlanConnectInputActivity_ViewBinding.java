/*
 * Connects WlanConnectInputActivity's fields and listeners to views under a given root view, and
 * later undoes that. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the target. Six of those views also get a listener that forwards to
 * target.onClick or target.onCheckedChanged, and are kept in this class's own fields so unbind can
 * detach them. unbind may run once after construction: it nulls every target field, removes the
 * listeners, then lets the base binding clear its share.
 */
package cn.com.elterix.homes.activity.add_devices;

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

public class WlanConnectInputActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Held only until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private WlanConnectInputActivity target;

  /**
   * Each view2131296813-style field keeps a view that received a listener, so unbind can remove
   * it; views bound without a listener are not kept here.
   */
  private View view2131296813;

  private View view2131296355;

  private View view2131296692;

  private View view2131296388;

  private View view2131296733;

  private View view2131296609;

  /**
   * Binds against the activity's decor view, so every id below must be found somewhere in the
   * activity's window.
   */
  public WlanConnectInputActivity_ViewBinding(WlanConnectInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WlanConnectInputActivity_ViewBinding(final WlanConnectInputActivity target, View source) {
    // The base binding runs first, so its fields are in place before this class looks up its own
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.select_wifi_ib, "field 'selectWifiIb' and method 'onClick'");
    target.selectWifiIb = Utils.castView(view, R.id.select_wifi_ib, "field 'selectWifiIb'", ImageButton.class);
    view2131296813 = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses a rapid repeat
    // click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ap_tip = Utils.findRequiredViewAsType(source, R.id.ap_tip, "field 'ap_tip'", TextView.class);
    // The RadioGroup is looked up by R.id.mode_rl, not by a matching name, so layout edits must
    // keep that id on the RadioGroup.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.mode_rl, "field 'radioGroup'", RadioGroup.class);
    target.wifiTopRl = Utils.findRequiredViewAsType(source, R.id.wifi_top_rl, "field 'wifiTopRl'", RelativeLayout.class);
    // The cast is to EditText, so the view with this id must be an EditText whatever the field is
    // called.
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", EditText.class);
    target.wifiNameRl = Utils.findRequiredViewAsType(source, R.id.wifi_name_rl, "field 'wifiNameRl'", RelativeLayout.class);
    target.wifiPwdEt = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_et, "field 'wifiPwdEt'", EditText.class);
    // The cbLaws check box is stored as switchPwd; it and the three CompoundButtons below all
    // report to the single onCheckedChanged, which must tell them apart by the button it receives.
    view = Utils.findRequiredView(source, R.id.cbLaws, "field 'switchPwd' and method 'onCheckedChanged'");
    target.switchPwd = Utils.castView(view, R.id.cbLaws, "field 'switchPwd'", CheckBox.class);
    view2131296355 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_record_pwd_rb, "field 'recordPwdRb' and method 'onCheckedChanged'");
    target.recordPwdRb = Utils.castView(view, R.id.next_record_pwd_rb, "field 'recordPwdRb'", CheckBox.class);
    view2131296692 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    // The next button shares onClick with the select button, so onClick has to switch on the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.content_next_btn, "field 'buttomPicBt' and method 'onClick'");
    target.buttomPicBt = Utils.castView(view, R.id.content_next_btn, "field 'buttomPicBt'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both config-mode radio buttons report through onCheckedChanged; when a selection moves
    // between them the listener fires for the button being unchecked as well as the one being
    // checked.
    view = Utils.findRequiredView(source, R.id.quick_config, "field 'mConfigQuickBtn' and method 'onCheckedChanged'");
    target.mConfigQuickBtn = Utils.castView(view, R.id.quick_config, "field 'mConfigQuickBtn'", RadioButton.class);
    view2131296733 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotspot_config, "field 'mConfigHotspot' and method 'onCheckedChanged'");
    target.mConfigHotspot = Utils.castView(view, R.id.hotspot_config, "field 'mConfigHotspot'", RadioButton.class);
    view2131296609 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    target.scanWifiNetworkBg = Utils.findRequiredViewAsType(source, R.id.scan_wifi_network_bg, "field 'scanWifiNetworkBg'", ImageView.class);
    target.configNetworkDesc = Utils.findRequiredViewAsType(source, R.id.config_network_desc, "field 'configNetworkDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    WlanConnectInputActivity target = this.target;
    // A second unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the check above.
    this.target = null;

    // Nulling the view fields lets the view tree be freed even if the activity object is still
    // referenced.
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
    target.configNetworkDesc = null;

    // Each anonymous listener holds the target activity, so it is removed to stop the views from
    // keeping the activity reachable.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    ((CompoundButton) view2131296355).setOnCheckedChangeListener(null);
    view2131296355 = null;
    ((CompoundButton) view2131296692).setOnCheckedChangeListener(null);
    view2131296692 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    ((CompoundButton) view2131296733).setOnCheckedChangeListener(null);
    view2131296733 = null;
    ((CompoundButton) view2131296609).setOnCheckedChangeListener(null);
    view2131296609 = null;

    // The base class clears its own bindings last, after this class's fields and listeners are
    // gone.
    super.unbind();
  }
}
