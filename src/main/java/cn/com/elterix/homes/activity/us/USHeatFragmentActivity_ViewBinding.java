/*
 * Binds the TabLayout with id tabs to USHeatFragmentActivity.mTabLayout on construction and nulls
 * it again on unbind, after which the base binding is released.
 */
package cn.com.elterix.homes.activity.us;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class USHeatFragmentActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private USHeatFragmentActivity target;

  @UiThread
  public USHeatFragmentActivity_ViewBinding(USHeatFragmentActivity target) {
    // With no explicit root, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public USHeatFragmentActivity_ViewBinding(USHeatFragmentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    USHeatFragmentActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    super.unbind();
  }
}
