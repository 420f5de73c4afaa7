package cn.com.elterix.homes.activity.user;

import android.content.Intent;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.HomeActivity;
import cn.com.elterix.homes.utils.PreferencesUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    private LoginActivity signIn(String email, String pwd, boolean remember) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.accountEt.setText(email);
        login.pwdEt.setText(pwd);
        login.LoginRemember.setChecked(remember);
        click(login.login);
        return login;
    }

    @Test
    public void signInOpensHomeWithTheAccount() {
        cloud.addUser("ann@example.com", "Ann", "secret1");
        LoginActivity login = signIn("ann@example.com", "secret1", false);
        waitFor(login::isFinishing);
        HomeActivity home = next(HomeActivity.class);
        assertEquals("ann@example.com", ((android.widget.TextView) home.findViewById(R.id.display_account_tv)).getText().toString());
        assertFalse(MyApplication.isDemo);
        // not remembered, the password is not kept
        assertEquals("", PreferencesUtil.getPreferences(login, "pwd", ""));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirMessages() {
        cloud.addUser("bob@example.com", "Bob", "secret1");
        LoginActivity login = signIn("bob@example.com", "wrong", false);
        waitForToast(str(R.string.incorrect_username_pwd));
        assertFalse(login.isFinishing());
        login.pwdEt.setText("");
        click(login.login);
        assertEquals(str(R.string.login_enter_password), toast());
        login.accountEt.setText("");
        click(login.login);
        assertEquals(str(R.string.login_enter_email), toast());
    }

    @Test
    public void rememberedSignInSignsInAtTheNextStart() {
        cloud.addUser("cat@example.com", "Cat", "secret1");
        waitFor(signIn("cat@example.com", "secret1", true)::isFinishing);
        next(HomeActivity.class);
        LoginActivity again = start(LoginActivity.class, new Intent());
        assertEquals("secret1", again.pwdEt.getText().toString());
        waitFor(again::isFinishing);
        next(HomeActivity.class);
    }

    @Test
    public void demoSignIn() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.LoginRemember.setChecked(true);
        click(login.findViewById(R.id.app_demo_tv));
        waitFor(login::isFinishing);
        next(HomeActivity.class);
        assertTrue(MyApplication.isDemo);
        // remembered, the demo account signs in again at the next start
        waitFor(start(LoginActivity.class, new Intent())::isFinishing);
    }
}
