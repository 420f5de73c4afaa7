/*
 * Looks up the fragment's list view in the inflated layout by id and fails when it is missing or
 * of the wrong type; unbinding clears that field.
 */
package cn.com.elterix.homes.fragment.heat.s725;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;

public class ScheduleMiddle_s725_Fragment_ViewBinding implements Unbinder {
  private ScheduleMiddle_s725_Fragment target;

  @UiThread
  public ScheduleMiddle_s725_Fragment_ViewBinding(ScheduleMiddle_s725_Fragment target,
      View source) {
    this.target = target;

    target.mRulesListView = Utils.findRequiredViewAsType(source, R.id.rules_listView, "field 'mRulesListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ScheduleMiddle_s725_Fragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRulesListView = null;
  }
}
