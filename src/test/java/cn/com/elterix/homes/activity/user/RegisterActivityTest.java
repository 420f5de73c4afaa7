package cn.com.elterix.homes.activity.user;

import android.content.Intent;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTest {

    private RegisterActivity fill(String name, String email, String pwd, String confirm) {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        register.registerUsername.setText(name);
        register.registerEmail.setText(email);
        register.registerPassword.setText(pwd);
        register.registerConfirmPassword.setText(confirm);
        click(register.registerSignUp);
        return register;
    }

    @Test
    public void registerOpensSignInWithTheEmailAndTheAccountSignsIn() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.createAccountTv);
        next(RegisterActivity.class);
        fill("Dan", "dan@example.com", "secret1", "secret1");
        // the first dialog is the progress one, until the reply comes
        waitFor(() -> dialog() != null && dialogText(dialog()).contains(str(R.string.register_successful)));
        clickDialogButton(str(R.string.zj_ok));
        LoginActivity signIn = next(LoginActivity.class);
        assertEquals("dan@example.com", signIn.accountEt.getText().toString());
        assertEquals("secret1", cloud.users.get("dan@example.com").password);

        fill("Dan", "dan@example.com", "secret1", "secret1");
        waitForToast(str(R.string.account_already_exists));
    }

    @Test
    public void localChecksShowTheirMessages() {
        assertEquals(str(R.string.mail_empty), fill("Eve", "", "secret1", "secret1").registerErrorHint.getText().toString());
        assertEquals(str(R.string.email_error), fill("Eve", "eve@", "secret1", "secret1").registerErrorHint.getText().toString());
        assertEquals(str(R.string.password_less_six), fill("Eve", "eve@example.com", "12345", "12345").registerErrorHint.getText().toString());
        assertEquals(str(R.string.compwd_password_same), fill("Eve", "eve@example.com", "secret1", "secret2").registerErrorHint.getText().toString());
        assertTrue(!cloud.users.containsKey("eve@example.com"));
    }
}
