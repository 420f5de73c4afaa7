/*
 * Binds the tab layout of the heat-add screen on top of the base toolbar binding and clears it on
 * unbind. The constructor looks up the required tabs view; unbind nulls the field, then lets the
 * base class clear its bindings.
 */
package cn.com.elterix.homes.activity.heat.add;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class HeatAddFragmentActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private HeatAddFragmentActivity target;

  public HeatAddFragmentActivity_ViewBinding(HeatAddFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeatAddFragmentActivity_ViewBinding(HeatAddFragmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HeatAddFragmentActivity target = this.target;
    // A second unbind throws here since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    super.unbind();
  }
}
