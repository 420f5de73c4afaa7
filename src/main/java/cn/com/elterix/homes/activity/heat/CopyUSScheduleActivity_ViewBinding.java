/*
 * Connects CopyUSScheduleActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches click listeners, and unbind undoes all of this. The
 * confirm and cancel buttons call the activity's onClick and then onViewClicked, while the seven
 * day rows call only onViewClicked. Views that have listeners are also kept in private fields
 * here, so unbind can detach those listeners after it clears the activity's fields. unbind may run
 * only once; a second call throws.
 */
package cn.com.elterix.homes.activity.heat;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class CopyUSScheduleActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null marks that the bindings have already been
   * released.
   */
  private CopyUSScheduleActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; the day rows follow in
   * viewWeekLl1 to viewWeekLl7.
   */
  private View viewScheduleConfirmBtn;

  private View viewScheduleCancelBtn;

  private View viewWeekLl1;

  private View viewWeekLl2;

  private View viewWeekLl3;

  private View viewWeekLl4;

  private View viewWeekLl5;

  private View viewWeekLl6;

  private View viewWeekLl7;

  public CopyUSScheduleActivity_ViewBinding(CopyUSScheduleActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CopyUSScheduleActivity_ViewBinding(final CopyUSScheduleActivity target, View source) {
    // Runs the base binding first and then binds this screen's views. Each click-bound view is
    // looked up, cast into its field and remembered before its listener is set.
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and the methods that depend on this view, and the lookup
    // uses it in its error message.
    view = Utils.findRequiredView(source, R.id.schedule_confirm_btn, "field 'scheduleConfirmBtn', method 'onClick', and method 'onViewClicked'");
    target.scheduleConfirmBtn = Utils.castView(view, R.id.schedule_confirm_btn, "field 'scheduleConfirmBtn'", Button.class);
    viewScheduleConfirmBtn = view;
    // The debouncing listener ignores a click that comes too soon after an accepted one, so rapid
    // taps on confirm do not start two copies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick runs first, and then onViewClicked decides what the button does.
        target.onClick(v);
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_cancel_btn, "field 'scheduleCancelBtn', method 'onClick', and method 'onViewClicked'");
    target.scheduleCancelBtn = Utils.castView(view, R.id.schedule_cancel_btn, "field 'scheduleCancelBtn'", Button.class);
    viewScheduleCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onViewClicked(v);
      }
    });
    // Each day's box is bound without a listener; the box is toggled through its row, which is
    // bound next.
    target.weekCb1 = Utils.findRequiredViewAsType(source, R.id.week_cb_1, "field 'weekCb1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_1, "field 'weekLl1' and method 'onViewClicked'");
    target.weekLl1 = Utils.castView(view, R.id.week_ll_1, "field 'weekLl1'", LinearLayout.class);
    viewWeekLl1 = view;
    // The row listener only forwards the click to onViewClicked, which flips the matching box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekCb2 = Utils.findRequiredViewAsType(source, R.id.week_cb_2, "field 'weekCb2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_2, "field 'weekLl2' and method 'onViewClicked'");
    target.weekLl2 = Utils.castView(view, R.id.week_ll_2, "field 'weekLl2'", LinearLayout.class);
    viewWeekLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekCb3 = Utils.findRequiredViewAsType(source, R.id.week_cb_3, "field 'weekCb3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_3, "field 'weekLl3' and method 'onViewClicked'");
    target.weekLl3 = Utils.castView(view, R.id.week_ll_3, "field 'weekLl3'", LinearLayout.class);
    viewWeekLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekCb4 = Utils.findRequiredViewAsType(source, R.id.week_cb_4, "field 'weekCb4'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_4, "field 'weekLl4' and method 'onViewClicked'");
    target.weekLl4 = Utils.castView(view, R.id.week_ll_4, "field 'weekLl4'", LinearLayout.class);
    viewWeekLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekCb5 = Utils.findRequiredViewAsType(source, R.id.week_cb_5, "field 'weekCb5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_5, "field 'weekLl5' and method 'onViewClicked'");
    target.weekLl5 = Utils.castView(view, R.id.week_ll_5, "field 'weekLl5'", LinearLayout.class);
    viewWeekLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekCb6 = Utils.findRequiredViewAsType(source, R.id.week_cb_6, "field 'weekCb6'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_6, "field 'weekLl6' and method 'onViewClicked'");
    target.weekLl6 = Utils.castView(view, R.id.week_ll_6, "field 'weekLl6'", LinearLayout.class);
    viewWeekLl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekCb7 = Utils.findRequiredViewAsType(source, R.id.week_cb_7, "field 'weekCb7'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.week_ll_7, "field 'weekLl7' and method 'onViewClicked'");
    target.weekLl7 = Utils.castView(view, R.id.week_ll_7, "field 'weekLl7'", LinearLayout.class);
    viewWeekLl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The labels get no listeners, so no view needs to be saved for unbind.
    target.weekTv1 = Utils.findRequiredViewAsType(source, R.id.week_tv_1, "field 'weekTv1'", TextView.class);
    target.weekTv2 = Utils.findRequiredViewAsType(source, R.id.week_tv_2, "field 'weekTv2'", TextView.class);
    target.weekTv3 = Utils.findRequiredViewAsType(source, R.id.week_tv_3, "field 'weekTv3'", TextView.class);
    target.weekTv4 = Utils.findRequiredViewAsType(source, R.id.week_tv_4, "field 'weekTv4'", TextView.class);
    target.weekTv5 = Utils.findRequiredViewAsType(source, R.id.week_tv_5, "field 'weekTv5'", TextView.class);
    target.weekTv6 = Utils.findRequiredViewAsType(source, R.id.week_tv_6, "field 'weekTv6'", TextView.class);
    target.weekTv7 = Utils.findRequiredViewAsType(source, R.id.week_tv_7, "field 'weekTv7'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyUSScheduleActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.scheduleConfirmBtn = null;
    target.scheduleCancelBtn = null;
    target.weekCb1 = null;
    target.weekLl1 = null;
    target.weekCb2 = null;
    target.weekLl2 = null;
    target.weekCb3 = null;
    target.weekLl3 = null;
    target.weekCb4 = null;
    target.weekLl4 = null;
    target.weekCb5 = null;
    target.weekLl5 = null;
    target.weekCb6 = null;
    target.weekLl6 = null;
    target.weekCb7 = null;
    target.weekLl7 = null;
    target.weekTv1 = null;
    target.weekTv2 = null;
    target.weekTv3 = null;
    target.weekTv4 = null;
    target.weekTv5 = null;
    target.weekTv6 = null;
    target.weekTv7 = null;

    // Listeners are removed through the saved views because the activity's fields were already set
    // to null above.
    viewScheduleConfirmBtn.setOnClickListener(null);
    viewScheduleConfirmBtn = null;
    viewScheduleCancelBtn.setOnClickListener(null);
    viewScheduleCancelBtn = null;
    viewWeekLl1.setOnClickListener(null);
    viewWeekLl1 = null;
    viewWeekLl2.setOnClickListener(null);
    viewWeekLl2 = null;
    viewWeekLl3.setOnClickListener(null);
    viewWeekLl3 = null;
    viewWeekLl4.setOnClickListener(null);
    viewWeekLl4 = null;
    viewWeekLl5.setOnClickListener(null);
    viewWeekLl5 = null;
    viewWeekLl6.setOnClickListener(null);
    viewWeekLl6 = null;
    viewWeekLl7.setOnClickListener(null);
    viewWeekLl7 = null;

    // The base bindings are released last.
    super.unbind();
  }
}
