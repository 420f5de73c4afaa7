/*
 * ButterKnife binding for BaseToolBarActivity. The constructor finds the toolbar, title and
 * divider in the source view and writes them into the activity's fields. unbind sets those fields
 * back to null and can run only once.
 */
package cn.com.elterix.homes.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;

public class BaseToolBarActivity_ViewBinding implements Unbinder {
  private BaseToolBarActivity target;

  @UiThread
  public BaseToolBarActivity_ViewBinding(BaseToolBarActivity target) {
    // With no source view given, the search starts at the window's decor view, which covers the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseToolBarActivity_ViewBinding(BaseToolBarActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.zjToolbar = Utils.findRequiredViewAsType(source, R.id.zj_toolbar, "field 'zjToolbar'", Toolbar.class);
    target.zjTitle = Utils.findRequiredViewAsType(source, R.id.zj_title, "field 'zjTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolBarActivity target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.zjToolbar = null;
    target.zjTitle = null;
    target.divider = null;
  }
}
