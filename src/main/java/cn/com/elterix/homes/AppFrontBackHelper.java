/*
 * Tells a listener when the app as a whole comes to the front or goes to the back, by counting
 * started screens across the Application. register hooks the activity lifecycle callbacks, and
 * every callback shares one counter. Each start adds one and each stop takes one away. Only the
 * crossing from 0 to 1 calls onFront, and only the crossing from 1 to 0 calls onBack.
 */
package cn.com.elterix.homes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first screen starts) and goes to the back (its last
 * started screen stops).
 */
public class AppFrontBackHelper {

    /**
     * Screens started but not yet stopped. Android starts the next screen before it stops the old
     * one, so a screen switch goes 1, 2, 1 and fires neither event.
     */
    private int activityStartCount;

    /**
     * The listener is called from the lifecycle callbacks, which run on the main thread.
     */
    public void register(Application application, final OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (++activityStartCount == 1) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--activityStartCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
