/*
 * Connects DeviceConfiStep04Activity's image and hint fields and its yes and no buttons to views
 * under a root view, and undoes that in unbind. Both buttons go through debounced click listeners
 * to the activity's single onClick, which tells them apart by id. The button views are kept here
 * only so unbind can detach those listeners.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class DeviceConfiStep04Activity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private DeviceConfiStep04Activity target;

  private View view2131296342;

  private View view2131296343;

  public DeviceConfiStep04Activity_ViewBinding(DeviceConfiStep04Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConfiStep04Activity_ViewBinding(final DeviceConfiStep04Activity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bindingIv = Utils.findRequiredViewAsType(source, R.id.device_binding_iv, "field 'bindingIv'", ImageView.class);
    target.step_hint = Utils.findRequiredViewAsType(source, R.id.step_hint, "field 'step_hint'", TextView.class);
    // Only a method is bound for btn_no, so this view is stored here and not on the activity.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConfiStep04Activity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingIv = null;
    target.step_hint = null;

    // Removing the listeners drops their reference to the activity.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    super.unbind();
  }
}
