/*
 * Checks the welcome screen's timed hand-over to sign-in: it opens the login screen after one
 * second, and starts nothing if left before then.
 */
package cn.com.elterix.homes.activity;

import android.content.Intent;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void opensSignInAfterOneSecond() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        // At 900 ms the screen is still up; 100 ms more reaches the full second, when it finishes
        // and the login screen starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(welcome.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void leavingWithinTheSecondOpensNothing() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup();
        // Back and destroy happen within the second; idling past the mark must then start no
        // screen.
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
