/*
 * Runs the change-password screen. onClick checks the three password fields in a fixed order and
 * stops at the first failure. A valid form is sent to MODIFYPASSWORD with the inherited token and
 * user_id. The submitted passwords are kept in currentPwd and newPwd for the callbacks. A
 * successful response updates the stored password only when the remember flag is "1", then closes
 * the screen. Failures show a toast chosen by comparing the submitted current password with the
 * stored one.
 */
package cn.com.elterix.homes.activity.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.PreferencesUtil;
import cn.com.elterix.homes.utils.ConstantsAPI;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseToolBarActivity implements NetworkReturnDataListener {



    EditText currentPassword;

    EditText changePasswordNewPassword;

    EditText changePasswordConfirmNewPassword;

    Button changePasswordOk;

    RelativeLayout settingTitleRl;

    @Override
    protected void initData() {
    }

    @Override
    protected void setTitleText() {
        // Sets the shared toolbar title to the change-password text.
        zjTitle.setText(R.string.change_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_pwd;
    }



    /**
     * Checks run in this order: current password empty, new password empty, length, same as
     * current, confirmation mismatch. Example: a 5-character new password that also differs from
     * the confirmation shows only the length toast. An empty confirmation with a valid new
     * password shows the mismatch toast.
     */
    public void onClick() {
        String currentPwd = currentPassword.getText().toString();
        String newPwd = changePasswordNewPassword.getText().toString();
        String confirmPwd = changePasswordConfirmNewPassword.getText().toString();
        if (TextUtils.isEmpty(currentPwd)) {
            showToast(R.string.current_pwd_not_blank);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.new_pwd_not_empty);
            return;
        }
        // Both limits are inclusive: lengths 6 and 14 pass, while 5 and 15 fall through to the
        // length toast.
        if (newPwd.length() >= 6 && newPwd.length() <= 14) {
            if (currentPwd.equals(newPwd)) {
                showToast(R.string.current_pwd_not_new_pwd);
                return;
            } else if (!newPwd.equals(confirmPwd)) {
                showToast(R.string.confirm_pwd_must_pwd_same);
                return;
            } else {
                showAVLoading();
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("user_id", user_id);
                params.put("new_password", newPwd);
                params.put("current_password", currentPwd);
                // Saved for onSuccessful, which writes newPwd to preferences and compares
                // currentPwd with the stored password.
                this.currentPwd = currentPwd;
                this.newPwd = confirmPwd;
                // Replaces the new_password value with confirmPwd; the two are equal at this point
                // because the mismatch case has already returned.
                params.put("new_password", confirmPwd);
                new NetworkHelp().requestNet(ConstantsAPI.MODIFYPASSWORD, params, this, BaseMessage.class, ConstantsAPI.RequestCode.MODIFYPASSWORD, true);
            }
        } else {
            showToast(R.string.new_pwd_length_6_14_bit);
            return;
        }
    }

    /**
     * Only the MODIFYPASSWORD tag is handled. On a false status, a submitted current password
     * equal to the stored one shows the generic failure. Any other value shows the
     * invalid-password message. Example: with remember off, the stored password is "", so any
     * non-empty current password shows invalid_password.
     */
    @Override
    public void onSuccessful(Object message, int tag, boolean needRemove, String messageId) {
        if (!isRuning) {
            return;
        }
        dismissAVLoading();
        if (tag == ConstantsAPI.RequestCode.MODIFYPASSWORD) {
            BaseMessage baseMessage = (BaseMessage) message;

            if (baseMessage.isStatus()) {
                // The new password is stored only for users who chose to be remembered, so the
                // login screen can restore it next time.
                if ("1".equals(PreferencesUtil.getPreferences(this, "LoginRemember", "0"))) {
                    PreferencesUtil.setPreferences(this, "pwd", newPwd);
                }
                showToast(R.string.modify_pwd_success);
                finish();
            } else {
                String pwd = (String) PreferencesUtil.getPreferences(this, "pwd", "");
                if (currentPwd.equals(pwd)) {
                    showToast(R.string.modify_pwd_fail);
                } else {
                    showToast(R.string.invalid_password);
                }
            }


        }
    }

    /**
     * The toast shows only for the MODIFYPASSWORD tag, but the loading view is hidden for any tag.
     */
    @Override
    public void onNotData(int tag, boolean needRemove, String messageId) {
        if (!isRuning) {
            return;
        }
        dismissAVLoading();
        if (tag == ConstantsAPI.RequestCode.MODIFYPASSWORD) {
            showToast(R.string.modify_pwd_fail);

        }
    }

    @Override
    public void onError(int error, String errorMessage, int tag, boolean needRemove, String messageId) {
        if (!isRuning) {
            return;
        }
        dismissAVLoading();
        if (tag == ConstantsAPI.RequestCode.MODIFYPASSWORD) {
            showToast(R.string.modify_pwd_fail);

        }
    }

    /**
     * Set in onClick just before the request and read in onSuccessful.
     */
    private String currentPwd, newPwd;

    /**
     * Each of the three eye checkboxes toggles its own field between hidden and visible text. The
     * text is read first so the cursor can return to its end after the input type changes.
     */
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        String text;
        switch (checkbox.getId()) {
            case R.id.eye_current:
                text = currentPassword.getText().toString();
                if (isChecked) {
                    currentPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    currentPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                currentPassword.setSelection(text.length());
                break;
            case R.id.eye_new:
                text = changePasswordNewPassword.getText().toString();

                if (isChecked) {
                    changePasswordNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    changePasswordNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                changePasswordNewPassword.setSelection(text.length());
                break;
            case R.id.eye_new_confirm:
                text = changePasswordConfirmNewPassword.getText().toString();
                if (isChecked) {
                    changePasswordConfirmNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    changePasswordConfirmNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                changePasswordConfirmNewPassword.setSelection(text.length());
                break;
        }

    }

    /**
     * The toolbar's navigation button closes the screen without sending anything.
     */
    @Override
    protected void clickNavigation(View v) {
        finish();
    }
}
