/*
 * Binds only ChoiceDeviceTypeActivity's RecyclerView, looked up by R.id.swipe_target, on top of
 * the toolbar views the base binding handles. unbind clears target before anything else, so
 * calling it a second time throws IllegalStateException.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class ChoiceDeviceTypeActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private ChoiceDeviceTypeActivity target;

  @UiThread
  public ChoiceDeviceTypeActivity_ViewBinding(ChoiceDeviceTypeActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDeviceTypeActivity_ViewBinding(ChoiceDeviceTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceDeviceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
