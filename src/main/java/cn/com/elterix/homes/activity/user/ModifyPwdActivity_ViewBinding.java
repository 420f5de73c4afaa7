/*
 * Connects a password-change screen's views to the fields and handlers of ModifyPwdActivity. The
 * constructor finds three text inputs, an OK button and a title layout under the given view tree
 * and stores them on the activity. Clicks on the OK button go to the activity's no-argument
 * onClick, and the checked-state changes of three eye toggles all go to one shared
 * onCheckedChanged. Every view that gets a listener is also held here so that unbind can detach
 * it; unbind may run only once and leaves the activity's bound fields null.
 */
package cn.com.elterix.homes.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class ModifyPwdActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private ModifyPwdActivity target;

  /**
   * Kept only so unbind can remove the OK button's click listener; the three fields below do the
   * same for the eye toggles.
   */
  private View view2131296365;

  private View view2131296513;

  private View view2131296514;

  private View view2131296515;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    // The base binding runs first, so the toolbar views it handles are bound before this screen's
    // own views.
    super(target, source);

    this.target = target;

    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPassword'", EditText.class);
    target.changePasswordNewPassword = Utils.findRequiredViewAsType(source, R.id.change_password_new_password, "field 'changePasswordNewPassword'", EditText.class);
    target.changePasswordConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.change_password_confirm_new_password, "field 'changePasswordConfirmNewPassword'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener; findRequiredView fails at once if
    // the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.change_password_ok, "field 'changePasswordOk' and method 'onClick'");
    target.changePasswordOk = Utils.castView(view, R.id.change_password_ok, "field 'changePasswordOk'", Button.class);
    view2131296365 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.settingTitleRl = Utils.findRequiredViewAsType(source, R.id.setting_title_rl, "field 'settingTitleRl'", RelativeLayout.class);
    // The three toggles share one handler, and the activity tells them apart by the CompoundButton
    // passed in.
    view = Utils.findRequiredView(source, R.id.eye_current, "method 'onCheckedChanged'");
    view2131296513 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_new, "method 'onCheckedChanged'");
    view2131296514 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_new_confirm, "method 'onCheckedChanged'");
    view2131296515 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0,p1);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPassword = null;
    target.changePasswordNewPassword = null;
    target.changePasswordConfirmNewPassword = null;
    target.changePasswordOk = null;
    target.settingTitleRl = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the released activity.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    ((CompoundButton) view2131296513).setOnCheckedChangeListener(null);
    view2131296513 = null;
    ((CompoundButton) view2131296514).setOnCheckedChangeListener(null);
    view2131296514 = null;
    ((CompoundButton) view2131296515).setOnCheckedChangeListener(null);
    view2131296515 = null;

    // The base bindings are cleared last, which reverses the order used in the constructor.
    super.unbind();
  }
}
