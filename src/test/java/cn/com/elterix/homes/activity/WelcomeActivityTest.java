package cn.com.elterix.homes.activity;

import android.content.Intent;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.activity.user.LoginActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void opensSignInAfterOneSecond() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(welcome.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        next(LoginActivity.class);
    }
}
