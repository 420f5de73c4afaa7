/*
 * Connects HolidayEditFragment to its layout by finding each required view by id, casting it to
 * the field's type and assigning it into the fragment. Five of those views also get a
 * DebouncingOnClickListener that forwards to the fragment's single onClick, which uses the view id
 * to decide what to do. unbind reverses this: it nulls the fragment's view fields and removes the
 * five listeners, and it can run only once.
 */
package cn.com.elterix.homes.fragment.holiday;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.view.TempPicker;

public class HolidayEditFragment_ViewBinding implements Unbinder {
  private HolidayEditFragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener.
   */
  private View view2131296595;

  private View view2131296588;

  private View view2131296598;

  private View view2131296585;

  private View view2131296596;

  /**
   * Utils.findRequiredView and findRequiredViewAsType fail right away if an id is missing from the
   * layout or has the wrong type, and the description string names the field in that error.
   */
  public HolidayEditFragment_ViewBinding(final HolidayEditFragment target, View source) {
    this.target = target;

    View view;
    target.holidayDisplay = Utils.findRequiredViewAsType(source, R.id.edit_holiday_display, "field 'holidayDisplay'", LinearLayout.class);
    target.holidayDepartDateTv = Utils.findRequiredViewAsType(source, R.id.holiday_depart_date_tv, "field 'holidayDepartDateTv'", TextView.class);
    target.departHourTv = Utils.findRequiredViewAsType(source, R.id.holiday_depart_hour_tv, "field 'departHourTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.holiday_set_depart_time_ll, "field 'holidaySetDepartTimeLl' and method 'onClick'");
    target.holidaySetDepartTimeLl = Utils.castView(view, R.id.holiday_set_depart_time_ll, "field 'holidaySetDepartTimeLl'", LinearLayout.class);
    view2131296595 = view;
    // All five listeners forward the clicked view to the same target.onClick, which branches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.holidayReturnDateTv = Utils.findRequiredViewAsType(source, R.id.holiday_return_date_tv, "field 'holidayReturnDateTv'", TextView.class);
    target.returnHourTV = Utils.findRequiredViewAsType(source, R.id.holiday_return_hour_tv, "field 'returnHourTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.holiday_set_retun_time_ll, "field 'holidaySetRetunTimeLl' and method 'onClick'");
    target.holidaySetRetunTimeLl = Utils.castView(view, R.id.holiday_set_retun_time_ll, "field 'holidaySetRetunTimeLl'", LinearLayout.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTempPicker = Utils.findRequiredViewAsType(source, R.id.holiday_Temp_View, "field 'mTempPicker'", TempPicker.class);
    view = Utils.findRequiredView(source, R.id.holiday_start_holiday_btn, "field 'holidayStartHolidayBtn' and method 'onClick'");
    target.holidayStartHolidayBtn = Utils.castView(view, R.id.holiday_start_holiday_btn, "field 'holidayStartHolidayBtn'", Button.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.holidayEditCanSaveLl = Utils.findRequiredViewAsType(source, R.id.holiday_edit_cancel_save, "field 'holidayEditCanSaveLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.holiday_edit_cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.holiday_edit_cancel_btn, "field 'cancelBtn'", Button.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.holiday_edit_save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.holiday_edit_save_btn, "field 'saveBtn'", Button.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HolidayEditFragment target = this.target;
    // A second call throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields keeps the fragment from holding the destroyed views; the fragment must
    // not use them after this.
    target.holidayDisplay = null;
    target.holidayDepartDateTv = null;
    target.departHourTv = null;
    target.holidaySetDepartTimeLl = null;
    target.holidayReturnDateTv = null;
    target.returnHourTV = null;
    target.holidaySetRetunTimeLl = null;
    target.mTempPicker = null;
    target.holidayStartHolidayBtn = null;
    target.holidayEditCanSaveLl = null;
    target.cancelBtn = null;
    target.saveBtn = null;

    // Removing the listeners means the views no longer reference the fragment through the
    // anonymous listener classes.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
