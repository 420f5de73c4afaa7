/*
 * Binds a DeviceConfiStepApActivity to its layout with ButterKnife. The constructor puts an image
 * view and a hint text view into the activity's fields. It also sends taps on the no and yes
 * buttons to the activity's onClick. unbind undoes each of these steps, and the two button views
 * are kept here only so it can detach their listeners.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class DeviceConfiStepApActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private DeviceConfiStepApActivity target;

  private View btnNoView;
  private View btnYesView;

  /**
   * The window's decor view becomes the lookup root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public DeviceConfiStepApActivity_ViewBinding(DeviceConfiStepApActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConfiStepApActivity_ViewBinding(final DeviceConfiStepApActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and
    // names the field in the message.
    target.bindingIv = Utils.findRequiredViewAsType(source, R.id.device_binding_iv, "field 'bindingIv'", ImageView.class);
    target.step_hint = Utils.findRequiredViewAsType(source, R.id.step_hint, "field 'step_hint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    btnNoView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConfiStepApActivity target = this.target;
    // A second unbind throws here. target is cleared before the views, so the binding counts as
    // cleared even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingIv = null;
    target.step_hint = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
