/*
 * Connects LoginActivity's views to its fields and its handler methods. The constructor finds each
 * required view under the source view and assigns the activity's fields. It attaches focus, click
 * and checked-change listeners that forward to the activity's onFocusChange, onClick and
 * onCheckedChanged. Each view that gets a listener is also kept in a field, so unbind can detach
 * the listeners and clear the activity's fields; unbind can run only once.
 */
package cn.com.elterix.homes.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    /**
     * Becomes null in unbind; a null value means the bindings were already cleared.
     */
    private LoginActivity target;

    /**
     * This field and the five below hold the views that carry listeners, so unbind can remove
     * those listeners.
     */
    private View view2131296278;

    private View view2131296355;

    private View view2131296656;

    private View view2131296547;

    private View view2131296315;

    private View view2131296413;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // The parent binding runs first and binds the toolbar views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.account_et, "field 'accountEt' and method 'onFocusChange'");
        target.accountEt = Utils.castView(view, R.id.account_et, "field 'accountEt'", EditText.class);
        view2131296278 = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        // These two views get no listener, so no reference is kept for unbind.
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
        target.LoginRemember = Utils.findRequiredViewAsType(source, R.id.Login_remember, "field 'LoginRemember'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        view2131296656 = view;
        // The debouncing listener ignores a further click that arrives before the first has been
        // handled, which stops a double tap from sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forgetPwdTv' and method 'onClick'");
        target.forgetPwdTv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
        view2131296547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_account_tv, "field 'createAccountTv' and method 'onClick'");
        target.createAccountTv = Utils.castView(view, R.id.create_account_tv, "field 'createAccountTv'", TextView.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cbLaws and app_demo_tv have no field in the activity; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.cbLaws, "method 'onCheckedChanged'");
        view2131296355 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_demo_tv, "method 'onClick'");
        view2131296315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Fields are cleared first, then each listener is
     * detached and its view reference dropped, then the parent unbinds.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountEt = null;
        target.pwdEt = null;
        target.LoginRemember = null;
        target.login = null;
        target.forgetPwdTv = null;
        target.createAccountTv = null;

        view2131296278.setOnFocusChangeListener(null);
        view2131296278 = null;
        view2131296656.setOnClickListener(null);
        view2131296656 = null;
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        ((CompoundButton) view2131296355).setOnCheckedChangeListener(null);
        view2131296355 = null;
        view2131296315.setOnClickListener(null);
        view2131296315 = null;

        super.unbind();
    }
}
