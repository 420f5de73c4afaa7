/*
 * Binds ConnectSuccessActivity's bottom button and message text after the base toolbar binding.
 * The button gets a debouncing listener that calls the no-argument onClick, so the activity cannot
 * tell which view fired. unbind clears the activity's fields, removes the listener from the kept
 * button view, then lets the base binding unbind. A second call throws because target is nulled
 * first.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class ConnectSuccessActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private ConnectSuccessActivity target;

  private View view2131296336;

  @UiThread
  public ConnectSuccessActivity_ViewBinding(ConnectSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectSuccessActivity_ViewBinding(final ConnectSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_pic_bt, "field 'bottomPicBt' and method 'onClick'");
    target.bottomPicBt = Utils.castView(view, R.id.bottom_pic_bt, "field 'bottomPicBt'", Button.class);
    // Kept here because unbind nulls the activity's bottomPicBt before it removes the listener, so
    // that field cannot be used then.
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.connect_message = Utils.findRequiredViewAsType(source, R.id.connect_message, "field 'connect_message'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomPicBt = null;
    target.connect_message = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    super.unbind();
  }
}
