/*
 * Binds the about screen's views into the activity's fields and routes taps on the update row to
 * the activity's onClick, then undoes all of it in unbind. The constructor lets the toolbar base
 * binding run first, then looks up each view by id under the given root. Unbind nulls the fields,
 * detaches the listener and hands off to the base last. Unbind must follow a finished construction
 * and can run only once.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the click listener, because the activity's field for the same view
   * is nulled before that.
   */
  private View aboutUpdateRlView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base binding runs first, so the toolbar views it binds exist before this class's fields
    // are filled.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout mismatch fails at bind time rather than as a later null.
    target.loginRl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'loginRl'", RelativeLayout.class);
    target.aboutAppName = Utils.findRequiredViewAsType(source, R.id.about_app_name, "field 'aboutAppName'", TextView.class);
    target.aboutAppVersion = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field 'aboutAppVersion'", TextView.class);
    target.about_download_tv = Utils.findRequiredViewAsType(source, R.id.about_download_tv, "field 'about_download_tv'", TextView.class);
    target.about_describe = Utils.findRequiredViewAsType(source, R.id.about_describe, "field 'about_describe'", TextView.class);
    target.about_load_title = Utils.findRequiredViewAsType(source, R.id.about_load_title, "field 'about_load_title'", TextView.class);
    // The update row is fetched once as a plain View so the same instance can be cast into the
    // field, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.about_update_rl, "field 'aboutUpdateRl' and method 'onClick'");
    target.aboutUpdateRl = Utils.castView(view, R.id.about_update_rl, "field 'aboutUpdateRl'", RelativeLayout.class);
    aboutUpdateRlView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.downloadProgress, "field 'downloadProgress'", ProgressBar.class);
    target.about_load_prompt_rl = Utils.findRequiredViewAsType(source, R.id.about_load_prompt_rl, "field 'about_load_prompt_rl'", RelativeLayout.class);
    target.about_percentage = Utils.findRequiredViewAsType(source, R.id.about_percentage, "field 'about_percentage'", TextView.class);
    target.about_file_length = Utils.findRequiredViewAsType(source, R.id.about_file_length, "field 'about_file_length'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginRl = null;
    target.aboutAppName = null;
    target.aboutAppVersion = null;
    target.about_download_tv = null;
    target.about_describe = null;
    target.about_load_title = null;
    target.aboutUpdateRl = null;
    target.downloadProgress = null;
    target.about_load_prompt_rl = null;
    target.about_percentage = null;
    target.about_file_length = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding does not keep the activity alive.
    aboutUpdateRlView.setOnClickListener(null);
    aboutUpdateRlView = null;

    super.unbind();
  }
}
