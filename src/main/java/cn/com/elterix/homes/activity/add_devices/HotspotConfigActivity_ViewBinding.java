/*
 * Binds HotspotConfigActivity's agree checkbox, Next button and hotspot hint text, after the base
 * class has bound the toolbar views. Only the Next button gets a listener, a debouncing one that
 * passes the clicked view to the activity's onClick, which compares its id with
 * R.id.content_next_btn. The activity sets the checkbox listener itself. unbind nulls target
 * first, clears the three fields, detaches the button listener and then calls the base unbind.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class HotspotConfigActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private HotspotConfigActivity target;

  private View view2131296388;

  @UiThread
  public HotspotConfigActivity_ViewBinding(HotspotConfigActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotspotConfigActivity_ViewBinding(final HotspotConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'mAgreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.content_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.content_next_btn, "field 'nextBtn'", Button.class);
    // Kept so unbind can still reach the button after the activity's nextBtn field has been set to
    // null.
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.closeHotspot = Utils.findRequiredViewAsType(source, R.id.close_hotspot, "field 'closeHotspot'", TextView.class);
  }

  @Override
  public void unbind() {
    HotspotConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreeCb = null;
    target.nextBtn = null;
    target.closeHotspot = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    super.unbind();
  }
}
