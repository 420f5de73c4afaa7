package cn.com.elterix.homes.exception;

import cn.com.elterix.homes.AppTest;

import org.junit.Test;

import java.security.Permission;

import static org.junit.Assert.assertTrue;

public class CrashHandlerTest extends AppTest {

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionUploadsItsLog() {
        assertTrue(installedHandler instanceof CrashHandler);
        SecurityManager before = System.getSecurityManager();
        // the handler ends the process: stop it there, so the test run goes on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            installedHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("boiler on fire"));
        } catch (SecurityException e) {
            // the process would have ended here
        } finally {
            System.setSecurityManager(before);
        }
        waitFor(() -> cloud.uploads.containsKey("myFile"));
        assertTrue(cloud.uploads.get("myFile").contains("boiler on fire"));
    }
}
