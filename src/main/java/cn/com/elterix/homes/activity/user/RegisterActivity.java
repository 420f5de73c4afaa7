/*
 * Runs the sign-up screen: it collects a username, email, password and confirmation, checks them
 * locally, posts them to a remote register endpoint and, on success, shows a dialog whose OK
 * button opens LoginActivity filled in with the new credentials. checkoutInput and checkoutEmail
 * write any failure into one shared error label, which hideRegisterErrorHint clears once the input
 * passes. registerUser shows a progress indicator, and the network callback dismisses it before
 * reading the returned BaseMessage. registSuccess stores the user and the dialog in fields so that
 * onItemClick and onKeyDown can recognise that dialog later.
 */
package cn.com.elterix.homes.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.UserBean;
import cn.com.elterix.homes.utils.MatchString;
import cn.com.elterix.homes.utils.ConstantsAPI;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseToolBarActivity implements OnItemClickListener {

    @BindView(R.id.register_username) EditText registerUsername;
    @BindView(R.id.register_email) EditText registerEmail;
    @BindView(R.id.register_password) EditText registerPassword;
    @BindView(R.id.register_confirm_password) EditText registerConfirmPassword;
    @BindView(R.id.register_error_hint) TextView registerErrorHint;
    @BindView(R.id.register_sign_up) Button registerSignUp;
    @BindView(R.id.return_login) TextView return_login;

    /**
     * Set only by registSuccess; onItemClick compares against it by identity, and onKeyDown checks
     * it to block back presses while it is showing.
     */
    AlertView sccusseAlert;
    /**
     * The registered user, kept so that confirming the success dialog can pass its email and
     * password to the login screen.
     */
    UserBean userBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.register_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @OnFocusChange({R.id.register_email, R.id.register_password, R.id.register_confirm_password})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.register_email:
                if(!hasFocus){
                    String email = registerEmail.getText().toString();
                    if(checkoutEmail(email)){
                        hideRegisterErrorHint();
                    }
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.eye_confirm, R.id.eye_password})
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (v.getId()){
            case R.id.eye_confirm:
                String confirm= registerConfirmPassword.getText().toString();
                if(isChecked){//显示密码登录
                    registerConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //密码可见
                }else{
                    registerConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character; for "abc123" that is offset 6.
                registerConfirmPassword.setSelection(confirm.length());
                break;
            case R.id.eye_password:
                String pwd = registerPassword.getText().toString();
                if(isChecked){//显示密码登录
                    registerPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    //密码可见
                }else{
                    registerPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                registerPassword.setSelection(pwd.length());
                break;
        }
    }

    @OnClick({R.id.register_sign_up, R.id.return_login})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_login:
                openActivity(LoginActivity.class, null);
                break;
            case R.id.register_sign_up:
                // checkoutInput returns null after it has already shown the reason for any failed
                // check, so nothing is sent in that case.
                UserBean userBean = checkoutInput();
                if(null != userBean){
                    registerUser(userBean);
                }

                break;
        }
    }

    public void registerUser(final UserBean userBean) {
        // The form sends the email, the username, the password and a fixed type value as request
        // parameters.
        Map<String, String> map = new HashMap<>();
        // 添加请求参数
        map.put("email", userBean.getEmail());
        map.put("username", userBean.getUsername());
        map.put("password", userBean.getPwd());
        map.put("type", "91");
        HttpInfo info = HttpInfo.Builder()
                .setUrl(ConstantsAPI.REGISTER)
                .addParams(map)
                .build();
        // The post runs asynchronously. The progress indicator is shown just after the request is
        // queued and is dismissed first thing in onResponse, whatever the outcome.
        OkHttpUtil.getDefault(this).doPostAsync(
                info,
                new CallbackOk() {
                    @Override
                    public void onResponse(HttpInfo info) throws IOException {
                        dismissKProgressHUD();
                        String loginMsg = info.getRetDetail();
                        // Only an HTTP-level success is parsed as a BaseMessage; any other result
                        // shows the raw response detail, and the "" + turns a null detail into the
                        // text "null".
                        if (info.isSuccessful()) {
                            BaseMessage baseMessage = fromJson(loginMsg, BaseMessage.class);
                            if(null == baseMessage){//为空返回注册失败
                                showToast(R.string.register_failed);
                            }else{//判断注册结果
                                if(baseMessage.isStatus()){//注册成功,跳转到登录界面
                                    registSuccess(userBean);
                                }else{
                                    if(baseMessage.getError_code() == ConstantsAPI.ErrorCode.REGIST_ACCOUNT_EXIST){//用户已存在
                                        showToast(getString(R.string.account_already_exists));
                                    }else{//注册失败
                                        showToast(getString(R.string.register_failed));
                                    }
                                }
                            }

                        } else {
                            showToast("" + loginMsg);
                        }
                    }
                });
        showKProgressHUD(true, getString(R.string.please_wait));
    }

    private void registSuccess(UserBean userBean) {
        this.userBean = userBean;
        // The dialog has a single OK button and names this activity as its item listener, so the
        // user's choice arrives in onItemClick.
        sccusseAlert = new AlertView(null, getString(R.string.register_successful),
                null, null,
                new String[] {getString(R.string.zj_ok)},
                this, AlertView.Style.Alert, this, 20, 20, 20, 18);
        sccusseAlert.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (sccusseAlert == o) {
            if (position != AlertView.CANCELPOSITION) {//跳转到login
                // The bundle carries the email and password just registered plus login_type 1; the
                // new-task flag together with finish() takes this screen off the stack.
                Bundle bundle = new Bundle();
                bundle.putString("email", userBean.getEmail());
                bundle.putString("pwd", userBean.getPwd());
                bundle.putInt("login_type", 1);
                openActivity(LoginActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
            }
        }
    }

    /**
     * Checks run in a fixed order (email, length, match) and the first failure wins. With a valid
     * email, password "abc12" (5 characters) shows password_less_six, and "abc123" with the
     * confirmation "abc124" shows compwd_password_same. Only when every check passes is the hint
     * cleared and the bean returned.
     */
    public UserBean checkoutInput() {
        String username = registerUsername.getText().toString();
        String email = registerEmail.getText().toString();
        String password = registerPassword.getText().toString();
        String confirmPassword = registerConfirmPassword.getText().toString();

        // Built before any check runs, but returned only if all of them pass.
        UserBean registerInfo = new UserBean(username, password, email, confirmPassword);
        if (!checkoutEmail(email)) {
            return null;
        }
        //6位的验证
        if (password.length() < 6) {
            showRegisterErrorHint(R.string.password_less_six);
            return null;
        }
        if (!password.equals(confirmPassword)) {
            showRegisterErrorHint(R.string.compwd_password_same);
            return null;
        }
        hideRegisterErrorHint();
        return registerInfo;
    }

    /**
     * 验证邮箱是否合法
     * 1.邮箱验证
     * */
    public boolean checkoutEmail(String email){
        // An empty string gets the mail_empty message and any other failing value gets
        // email_error; both cases return false.
        if (!MatchString.isEmail(email)) {
            if (email.length() == 0) {
                showRegisterErrorHint(R.string.mail_empty);
            } else {
                showRegisterErrorHint(R.string.email_error);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the success dialog is showing, the first back press is consumed so the dialog
        // cannot be closed without pressing OK. Repeated key events and all other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
            if(null != sccusseAlert && sccusseAlert.isShowing()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册错误提示文字
     * */
    public void showRegisterErrorHint(int error){
        registerErrorHint.setVisibility(View.VISIBLE);
        registerErrorHint.setText(error);
    }

    /**
     * 隐藏注册错误提示文字
     * */
    public void hideRegisterErrorHint(){
        // INVISIBLE rather than GONE keeps the label's space, so the form does not shift as hints
        // appear and disappear.
        registerErrorHint.setVisibility(View.INVISIBLE);
        registerErrorHint.setText("");
    }
}
