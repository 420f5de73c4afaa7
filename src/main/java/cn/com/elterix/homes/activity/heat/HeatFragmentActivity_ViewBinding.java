/*
 * Binds the tab strip of a HeatFragmentActivity into its mTabLayout field on top of the toolbar
 * bindings, and clears that field on unbind, which may be called only once.
 */
package cn.com.elterix.homes.activity.heat;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class HeatFragmentActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private HeatFragmentActivity target;

  public HeatFragmentActivity_ViewBinding(HeatFragmentActivity target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HeatFragmentActivity_ViewBinding(HeatFragmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HeatFragmentActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    super.unbind();
  }
}
