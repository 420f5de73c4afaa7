/*
 * Runs the login screen. It fills the account and password fields from intent extras or from saved
 * preferences, and it can log in automatically when the remember flag is "1". login() and the demo
 * button send the credentials through NetworkHelp, with this activity as the listener. The fields
 * email and pwds keep the last submitted values so onSuccessful can store them. A successful
 * response writes the user's data to preferences and to MyApplication's static fields, opens
 * HomeActivity in a new task and closes this screen.
 */
package cn.com.elterix.homes.activity.user;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.HomeActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.JsonUser;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.utils.MatchString;
import cn.com.elterix.homes.utils.PreferencesUtil;
import cn.com.elterix.homes.utils.ConstantsAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the NetworkHelp callbacks for the LOGIN request, which this class always sends with tag
 * 0, so the callbacks do not check the tag.
 */
public class LoginActivity extends BaseToolBarActivity implements NetworkReturnDataListener {

    /**
     * Its checked state decides whether onSuccessful and onKeyDown save the LoginRemember
     * preference as "1" or "0", and whether the password is stored.
     */
    CheckBox LoginRemember;

    EditText accountEt, pwdEt;

    Button login;

    TextView forgetPwdTv;

    TextView createAccountTv;


    /**
     * After each edit of the account field, logs the new text and passes the field's current text
     * to MatchString.isEmail.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtil.i("devuser", "afterTextChanged:" + editable.toString());
            MatchString.isEmail(accountEt.getText().toString());
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitleText() {

    }

    /**
     * A nonzero login_type extra goes to initIntent. Without one, getIntExtra returns 0 and
     * checkRemember(true) restores saved values and may start a login at once. accountEt must
     * already be bound when super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getIntExtra("login_type", 0) != 0) {
            initIntent(intent);
        } else {
            checkRemember(true);
        }
        // The watcher is added after the fields are prefilled, so the text set by checkRemember or
        // initIntent is not logged.
        accountEt.addTextChangedListener(textWatcher);
    }

    /**
     * Restores the saved email in every case. It restores the password and ticks the box only when
     * LoginRemember is "1". isLogin then decides whether login() runs at once; onCreate passes
     * true, while the return paths pass false.
     */
    public void checkRemember(boolean isLogin) {
        String LoginRememberSt = (String) PreferencesUtil.getPreferences(this, "LoginRemember", "0");
        String email = (String) PreferencesUtil.getPreferences(this, "email", "");
        String pwd = (String) PreferencesUtil.getPreferences(this, "pwd", "");
        accountEt.setText(email + "");
        if ("1".equals(LoginRememberSt)) {
            pwdEt.setText(pwd + "");
            LoginRemember.setChecked(true);
            if (isLogin) {
                login(email, pwd);
            }
        } else {
            LoginRemember.setChecked(false);
            // With remember off, any stored password is wiped, so a later checkRemember cannot
            // restore it.
            PreferencesUtil.setPreferences(this, "pwd", "");
            MatchString.isEmail(email);
        }
    }

    /**
     * Type 1 fills both fields from the extras without logging in. Type 2 reloads the remembered
     * values, also without logging in. Any other value leaves the fields unchanged.
     */
    public void initIntent(Intent intent) {
        int login_type = intent.getIntExtra("login_type", 0);
        if (login_type == 1) {
            String email = intent.getStringExtra("email");
            accountEt.setText(email);

            String pwd = intent.getStringExtra("pwd");
            pwdEt.setText(pwd);
        } else if (login_type == 2) {
            checkRemember(false);
        }
    }

    /**
     * The screen can be reached again with new extras while it is still running, so they are
     * applied again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            initIntent(intent);
        }
    }

    /**
     * Called through the view binding; the email check runs only when the account field loses
     * focus.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.account_et:
                if (!hasFocus) {
                    MatchString.isEmail(accountEt.getText().toString());
                }
                break;
        }
    }

    /**
     * Sets the soft input mode to pan, so the keyboard shifts the window rather than resizing it,
     * and then returns the layout id.
     */
    @Override
    protected int getLayoutResource() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_login_elterix;
    }

    @Override
    protected void clickNavigation(View view) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared serverURL field back to 1 each time this screen resumes.
        MyApplication.serverURL = 1;

        String email = (String) PreferencesUtil.getPreferences(this, "email", "");
        MatchString.isEmail(email);
    }

    /**
     * Password of the latest request; onSuccessful stores it when the box is ticked.
     */
    String pwds = "";

    /**
     * Any message it receives opens HomeActivity and hides the progress HUD.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            openActivity(HomeActivity.class);
            dismissKProgressHUD();
        }
    };


    /**
     * Records the credentials for onSuccessful, shows a blocking HUD and posts email and password
     * to LOGIN. The response is parsed as JsonUser, and the result arrives at onSuccessful,
     * onNotData or onError.
     */
    public void login(String email, String pwd) {
        this.email = email;
        this.pwds = pwd;
        showKProgressHUD(true, getString(R.string.please_wait));

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", pwd);
        new NetworkHelp().requestNet(ConstantsAPI.LOGIN, params, this, JsonUser.class, 0, true);
    }

    /**
     * Email passed to the latest login() call.
     */
    String email = "";

    /**
     * Used only by loadImage; mDelivery posts work back onto the main thread.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private Handler mDelivery = new Handler(Looper.getMainLooper());

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                String accuont = accountEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                // The email is checked first, so when both fields are empty only the email toast
                // shows and no request is sent.
                if (TextUtils.isEmpty(accuont)) {
                    showToast(R.string.login_enter_email);
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    showToast(R.string.login_enter_password);
                    return;
                }
                login(accuont, pwd);
                break;
            case R.id.forget_pwd_tv:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // Request code 100 is matched in onActivityResult to reload the remembered fields.
                startActivityForResult(intent, 100);
                break;
            case R.id.create_account_tv:
                openActivity(RegisterActivity.class);
                break;
            case R.id.app_demo_tv:
                // Logs in with the shared demo account
                showKProgressHUD(true, getString(R.string.please_wait));
                Map<String, String> params = new HashMap<>();
                params.put("email", "demo@demo-account.example");
                params.put("password", "DEMO_PASSWORD_PLACEHOLDER");
                // pwds is set here because this path skips login(), and onSuccessful reads it when
                // saving the password.
                pwds = params.get("password");
                new NetworkHelp().requestNet(ConstantsAPI.LOGIN, params, this, JsonUser.class, 0, true);
                break;
        }
    }

    /**
     * Reloads the remembered values without logging in after the forgot-password screen returns,
     * whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            checkRemember(false);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * The isRuning guard drops responses that arrive after the screen has stopped. A null model or
     * a false status shows a failure toast. The wrong-credentials error code gets its own message.
     * On success the returned email decides the demo flag, the session values are saved, and the
     * user goes to HomeActivity.
     */
    @Override
    public void onSuccessful(Object message, int tag, boolean needRemove, String messageId) {
        if (!isRuning) {
            return;
        }
        // The HUD is hidden here only when needRemove is true, while onNotData and onError hide it
        // in every case.
        if (needRemove)
            dismissKProgressHUD();
        JsonUser model = (JsonUser) message;
        if (model == null) {
            showToast(R.string.login_failed);
        } else {
            if (model.isStatus()) {
                if(model.getUser().getEmail().equals("demo@demo-account.example")){
                    MyApplication.isDemo=true;
                }else{
                    MyApplication.isDemo=false;
                }
                Bundle bundle = new Bundle();
                if (LoginRemember.isChecked()) {
                    PreferencesUtil.setPreferences(this, "LoginRemember", "1");
                } else {
                    PreferencesUtil.setPreferences(this, "LoginRemember", "0");
                }
                // Example: with the box ticked, pwds is saved; with it clear, "" is saved, so
                // checkRemember later restores no password.
                PreferencesUtil.setPreferences(this, "pwd", LoginRemember.isChecked() ? pwds : "");
                PreferencesUtil.setPreferences(this, "username", model.getUser().getUsername());
                PreferencesUtil.setPreferences(this, "userid", model.getUser().getId());
                PreferencesUtil.setPreferences(this, "email", model.getUser().getEmail());
                PreferencesUtil.setPreferences(this, "token", model.getUser().getToken());
                PreferencesUtil.setPreferences(this, "headPic", model.getUser().getHeadPic() == null ? "" : model.getUser().getHeadPic());
                PreferencesUtil.setPreferences(this, "server_time", model.getUser().getLoginTime());
                // Stores the device's monotonic clock reading at login, as a string, next to the
                // server's login time.
                PreferencesUtil.setPreferences(this, "elapsedRealtime", String.valueOf(SystemClock.elapsedRealtime()));
                MyApplication.userId = model.getUser().getId();
                MyApplication.email = model.getUser().getEmail();
                MyApplication.nickName = model.getUser().getUsername();
                // The bundle is passed empty. finish() removes the login screen from the back
                // stack.
                openActivity(HomeActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
            } else if (model.getError_code() == ConstantsAPI.ErrorCode.LOGIN_USERNAME_PWD_ERROR) {
                showToast(getString(R.string.incorrect_username_pwd));
            } else {
                showToast(getString(R.string.login_failed));
            }
        }
    }

    @Override
    public void onNotData(int tag, boolean needRemove, String messageId) {
        if (!isRuning) {
            return;
        }
        dismissKProgressHUD();
        showToast(getString(R.string.login_failed));
    }

    /**
     * Shows the text retDetail returns for the error code; errorMessage is not used.
     */
    @Override
    public void onError(int error, String errorMessage, int tag, boolean needRemove, String messageId) {
        if (!isRuning) {
            return;
        }
        dismissKProgressHUD();
        showToast(retDetail(error));

    }

    /**
     * Saves the remember flag on every key press before the default handling, so leaving with the
     * back key keeps the checkbox choice; the password preference is not changed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (LoginRemember.isChecked()) {
            PreferencesUtil.setPreferences(this, "LoginRemember", "1");
        } else {
            PreferencesUtil.setPreferences(this, "LoginRemember", "0");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the email as a form to url and decodes the response body with BitmapFactory on
     * OkHttp's thread. It then posts a task to the main thread that compares the trimmed account
     * text with email.
     */
    private void loadImage(String url, final String email) {
        FormBody formBody = new FormBody.Builder()
                .add("email", email)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // If the screen is no longer running, the call is built but never enqueued.
        if (!isRuning) {
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!isRuning) {
                    return;
                }
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    BitmapFactory.decodeStream(is, null, options);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRuning) {
                                return;
                            }
                            String emails = accountEt.getText().toString().trim();
                            if (emails.equals(email)) {
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed even after a decode exception; errors from close are
                    // ignored.
                    try {

                        if (is != null) is.close();
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * Switches the password field between hidden and visible text. The text is read first so the
     * cursor can be put back at its end after the input type changes.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String pwd = pwdEt.getText().toString();
        switch (compoundButton.getId()) {
            case R.id.cbLaws:
                if (isChecked) {
                    pwdEt.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdEt.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                pwdEt.setSelection(pwd.length());
                break;
        }
    }
}
