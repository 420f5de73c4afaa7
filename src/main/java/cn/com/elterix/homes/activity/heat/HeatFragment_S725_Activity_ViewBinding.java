/*
 * Binds the tab strip with id tabs of a HeatFragment_S725_Activity into mTabLayout after the
 * toolbar base binding, and on unbind clears it before the base class clears its own views.
 */
package cn.com.elterix.homes.activity.heat;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class HeatFragment_S725_Activity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private HeatFragment_S725_Activity target;

  public HeatFragment_S725_Activity_ViewBinding(HeatFragment_S725_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeatFragment_S725_Activity_ViewBinding(HeatFragment_S725_Activity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no tabs view or that view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HeatFragment_S725_Activity target = this.target;
    // unbind is allowed once; the nulled target below makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    super.unbind();
  }
}
