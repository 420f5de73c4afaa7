/*
 * Connects a ControlFragmentS725 to its inflated layout. The constructor looks up each view by
 * resource id, casts it to the expected widget type and stores it in a fragment field, then
 * attaches listeners that forward taps to the fragment's onClick and check changes to its
 * onCheckedChanged. Views that get a listener are also kept here so unbind can detach them. The
 * source view must contain every id used below, and unbind may run only once: it nulls every field
 * it set, and a second call throws.
 */
package cn.com.elterix.homes.fragment.heat;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.view.SeekArc;
import cn.com.elterix.homes.widget.CheckableImageView;

public class ControlFragmentS725_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private ControlFragmentS725 target;

  /**
   * Only views that received a listener are held here, so unbind can remove it; views bound
   * without a listener are not kept.
   */
  private View minusView;
  private View plusView;
  private View scheduleRbView;
  private View manualRbView;
  private View temp7RlView;
  private View temp10RlView;
  private View temp20RlView;
  private View systemCoolView;
  private View systemOffView;
  private View systemHeatView;
  private View systemEmHeatView;

  public ControlFragmentS725_ViewBinding(final ControlFragmentS725 target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, with the quoted field
    // description in the message, so a layout missing any of these ids fails when binding instead
    // of later.
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.seekArcProgress, "field 'mTemp'", TextView.class);
    View view;
    // Fetched first as a plain View so that the same object can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageButton.class);
    minusView = view;
    // Debounced listener: rapid repeated taps collapse, so one burst does not invoke onClick
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageButton.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These radio buttons report through onClick, not onCheckedChanged, so the fragment hears
    // about a tap even when the button was already checked.
    view = Utils.findRequiredView(source, R.id.schedule_rb, "field 'mScheduleRb' and method 'onClick'");
    target.mScheduleRb = Utils.castView(view, R.id.schedule_rb, "field 'mScheduleRb'", RadioButton.class);
    scheduleRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_rb, "field 'mManualRb' and method 'onClick'");
    target.mManualRb = Utils.castView(view, R.id.manual_rb, "field 'mManualRb'", RadioButton.class);
    manualRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are bound to fields without a listener, so nothing of theirs is kept for
    // unbind.
    target.mInsideTempTv = Utils.findRequiredViewAsType(source, R.id.inside_temp_tv, "field 'mInsideTempTv'", TextView.class);
    target.mInsideTempRl = Utils.findRequiredViewAsType(source, R.id.inside_temp_rl, "field 'mInsideTempRl'", RelativeLayout.class);
    target.mTemperature7tv = Utils.findRequiredViewAsType(source, R.id.control_temperature_7_tv, "field 'mTemperature7tv'", TextView.class);
    // The 7, 10 and 20 rows each bind a label TextView and a tappable RelativeLayout; only the
    // layout gets the click listener, so onClick receives the row layout as the clicked view.
    view = Utils.findRequiredView(source, R.id.control_temperature_7_rl, "field 'mTemperature7rl' and method 'onClick'");
    target.mTemperature7rl = Utils.castView(view, R.id.control_temperature_7_rl, "field 'mTemperature7rl'", RelativeLayout.class);
    temp7RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTemperature10tv = Utils.findRequiredViewAsType(source, R.id.control_temperature_10_tv, "field 'mTemperature10tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_temperature_10_rl, "field 'mTemperature10rl' and method 'onClick'");
    target.mTemperature10rl = Utils.castView(view, R.id.control_temperature_10_rl, "field 'mTemperature10rl'", RelativeLayout.class);
    temp10RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTemperature20Tv = Utils.findRequiredViewAsType(source, R.id.control_temperature_20_tv, "field 'mTemperature20Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_temperature_20_rl, "field 'mTemperature20rl' and method 'onClick'");
    target.mTemperature20rl = Utils.castView(view, R.id.control_temperature_20_rl, "field 'mTemperature20rl'", RelativeLayout.class);
    temp20RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nextTempRl = Utils.findRequiredViewAsType(source, R.id.next_temp_rl, "field 'nextTempRl'", RelativeLayout.class);
    target.nextScheduleTempTv = Utils.findRequiredViewAsType(source, R.id.next_schedule_temp_tv, "field 'nextScheduleTempTv'", TextView.class);
    target.heatScheduleTv = Utils.findRequiredViewAsType(source, R.id.heat_schedule_tv, "field 'heatScheduleTv'", TextView.class);
    target.checkableImageView = Utils.findRequiredViewAsType(source, R.id.heating_run, "field 'checkableImageView'", CheckableImageView.class);
    target.system_cool_civ = Utils.findRequiredViewAsType(source, R.id.system_cool_civ, "field 'system_cool_civ'", CheckableImageView.class);
    target.fan_device_civ = Utils.findRequiredViewAsType(source, R.id.fan_device_civ, "field 'fan_device_civ'", CheckableImageView.class);
    target.system_cool_run_tv = Utils.findRequiredViewAsType(source, R.id.system_cool_run_tv, "field 'system_cool_run_tv'", TextView.class);
    target.nextScheduleTv = Utils.findRequiredViewAsType(source, R.id.next_schedule_tv, "field 'nextScheduleTv'", TextView.class);
    // The two fan radio buttons are bound without any listener from this class.
    target.mFan_on = Utils.findRequiredViewAsType(source, R.id.fan_on, "field 'mFan_on'", RadioButton.class);
    target.mFan_auto = Utils.findRequiredViewAsType(source, R.id.fan_auto, "field 'mFan_auto'", RadioButton.class);
    // The system mode buttons use a check-change listener instead of a click listener. It fires
    // both when a button becomes checked and when it becomes unchecked, and also when setChecked
    // changes the state in code, so onCheckedChanged has to look at the checked flag.
    view = Utils.findRequiredView(source, R.id.system_cool, "field 'mSystem_cool' and method 'onCheckedChanged'");
    target.mSystem_cool = Utils.castView(view, R.id.system_cool, "field 'mSystem_cool'", RadioButton.class);
    systemCoolView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_off, "field 'mSystem_off' and method 'onCheckedChanged'");
    target.mSystem_off = Utils.castView(view, R.id.system_off, "field 'mSystem_off'", RadioButton.class);
    systemOffView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_heat, "field 'mSystem_heat' and method 'onCheckedChanged'");
    target.mSystem_heat = Utils.castView(view, R.id.system_heat, "field 'mSystem_heat'", RadioButton.class);
    systemHeatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_em_heat, "field 'mSystem_em_heat' and method 'onCheckedChanged'");
    target.mSystem_em_heat = Utils.castView(view, R.id.system_em_heat, "field 'mSystem_em_heat'", RadioButton.class);
    systemEmHeatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    // The id seekArc becomes mTempPicker, while the TextView with id seekArcProgress was bound to
    // mTemp at the start.
    target.mTempPicker = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'mTempPicker'", SeekArc.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the fragment's references.
    ControlFragmentS725 target = this.target;
    // A second call ends here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's hold on the old view tree, and any later use
    // of these fields fails fast with a null reference.
    target.mTemp = null;
    target.minus = null;
    target.plus = null;
    target.mScheduleRb = null;
    target.mManualRb = null;
    target.mInsideTempTv = null;
    target.mInsideTempRl = null;
    target.mTemperature7tv = null;
    target.mTemperature7rl = null;
    target.mTemperature10tv = null;
    target.mTemperature10rl = null;
    target.mTemperature20Tv = null;
    target.mTemperature20rl = null;
    target.nextTempRl = null;
    target.nextScheduleTempTv = null;
    target.heatScheduleTv = null;
    target.checkableImageView = null;
    target.system_cool_civ = null;
    target.fan_device_civ = null;
    target.system_cool_run_tv = null;
    target.nextScheduleTv = null;
    target.mFan_on = null;
    target.mFan_auto = null;
    target.mSystem_cool = null;
    target.mSystem_off = null;
    target.mSystem_heat = null;
    target.mSystem_em_heat = null;
    target.mTempPicker = null;

    // Listeners are detached because each anonymous listener captures target; if they stayed, the
    // views would keep the fragment reachable.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    scheduleRbView.setOnClickListener(null);
    scheduleRbView = null;
    manualRbView.setOnClickListener(null);
    manualRbView = null;
    temp7RlView.setOnClickListener(null);
    temp7RlView = null;
    temp10RlView.setOnClickListener(null);
    temp10RlView = null;
    temp20RlView.setOnClickListener(null);
    temp20RlView = null;
    ((CompoundButton) systemCoolView).setOnCheckedChangeListener(null);
    systemCoolView = null;
    ((CompoundButton) systemOffView).setOnCheckedChangeListener(null);
    systemOffView = null;
    ((CompoundButton) systemHeatView).setOnCheckedChangeListener(null);
    systemHeatView = null;
    ((CompoundButton) systemEmHeatView).setOnCheckedChangeListener(null);
    systemEmHeatView = null;
  }
}
