/*
 * Drives the forgotten-password flow against the AppTest cloud and reads the mailed code and its
 * send time from UserEndpoints.codes. The first test tries an unknown email, a too-short password,
 * a wrong code and an expired one, each answered by a dialog or toast, then resets and signs in
 * with the new password. The second checks that the not-received link opens a local help page in
 * WebActivity.
 */
package cn.com.elterix.homes.activity.user;

import android.content.Intent;
import android.webkit.WebView;

import cloud.UserEndpoints;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {

    /**
     * Waits for a dialog whose text contains the message, then dismisses it with the yes button so
     * the next step starts with no dialog open.
     */
    private void waitForDialog(int message) {
        waitFor(() -> dialog() != null && dialogText(dialog()).contains(str(message)));
        clickDialogButton(str(R.string.forpwd_yes));
    }

    /**
     * Both password fields get the same value, so only the code and the length rules can fail.
     */
    private void reset(ForgetPasswordActivity forget, String code, String pwd) {
        forget.mPwdVercodeEt.setText(code);
        forget.mPasswordEt.setText(pwd);
        forget.mConfirmPwdEt.setText(pwd);
        click(forget.mConfirmBtn);
    }

    @Test
    public void resetWithTheMailedCodeAndSignInWithTheNewPassword() {
        cloud.addUser("fay@example.com", "Fay", "secret1");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.forgetPwdTv);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        forget.mEmailEt.setText("nobody@example.com");
        click(forget.mGetCodePwdBtn);
        // An unknown email gets a dialog, and no code is stored.
        waitForDialog(R.string.email_does_not_exist);

        forget.mEmailEt.setText("fay@example.com");
        click(forget.mGetCodePwdBtn);
        waitForDialog(R.string.forpwd_open_eamil);
        // The cloud keeps the mailed code per email, so the test reads it directly.
        String code = UserEndpoints.codes.get("fay@example.com").code;
        reset(forget, code, "short");
        // "short" is five characters, below the 6 to 14 allowed.
        assertEquals(str(R.string.pwd_length_6_14_bit), toast());
        // Picks a six-digit code that is sure to differ from the mailed one.
        reset(forget, "000000".equals(code) ? "111111" : "000000", "newpass1");
        waitForDialog(R.string.verification_code_error);
        // Moving the send time back by the lifetime plus one makes the code expired; the next line
        // undoes it.
        UserEndpoints.codes.get("fay@example.com").sent -= UserEndpoints.CODE_LIFETIME + 1;
        reset(forget, code, "newpass1");
        waitForDialog(R.string.verification_code_expired);
        UserEndpoints.codes.get("fay@example.com").sent += UserEndpoints.CODE_LIFETIME + 1;
        reset(forget, code, "newpass1");
        waitFor(() -> dialog() != null && dialogText(dialog()).contains(str(R.string.forpwd_reset_pwd_success)));
        clickDialogButton(str(R.string.forpwd_yes));
        assertTrue(forget.isFinishing());
        // The cloud now stores the new password for that user.
        assertEquals("newpass1", cloud.users.get("fay@example.com").password);

        login.pwdEt.setText("newpass1");
        login.accountEt.setText("fay@example.com");
        click(login.login);
        // The login screen from the start of the test is still open, and it finishes once the new
        // password signs in.
        waitFor(login::isFinishing);
    }

    @Test
    public void didNotReceiveTheMailOpensTheLocalPage() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, new Intent());
        click(forget.findViewById(R.id.not_receive));
        WebActivity web = next(WebActivity.class);
        assertEquals(str(R.string.not_receive), ((android.widget.TextView) web.findViewById(R.id.zj_title)).getText().toString());
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/network_failure_01.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
