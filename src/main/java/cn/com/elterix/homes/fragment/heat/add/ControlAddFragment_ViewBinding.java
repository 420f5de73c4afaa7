/*
 * Binds the views of a heating-control layout into fields of a ControlAddFragment and routes their
 * events to that fragment's onClick and onCheckedChanged methods. The constructor does all of the
 * binding at once. It looks up each view in source, stores it on the fragment, and attaches
 * listeners whose anonymous classes capture the fragment. Views that receive listeners are also
 * kept in this object so that unbind can detach them later. unbind must be called at most once,
 * after construction; it clears the fragment's view fields and then removes every listener.
 */
package cn.com.elterix.homes.fragment.heat.add;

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

public class ControlAddFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and that null is what the guard in unbind tests, so a second unbind
   * call throws instead of silently doing nothing.
   */
  private ControlAddFragment target;

  /**
   * These fields hold only the views that got a listener, because unbind needs them to detach it.
   * Views bound without a listener are referenced only from the fragment.
   */
  private View view7f09018f;
  private View view7f09020d;
  private View view7f09019b;
  private View view7f0901bf;
  private View view7f090086;
  private View view7f090088;
  private View view7f0901a9;
  private View view7f0901d5;

  /**
   * source must contain every id below. Utils throws as soon as an id is missing or a view has the
   * wrong class, and the quoted text names the field. Fields assigned before the failing lookup
   * stay set on the fragment.
   */
  public ControlAddFragment_ViewBinding(final ControlAddFragment target, View source) {
    this.target = target;

    target.outdoor_iv = Utils.findRequiredViewAsType(source, R.id.outdoor_iv, "field 'outdoor_iv'", ImageView.class);
    target.outdoor_temp_rl = Utils.findRequiredViewAsType(source, R.id.outdoor_temp_rl, "field 'outdoor_temp_rl'", RelativeLayout.class);
    target.outdoor_temp_tv = Utils.findRequiredViewAsType(source, R.id.outdoor_temp_tv, "field 'outdoor_temp_tv'", TextView.class);
    target.lock_screen_ll = Utils.findRequiredViewAsType(source, R.id.lock_screen_ll, "field 'lock_screen_ll'", LinearLayout.class);
    // The view is looked up untyped and then cast, because the same View object is needed both for
    // the typed field and for registering the listener.
    View view = Utils.findRequiredView(source, R.id.lock_screen_switch, "field 'lock_screen_switch' and method 'onClick'");
    target.lock_screen_switch = Utils.castView(view, R.id.lock_screen_switch, "field 'lock_screen_switch'", Switch.class);
    view7f09018f = view;
    // This is a debounced listener: a click that arrives before the library re-enables clicks is
    // dropped. That throttle is shared by every debounced view, not just this switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three radio buttons and the switch call the same two fragment methods, so the fragment
    // has to tell them apart from the view or button it receives.
    view = Utils.findRequiredView(source, R.id.schedule_rb, "field 'mScheduleRb', method 'onCheckedChanged', and method 'onClick'");
    target.mScheduleRb = Utils.castView(view, R.id.schedule_rb, "field 'mScheduleRb'", RadioButton.class);
    view7f09020d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_rb, "field 'mManualRb', method 'onCheckedChanged', and method 'onClick'");
    target.mManualRb = Utils.castView(view, R.id.manual_rb, "field 'mManualRb'", RadioButton.class);
    view7f09019b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_rb, "field 'mOffRb', method 'onCheckedChanged', and method 'onClick'");
    target.mOffRb = Utils.castView(view, R.id.off_rb, "field 'mOffRb'", RadioButton.class);
    view7f0901bf = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are display-only views. They get no listener and are not kept in a view field here.
    target.mInsideTempTv = Utils.findRequiredViewAsType(source, R.id.inside_temp_tv, "field 'mInsideTempTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_boost_rl, "field 'mBoostRl' and method 'onClick'");
    target.mBoostRl = Utils.castView(view, R.id.control_boost_rl, "field 'mBoostRl'", RelativeLayout.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // boostAnim and the boost text views are plain lookups; only the surrounding mBoostRl
    // container is clickable.
    target.boostAnim = Utils.findRequiredViewAsType(source, R.id.control_boost_anim, "field 'boostAnim'", ImageView.class);
    target.mBoostTv = Utils.findRequiredViewAsType(source, R.id.control_boost_tv, "field 'mBoostTv'", TextView.class);
    target.mBoostTitleTv = Utils.findRequiredViewAsType(source, R.id.boost_tv, "field 'mBoostTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_holiday_tv, "field 'mHolidayTv' and method 'onClick'");
    target.mHolidayTv = Utils.castView(view, R.id.control_holiday_tv, "field 'mHolidayTv'", TextView.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.seekArcProgress, "field 'mTemp'", TextView.class);
    // minus and plus both go to the same onClick, so the fragment tells them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageButton.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageButton.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nextTempRl = Utils.findRequiredViewAsType(source, R.id.next_temp_rl, "field 'nextTempRl'", RelativeLayout.class);
    target.nextScheduleTempTv = Utils.findRequiredViewAsType(source, R.id.next_schedule_temp_tv, "field 'nextScheduleTempTv'", TextView.class);
    target.heatScheduleTv = Utils.findRequiredViewAsType(source, R.id.heat_schedule_tv, "field 'heatScheduleTv'", TextView.class);
    target.checkableImageView = Utils.findRequiredViewAsType(source, R.id.heating_run, "field 'checkableImageView'", CheckableImageView.class);
    target.nextScheduleTv = Utils.findRequiredViewAsType(source, R.id.next_schedule_tv, "field 'nextScheduleTv'", TextView.class);
    // The SeekArc is bound without any listener. Any change callback for it has to be set up by
    // the fragment itself.
    target.mTempPicker = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'mTempPicker'", SeekArc.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local before it is cleared, so the fragment's fields can still be
    // nulled after this.target is gone.
    ControlAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This releases the fragment's references to views of the layout being discarded. After this,
    // every bound field on the fragment is null until a new binding is made.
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

    // The anonymous listeners captured target when they were created, so they would still reach
    // the fragment after this.target is null. Detaching them removes that path, so no later event
    // reaches a fragment whose view fields are now null.
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    ((CompoundButton) view7f09020d).setOnCheckedChangeListener(null);
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    ((CompoundButton) view7f09019b).setOnCheckedChangeListener(null);
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    ((CompoundButton) view7f0901bf).setOnCheckedChangeListener(null);
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    // The remaining click-only views each had one listener, and each kept view is nulled after it
    // is detached.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
  }
}
