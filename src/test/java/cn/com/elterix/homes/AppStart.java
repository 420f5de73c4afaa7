/*
 * Starts the activity named by the launcher intent, draws it, then runs one second of main-looper
 * time so timers the first screen set can fire. Each activity started since is built from its
 * recorded intent, given one idle pass, and drawn. A started screen may start more, so the loop
 * runs until none are left.
 */
package cn.com.elterix.homes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the phone would start it (README): the launcher screen, its timer, then each
 * screen it opens, each drawn to target/screen-N-Name.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    /**
     * Counts drawings, giving file numbers from 1.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        draw(screen);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened;
        while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            screen = start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
            // A condition that is already true makes waitFor idle the main looper once, so work
            // the screen posted runs before drawing.
            waitFor(() -> true);
            draw(screen);
        }
    }

    private void draw(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Measures and lays out at a fixed 1080 by 1920, since no real window sizes the view here.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Example: the third drawing, of a class named X, goes to target/screen-3-X.png; the
        // stream throws if the target directory is missing.
        String name = "target/screen-" + (++shown) + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shown: " + name);
    }
}
