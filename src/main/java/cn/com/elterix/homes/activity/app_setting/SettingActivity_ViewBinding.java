/*
 * Binds SettingActivity's views with ButterKnife: it looks up each id under the source view,
 * stores it in the activity's field, and routes ten rows' clicks to the single onClick through
 * debounced listeners. Each clicked view is also kept here so unbind can detach its listener. The
 * findRequired calls throw if a view is missing or has the wrong type, and the description string
 * names the field in that error. unbind clears the activity's fields and the listeners, then the
 * base bindings, and a second call throws.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners, including the account row,
   * which has no activity field.
   */
  private View boundUsernameRl;
  private View boundChangePwdRl;
  private View boundHelpRl;
  private View boundFeedbackRl;
  private View boundHolidayRl;
  private View boundConfigwifiRl;
  private View boundAboutRl;
  private View boundUpgradeRl;
  private View boundLogoutRl;
  private View boundAccountRl;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole window.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base class binds the toolbar views first.
    super(target, source);

    this.target = target;

    View view;
    // These three views are display-only and get no click listener.
    target.settingAccountIv = Utils.findRequiredViewAsType(source, R.id.setting_account_iv, "field 'settingAccountIv'", ImageView.class);
    target.settingAccountTv = Utils.findRequiredViewAsType(source, R.id.setting_account_tv, "field 'settingAccountTv'", TextView.class);
    target.settingUsernameTv = Utils.findRequiredViewAsType(source, R.id.setting_username_tv, "field 'settingUsernameTv'", TextView.class);
    // The view is found first and then cast, so both the field and the click method are reported
    // if it is missing.
    view = Utils.findRequiredView(source, R.id.setting_username_rl, "field 'settingUsernameRl' and method 'onClick'");
    target.settingUsernameRl = Utils.castView(view, R.id.setting_username_rl, "field 'settingUsernameRl'", RelativeLayout.class);
    boundUsernameRl = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run, so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row goes to the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_changePwd_rl, "field 'settingChangePwdRl' and method 'onClick'");
    target.settingChangePwdRl = Utils.castView(view, R.id.setting_changePwd_rl, "field 'settingChangePwdRl'", RelativeLayout.class);
    boundChangePwdRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_help_rl, "field 'settingHelpRl' and method 'onClick'");
    target.settingHelpRl = Utils.castView(view, R.id.setting_help_rl, "field 'settingHelpRl'", RelativeLayout.class);
    boundHelpRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback_rl, "field 'settingFeedbackRl' and method 'onClick'");
    target.settingFeedbackRl = Utils.castView(view, R.id.setting_feedback_rl, "field 'settingFeedbackRl'", RelativeLayout.class);
    boundFeedbackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_holiday_rl, "field 'settingHoliday_rl' and method 'onClick'");
    target.settingHoliday_rl = Utils.castView(view, R.id.setting_holiday_rl, "field 'settingHoliday_rl'", RelativeLayout.class);
    boundHolidayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_configwifi_rl, "field 'settingConfigwifiRl' and method 'onClick'");
    target.settingConfigwifiRl = Utils.castView(view, R.id.setting_configwifi_rl, "field 'settingConfigwifiRl'", RelativeLayout.class);
    boundConfigwifiRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_rl, "field 'settingAboutRl' and method 'onClick'");
    target.settingAboutRl = Utils.castView(view, R.id.setting_about_rl, "field 'settingAboutRl'", RelativeLayout.class);
    boundAboutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_upgrade_rl, "field 'settingUpgradeRl' and method 'onClick'");
    target.settingUpgradeRl = Utils.castView(view, R.id.setting_upgrade_rl, "field 'settingUpgradeRl'", RelativeLayout.class);
    boundUpgradeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_rl, "field 'settingLogoutRl' and method 'onClick'");
    target.settingLogoutRl = Utils.castView(view, R.id.setting_logout_rl, "field 'settingLogoutRl'", RelativeLayout.class);
    boundLogoutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; no activity field receives this row.
    view = Utils.findRequiredView(source, R.id.setting_account_rl, "method 'onClick'");
    boundAccountRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy is needed because the field is nulled next.
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the activity stop holding the views after unbinding.
    target.settingAccountIv = null;
    target.settingAccountTv = null;
    target.settingUsernameTv = null;
    target.settingUsernameRl = null;
    target.settingChangePwdRl = null;
    target.settingHelpRl = null;
    target.settingFeedbackRl = null;
    target.settingHoliday_rl = null;
    target.settingConfigwifiRl = null;
    target.settingAboutRl = null;
    target.settingUpgradeRl = null;
    target.settingLogoutRl = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    boundUsernameRl.setOnClickListener(null);
    boundUsernameRl = null;
    boundChangePwdRl.setOnClickListener(null);
    boundChangePwdRl = null;
    boundHelpRl.setOnClickListener(null);
    boundHelpRl = null;
    boundFeedbackRl.setOnClickListener(null);
    boundFeedbackRl = null;
    boundHolidayRl.setOnClickListener(null);
    boundHolidayRl = null;
    boundConfigwifiRl.setOnClickListener(null);
    boundConfigwifiRl = null;
    boundAboutRl.setOnClickListener(null);
    boundAboutRl = null;
    boundUpgradeRl.setOnClickListener(null);
    boundUpgradeRl = null;
    boundLogoutRl.setOnClickListener(null);
    boundLogoutRl = null;
    boundAccountRl.setOnClickListener(null);
    boundAccountRl = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
