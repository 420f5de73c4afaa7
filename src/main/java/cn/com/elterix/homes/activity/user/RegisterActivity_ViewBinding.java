/*
 * Wires RegisterActivity's layout to its fields and annotated handlers. The constructor finds each
 * required view under the source root, casts it into the activity's field and attaches listeners:
 * focus changes on the email, password and confirmation inputs go to onFocusChange; clicks on the
 * sign-up and return-to-login views go to onClick along with the clicked view; and the two eye
 * toggles go to onCheckedChanged. Each view given a listener is also held here so that unbind can
 * detach it. unbind clears the activity's fields, may be called only once, and finishes with the
 * base binding.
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

public class RegisterActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View view2131296742;

  private View view2131296744;

  private View view2131296741;

  private View view2131296745;

  private View view2131296747;

  private View view2131296512;

  private View view2131296516;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.registerUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'registerUsername'", EditText.class);
    View view;
    // findRequiredView throws if the layout lacks this id, and its message names both the field
    // and the handler method.
    view = Utils.findRequiredView(source, R.id.register_email, "field 'registerEmail' and method 'onFocusChange'");
    target.registerEmail = Utils.castView(view, R.id.register_email, "field 'registerEmail'", EditText.class);
    view2131296742 = view;
    // All three inputs share one focus handler, and the activity's switch on the view id decides
    // which of them actually does anything.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_password, "field 'registerPassword' and method 'onFocusChange'");
    target.registerPassword = Utils.castView(view, R.id.register_password, "field 'registerPassword'", EditText.class);
    view2131296744 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_confirm_password, "field 'registerConfirmPassword' and method 'onFocusChange'");
    target.registerConfirmPassword = Utils.castView(view, R.id.register_confirm_password, "field 'registerConfirmPassword'", EditText.class);
    view2131296741 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0,p1);
      }
    });
    target.registerErrorHint = Utils.findRequiredViewAsType(source, R.id.register_error_hint, "field 'registerErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_sign_up, "field 'registerSignUp' and method 'onClick'");
    target.registerSignUp = Utils.castView(view, R.id.register_sign_up, "field 'registerSignUp'", Button.class);
    view2131296745 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // one tap on sign-up sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on getId can choose between
        // signing up and going back to login.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_login, "field 'return_login' and method 'onClick'");
    target.return_login = Utils.castView(view, R.id.return_login, "field 'return_login'", TextView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eye toggles have no field on the activity; they are referenced only here, and are cast
    // to CompoundButton because the checked-change listener exists only on that type.
    view = Utils.findRequiredView(source, R.id.eye_confirm, "method 'onCheckedChanged'");
    view2131296512 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_password, "method 'onCheckedChanged'");
    view2131296516 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0,p1);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerUsername = null;
    target.registerEmail = null;
    target.registerPassword = null;
    target.registerConfirmPassword = null;
    target.registerErrorHint = null;
    target.registerSignUp = null;
    target.return_login = null;

    // Listeners are detached in the order they were attached, before each reference is dropped, so
    // no callback can reach the released activity.
    view2131296742.setOnFocusChangeListener(null);
    view2131296742 = null;
    view2131296744.setOnFocusChangeListener(null);
    view2131296744 = null;
    view2131296741.setOnFocusChangeListener(null);
    view2131296741 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    ((CompoundButton) view2131296512).setOnCheckedChangeListener(null);
    view2131296512 = null;
    ((CompoundButton) view2131296516).setOnCheckedChangeListener(null);
    view2131296516 = null;

    // The base bindings are cleared last, which mirrors the constructor calling super first.
    super.unbind();
  }
}
