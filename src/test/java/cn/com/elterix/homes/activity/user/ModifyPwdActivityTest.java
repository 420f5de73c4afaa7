package cn.com.elterix.homes.activity.user;

import android.content.Intent;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ModifyPwdActivityTest extends AppTest {

    private void change(ModifyPwdActivity modify, String current, String pwd, String confirm) {
        modify.currentPassword.setText(current);
        modify.changePasswordNewPassword.setText(pwd);
        modify.changePasswordConfirmNewPassword.setText(confirm);
        click(modify.changePasswordOk);
    }

    @Test
    public void newPasswordIsTheOneTheRememberedSignInUses() {
        cloud.addUser("gus@example.com", "Gus", "secret1");
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.accountEt.setText("gus@example.com");
        login.pwdEt.setText("secret1");
        login.LoginRemember.setChecked(true);
        click(login.login);
        waitFor(login::isFinishing);
        next(HomeActivity.class);

        ModifyPwdActivity modify = start(ModifyPwdActivity.class, new Intent());
        change(modify, "wrong11", "newpass1", "newpass1");
        waitForToast(str(R.string.invalid_password));
        change(modify, "secret1", "newpass1", "newpass1");
        waitFor(modify::isFinishing);
        assertEquals(str(R.string.modify_pwd_success), toast());
        assertEquals("newpass1", cloud.users.get("gus@example.com").password);

        LoginActivity again = start(LoginActivity.class, new Intent());
        waitFor(again::isFinishing);
        next(HomeActivity.class);
    }

    @Test
    public void checksShowTheirMessages() {
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, new Intent());
        change(modify, "", "newpass1", "newpass1");
        assertEquals(str(R.string.current_pwd_not_blank), toast());
        change(modify, "secret1", "", "");
        assertEquals(str(R.string.new_pwd_not_empty), toast());
        change(modify, "secret1", "short", "short");
        assertEquals(str(R.string.new_pwd_length_6_14_bit), toast());
        change(modify, "secret1", "secret1", "secret1");
        assertEquals(str(R.string.current_pwd_not_new_pwd), toast());
        change(modify, "secret1", "newpass1", "newpass2");
        assertEquals(str(R.string.confirm_pwd_must_pwd_same), toast());
    }
}
