/*
 * Runs the app's settings screen: it shows the stored account email and username, sends each row
 * tap to another screen or a confirm dialog, and carries out renaming, logging out and account
 * deletion. Every dialog reports to the single onItemClick, which tells them apart by comparing
 * the sender with the stored AlertView fields. Rename and delete go out through NetworkHelp, and
 * the answer comes back in onSuccessful, onNotData or onError, keyed by request code. Deleting
 * takes two confirmations, an alert and then an action sheet, before the request is sent. initData
 * reads the bound view fields, so it depends on them being set before it runs.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.WlanConnectInputActivity;
import cn.com.elterix.homes.activity.user.LoginActivity;
import cn.com.elterix.homes.activity.user.ModifyPwdActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.PreferencesUtil;
import cn.com.elterix.homes.utils.Utils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is the item-click and dismiss listener for every AlertView it builds and the
 * network listener for both requests, so each callback has to branch on which dialog or request
 * code fired.
 */
public class SettingActivity extends BaseToolBarActivity implements OnItemClickListener, OnDismissListener, NetworkReturnDataListener {

    /**
     * Rename dialog, built once in initData and reused; closeKeyboard and the back key both check
     * it.
     */
    private AlertView mAlertViewExt;
    /**
     * The logout and first delete dialogs are rebuilt on every tap, and these fields keep the
     * latest one so onItemClick can match the sender by reference.
     */
    AlertView mAlertViewLogOut, mAlertViewDeleteUser;
    //删除用户是个敏感的操作所以又再按一次
    AlertView mAlertViewDeleteSheet;
    /**
     * Input field inside the rename dialog's extra view; it is read when OK is pressed.
     */
    private EditText etName;
    ImageView settingAccountIv;
    TextView settingAccountTv;
    RelativeLayout settingUpgradeRl;
    RelativeLayout settingLogoutRl;
    TextView settingUsernameTv;
    RelativeLayout settingAboutRl;
    RelativeLayout settingUsernameRl;
    RelativeLayout settingChangePwdRl;
    RelativeLayout settingHelpRl;
    RelativeLayout settingFeedbackRl;
    RelativeLayout settingHoliday_rl;
    RelativeLayout settingConfigwifiRl;
    /**
     * Used only to hide the soft keyboard in closeKeyboard.
     */
    private InputMethodManager imm;
    private NetworkHelp networkHelp;
    /**
     * Name sent in the latest rename request; it is saved to preferences only after the server
     * reports success.
     */
    private String t_username;
    private String nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

        networkHelp = new NetworkHelp();
        // Account email from preferences, with a fallback value when the key is absent.
        String name = (String) PreferencesUtil.getPreferences(this, "email", "user@mail.example");
        settingAccountTv.setText(name);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Rename dialog with a cancel label and one OK button; the inflated form holding etName is
        // attached as its extra view below.
        mAlertViewExt = new AlertView(null, "\n" + getString(R.string.setting_please_input_name), getString(R.string.zj_cancel), null,
                new String[]{"OK"}, this, AlertView.Style.Alert, this, 20);
        ViewGroup extView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etName = (EditText)extView.findViewById(R.id.etName);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mAlertViewExt.addExtView(extView);

        //获取存储数据
        String username = (String) PreferencesUtil.getPreferences(this, "username", "");
        settingUsernameTv.setText(username);
        // INVISIBLE rather than GONE keeps the row's space in the layout while demo mode hides it.
        if (MyApplication.isDemo) {
            settingUpgradeRl.setVisibility(View.INVISIBLE);
        } else {
            settingUpgradeRl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.setting_title);
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }

    /**
     * Dispatches by view id and is called from the binding class's debounced click listeners.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_about_rl:
                openActivity(AboutActivity.class);
                break;
            case R.id.setting_username_rl:
                // The field is refilled from preferences on each open, with a different default
                // than initData uses when the key is missing.
                mAlertViewExt.show();
                String username = (String) PreferencesUtil.getPreferences(this, "username", "demouser");
                etName.setText(username);
                break;

            case R.id.setting_changePwd_rl:
                // Demo mode blocks the password change with a toast; the return has the same
                // effect as the break.
                if (MyApplication.isDemo) {
                    showToast(R.string.test_chage_password);
                    return;
                } else {
                    Utils.openActivity(this, ModifyPwdActivity.class);
                }
                break;
            case R.id.setting_configwifi_rl:
                openActivity(WlanConnectInputActivity.class);
                break;
            case R.id.setting_feedback_rl:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.setting_help_rl:
                // Opens the help page through an implicit VIEW intent; if no app can handle it,
                // the exception is caught and only logged.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = Uri.parse("http://www.vendor.example");
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_holiday_rl:
                openActivity(HolidayActivity.class);
                break;
            case R.id.setting_logout_rl:
                logOut();
                break;
            // This row starts the first step of account deletion; its OK reaches onItemClick,
            // which then shows the second confirmation.
            case R.id.setting_upgrade_rl:
                mAlertViewDeleteUser = new AlertView(null, getString(R.string.setting_delete_user_1), getString(R.string.setting_cancel),
                        new String[]{"YES"}, new String[]{"YES"}, this, AlertView.Style.Alert, this, 20, 20, 20, 18);
                mAlertViewDeleteUser.setHasOutAnim(false);
                mAlertViewDeleteUser.show();

                break;
        }
    }

    /**
     * 注销
     */
    private void logOut() {
        // Only asks for confirmation; the actual logout runs in onItemClick when the confirm
        // button is chosen.
        mAlertViewLogOut = new AlertView(null, getString(R.string.zj_logout), getString(R.string.zj_cancel), null,
                new String[]{getString(R.string.zj_confirm)}, this, AlertView.Style.Alert, this, 20, 20, 20, 18);
        mAlertViewLogOut.show();
    }

    /**
     * 修改用户名
     * @param username 用户名
     */
    private void modifyUserName(String username) {
        // Shows the progress HUD, which each of the three network callbacks dismisses; token and
        // user_id come from the base class.
        showKProgressHUD(true);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("new_username", username);
        // Kept before the request so onSuccessful can save and display the same name.
        this.t_username = username;
        new NetworkHelp().requestNet(ConstantsAPI.MODIFYUSERNAME, params, this,
                BaseMessage.class, ConstantsAPI.RequestCode.MODIFYUSERNAME, true);
    }

    @Override
    public void onDismiss(Object o) {
        // Any dialog closing also hides the keyboard, if the rename dialog still shows.
        closeKeyboard();
    }

    /**
     * Cancel never acts. For example, OK on the rename dialog with an empty field only shows a
     * toast and sends no request.
     */
    @Override
    public void onItemClick(Object o, int position) {
        closeKeyboard();
        if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
            String username = etName.getText().toString();
            if (username.isEmpty()) {
                showToast(R.string.setting_input_prompt);
            } else {
                modifyUserName(username);
            }
        } else if (o == mAlertViewLogOut && position != AlertView.CANCELPOSITION) {
            //停止Push服务
            stopService(new Intent(this, PushService.class));
            // 登陆到登陆页面
            Bundle extras = new Bundle();
            // Logout passes login_type 2 to the login screen, whereas the delete path passes no
            // extras.
            extras.putInt("login_type", 2);
            // Clears demo mode so the next session starts as a normal login.
            MyApplication.isDemo = false;
            // CLEAR_TASK removes this screen and the rest of the task, so Back cannot return to
            // settings.
            openActivity(LoginActivity.class, extras, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (o == mAlertViewDeleteUser && position != AlertView.CANCELPOSITION) {
            // Second confirmation, shown as an action sheet; only its OK sends the delete request.
            mAlertViewDeleteSheet = new AlertView(null, getString(R.string.setting_delete_user_2), getString(R.string.cancel),
                    new String[]{"YES"}, new String[]{"YES"}, this, AlertView.Style.ActionSheet, this, 20, 20, 20, 16, R.color.ios_dark_text);
            mAlertViewDeleteSheet.show();

        } else if (o == mAlertViewDeleteSheet && position != AlertView.CANCELPOSITION) {
            deleteUser();
        }
    }


    /**
     * Uses the literal request code 1301, which the three callbacks match to tell deletion apart
     * from rename.
     */
    private void deleteUser() {
        showKProgressHUD(true);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        new NetworkHelp().requestNet(ConstantsAPI.DELETEUSER, params, this,
                BaseMessage.class, 1301, true, "");
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeyboard() {
        // Acts only while the rename dialog is showing, because its field is the only text input
        // on this screen.
        if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
            View v = getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks the dialogs in a fixed order, dismisses the first one showing and consumes the
        // event; the repeat-count check stops a held key from closing several dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
                mAlertViewExt.dismiss();
                return true;
            }
            if (mAlertViewLogOut != null && mAlertViewLogOut.isShowing()) {
                mAlertViewLogOut.dismiss();
                return true;
            }
            if (mAlertViewDeleteUser != null && mAlertViewDeleteUser.isShowing()) {
                mAlertViewDeleteUser.dismiss();
                return true;
            }
            if (mAlertViewDeleteSheet != null && mAlertViewDeleteSheet.isShowing()) {
                mAlertViewDeleteSheet.dismiss();
                return true;
            }
        }
        // With no dialog showing, Back falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean hiddenDialog, String messageId) {
        // The HUD is dismissed first for every request code.
        dismissKProgressHUD();
        switch (requestCode) {
            case ConstantsAPI.RequestCode.MODIFYUSERNAME:
                BaseMessage baseMessage = (BaseMessage) object;
                if (baseMessage.isStatus()) {
                    showToast(R.string.modify_nickname_success);
                    // On failure, neither preferences nor the label change, and t_username is
                    // simply overwritten by the next attempt.
                    PreferencesUtil.setPreferences(this, "username", t_username);
                    settingUsernameTv.setText(t_username);
                } else {
                    showToast(R.string.modify_nickname_fail);
                }
                break;
            case 1301:
                BaseMessage deleteUserMessage = (BaseMessage) object;
                if (deleteUserMessage.isStatus()) {
                    showToast(R.string.setting_delete_user_sucess);
                    // A successful deletion stops push, removes the saved email and remember-login
                    // keys, clears demo mode and restarts at login with the task cleared.
                    stopService(new Intent(this, PushService.class));
                    PreferencesUtil.removeParam(this, "email");
                    PreferencesUtil.removeParam(this, "LoginRemember");
                    MyApplication.isDemo = false;
                    openActivity(LoginActivity.class, null, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    showToast(R.string.setting_delete_user_faild);
                }
                break;
        }
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
        dismissKProgressHUD();
        switch (requestCode) {
            case ConstantsAPI.RequestCode.MODIFYUSERNAME:
                showToast(R.string.modify_nickname_fail);
                break;
            case 1301:
                showToast(R.string.setting_delete_user_faild);
                break;
        }
    }

    @Override
    public void onError(int error, String msg, int requestCode, boolean hiddenDialog, String messageId) {
        dismissKProgressHUD();
        switch (requestCode) {
            case ConstantsAPI.RequestCode.MODIFYUSERNAME:
                showToast(R.string.modify_nickname_fail);
                break;
            case 1301:
                showToast(R.string.setting_delete_user_faild);
                break;
        }
    }
}
