/*
 * Connects EditScheduleUSActivity to its layout by finding the rules list view by id and storing
 * it in mRulesListView. unbind clears that field and then hands over to the base binding.
 */
package cn.com.elterix.homes.activity.us;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class EditScheduleUSActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private EditScheduleUSActivity target;

  @UiThread
  public EditScheduleUSActivity_ViewBinding(EditScheduleUSActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditScheduleUSActivity_ViewBinding(EditScheduleUSActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a ListView; the field name appears in the
    // message.
    target.mRulesListView = Utils.findRequiredViewAsType(source, R.id.rules_listView, "field 'mRulesListView'", ListView.class);
  }

  @Override
  public void unbind() {
    EditScheduleUSActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRulesListView = null;

    super.unbind();
  }
}
