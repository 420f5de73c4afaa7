/*
 * Connects Rtp6DeviceConfiStep05Activity to its layout with ButterKnife. The prompt text view goes
 * into tv_prompt, and the no and yes buttons both call the activity's onClick through debounced
 * listeners. unbind clears the field and detaches both listeners, and it can run only once.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class Rtp6DeviceConfiStep05Activity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private Rtp6DeviceConfiStep05Activity target;

  private View btnNoView;
  private View btnYesView;

  public Rtp6DeviceConfiStep05Activity_ViewBinding(Rtp6DeviceConfiStep05Activity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Rtp6DeviceConfiStep05Activity_ViewBinding(final Rtp6DeviceConfiStep05Activity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view that is not a TextView, throws at bind time and names tv_prompt.
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons lead to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Rtp6DeviceConfiStep05Activity target = this.target;
    // Calling unbind again throws instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prompt = null;

    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;

    super.unbind();
  }
}
