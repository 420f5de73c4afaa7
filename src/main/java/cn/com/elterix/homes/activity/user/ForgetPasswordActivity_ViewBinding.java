/*
 * Wires the activity's annotated fields and handlers to its layout. The constructor finds each
 * view by id, assigns it to the target's field and attaches listeners that forward clicks and
 * check changes to onViewClicked and onCheckedChanged. Views that carry listeners are kept in
 * private fields so unbind can detach them, clear the target's view fields and then let the
 * superclass unbind. Binding happens once, and unbind may run at most once after it.
 */
package cn.com.elterix.homes.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind can remove its listener; the other view fields below serve the same
   * purpose.
   */
  private View view2131296553;

  private View view2131296543;

  private View view2131296512;

  private View view2131296516;

  private View view2131296698;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    // The superclass binds its own views first, on the same source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, using
    // the quoted text to name the field.
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_email_et, "field 'mEmailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodePwd_btn, "field 'mGetCodePwdBtn' and method 'onViewClicked'");
    target.mGetCodePwdBtn = Utils.castView(view, R.id.getCodePwd_btn, "field 'mGetCodePwdBtn'", Button.class);
    view2131296553 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPwdVercodeEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_vercode_et, "field 'mPwdVercodeEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.forget_password_et, "field 'mPasswordEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.forget_confirm_password_btn, "field 'mConfirmPwdEt'", EditText.class);
    target.errorHintTv = Utils.findRequiredViewAsType(source, R.id.error_hint_tv, "field 'errorHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.forget_confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The eye toggles have no fields in the activity; only their check listeners are bound, and
    // their views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.eye_confirm, "method 'onCheckedChanged'");
    view2131296512 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_password, "method 'onCheckedChanged'");
    view2131296516 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // not_receive also goes to onViewClicked, which tells the three click sources apart by id.
    view = Utils.findRequiredView(source, R.id.not_receive, "method 'onViewClicked'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of running the detach steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEt = null;
    target.mGetCodePwdBtn = null;
    target.mPwdVercodeEt = null;
    target.mPasswordEt = null;
    target.mConfirmPwdEt = null;
    target.errorHintTv = null;
    target.mConfirmBtn = null;

    // Removing the listeners stops detached views from calling back into the activity after
    // unbind.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    ((CompoundButton) view2131296512).setOnCheckedChangeListener(null);
    view2131296512 = null;
    ((CompoundButton) view2131296516).setOnCheckedChangeListener(null);
    view2131296516 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
