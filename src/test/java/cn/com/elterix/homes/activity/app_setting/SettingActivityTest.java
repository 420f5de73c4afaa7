/*
 * Checks the account settings screen for a user whose sign-in is written straight into
 * preferences. open creates the user on the fake cloud, stores its token, id, email and name, and
 * starts the screen. opened taps a row and returns where the started intent goes, a class name or
 * a web address. The tests cover the nickname dialog, the screen each row opens, the password row
 * in demo mode, logging out to sign-in with the email kept, and deleting the account and its
 * devices after two confirmations.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.Intent;
import android.widget.EditText;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.WlanConnectInputActivity;
import cn.com.elterix.homes.activity.user.LoginActivity;
import cn.com.elterix.homes.activity.user.ModifyPwdActivity;
import cn.com.elterix.homes.utils.PreferencesUtil;

import cloud.CloudServer;
import cloud.HeatEndpoints;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    /**
     * Set by open and used by the tests afterwards.
     */
    private CloudServer.User user;
    private SettingActivity setting;

    /**
     * The preferences are written before start, so the screen opens on this account's stored
     * values.
     */
    private SettingActivity open(String email) {
        user = cloud.addUser(email, "Sam", "secret1");
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "token", user.token);
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "userid", user.id);
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "email", email);
        PreferencesUtil.setPreferences(RuntimeEnvironment.getApplication(), "username", "Sam");
        setting = start(SettingActivity.class, new Intent());
        return setting;
    }

    private String opened(int rowId) {
        click(setting.findViewById(rowId));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // Rows that open a screen give an explicit component; the help row gives only a data URI,
        // so its data string is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * isDemo is static, so it is reset after each test to keep demo mode from leaking into later
     * tests.
     */
    @After
    public void noDemo() {
        MyApplication.isDemo = false;
    }

    @Test
    public void nicknameAndTheScreensTheRowsOpen() {
        open("sam@example.com");
        assertEquals("sam@example.com", setting.settingAccountTv.getText().toString());
        click(setting.settingUsernameRl);
        EditText name = dialog().findViewById(R.id.etName);
        assertEquals("Sam", name.getText().toString());
        // An empty name is refused with the input prompt toast.
        name.setText("");
        clickDialogButton("OK");
        assertEquals(str(R.string.setting_input_prompt), toast());
        click(setting.settingUsernameRl);
        ((EditText) dialog().findViewById(R.id.etName)).setText("Samuel");
        clickDialogButton("OK");
        waitForToast(str(R.string.modify_nickname_success));
        assertEquals("Samuel", setting.settingUsernameTv.getText().toString());
        // The cloud's user record carries the new name as well, so the change reached the server.
        assertEquals("Samuel", user.username);

        assertEquals(ModifyPwdActivity.class.getName(), opened(R.id.setting_changePwd_rl));
        assertEquals(WlanConnectInputActivity.class.getName(), opened(R.id.setting_configwifi_rl));
        assertEquals(HolidayActivity.class.getName(), opened(R.id.setting_holiday_rl));
        assertEquals(AboutActivity.class.getName(), opened(R.id.setting_about_rl));
        assertEquals(FeedbackActivity.class.getName(), opened(R.id.setting_feedback_rl));
        assertEquals("http://www.vendor.example", opened(R.id.setting_help_rl));

        // In demo mode the password row only shows a toast and starts nothing.
        MyApplication.isDemo = true;
        click(setting.settingChangePwdRl);
        assertEquals(str(R.string.test_chage_password), toast());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void logOutReturnsToSignIn() {
        open("lou@example.com");
        click(setting.settingLogoutRl);
        clickDialogButton(str(R.string.zj_confirm));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("login_type", 0));
        // CLEAR_TASK with NEW_TASK empties the back stack, so sign-in becomes the task's only
        // screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Logging out keeps the stored email, unlike deleting the account below.
        assertEquals("lou@example.com", PreferencesUtil.getPreferences(setting, "email", ""));
    }

    @Test
    public void deleteAccountAfterConfirmingTwice() {
        open("del@example.com");
        // A thermostat owned by the user, to show that deletion removes it from the cloud as well.
        HeatEndpoints.addThermostat(cloud, user, "D1B2C3D40101", "02");
        click(setting.settingUpgradeRl);
        // The delete needs confirming twice, so two YES taps.
        clickDialogButton("YES");
        clickDialogButton("YES");
        waitForToast(str(R.string.setting_delete_user_sucess));
        assertFalse(cloud.users.containsKey("del@example.com"));
        assertFalse(cloud.devices.containsKey("D1B2C3D40101"));
        assertEquals("", PreferencesUtil.getPreferences(setting, "email", ""));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
