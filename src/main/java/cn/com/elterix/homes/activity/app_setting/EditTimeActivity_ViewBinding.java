/*
 * Binds the time editor's picker, calendar and two title buttons into the activity's fields, and
 * sends taps on both buttons to the activity's single onClick, which tells them apart by id. The
 * toolbar base binding runs first; unbind then nulls the fields, removes both listeners and calls
 * the base last, and it can run only once.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;
import cn.com.elterix.homes.view.DeviceTimePickerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class EditTimeActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private EditTimeActivity target;

  /**
   * The two button views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View mTitleLeftView;

  private View mTitleRightView;

  public EditTimeActivity_ViewBinding(EditTimeActivity target) {
    // The decor view is the lookup root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EditTimeActivity_ViewBinding(final EditTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picerview, "field 'mTimePickerView'", DeviceTimePickerView.class);
    // Each button is fetched as a plain View so one instance can be cast into the field, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.zj_title_left, "field 'mTitleLeft' and method 'onClick'");
    target.mTitleLeft = Utils.castView(view, R.id.zj_title_left, "field 'mTitleLeft'", Button.class);
    mTitleLeftView = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // quick double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The same local variable is reused for the right button; the left one is already saved in its
    // field.
    view = Utils.findRequiredView(source, R.id.zj_title_right, "field 'mTitleright' and method 'onClick'");
    target.mTitleright = Utils.castView(view, R.id.zj_title_right, "field 'mTitleright'", Button.class);
    mTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editTimeCalendarView = Utils.findRequiredViewAsType(source, R.id.edit_time_calendarView, "field 'editTimeCalendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    EditTimeActivity target = this.target;
    // Clearing the target on the first call makes a repeat unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimePickerView = null;
    target.mTitleLeft = null;
    target.mTitleright = null;
    target.editTimeCalendarView = null;

    // Removing both listeners drops the references the anonymous classes hold to the activity.
    mTitleLeftView.setOnClickListener(null);
    mTitleLeftView = null;
    mTitleRightView.setOnClickListener(null);
    mTitleRightView = null;

    super.unbind();
  }
}
