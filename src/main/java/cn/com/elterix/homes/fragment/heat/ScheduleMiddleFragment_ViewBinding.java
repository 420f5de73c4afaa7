/*
 * Binds only the rules list of ScheduleMiddleFragment from the inflated layout; unbind clears that
 * field once and throws on a second call.
 */
package cn.com.elterix.homes.fragment.heat;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;

public class ScheduleMiddleFragment_ViewBinding implements Unbinder {
  private ScheduleMiddleFragment target;

  public ScheduleMiddleFragment_ViewBinding(ScheduleMiddleFragment target, View source) {
    this.target = target;

    // The lookup is required, so the layout must contain a ListView with the id rules_listView.
    target.mRulesListView = Utils.findRequiredViewAsType(source, R.id.rules_listView, "field 'mRulesListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ScheduleMiddleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRulesListView = null;
  }
}
