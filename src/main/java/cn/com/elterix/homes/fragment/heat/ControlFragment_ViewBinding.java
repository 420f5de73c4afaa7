/*
 * Binds the heating control screen's widgets to a ControlFragment and routes their events back to
 * it. The constructor finds each required view by id inside the given root view, casts it to the
 * declared widget type and stores it in a field of the fragment. Eight of those views also get
 * listeners that forward taps to the fragment's onClick, and the three mode radio buttons also
 * forward check changes to onCheckedChanged. unbind reverses all of this and may run once per
 * binding.
 */
package cn.com.elterix.homes.fragment.heat;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.view.SeekArc;
import cn.com.elterix.homes.widget.CheckableImageView;

public class ControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and events. A non-null value means the bindings are
   * live, and unbind sets it to null.
   */
  private ControlFragment target;

  /**
   * Views that carry listeners are kept here as well as in the fragment's fields, because unbind
   * nulls the fragment's fields before it detaches the listeners from these references.
   */
  private View lockScreenSwitchView;

  private View scheduleRbView;

  private View manualRbView;

  private View offRbView;

  private View boostRlView;

  private View holidayTvView;

  private View minusView;

  private View plusView;

  /**
   * Lookups run in a fixed sequence, and the first missing or wrongly typed id throws. When that
   * happens, the views bound before it are already set on the target, but no Unbinder is returned
   * for them.
   */
  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception that is thrown if R.id.outdoor_iv is absent
    // from source or is not an ImageView.
    target.outdoor_iv = Utils.findRequiredViewAsType(source, R.id.outdoor_iv, "field 'outdoor_iv'", ImageView.class);
    target.outdoor_temp_rl = Utils.findRequiredViewAsType(source, R.id.outdoor_temp_rl, "field 'outdoor_temp_rl'", RelativeLayout.class);
    target.outdoor_temp_tv = Utils.findRequiredViewAsType(source, R.id.outdoor_temp_tv, "field 'outdoor_temp_tv'", TextView.class);
    target.lock_screen_ll = Utils.findRequiredViewAsType(source, R.id.lock_screen_ll, "field 'lock_screen_ll'", LinearLayout.class);
    // The view is fetched untyped first because the same reference serves as the Switch field, as
    // the stored listener view and as the click target.
    view = Utils.findRequiredView(source, R.id.lock_screen_switch, "field 'lock_screen_switch' and method 'onClick'");
    target.lock_screen_switch = Utils.castView(view, R.id.lock_screen_switch, "field 'lock_screen_switch'", Switch.class);
    lockScreenSwitchView = view;
    // Debounced listener, so rapid repeated taps don't all reach onClick. Each anonymous listener
    // captures the final target parameter, so the view keeps a path to the fragment until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Schedule, manual and off buttons each get two listeners. onCheckedChanged also fires when
    // code calls setChecked, while onClick fires only on a click, so the fragment can tell a user
    // tap from a state update.
    view = Utils.findRequiredView(source, R.id.schedule_rb, "field 'mScheduleRb', method 'onCheckedChanged', and method 'onClick'");
    target.mScheduleRb = Utils.castView(view, R.id.schedule_rb, "field 'mScheduleRb'", RadioButton.class);
    // The view is kept untyped, so unbind must cast it back to CompoundButton to clear the check
    // listener.
    scheduleRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_rb, "field 'mManualRb', method 'onCheckedChanged', and method 'onClick'");
    target.mManualRb = Utils.castView(view, R.id.manual_rb, "field 'mManualRb'", RadioButton.class);
    manualRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_rb, "field 'mOffRb', method 'onCheckedChanged', and method 'onClick'");
    target.mOffRb = Utils.castView(view, R.id.off_rb, "field 'mOffRb'", RadioButton.class);
    offRbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInsideTempTv = Utils.findRequiredViewAsType(source, R.id.inside_temp_tv, "field 'mInsideTempTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_boost_rl, "field 'mBoostRl' and method 'onClick'");
    target.mBoostRl = Utils.castView(view, R.id.control_boost_rl, "field 'mBoostRl'", RelativeLayout.class);
    boostRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // boostAnim, mBoostTv and mBoostTitleTv are display-only, so they get no listener.
    target.boostAnim = Utils.findRequiredViewAsType(source, R.id.control_boost_anim, "field 'boostAnim'", ImageView.class);
    target.mBoostTv = Utils.findRequiredViewAsType(source, R.id.control_boost_tv, "field 'mBoostTv'", TextView.class);
    target.mBoostTitleTv = Utils.findRequiredViewAsType(source, R.id.boost_tv, "field 'mBoostTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_holiday_tv, "field 'mHolidayTv' and method 'onClick'");
    target.mHolidayTv = Utils.castView(view, R.id.control_holiday_tv, "field 'mHolidayTv'", TextView.class);
    holidayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTemp is bound to the id seekArcProgress. The arc itself goes into mTempPicker, bound last.
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.seekArcProgress, "field 'mTemp'", TextView.class);
    // Minus and plus both forward to the same onClick as every other clickable view. The fragment
    // tells them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageButton.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageButton.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nextTempRl = Utils.findRequiredViewAsType(source, R.id.next_temp_rl, "field 'nextTempRl'", RelativeLayout.class);
    target.nextScheduleTempTv = Utils.findRequiredViewAsType(source, R.id.next_schedule_temp_tv, "field 'nextScheduleTempTv'", TextView.class);
    target.heatScheduleTv = Utils.findRequiredViewAsType(source, R.id.heat_schedule_tv, "field 'heatScheduleTv'", TextView.class);
    // The heating_run id is bound as the app's CheckableImageView type, so the layout must use
    // that exact class or the cast throws.
    target.checkableImageView = Utils.findRequiredViewAsType(source, R.id.heating_run, "field 'checkableImageView'", CheckableImageView.class);
    target.nextScheduleTv = Utils.findRequiredViewAsType(source, R.id.next_schedule_tv, "field 'nextScheduleTv'", TextView.class);
    target.mTempPicker = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'mTempPicker'", SeekArc.class);
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    // A second call finds target already null and throws instead of failing on the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step threw, the guard above would still reject a repeat
    // call.
    this.target = null;

    // Dropping every field lets the fragment instance outlive its view hierarchy without holding
    // the old widgets.
    target.outdoor_iv = null;
    target.outdoor_temp_rl = null;
    target.outdoor_temp_tv = null;
    target.lock_screen_ll = null;
    target.lock_screen_switch = null;
    target.mScheduleRb = null;
    target.mManualRb = null;
    target.mOffRb = null;
    target.mInsideTempTv = null;
    target.mBoostRl = null;
    target.boostAnim = null;
    target.mBoostTv = null;
    target.mBoostTitleTv = null;
    target.mHolidayTv = null;
    target.mTemp = null;
    target.minus = null;
    target.plus = null;
    target.nextTempRl = null;
    target.nextScheduleTempTv = null;
    target.heatScheduleTv = null;
    target.checkableImageView = null;
    target.nextScheduleTv = null;
    target.mTempPicker = null;

    // Each listener references the target, so removing listeners breaks the view-to-fragment link
    // in the other direction. The three radio buttons need both listeners removed.
    lockScreenSwitchView.setOnClickListener(null);
    lockScreenSwitchView = null;
    ((CompoundButton) scheduleRbView).setOnCheckedChangeListener(null);
    scheduleRbView.setOnClickListener(null);
    scheduleRbView = null;
    ((CompoundButton) manualRbView).setOnCheckedChangeListener(null);
    manualRbView.setOnClickListener(null);
    manualRbView = null;
    ((CompoundButton) offRbView).setOnCheckedChangeListener(null);
    offRbView.setOnClickListener(null);
    offRbView = null;
    boostRlView.setOnClickListener(null);
    boostRlView = null;
    holidayTvView.setOnClickListener(null);
    holidayTvView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    // After this, every stored view field and the target are null, so the object is inert.
    plusView = null;
  }
}
