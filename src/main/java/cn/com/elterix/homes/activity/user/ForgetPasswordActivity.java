/*
 * Drives a password-reset screen through two requests. The get-code button checks the email field
 * and posts it to the identifying-code endpoint under request code 1001. The confirm button
 * re-checks the email, code, new password and confirmation, then posts them to the reset endpoint
 * under request code 801. Both replies come back through the NetworkReturnDataListener callbacks,
 * which dismiss the progress indicator and choose a toast or an AlertView by request code and
 * error code. The check methods fill the shared email, verification and pwd fields that confirmPwd
 * sends. A successful reset clears the stored password and sets isSuccess, so the dialog's only
 * button finishes the activity with result 1.
 */
package cn.com.elterix.homes.activity.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.DeviceBeans;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.MatchString;
import cn.com.elterix.homes.utils.PreferencesUtil;
import cn.com.elterix.homes.utils.Utils;
import cn.com.elterix.homes.utils.ConstantsAPI;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own network listener and as the AlertView item-click and dismiss listener, so
 * every dialog it opens sends its button press back to onItemClick.
 */
public class ForgetPasswordActivity extends BaseToolBarActivity implements NetworkReturnDataListener, OnItemClickListener,
    OnDismissListener {

    @BindView(R.id.forget_pwd_email_et)
    EditText mEmailEt;
    @BindView(R.id.getCodePwd_btn)
    Button mGetCodePwdBtn;
    @BindView(R.id.forget_pwd_vercode_et)
    EditText mPwdVercodeEt;
    @BindView(R.id.forget_password_et)
    EditText mPasswordEt;
    @BindView(R.id.forget_confirm_password_btn)
    EditText mConfirmPwdEt;
    @BindView(R.id.error_hint_tv)
    TextView errorHintTv;
    @BindView(R.id.forget_confirm_btn)
    Button mConfirmBtn;
    NetworkHelp networkHelp;
    /**
     * These are filled by the check methods from the text fields; confirmPwd reads them instead of
     * the views, so they hold whatever the last check saw.
     */
    String email;
    String verification;
    String pwd;
    String confirmPwd;
    /**
     * Holds only the most recently shown dialog, because each showError replaces it; onKeyDown and
     * onItemClick compare against this reference.
     */
    private AlertView messageAlert;
    private boolean isSuccess;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_user_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both request methods send through this one instance.
        networkHelp = new NetworkHelp();
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.forget_password);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }


    @OnClick({R.id.forget_confirm_btn, R.id.getCodePwd_btn, R.id.not_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_confirm_btn:
                // The && chain stops at the first failing check, so only one message shows and
                // later fields are not read. For example, an empty code stops before checkPwd
                // runs, so pwd keeps its value from any earlier attempt.
                if (checkoutEmail(false) && checkVeriCode() && checkPwd() && checkConfirmPwd()) {
                    confirmPwd();
                }
                break;
            case R.id.getCodePwd_btn:
                // 重置密码验证邮箱的正确性
                if (checkoutEmail(true)) {
                    email = mEmailEt.getText().toString();
                    resetPwdGetIdentifyingCcode(email);
                }
                break;
            case R.id.not_receive:
                // 在线帮助页地址未被使用，打开的是本地页面
                String urlLang = Utils.getUrlLang(ForgetPasswordActivity.this);
                String url = "https://downloads.example/help/" + urlLang + "/" + "not_receive_email.html";
                String localUrl = "file:///android_asset/" + "network_failure_01.html";
                openUrl(getString(R.string.not_receive), localUrl);
                break;
        }
    }

    //重置密码获取验证码
    public void resetPwdGetIdentifyingCcode(String email) {
        // The true passed to requestNet comes back as hiddenDialog in every callback, which is how
        // they know to dismiss this indicator.
        showKProgressHUD(true, getString(R.string.please_wait));
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("type", "91");
        // Request code 1001 is what onSuccessful, onNotData and onError switch on to treat the
        // reply as a code request; each of them casts the result to BaseMessage.
        networkHelp
            .requestNet(ConstantsAPI.RESETPWDGETIDENTIFYINGCODE, params, this, DeviceBeans.class, ConstantsAPI.RequestCode.RESETPWDGETIDENTIFYINGCODE, true);
    }

    //提交重置密码请求
    public void confirmPwd() {
        showKProgressHUD(true, getString(R.string.please_wait));
        Map<String, String> params = new HashMap<>();
        // All three values come from the fields the check methods just set, not straight from the
        // views.
        params.put("identifying", verification);
        params.put("email", email);
        params.put("password", pwd);
        networkHelp
            .requestNet(ConstantsAPI.RESETPWD, params, this, DeviceBeans.class, ConstantsAPI.RequestCode.RESETPWD, true);
    }

    /**
     * 检查邮箱的合法性是否合法
     */
    public boolean checkoutEmail(boolean asDialog) {
        email = mEmailEt.getText().toString();
        if (!MatchString.isEmail(email)) {
            if (email.length() == 0) {
                if (asDialog) {
                    showError(getString(R.string.forpwd_error), getString(R.string.mail_empty));
                }
                else {
                    showToast(R.string.mail_empty);
                }
            }
            else {
                if (asDialog) {
                    showError(getString(R.string.forpwd_error), getString(R.string.email_error));
                }
                else {
                    showToast(R.string.email_error);
                }
            }
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * 检查验证码
     */
    public boolean checkVeriCode() {
        verification = mPwdVercodeEt.getText().toString();
        if (TextUtils.isEmpty(verification)) {
            showToast(R.string.ver_code_not_empty);
            return false;
        }
        return true;
    }

    /**
     * 检查新密码是否为空
     */
    public boolean checkPwd() {
        pwd = mPasswordEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.pwd_not_empty);
            return false;
        }
        // Accepts six to fourteen characters; for example "abcde" is rejected and "abcdef" passes.
        if (pwd.length() < 6 || pwd.length() > 14) {
            showToast(R.string.pwd_length_6_14_bit);
            return false;
        }
        return true;
    }

    /**
     * 检查确认密码是否为空与是否和新密码一致
     */
    public boolean checkConfirmPwd() {
        confirmPwd = mConfirmPwdEt.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast(R.string.confirm_pwd_not_empty);
            return false;
        }
        // Compares against pwd as set by checkPwd, so this must run after it, as the
        // confirm-button chain does; the match is exact and case-sensitive.
        if (!confirmPwd.equals(pwd)) {
            showToast(R.string.confirm_pwd_must_pwd_same);
            return false;
        }
        return true;
    }

    /**
     * 请求成功后的回调
     */
    @Override
    public void onSuccessful(Object result, int requestCode, boolean hiddenDialog, String messageId) {
        if (hiddenDialog) {
            dismissKProgressHUD();
        }
        switch (requestCode) {
            case ConstantsAPI.RequestCode.RESETPWDGETIDENTIFYINGCODE:
                // 获取验证码
                BaseMessage baseMessage = (BaseMessage) result;
                // On success the user is told to check their mailbox. Error code 27 maps to the
                // email_does_not_exist text, and any other failure maps to a generic message.
                if (baseMessage.isStatus()) {
                    showError(getString(R.string.forpwd_open_message), getString(R.string.forpwd_open_eamil));
                }
                else {
                    if (baseMessage.getError_code() == ConstantsAPI.ErrorCode.FORGIETPAASWORD_EMAIL_NOT_EXIST) {
                        showError(getString(R.string.forpwd_error), getString(R.string.email_does_not_exist));
                    }
                    else {
                        showError(getString(R.string.forpwd_error), getString(R.string.get_verification_code_fail));
                    }
                }
                break;
            case ConstantsAPI.RequestCode.RESETPWD:
                // 重置密码
                BaseMessage resetMessage = (BaseMessage) result;
                if (resetMessage.isStatus()) {
                    // Set before the dialog shows, so pressing its button in onItemClick finishes
                    // the screen with result 1.
                    isSuccess = true;
                    // Blanks the saved password and sets LoginRemember to "0", so the old stored
                    // password is not left behind for a later login.
                    PreferencesUtil.setPreferences(this, "pwd", "");
                    PreferencesUtil.setPreferences(this, "LoginRemember", "0");
                    showError(getString(R.string.forpwd_open_message), getString(R.string.forpwd_reset_pwd_success));

                }
                else {

                    // Codes 27, 30, 3000 and 130 each pick their own message. Code 3000 uses a
                    // literal "Error" title, and any other code falls through to the generic
                    // reset-failure text.
                    if (resetMessage.getError_code() == ConstantsAPI.ErrorCode.FORGIETPAASWORD_EMAIL_NOT_EXIST) {
                        showError(getString(R.string.forpwd_error), getString(R.string.email_does_not_exist));
                    }
                    else if (resetMessage.getError_code() == ConstantsAPI.ErrorCode.VERIFICATION_CODE_EXPIRED) {
                        showError(getString(R.string.forpwd_error), getString(R.string.verification_code_expired));//验证码过期
                    }
                    else if (resetMessage.getError_code() == 3000) {
                        //用户已存在
                        showError("Error", getString(R.string.Validation_usered));
                    }
                    else if (resetMessage.getError_code() == ConstantsAPI.ErrorCode.VERIFICATION_CODE_ERROR) {
                        //验证码错误
                        showError(getString(R.string.forpwd_error), getString(R.string.verification_code_error));
                    }
                    else {
                        showError(getString(R.string.forpwd_error), getString(R.string.forpwd_reset_pwd_fail));
                    }
                }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so a success from before the activity was paused does not carry
        // over.
        isSuccess = false;
    }

    /**
     * 请求成功,但是数据处理异常的回调
     */
    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
        // Uses the same routing as onError: a failed code request only shows a toast, while a
        // failed reset opens a dialog. isSuccess is never set here, so that dialog's button leaves
        // the screen open.
        if (hiddenDialog) {
            dismissKProgressHUD();
        }
        switch (requestCode) {
            case ConstantsAPI.RequestCode.RESETPWDGETIDENTIFYINGCODE: // 获取验证码
                showToast(R.string.forpwd_fail);
                break;
            case ConstantsAPI.RequestCode.RESETPWD: // 重置密码
                showError(getString(R.string.forpwd_error), getString(R.string.forpwd_retrieve_pwd_fail));
                break;
        }

    }

    /**
     * 请求错误请求的回调
     */
    @Override
    public void onError(int errorCode, String errorMessage, int requestCode, boolean hiddenDialog, String messageId) {
        if (hiddenDialog) {
            dismissKProgressHUD();
        }
        // errorCode and errorMessage are not shown; the user sees only a fixed message chosen by
        // request code.
        switch (requestCode) {
            case ConstantsAPI.RequestCode.RESETPWDGETIDENTIFYINGCODE: // 获取验证码
                showToast(R.string.forpwd_fail);
                break;

            case ConstantsAPI.RequestCode.RESETPWD: // 重置密码
                showError(getString(R.string.forpwd_error), getString(R.string.forpwd_reset_pwd_fail));
                break;
        }
    }

    /**
     * 失败的提示框
     */
    public void showError(String title, String message) {
        // The only button is the single entry of the other-buttons array, and onItemClick expects
        // it at position 0. This activity is passed as both the context and the item-click
        // listener.
        messageAlert = new AlertView(title, message, null, null, new String[]{getString(R.string.forpwd_yes)}, this,
            AlertView.Style.Alert, this);
        messageAlert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 reacts only to the first press, not to the auto-repeat of a held
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //按下返回键时候
            if (messageAlert != null && messageAlert.isShowing()) {
                messageAlert.dismiss();
                // Returning here skips super.onKeyDown, so the back press closes the dialog
                // without finishing the activity.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(Object alertView, int position) {
        // Every dialog routes here, but only a success dialog finishes the activity; error dialogs
        // just close.
        if (alertView == messageAlert && position == 0) {
            if (isSuccess) {
                // Hands result code 1 and the starting intent back to the caller.
                setResult(1, getIntent());
                finish();
            }
        }
    }

    @Override
    public void onDismiss(Object alertView) {

    }

    @OnCheckedChanged({R.id.eye_confirm, R.id.eye_password})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.eye_confirm:
                // The text is captured first so that setSelection, after the input type changes,
                // can put the cursor at the end of the current text.
                String confirmText = mConfirmPwdEt.getText().toString();
                if (isChecked) {
                    // Visible mode combines TYPE_CLASS_TEXT with the visible-password variation,
                    // hidden mode with the password variation.
                    mConfirmPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                else {
                    mConfirmPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                mConfirmPwdEt.setSelection(confirmText.length());
                break;
            case R.id.eye_password:
                // Applies the same toggle and cursor handling to the new-password field.
                String passwordText = mPasswordEt.getText().toString();
                if (isChecked) {
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                else {
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                mPasswordEt.setSelection(passwordText.length());
                break;
        }
    }
}
