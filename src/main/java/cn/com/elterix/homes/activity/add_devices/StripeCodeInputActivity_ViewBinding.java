/*
 * Binds the code-input screen's views into StripeCodeInputActivity's fields and sends clicks on
 * the scan icon, the next button and the how_wifi text to its onClick. Views are looked up by id
 * under the given root and cast to each field's type, and an error is thrown if one is missing or
 * has the wrong type. The three clicked views are also held here so unbind can detach their
 * listeners after clearing the activity's fields. The superclass then releases its own bindings.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class StripeCodeInputActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private StripeCodeInputActivity target;

  /**
   * Clicked views kept for unbind: scan_code_iv, scan_wifi_next_btn and how_wifi, in declaration
   * order.
   */
  private View view2131296764;

  private View view2131296767;

  private View view2131296611;

  public StripeCodeInputActivity_ViewBinding(StripeCodeInputActivity target) {
    // Searches the whole window's decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public StripeCodeInputActivity_ViewBinding(final StripeCodeInputActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scanNetworkPrompt = Utils.findRequiredViewAsType(source, R.id.scan_network_prompt, "field 'scanNetworkPrompt'", TextView.class);
    target.scanWifiRl = Utils.findRequiredViewAsType(source, R.id.scan_wifi_rl, "field 'scanWifiRl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan_code_iv, "field 'scanCodeIv' and method 'onClick'");
    target.scanCodeIv = Utils.castView(view, R.id.scan_code_iv, "field 'scanCodeIv'", ImageView.class);
    view2131296764 = view;
    // Debounced, so a rapid second tap on the scan icon does not start a second permission check
    // or a second scanner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scanCodeEt = Utils.findRequiredViewAsType(source, R.id.scan_code_et, "field 'scanCodeEt'", EditText.class);
    target.deviceAddNetworkBgRl = Utils.findRequiredViewAsType(source, R.id.device_add_network_bg_rl, "field 'deviceAddNetworkBgRl'", RelativeLayout.class);
    target.scanWifiNetworkBg = Utils.findRequiredViewAsType(source, R.id.scan_wifi_network_bg, "field 'scanWifiNetworkBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_wifi_next_btn, "field 'scanWifiNextBtn' and method 'onClick'");
    target.scanWifiNextBtn = Utils.castView(view, R.id.scan_wifi_next_btn, "field 'scanWifiNextBtn'", Button.class);
    view2131296767 = view;
    // The next button shares onClick with the other two clicked views; the view id chooses the
    // branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.how_wifi, "field 'mHowwifi' and method 'onClick'");
    target.mHowwifi = Utils.castView(view, R.id.how_wifi, "field 'mHowwifi'", TextView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StripeCodeInputActivity target = this.target;
    // Unbinding twice throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanNetworkPrompt = null;
    target.scanWifiRl = null;
    target.scanCodeIv = null;
    target.scanCodeEt = null;
    target.deviceAddNetworkBgRl = null;
    target.scanWifiNetworkBg = null;
    target.scanWifiNextBtn = null;
    target.mHowwifi = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // listener objects.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;

    // The superclass unbinds last, mirroring the constructor, which calls it first.
    super.unbind();
  }
}
