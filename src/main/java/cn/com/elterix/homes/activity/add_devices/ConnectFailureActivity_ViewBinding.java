/*
 * Binds ConnectFailureActivity's three text views and two buttons from a root view, and gives both
 * buttons debouncing listeners that pass the clicked view to the activity's onClick. It implements
 * Unbinder directly with no base binding, in line with the activity's plain AppCompatActivity
 * parent. The two button views are held in fields so unbind can strip their listeners after
 * clearing the activity's fields. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;

public class ConnectFailureActivity_ViewBinding implements Unbinder {
  private ConnectFailureActivity target;

  private View view2131296519;

  private View view2131296522;

  @UiThread
  public ConnectFailureActivity_ViewBinding(ConnectFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectFailureActivity_ViewBinding(final ConnectFailureActivity target, View source) {
    this.target = target;

    View view;
    target.connectFailureTv = Utils.findRequiredViewAsType(source, R.id.connect_failure_tv, "field 'connectFailureTv'", TextView.class);
    target.failurePromptPwd = Utils.findRequiredViewAsType(source, R.id.failure_prompt_pwd, "field 'failurePromptPwd'", TextView.class);
    target.failurePromptRange = Utils.findRequiredViewAsType(source, R.id.failure_prompt_range, "field 'failurePromptRange'", TextView.class);
    // findRequiredView throws if the id is not in the layout, and this description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.failure_no, "field 'failureNo' and method 'onClick'");
    target.failureNo = Utils.castView(view, R.id.failure_no, "field 'failureNo'", Button.class);
    view2131296519 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.failure_yes, "field 'failureYes' and method 'onClick'");
    target.failureYes = Utils.castView(view, R.id.failure_yes, "field 'failureYes'", Button.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectFailureTv = null;
    target.failurePromptPwd = null;
    target.failurePromptRange = null;
    target.failureNo = null;
    target.failureYes = null;

    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
